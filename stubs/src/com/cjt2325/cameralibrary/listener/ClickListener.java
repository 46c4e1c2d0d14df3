// Stand-in for the camera view library (cjt2325:cameralibrary, not served): a button tap.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
