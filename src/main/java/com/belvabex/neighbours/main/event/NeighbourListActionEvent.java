package com.belvabex.neighbours.main.event;

import com.belvabex.common.entity.NeighbourDetailBean;

/**
 * Type takes a value from ActionType and says what to do with the detail bean in the list.
 */
public class NeighbourListActionEvent {
    public interface ActionType {
        int DeleteNeighbour = 0;
        int UpdatePrise = 1;
        int PublishNeighbour = 2;
        int UpdateComment = 3;
    }

    public NeighbourDetailBean detailBean;
    public int type;
}
