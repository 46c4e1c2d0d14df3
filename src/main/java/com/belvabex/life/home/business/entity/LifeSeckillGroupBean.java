/*
 * Parcelable model for one flash-sale group: promotion details, timing strings and a list of item
 * beans, plus a capture time on the elapsed-realtime clock. The no-arg constructor stamps that
 * time and the parcel constructor restores it, so a bean passed between components keeps the
 * moment it was first built, not the moment it was unpacked.
 */
package com.belvabex.life.home.business.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class LifeSeckillGroupBean implements Parcelable {
    private String communityId;
    private long countTime;
    private String endTime;
    private String promotionId;
    private String promotionImg;
    private List<LifeSeckillItemBean> goodsList;
    private String promotionTitle;
    private String startTime;
    private int status;
    private String template;
    //保存数据获取的时间
    private long dataGetTime;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionImg() {
        return promotionImg;
    }

    public void setPromotionImg(String promotionImg) {
        this.promotionImg = promotionImg;
    }

    public List<LifeSeckillItemBean> getPromotionProductList() {
        return goodsList;
    }

    public void setPromotionProductList(List<LifeSeckillItemBean> promotionProductList) {
        this.goodsList = promotionProductList;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    /**
     * Returns the stamp set in the no-arg constructor or restored from a parcel; no setter exists
     * for it.
     */
    public long getDataGetTime() {
        return dataGetTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the parcel format: each write must match the read at the same
        // position in the parcel constructor, so a new field has to be added at the same spot in
        // both.
        dest.writeString(communityId);
        dest.writeLong(countTime);
        dest.writeString(endTime);
        dest.writeString(promotionId);
        dest.writeString(promotionImg);
        dest.writeList(goodsList);
        dest.writeString(promotionTitle);
        dest.writeString(startTime);
        dest.writeInt(status);
        dest.writeString(template);
        dest.writeLong(dataGetTime);
    }

    @Override
    public int describeContents() {
        // Zero, as no file descriptors are written to the parcel.
        return 0;
    }

    public static final Creator<LifeSeckillGroupBean> CREATOR = new Creator<LifeSeckillGroupBean>() {
        @Override
        public LifeSeckillGroupBean createFromParcel(Parcel in) {
            return new LifeSeckillGroupBean(in);
        }

        @Override
        public LifeSeckillGroupBean[] newArray(int size) {
            return new LifeSeckillGroupBean[size];
        }
    };

    public LifeSeckillGroupBean() {
        // Milliseconds since boot, which does not jump when the wall clock changes; compare it
        // only with later elapsedRealtime readings on the same boot, for example a stamp of 5000
        // read against 65000 means 60 seconds have passed.
        this.dataGetTime = SystemClock.elapsedRealtime();
    }

    protected LifeSeckillGroupBean(Parcel in) {
        communityId = in.readString();
        countTime = in.readLong();
        endTime = in.readString();
        promotionId = in.readString();
        promotionImg = in.readString();
        // The list is created here before readList fills it, so goodsList is non-null after
        // unparceling.
        goodsList = new ArrayList<>();
        // The item class loader lets readList recreate the LifeSeckillItemBean entries written by
        // writeList.
        in.readList(goodsList, LifeSeckillItemBean.class.getClassLoader());
        promotionTitle = in.readString();
        startTime = in.readString();
        status = in.readInt();
        template = in.readString();
        dataGetTime = in.readLong();
    }
}
