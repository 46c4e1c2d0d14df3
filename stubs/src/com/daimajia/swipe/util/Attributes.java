// Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe, not served): swipe manager modes.
package com.daimajia.swipe.util;

public class Attributes {

    /**
     * Single: opening one row closes the others. Multiple: rows open independently.
     */
    public enum Mode {
        Single, Multiple
    }
}
