/*
 * Holds one work summary of the owners' union as read-only strings: topic title, start and end
 * time, work points, score and detail text. Numbers stay as text, so any sum must parse them
 * first.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A work summary of the owners' union: topic, period, work points and points earned.
 */
public class UnionSummarizeBean implements Serializable {
    private String topicTitle;
    private String startTime;
    private String endTime;
    private String workpoints;
    private String score;
    private String detail;

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getWorkpoints() {
        return workpoints;
    }

    public String getScore() {
        return score;
    }

    public String getDetail() {
        return detail;
    }
}
