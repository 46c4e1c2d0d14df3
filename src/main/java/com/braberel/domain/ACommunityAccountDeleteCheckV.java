/*
 * Plain holder of three boolean flags with a getter and setter each. All start false, and no
 * method derives one flag from another.
 */
package com.braberel.domain;

public class ACommunityAccountDeleteCheckV {
    private boolean hasBalance;
    private boolean hasOrder;
    private boolean hasSpdbWalletBalance;

    public ACommunityAccountDeleteCheckV() {
    }

    public boolean isHasBalance() {
        return this.hasBalance;
    }

    public void setHasBalance(boolean hasBalance) {
        this.hasBalance = hasBalance;
    }

    public boolean isHasOrder() {
        return this.hasOrder;
    }

    public void setHasOrder(boolean hasOrder) {
        this.hasOrder = hasOrder;
    }

    public boolean isHasSpdbWalletBalance() {
        return this.hasSpdbWalletBalance;
    }

    public void setHasSpdbWalletBalance(boolean hasSpdbWalletBalance) {
        this.hasSpdbWalletBalance = hasSpdbWalletBalance;
    }
}
