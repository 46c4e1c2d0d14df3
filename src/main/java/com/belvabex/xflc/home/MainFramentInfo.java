/*
 * Gson model of the home-screen response. The presenter reads every field once per home request to
 * fill the banner, service grid, newspaper, ads, web card, health URL and housekeeper score views.
 * A key missing from the JSON leaves its field at Java's default, so the int reads 0, the boolean
 * false, and strings and lists null.
 */
package com.belvabex.xflc.home;

import com.google.gson.annotations.SerializedName;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;

import java.util.List;

public class MainFramentInfo {

    /**
     * Passed unchanged to setEvaluationEmpId, so an absent key sends 0.
     */
    @SerializedName("showHousekeeperScore")
    private int showHousekeeperScore;
    /**
     * When true, the presenter requests the registration red packets; an absent key means false,
     * so no request is made.
     */
    @SerializedName("popRedPacket")
    private boolean popRedPacket;
    /**
     * Handed to setWebviewUrl as is; it may be null.
     */
    @SerializedName("cardH5Url")
    private String cardH5Url;
    /**
     * Written to preferences by the presenter rather than shown directly.
     */
    @SerializedName("healthHomeUrl")
    private String healthHomeUrl;

    /**
     * Cached by the presenter for reFreshMineApp; if null, the grid shows only the appended 全部应用
     * entry.
     */
    @SerializedName("appCommonInfoList")
    private List<IconBean> appCommonInfoList;

    @SerializedName("homeFocusList")
    private List<FocusBean> homeFocusList;

    /**
     * When ListUtils.isNull reports this list, the ads area is hidden instead of filled.
     */
    @SerializedName("homeRunList")
    private List<FocusBean> homeRunList;

    /**
     * Same rule as homeRunList, but for the newspaper section.
     */
    @SerializedName("tabloidList")
    private List<FocusBean> tabloidList;

    public int getShowHousekeeperScore() {
        return showHousekeeperScore;
    }

    public void setShowHousekeeperScore(int showHousekeeperScore) {
        this.showHousekeeperScore = showHousekeeperScore;
    }

    public boolean getPopRedPacket() {
        return popRedPacket;
    }

    public void setPopRedPacket(boolean popRedPacket) {
        this.popRedPacket = popRedPacket;
    }

    public String getCardH5Url() {
        return cardH5Url;
    }

    public void setCardH5Url(String cardH5Url) {
        this.cardH5Url = cardH5Url;
    }

    public String getHealthHomeUrl() {
        return healthHomeUrl;
    }

    public void setHealthHomeUrl(String healthHomeUrl) {
        this.healthHomeUrl = healthHomeUrl;
    }

    public List<IconBean> getAppCommonInfoList() {
        return appCommonInfoList;
    }

    public void setAppCommonInfoList(List<IconBean> appCommonInfoList) {
        this.appCommonInfoList = appCommonInfoList;
    }

    public List<FocusBean> getHomeFocusList() {
        return homeFocusList;
    }

    public void setHomeFocusList(List<FocusBean> homeFocusList) {
        this.homeFocusList = homeFocusList;
    }

    public List<FocusBean> getHomeRunList() {
        return homeRunList;
    }

    public void setHomeRunList(List<FocusBean> homeRunList) {
        this.homeRunList = homeRunList;
    }

    public List<FocusBean> getTabloidList() {
        return tabloidList;
    }

    public void setTabloidList(List<FocusBean> tabloidList) {
        this.tabloidList = tabloidList;
    }
}
