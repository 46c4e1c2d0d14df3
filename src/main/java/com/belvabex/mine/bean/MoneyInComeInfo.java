/*
 * Balance reply of getMoneyIncome: moneyIncome is an unparsed string, and isHavePaymentPassword is
 * a primitive boolean that reads false when absent.
 */
package com.belvabex.mine.bean;

public class MoneyInComeInfo {
    private boolean isHavePaymentPassword;
    private String moneyIncome;

    public boolean isIsHavePaymentPassword() {
        return isHavePaymentPassword;
    }

    public void setIsHavePaymentPassword(boolean isHavePaymentPassword) {
        this.isHavePaymentPassword = isHavePaymentPassword;
    }

    public String getMoneyIncome() {
        return moneyIncome;
    }

    public void setMoneyIncome(String moneyIncome) {
        this.moneyIncome = moneyIncome;
    }
}
