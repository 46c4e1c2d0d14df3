/*
 * A plain value object whose public fields keep the three onActivityResult values as given;
 * nothing is checked or copied.
 */
package com.belvabex.xflc.voice.event;

import android.content.Intent;

public class ChooseImageEvent {
    public int requestCode;
    public int resultCode;
    public Intent data;

    /**
     * Carries an activity result for a picked or taken image on to the order form.
     */
    public ChooseImageEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
