/*
 * Carries a crop result over EventBus: the requester's tag and the saved file path.
 */
package com.belvabex.common.activity;

public class CropImageEvent {
    public String tag;
    public String path;
}
