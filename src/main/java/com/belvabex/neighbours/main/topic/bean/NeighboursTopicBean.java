/*
 * Read-only topic record filled by deserialization; unlike NeighboursTalentBean, topicNumber and
 * subCode are ints, so absent values read as 0 rather than null.
 */
package com.belvabex.neighbours.main.topic.bean;

/**
 * One topic of the topic tab (/neighbor/topic/home).
 */
public class NeighboursTopicBean {
    private String topicId;
    private String topicTitle;
    private String topicContent;
    private String topicIcon;
    private String topicType;
    private int topicNumber;
    private int subCode;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public String getTopicIcon() {
        return topicIcon;
    }

    public String getTopicType() {
        return topicType;
    }

    public int getTopicNumber() {
        return topicNumber;
    }

    public int getSubCode() {
        return subCode;
    }
}
