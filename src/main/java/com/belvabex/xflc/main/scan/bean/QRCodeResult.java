/*
 * Scan result handed to a result page. type says which of activity, deposit or express holds the
 * data. Parceling writes type and time directly and the three payloads as Serializable objects.
 * The Parcel constructor must read the fields in exactly the order writeToParcel writes them:
 * type, time, activity, deposit, express.
 */
package com.belvabex.xflc.main.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 长连接推送的扫码结果。type：1社区活动签到 2快递领取 3物品寄存领取；
 * 以"data"放入Bundle传给结果页，所以实现Parcelable
 */
public class QRCodeResult implements Parcelable {
    private int type;
    private String time;
    private QRCodeActive activity;
    private QRCodeDeposit deposit;
    private List<QRCodeExpress> express;

    public QRCodeResult() {
    }

    /**
     * Needed for the unchecked cast of the deserialized express list.
     */
    @SuppressWarnings("unchecked")
    protected QRCodeResult(Parcel in) {
        type = in.readInt();
        time = in.readString();
        // Each readSerializable matches a writeSerializable below; a null written there comes back
        // as null.
        activity = (QRCodeActive) in.readSerializable();
        deposit = (QRCodeDeposit) in.readSerializable();
        express = (List<QRCodeExpress>) in.readSerializable();
    }

    public static final Creator<QRCodeResult> CREATOR = new Creator<QRCodeResult>() {
        @Override
        public QRCodeResult createFromParcel(Parcel in) {
            return new QRCodeResult(in);
        }

        @Override
        public QRCodeResult[] newArray(int size) {
            return new QRCodeResult[size];
        }
    };

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public QRCodeActive getActivity() {
        return activity;
    }

    public QRCodeDeposit getDeposit() {
        return deposit;
    }

    public List<QRCodeExpress> getExpress() {
        return express;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(time);
        dest.writeSerializable(activity);
        dest.writeSerializable(deposit);
        // Copying into an ArrayList makes the written value serializable whatever List
        // implementation express is; a null list is written as null.
        dest.writeSerializable(express == null ? null : new ArrayList<>(express));
    }
}
