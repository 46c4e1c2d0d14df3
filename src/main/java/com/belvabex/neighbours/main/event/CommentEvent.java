package com.belvabex.neighbours.main.event;

import com.belvabex.common.entity.NeighbourComment;

/**
 * Carries a new comment together with the id of the post it belongs to.
 */
public class CommentEvent {
    public String neighboursId;
    public NeighbourComment comment;
}
