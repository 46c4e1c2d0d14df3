/*
 * Carries one flash-sale tab: a promotion id, a start time string, a countdown value, a status
 * code, and the elapsed-realtime clock reading taken when the object was built. getStartDay and
 * getStartClock reformat the start time for display. The Parcelable members write and read the
 * five fields in one fixed order so the bean can be passed inside an Android Parcel.
 */
package com.braberel.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SeckillTabBean implements Parcelable {

    public static final String GRAB_TYPE_WAIT = "1";
    public static final String GRAB_TYPE_ING = "2";

    private String promotionId;
    private String startTime;
    private long countTime;
    private String status;


    public String getId() {
        return promotionId;
    }

    public void setId(String id) {
        this.promotionId = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartDay() {
        return getFormattedDay(startTime);
    }

    public String getStartClock() {
        return getFormattedTime(startTime);
    }

    /**
     * The start time must be a UTC+8 wall-clock string shaped like yyyy-MM-dd HH:mm:ss; appending
     * the +0800 offset lets the Z pattern parse it. It is then printed as month and day in the
     * device's default zone. That text is compared with today's and with the text for the current
     * time plus 24 hours, both formatted the same way. A start on the same month and day as now
     * returns 今天 (today), and one matching the next day returns 明天 (tomorrow).
     */
    private String getFormattedDay(String time) {
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.CHINA);
        try {
            java.util.Date dateObj = sFormat.parse(time + " +0800");
            SimpleDateFormat tarFormat = new SimpleDateFormat("M月d日", Locale.CHINA);
            String tarTime = tarFormat.format(dateObj);
            String nowTime = tarFormat.format(new Date());
            String nextTime = tarFormat.format(new Date(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(24)));
            if (tarTime.equals(nowTime)) {
                tarTime = "今天";
            } else if (tarTime.equals(nextTime)) {
                tarTime = "明天";
            }
            return tarTime;
        } catch (ParseException e) {
            e.printStackTrace();
            return time.split(" ")[0];
        }
    }

    private String getFormattedTime(String time) {
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.CHINA);
        try {
            java.util.Date dateObj = sFormat.parse(time + " +0800");
            SimpleDateFormat tarFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            return tarFormat.format(dateObj);
        } catch (ParseException e) {
            // The fallback returns the token after the first space, the clock half of the raw
            // string, with its seconds still attached.
            e.printStackTrace();
            return time.split(" ")[1];
        }
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    /**
     * Set only by the no-argument constructor or when read back from a Parcel; there is no setter.
     */
    private long dataGetTime;

    public long getDataGetTime() {
        return dataGetTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.promotionId);
        dest.writeString(this.startTime);
        dest.writeLong(this.countTime);
        dest.writeString(this.status);
        dest.writeLong(this.dataGetTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SeckillTabBean() {
        // elapsedRealtime counts from boot and does not move when the wall clock is changed, so
        // intervals measured against it stay consistent within one boot.
        dataGetTime = SystemClock.elapsedRealtime();
    }

    /**
     * Does not chain to the no-argument constructor, so dataGetTime keeps the value recorded when
     * the first object was built rather than the unparceling moment.
     */
    protected SeckillTabBean(Parcel in) {
        this.promotionId = in.readString();
        this.startTime = in.readString();
        this.countTime = in.readLong();
        this.status = in.readString();
        this.dataGetTime = in.readLong();
    }

    public static final Parcelable.Creator<SeckillTabBean> CREATOR = new Parcelable.Creator<SeckillTabBean>() {
        @Override
        public SeckillTabBean createFromParcel(Parcel source) {
            return new SeckillTabBean(source);
        }

        @Override
        public SeckillTabBean[] newArray(int size) {
            return new SeckillTabBean[size];
        }
    };
}
