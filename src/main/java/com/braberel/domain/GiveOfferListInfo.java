/*
 * Holds one feedback entry: an id, the submitted text, a reply, and two lists of attachment
 * records for images before and after handling. Two static factories read it from an org.json
 * object and fill a fresh instance through the setters. buildBean copies only the three string
 * fields and leaves both lists null. buildBeanImgs also walks the "annexs" and "replyImg" arrays,
 * turning each element into an AnnexInfo that keeps only its id and name. The remaining members
 * are plain accessors.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;
import com.belvabex.common.entity.AnnexInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiveOfferListInfo implements Serializable {

    /**
     * sugId : 物业反馈主键ID
     * suggestion : 投诉建议内容
     * reply : 回复内容
     * annexs 处理前图片
     * replyImg:处理后图片
     */
    private String sugId;
    private String suggestion;
    private String reply;
    private List<AnnexInfo> annexs;
    private List<AnnexInfo> replyImg;

    /**
     * Leaves annexs and replyImg null, so code that reads those lists from an instance built here
     * must handle null.
     */
    public static GiveOfferListInfo buildBean(JSONObject jsonObject) throws JSONException {
        GiveOfferListInfo info = new GiveOfferListInfo();
        info.setSugId(JSONHelper.getString(jsonObject,"sugId"));
        info.setSuggestion(JSONHelper.getString(jsonObject,"suggestion"));
        info.setReply(JSONHelper.getString(jsonObject,"reply"));
        return info;
    }

    public static GiveOfferListInfo buildBeanImgs(JSONObject jsonObject) throws JSONException {
        GiveOfferListInfo info = new GiveOfferListInfo();
        info.setSugId(JSONHelper.getString(jsonObject,"sugId"));
        info.setSuggestion(JSONHelper.getString(jsonObject,"suggestion"));
        info.setReply(JSONHelper.getString(jsonObject,"reply"));
        // getJSONArray throws JSONException when "annexs" is absent or not an array, so this
        // factory needs both arrays present; an empty array yields an empty list, not null.
        JSONArray array = jsonObject.getJSONArray("annexs");
        List<AnnexInfo> annexInfoList = new ArrayList<AnnexInfo>();
        for(int i = 0;i<array.length();i++){
            JSONObject object = array.getJSONObject(i);
            // Only the id and name keys are copied from each element; any other keys in the array
            // objects are dropped.
            AnnexInfo annexInfo = new AnnexInfo();
            annexInfo.setId(JSONHelper.getString(object,"id"));
            annexInfo.setName(JSONHelper.getString(object,"name"));
            annexInfoList.add(annexInfo);
        }
        info.setAnnexs(annexInfoList);
        // Same mapping as the loop above, applied to replyImg; for input with two annexs elements
        // and zero replyImg elements, annexs gets two entries and replyImg an empty list.
        JSONArray array1 = jsonObject.getJSONArray("replyImg");
        List<AnnexInfo> annexInfoList1 = new ArrayList<AnnexInfo>();
        for(int i = 0;i<array1.length();i++){
            JSONObject object = array1.getJSONObject(i);
            AnnexInfo annexInfo = new AnnexInfo();
            annexInfo.setId(JSONHelper.getString(object,"id"));
            annexInfo.setName(JSONHelper.getString(object,"name"));
            annexInfoList1.add(annexInfo);
        }
        info.setReplyImg(annexInfoList1);
        return info;
    }

    public List<AnnexInfo> getReplyImg() {
        return replyImg;
    }

    public void setReplyImg(List<AnnexInfo> replyImg) {
        this.replyImg = replyImg;
    }

    public List<AnnexInfo> getAnnexs() {
        return annexs;
    }

    public void setAnnexs(List<AnnexInfo> annexs) {
        this.annexs = annexs;
    }

    public String getSugId() {
        return sugId;
    }

    public void setSugId(String sugId) {
        this.sugId = sugId;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
