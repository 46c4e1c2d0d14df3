// Stand-in for the maker's CCTV (eagle-eye) library (uama.eagle.eye, not available):
// one camera as the server lists it (Gson/JSON field names as the getters).
// manufacturer: 0 EZVIZ, 2 box with an HLS stream; status "1" online, "0" offline.
package uama.eagle.eye.activity;

import org.json.JSONObject;

import java.io.Serializable;

public class EZCameraInfo implements Serializable {

    private String cameraId;
    private String cameraName;
    private String cameraNo;
    private String deviceSerial;
    private String isEncrypt;
    private String status;
    private String picUrl;
    private String hls;
    private int manufacturer;

    static EZCameraInfo buildBean(JSONObject json) {
        EZCameraInfo info = new EZCameraInfo();
        info.cameraId = json.optString("cameraId");
        info.cameraName = json.optString("cameraName");
        info.cameraNo = json.optString("cameraNo");
        info.deviceSerial = json.optString("deviceSerial");
        info.isEncrypt = json.optString("isEncrypt");
        info.status = json.optString("status");
        info.picUrl = json.optString("picUrl");
        info.hls = json.optString("hls");
        info.manufacturer = json.optInt("manufacturer");
        return info;
    }

    public String getCameraId() {
        return cameraId;
    }

    public String getCameraName() {
        return cameraName;
    }

    public String getCameraNo() {
        return cameraNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getIsEncrypt() {
        return isEncrypt;
    }

    public String getStatus() {
        return status;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getHls() {
        return hls;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }

    public int getManufacturer() {
        return manufacturer;
    }
}
