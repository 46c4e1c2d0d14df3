/*
 * Reply of getSpdbCheckInfo, which is queried with orderMoney and orderMoneyExpenses. Every field,
 * amounts and is-prefixed flags alike, is a String, so this class does no parsing and an absent
 * field reads null. The flag values the server uses are not defined here.
 */
package com.belvabex.mine.bean;

public class SpdbCheckInfo {

    private String accountBalance;
    /**
     * cardNo is returned exactly as received, with no masking or formatting here.
     */
    private String cardNo;
    private String discountMoney;
    private String discountMoneyForNewCustomer;
    /**
     * isBalanceEnough is a String, not a boolean; calling isBalanceEnough.equals(...) on a null
     * value throws NullPointerException, while "1".equals(value) does not.
     */
    private String isBalanceEnough;
    private String isOpenCard;
    private String isPayPassword;
    private String isQuickPayment;

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getDiscountMoneyForNewCustomer() {
        return discountMoneyForNewCustomer;
    }

    public void setDiscountMoneyForNewCustomer(String discountMoneyForNewCustomer) {
        this.discountMoneyForNewCustomer = discountMoneyForNewCustomer;
    }

    public String getIsBalanceEnough() {
        return isBalanceEnough;
    }

    public void setIsBalanceEnough(String isBalanceEnough) {
        this.isBalanceEnough = isBalanceEnough;
    }

    public String getIsOpenCard() {
        return isOpenCard;
    }

    public void setIsOpenCard(String isOpenCard) {
        this.isOpenCard = isOpenCard;
    }

    public String getIsPayPassword() {
        return isPayPassword;
    }

    public void setIsPayPassword(String isPayPassword) {
        this.isPayPassword = isPayPassword;
    }

    public String getIsQuickPayment() {
        return isQuickPayment;
    }

    public void setIsQuickPayment(String isQuickPayment) {
        this.isQuickPayment = isQuickPayment;
    }
}
