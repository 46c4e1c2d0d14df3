/*
 * Reply of getRechargeStatus holding wallet and spdb switch values plus walletCloseTips. All six
 * fields are Strings, and this class does not define which value means on or off, so callers
 * compare the raw strings and must handle null when a key is absent.
 */
package com.belvabex.mine.bean;

public class WalletSwitch {
    /**
     * walletCloseTips is a text field, unlike the five switch fields after it.
     */
    private String walletCloseTips;
    private String spdb;
    private String spdbPay;
    private String wallet;
    private String walletPay;
    private String walletRecharge;

    public String getWalletCloseTips() {
        return walletCloseTips;
    }

    public void setWalletCloseTips(String walletCloseTips) {
        this.walletCloseTips = walletCloseTips;
    }

    public String getSpdb() {
        return spdb;
    }

    public void setSpdb(String spdb) {
        this.spdb = spdb;
    }

    public String getSpdbPay() {
        return spdbPay;
    }

    public void setSpdbPay(String spdbPay) {
        this.spdbPay = spdbPay;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getWalletPay() {
        return walletPay;
    }

    public void setWalletPay(String walletPay) {
        this.walletPay = walletPay;
    }

    public String getWalletRecharge() {
        return walletRecharge;
    }

    public void setWalletRecharge(String walletRecharge) {
        this.walletRecharge = walletRecharge;
    }
}
