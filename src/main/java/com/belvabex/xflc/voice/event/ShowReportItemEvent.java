package com.belvabex.xflc.voice.event;

/**
 * 开启语音的情况下是否显示提单button
 */
public class ShowReportItemEvent {
}
