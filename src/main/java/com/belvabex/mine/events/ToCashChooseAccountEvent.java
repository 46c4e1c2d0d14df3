/*
 * Event whose public account field carries the chosen account back.
 */
package com.belvabex.mine.events;

/**
 * 余额提现选择账号界面回传事件
 */

public class ToCashChooseAccountEvent {
    public String account;
}
