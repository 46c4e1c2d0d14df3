/*
 * A plain holder of public fields with no checks: until they are assigned, rate and channel stay 0
 * and the strings stay null.
 */
package com.belvabex.webview.audio;

/**
 * One recognition request: the audio file and how it is recorded, the device id and the token.
 */
public class UamaAudioOcrBean {
    public String format;
    public int rate;
    public int channel;
    public String dev_pid;
    public String cuid;
    public String filePath;
    public String token;
}
