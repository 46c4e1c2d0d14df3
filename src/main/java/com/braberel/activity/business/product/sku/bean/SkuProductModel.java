/*
 * Models a product's SKU choices as a list of attributes, each holding its own list of members.
 * Each member carries an int status with the three meanings set out in its class comment. Unlike
 * the read-only beans beside it, every level has setters, so a loaded model can have its lists
 * replaced or a member's status changed in place.
 */
package com.braberel.activity.business.product.sku.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The SKU model of a product: its attributes and each attribute's values.
 */
public class SkuProductModel implements Serializable {
    /**
     * Null until set; each entry is one attribute, kept in list order.
     */
    private List<AttributesEntity> attributes;

    public List<AttributesEntity> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<AttributesEntity> attributes) {
        this.attributes = attributes;
    }

    /**
     * An attribute of the product (e.g. colour).
     */
    public static class AttributesEntity implements Serializable {
        private String name;
        /**
         * The selectable values of this attribute in list order; may be null until
         * setAttributeMembers is called.
         */
        private List<AttributeMembersEntity> attributeMembers;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AttributeMembersEntity> getAttributeMembers() {
            return attributeMembers;
        }

        public void setAttributeMembers(List<AttributeMembersEntity> attributeMembers) {
            this.attributeMembers = attributeMembers;
        }

        /**
         * A value of the attribute; status 0 not chosen, 1 chosen, 2 not available.
         */
        public static class AttributeMembersEntity implements Serializable {
            private String attributeMemberId;
            private String name;
            /**
             * Only 0, 1 and 2 have a stated meaning; as an int field it defaults to 0, so a member
             * whose status is never set reads as not chosen.
             */
            private int status;

            public String getAttributeMemberId() {
                return attributeMemberId;
            }

            public void setAttributeMemberId(String attributeMemberId) {
                this.attributeMemberId = attributeMemberId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
