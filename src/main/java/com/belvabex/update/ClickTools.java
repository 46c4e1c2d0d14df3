/*
 * Flags a call within 1000 ms of the previous one; the static timestamp updates on every call and
 * is shared by all callers.
 */
package com.belvabex.update;

public class ClickTools {

    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if ( timeD <= 1000 ) {
            return true;
        }else{
            return false;
        }
    }

}
