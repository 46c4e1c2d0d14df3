/*
 * Callbacks to like or unlike a topic, given its id and its list position.
 */
package com.belvabex.neighbours.interfaces;

public interface NeighboursPraiseInterface {
    void neighboursPraise(String topicId, int position);
    void neighboursCancelPraise(String topicId, int position);
}
