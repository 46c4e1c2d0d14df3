// Stand-in for the EZVIZ open SDK (com.videogo, not served): one CCTV device, passed to the play screen
// as an Intent extra.
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EZDeviceInfo implements Parcelable {

    private int isEncrypt;
    private int status;

    public EZDeviceInfo() {
    }

    protected EZDeviceInfo(Parcel in) {
        isEncrypt = in.readInt();
        status = in.readInt();
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only the encryption flag and status are kept and parceled; the SDK's device info has more
     * fields, such as its serial and name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isEncrypt);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EZDeviceInfo> CREATOR = new Creator<EZDeviceInfo>() {
        @Override
        public EZDeviceInfo createFromParcel(Parcel in) {
            return new EZDeviceInfo(in);
        }

        @Override
        public EZDeviceInfo[] newArray(int size) {
            return new EZDeviceInfo[size];
        }
    };
}
