/*
 * Generic result callback: onSuccess receives the typed response, and onFailure receives a code
 * string and a message string.
 */
package com.belvabex.common.listener;

public interface CallBack<T>{

    public void onSuccess(T resp);
    public void onFailure(String code, String msg);
}
