/*
 * Carries one text string in a public, mutable field.
 */
package com.belvabex.xflc.voice.event;

public class SpeechDoneEvent {
    public String text;

    public SpeechDoneEvent(String text) {
        this.text = text;
    }
}
