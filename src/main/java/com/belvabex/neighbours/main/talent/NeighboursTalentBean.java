/*
 * Read-only row of topic data whose pictures are a list of strings. With no setters, its fields
 * are filled by deserialization, and getAnnexs returns null rather than an empty list when that
 * field was absent.
 */
package com.belvabex.neighbours.main.talent;

import java.util.List;

/**
 * One row of the talent tab (/neighbor/expert/home): a work-room entry (topicType 7) or a volunteer entry.
 */
public class NeighboursTalentBean {
    private String topicId;
    private String topicTitle;
    private String topicContent;
    private String topicType;
    private String status;
    private String subCode;
    private List<String> annexs;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public String getTopicType() {
        return topicType;
    }

    public String getStatus() {
        return status;
    }

    public String getSubCode() {
        return subCode;
    }

    public List<String> getAnnexs() {
        return annexs;
    }
}
