// Stand-in for the EZVIZ open SDK (com.videogo, not served): one camera, passed to the play screen
// as an Intent extra.
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EZCameraInfo implements Parcelable {

    private String cameraCover;
    private String cameraName;
    private int cameraNo;
    private String deviceSerial;

    public EZCameraInfo() {
    }

    protected EZCameraInfo(Parcel in) {
        cameraCover = in.readString();
        cameraName = in.readString();
        cameraNo = in.readInt();
        deviceSerial = in.readString();
    }

    public void setCameraCover(String cameraCover) {
        this.cameraCover = cameraCover;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public void setCameraNo(int cameraNo) {
        this.cameraNo = cameraNo;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    /**
     * Parcels only these four fields, whereas the SDK's camera info carries more.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cameraCover);
        dest.writeString(cameraName);
        dest.writeInt(cameraNo);
        dest.writeString(deviceSerial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EZCameraInfo> CREATOR = new Creator<EZCameraInfo>() {
        @Override
        public EZCameraInfo createFromParcel(Parcel in) {
            return new EZCameraInfo(in);
        }

        @Override
        public EZCameraInfo[] newArray(int size) {
            return new EZCameraInfo[size];
        }
    };
}
