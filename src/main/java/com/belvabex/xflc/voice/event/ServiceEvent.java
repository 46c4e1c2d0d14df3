/*
 * Holds a service value and its content text in public, mutable fields.
 */
package com.belvabex.xflc.voice.event;

public class ServiceEvent {
    public String service;

    public String content;

    public ServiceEvent(String service, String content) {
        this.service = service;
        this.content = content;
    }
}
