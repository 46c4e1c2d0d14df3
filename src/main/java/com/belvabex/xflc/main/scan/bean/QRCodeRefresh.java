/*
 * Holds a single int flag; only a getter is shown.
 */
package com.belvabex.xflc.main.scan.bean;

/**
 * 长连接推送的二维码刷新消息：refresh为1时表示二维码已被扫描，需提示并刷新
 */
public class QRCodeRefresh {
    private int refresh;

    public int getRefresh() {
        return refresh;
    }
}
