/*
 * Holds payment settings: whether payment is enabled, a url, and an address block with the address
 * list and the default address.
 */
package com.braberel.domain.resp;

import com.braberel.domain.AddressInfo;

import java.util.ArrayList;

public class MyPayResp {
    AddressInfoList addressInfo;

    boolean paymentEnable;
    String url;

    public boolean isPaymentEnable() {
        return paymentEnable;
    }

    public void setPaymentEnable(boolean paymentEnable) {
        this.paymentEnable = paymentEnable;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AddressInfoList getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfoList addressInfo) {
        this.addressInfo = addressInfo;
    }
    /**
     * Non-static inner class, so each instance is bound to an enclosing MyPayResp. Building one by
     * hand needs outerInstance.new AddressInfoList().
     */
    public class AddressInfoList{
        ArrayList<AddressInfo> addressInfoList;
        /**
         * Held separately from addressInfoList; nothing here checks that it is one of that list's
         * entries.
         */
        AddressInfo defaultAddress;

        public ArrayList<AddressInfo> getAddressInfoList() {
            return addressInfoList;
        }

        public void setAddressInfoList(ArrayList<AddressInfo> addressInfoList) {
            this.addressInfoList = addressInfoList;
        }

        public AddressInfo getDefaultAddress() {
            return defaultAddress;
        }

        public void setDefaultAddress(AddressInfo defaultAddress) {
            this.defaultAddress = defaultAddress;
        }
    }
}
