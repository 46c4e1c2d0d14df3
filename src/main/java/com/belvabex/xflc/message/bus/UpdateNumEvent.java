/*
 * An empty event type that CommentListFragment posts on every pull-to-refresh.
 */
package com.belvabex.xflc.message.bus;

public class UpdateNumEvent {
    public UpdateNumEvent() {
    }
}
