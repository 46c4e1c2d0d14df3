/*
 * One selectable service item, filled from JSON by Gson and Serializable so it can be carried in a
 * Bundle. Three fields take different JSON keys through SerializedName. getServeName and
 * setServeName work on the field called name.
 */
package com.belvabex.butler.form.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseServeEntity implements Serializable {
    private String value;
    /**
     * BaseServePresenter sets this to true on the first item after loading.
     */
    private boolean isChoose;
    private String name;
    /**
     * Parsing follows the annotation keys, so renaming these fields alone does not change which
     * JSON key fills them.
     */
    @SerializedName("description")
    private String serveIntro;
    @SerializedName("uncheckPic")
    private String unChooseImageUrl;
    @SerializedName("checkPic")
    private String chooseImageUrl;

    public BaseServeEntity() {
    }

    /**
     * Sets only value, which leaves the strings null and isChoose false.
     */
    public BaseServeEntity(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getServeName() {
        return name;
    }

    public void setServeName(String serveName) {
        name = serveName;
    }

    public String getServeIntro() {
        return serveIntro;
    }

    public void setServeIntro(String serveIntro) {
        this.serveIntro = serveIntro;
    }

    public String getUnChooseImageUrl() {
        return unChooseImageUrl;
    }

    public void setUnChooseImageUrl(String unChooseImageUrl) {
        this.unChooseImageUrl = unChooseImageUrl;
    }

    public String getChooseImageUrl() {
        return chooseImageUrl;
    }

    public void setChooseImageUrl(String chooseImageUrl) {
        this.chooseImageUrl = chooseImageUrl;
    }
}
