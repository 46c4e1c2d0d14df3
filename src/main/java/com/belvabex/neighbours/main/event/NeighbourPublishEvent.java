package com.belvabex.neighbours.main.event;

import com.belvabex.common.entity.NeighbourDetailBean;

/**
 * Carries a published post and its car site type.
 */
public class NeighbourPublishEvent {
    public NeighbourDetailBean neighbourDetailBean;
    public String carSiteType;
}
