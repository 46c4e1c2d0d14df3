// Stand-in for the Kernal ID-card OCR SDK (local vendor SDK, not available): where card pictures go.
package com.kernal.passportreader.sdk.utils;

import android.content.Context;

public class DefaultPicSavePath {

    private final Context context;
    private final boolean isSaveToPicture;

    public DefaultPicSavePath(Context context, boolean isSaveToPicture) {
        this.context = context;
        this.isSaveToPicture = isSaveToPicture;
    }
}
