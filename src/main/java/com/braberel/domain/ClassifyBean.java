/*
 * Holds one category record mapped by Gson: display text, an image, a code, a sort number and a
 * parent id that links it into a category tree. The accessors only read and write the fields.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassifyBean implements Serializable {

    private static final long serialVersionUID = 1L;
    @SerializedName("sectionAbout")
    private String sectionAbout; //分类简介
    @SerializedName("sectionCode")
    private String sectionCode; //分类码
    @SerializedName("sectionImg")
    private String sectionImg; //分类图片
    @SerializedName("sectionName")
    private String sectionName; //分类名称
    @SerializedName("sectionParentid")
    private String sectionParentid; //父分类id 父分类id=0时，为一级分类

    /**
     * This is an int, so a record without a sectionSort key keeps the default 0, while the String
     * fields default to null.
     */
    @SerializedName("sectionSort")
    private int sectionSort; //分类排序
    @SerializedName("subjectSectionId")
    private String subjectSectionId; //	主分类id

    public String getSectionAbout() {
        return sectionAbout;
    }

    public void setSectionAbout(String sectionAbout) {
        this.sectionAbout = sectionAbout;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public String getSectionImg() {
        return sectionImg;
    }

    public void setSectionImg(String sectionImg) {
        this.sectionImg = sectionImg;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionParentid() {
        return sectionParentid;
    }

    public void setSectionParentid(String sectionParentid) {
        this.sectionParentid = sectionParentid;
    }

    /**
     * Returns the raw number; this class applies no ordering itself.
     */
    public int getSectionSort() {
        return sectionSort;
    }

    public void setSectionSort(int sectionSort) {
        this.sectionSort = sectionSort;
    }

    public String getSubjectSectionId() {
        return subjectSectionId;
    }

    public void setSubjectSectionId(String subjectSectionId) {
        this.subjectSectionId = subjectSectionId;
    }
}
