/*
 * Contract that presenters use to show messages and to toggle a loading indicator.
 */
package com.belvabex.common.base;

/**
 * V层基类
 */
public interface BaseView {
    void showMessage(String message);
    void showLoading();
    void hideLoading();
}
