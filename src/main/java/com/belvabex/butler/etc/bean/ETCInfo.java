/*
 * Holds the eight text values one ETC application gathers and carries them between screens through
 * Android's Parcel mechanism: writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Any field may be null,
 * and the getters and setters only store and return the strings.
 */
package com.belvabex.butler.etc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the ETC application collects screen by screen (handling mode, card, customer and car); it
 * travels between the ETC screens as the Parcelable extra "etcInfo".
 */
public class ETCInfo implements Parcelable {
    private String mode;
    private String card;
    private String name;
    private String tel;
    private String sex;
    private String job;
    private String owner;
    private String plate;

    public ETCInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes (mode, card, name, tel, sex, job, owner,
     * plate); adding, removing or reordering a field on one side only shifts every later value
     * into the wrong field.
     */
    protected ETCInfo(Parcel in) {
        mode = in.readString();
        card = in.readString();
        name = in.readString();
        tel = in.readString();
        sex = in.readString();
        job = in.readString();
        owner = in.readString();
        plate = in.readString();
    }

    /**
     * Android's unmarshalling looks this field up by name, so it must stay public static final and
     * named CREATOR.
     */
    public static final Creator<ETCInfo> CREATOR = new Creator<ETCInfo>() {
        @Override
        public ETCInfo createFromParcel(Parcel in) {
            return new ETCInfo(in);
        }

        @Override
        public ETCInfo[] newArray(int size) {
            return new ETCInfo[size];
        }
    };

    /**
     * No field is a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mode);
        dest.writeString(card);
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(sex);
        dest.writeString(job);
        dest.writeString(owner);
        dest.writeString(plate);
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }
}
