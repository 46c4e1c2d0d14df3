/*
 * Carries the description box's text as it stood before a change.
 */
package com.belvabex.xflc.voice.event;

/**
 * 报修描述框内容改变前
 */
public final class ReportContentBeforeTextChangedEvent {
    // 输入框当前内容
    public final String currentText;
    public ReportContentBeforeTextChangedEvent(String current) {
        currentText = current;
    }
}
