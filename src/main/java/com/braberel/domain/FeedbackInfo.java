/*
 * Holds one user feedback entry and the property's answer: the suggestion text and time with its
 * pictures, then the reply text, reply time and reply pictures. Both picture lists use the nested
 * Annexs type, and every field is read-only through getters.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A complaint or suggestion of the user with the property's reply and the pictures of both.
 */
public class FeedbackInfo implements Serializable {
    private String sugId;
    /**
     * Kept as a raw int code; this class gives its values no names.
     */
    private int adviceTypeDetail;
    private String suggestion;
    private String intime;
    private List<Annexs> annexs;
    private String reply;
    private String replyTime;
    private List<Annexs> replyImg;

    public String getSugId() {
        return sugId;
    }

    public int getAdviceTypeDetail() {
        return adviceTypeDetail;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getIntime() {
        return intime;
    }

    public List<Annexs> getAnnexs() {
        return annexs;
    }

    public String getReply() {
        return reply;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public List<Annexs> getReplyImg() {
        return replyImg;
    }

    /**
     * An attached picture; name is its URL.
     */
    public static class Annexs implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
