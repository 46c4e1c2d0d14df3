/*
 * Serializable summary of a neighbor topic: participant count, annex text, insuer, time, id, view,
 * message and praise counts, title and numeric type. @SerializedName binds each field to the JSON
 * key of the same name. The accessors are plain, except getAnnex, which returns an empty string
 * for null.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IndexNeighborInfo implements Serializable {
    /**
     * actualPersons : 500
     * insuer : 001
     * neighborId : 089000b859817b360159828c01e20004
     * topicLook : 1
     * topicMsgcnt : 2
     * topicPraise : 3
     * topicTitle : sdfsdf
     * topicType : 4
     */

    @SerializedName("actualPersons")
    private int actualPersons;
    /**
     * The only field whose getter guards against null; the other String getters return null when
     * their key was absent.
     */
    @SerializedName("annex")
    private String annex;
    @SerializedName("insuer")
    private String insuer;
    @SerializedName("intime")
    private String intime;
    @SerializedName("neighborId")
    private String neighborId;
    /**
     * The int counters default to 0 when their key is missing, so a 0 here cannot tell an absent
     * value from a real zero.
     */
    @SerializedName("topicLook")
    private int topicLook;
    @SerializedName("topicMsgcnt")
    private int topicMsgcnt;
    @SerializedName("topicPraise")
    private int topicPraise;
    @SerializedName("topicTitle")
    private String topicTitle;
    @SerializedName("topicType")
    private int topicType;

    public int getActualPersons() {
        return actualPersons;
    }

    public void setActualPersons(int actualPersons) {
        this.actualPersons = actualPersons;
    }

    /**
     * Returns "" instead of null, so callers can call string methods on the result directly; an
     * explicit "" set through setAnnex comes back unchanged.
     */
    public String getAnnex() {
        if(annex==null){
            return "";
        }
        return annex;
    }

    public void setAnnex(String annex) {
        this.annex = annex;
    }

    public String getInsuer() {
        return insuer;
    }

    public void setInsuer(String insuer) {
        this.insuer = insuer;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getNeighborId() {
        return neighborId;
    }

    public void setNeighborId(String neighborId) {
        this.neighborId = neighborId;
    }

    public int getTopicLook() {
        return topicLook;
    }

    public void setTopicLook(int topicLook) {
        this.topicLook = topicLook;
    }

    public int getTopicMsgcnt() {
        return topicMsgcnt;
    }

    public void setTopicMsgcnt(int topicMsgcnt) {
        this.topicMsgcnt = topicMsgcnt;
    }

    public int getTopicPraise() {
        return topicPraise;
    }

    public void setTopicPraise(int topicPraise) {
        this.topicPraise = topicPraise;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }
}
