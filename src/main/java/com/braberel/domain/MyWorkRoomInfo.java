/*
 * Holds one topic from a work room: ids, title, date, praise and comment counts as strings, text
 * content and a list of attachments. buildBean fills the scalar fields through JSONHelper. It then
 * builds the attachment list from the annexs array, copying only id and name into each AnnexInfo.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;
import com.belvabex.common.entity.AnnexInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWorkRoomInfo implements Serializable {

    private static final long serialVersionUID = 7709389457310388209L;

    private String neighborId;
    private String topicTitle;
    private String topicDate;
    private String topicPraise;
    private String commonMsgCount;
    private String content;
    /**
     * The field shares its name with the AnnexInfo type, and Java tells them apart by context. In
     * the setter, the bare AnnexInfo on the left of the assignment means this field.
     */
    private ArrayList<AnnexInfo> AnnexInfo;

    public static MyWorkRoomInfo buildBean(JSONObject jsonObject) throws JSONException {
        MyWorkRoomInfo myWorkRoomInfo = new MyWorkRoomInfo();
        myWorkRoomInfo.setNeighborId(JSONHelper.getString(jsonObject, "neighborId"));
        myWorkRoomInfo.setTopicTitle(JSONHelper.getString(jsonObject, "topicTitle"));
        myWorkRoomInfo.setTopicDate(JSONHelper.getString(jsonObject, "topicDate"));
        myWorkRoomInfo.setTopicPraise(JSONHelper.getString(jsonObject, "topicPraise"));
        myWorkRoomInfo.setCommonMsgCount(JSONHelper.getString(jsonObject, "commonMsgCount"));
        myWorkRoomInfo.setContent(JSONHelper.getString(jsonObject, "content"));

        // getJSONArray throws JSONException if annexs is missing or is not an array, so unlike the
        // other keys this one is required. An empty array gives an empty list, never null.
        JSONArray annexs = jsonObject.getJSONArray("annexs");
        ArrayList<AnnexInfo> annexInfos = new ArrayList<>();
        for (int i = 0; i < annexs.length(); i++) {
            // Each element must be an object; a non-object element throws and aborts the whole
            // build. Fields of AnnexInfo other than id and name keep whatever the new instance
            // starts with.
            JSONObject json = annexs.getJSONObject(i);
            AnnexInfo annexInfo = new AnnexInfo();
            annexInfo.setId(JSONHelper.getString(json, "id"));
            annexInfo.setName(JSONHelper.getString(json,"name"));

            annexInfos.add(annexInfo);
        }
        myWorkRoomInfo.setAnnexInfo(annexInfos);

        return myWorkRoomInfo;
    }

    public String getNeighborId() {
        return neighborId;
    }

    public void setNeighborId(String neighborId) {
        this.neighborId = neighborId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicDate() {
        return topicDate;
    }

    public void setTopicDate(String topicDate) {
        this.topicDate = topicDate;
    }

    public String getTopicPraise() {
        return topicPraise;
    }

    public void setTopicPraise(String topicPraise) {
        this.topicPraise = topicPraise;
    }

    public String getCommonMsgCount() {
        return commonMsgCount;
    }

    public void setCommonMsgCount(String commonMsgCount) {
        this.commonMsgCount = commonMsgCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<AnnexInfo> getAnnexInfo() {
        return AnnexInfo;
    }

    public void setAnnexInfo(ArrayList<AnnexInfo> annexInfo) {
        AnnexInfo = annexInfo;
    }
}
