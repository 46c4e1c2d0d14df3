/*
 * Groups small event classes, each wrapping a value that one screen hands to another. The empty
 * classes carry no data, and their type alone is the signal. Fields are stored as given in the
 * constructors, without copies.
 */
package com.belvabex.xflc.event;

import com.braberel.domain.GroupBookBean;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.OrderListInfo;

import java.util.ArrayList;

public class EventUtils {
    public static class MainHomeFragment {
        int tag;
        /**
         * Tag values for MainHomeFragment, 1 for REFRESH and 0 for SAME; they are plain static
         * fields rather than constants, so they cannot be used as switch case labels.
         */
        public static int REFRESH = 1;
        public static int SAME = 0;
        /**
         * The constructor does not set this public flag, so it stays false unless the sender sets
         * it.
         */
        public boolean isAgreeSafeProtocol;

        public MainHomeFragment(int tag) {
            this.tag = tag;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }


    public static class InvoiceEvent {
        /**
         * The list reference is kept as passed in, so changes made to it by the sender show
         * through getInfo.
         */
        ArrayList<OrderListInfo> info;

        public InvoiceEvent(ArrayList<OrderListInfo> info) {
            this.info = info;
        }

        public ArrayList<OrderListInfo> getInfo() {
            return info;
        }
    }

    public static class SelectReceiverAddressEvent {
        MyReceiverAddress info;

        public SelectReceiverAddressEvent(MyReceiverAddress info) {
            this.info = info;
        }

        public MyReceiverAddress getInfo() {
            return info;
        }
    }

    /**
     * Has no fields; receivers react to the type alone.
     */
    public static class EditMyReceiverAddressEvent {

    }

    public static class MyOrderDetailEvent {

    }

    public static class ProductDetailBookGroupEvent {
        GroupBookBean groupBookBean;

        public ProductDetailBookGroupEvent(GroupBookBean groupBookBean) {
            this.groupBookBean = groupBookBean;
        }

        public GroupBookBean getGroupBookBean() {
            return groupBookBean;
        }
    }
}
