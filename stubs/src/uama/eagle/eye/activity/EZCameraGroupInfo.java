// Stand-in for the maker's CCTV (eagle-eye) library (uama.eagle.eye, not available):
// a group of cameras as the server lists it (Gson/JSON field names as the getters).
package uama.eagle.eye.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EZCameraGroupInfo implements Serializable {

    private String groupId;
    private String groupName;
    private List<EZCameraInfo> cameraInfos = new ArrayList<>();

    public static EZCameraGroupInfo buildBean(JSONObject json) {
        EZCameraGroupInfo group = new EZCameraGroupInfo();
        group.groupId = json.optString("groupId");
        group.groupName = json.optString("groupName");
        JSONArray cameras = json.optJSONArray("cameraInfos");
        if (cameras != null) {
            for (int i = 0; i < cameras.length(); i++) {
                JSONObject camera = cameras.optJSONObject(i);
                if (camera != null) {
                    group.cameraInfos.add(EZCameraInfo.buildBean(camera));
                }
            }
        }
        return group;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<EZCameraInfo> getCameraInfos() {
        return cameraInfos;
    }
}
