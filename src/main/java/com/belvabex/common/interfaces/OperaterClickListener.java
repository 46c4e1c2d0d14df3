/*
 * Contract through which an operation string is reported, a title set and close visibility
 * requested.
 */
package com.belvabex.common.interfaces;

public interface OperaterClickListener {
    public void onOperateClick(String operate);

    public void setTitle(String title);

    public void setCloseVisible();
}
