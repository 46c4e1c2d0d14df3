/*
 * Lists camera groups, each row showing the group name and a grid of that group's cameras built by
 * EagleEyeCheckeditemAdapter. Tapping an online camera picks a playback path by manufacturer.
 * Manufacturer 0 goes through goPlay, which first fetches an app key over the network, then sets
 * up the EZOpenSDK and starts EZRealPlayActivity. Manufacturer 2 first asks EagleUamaBoxHelper for
 * an HLS address. That path and every other manufacturer then play through playDahua. The fetched
 * key and the SDK instance are kept in fields, so later taps reuse them.
 */
package com.braberel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.server.EZRealPlayActivity;
import com.braberel.activity.server.api.EagleEyeService;
import com.braberel.activity.server.bean.EagleEyeAppKey;
import com.braberel.activity.server.dahua.DahuaSurveillancePlayActivity;
import com.braberel.activity.server.dahua.EagleUamaBoxHelper;
import com.braberel.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.TbsVideo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.MyGridView;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.List;

import retrofit2.Call;

import uama.eagle.eye.activity.EZCameraGroupInfo;
import uama.eagle.eye.activity.EZCameraInfo;

/**
 * 鹰眼 适配器
 */
public class EagleEyeCheckedGroupAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<EZCameraGroupInfo> cameraGroupInfos;
    private Context context;

    /**
     * Called by goPlay without a null check, so a listener must be registered before a
     * manufacturer-0 camera can be tapped.
     */
    VideoClickListener listener;

    /**
     * May arrive null from the constructor; goPlay then initializes the library once the key is
     * known and keeps the instance for later taps.
     */
    private EZOpenSDK mEZOpenSDK = null;
    // 获取的key
    private String eagleEyeKey = null;
    // 鹰眼service
    private EagleEyeService eagleEyeService = null;

    /**
     * The list reference is stored as given, and getCount reads it directly, so it must not be
     * null.
     */
    public EagleEyeCheckedGroupAdapter(List<EZCameraGroupInfo> list, Context context, EZOpenSDK mEZOpenSDK) {
        inflater = LayoutInflater.from(context);
        this.cameraGroupInfos = list;
        this.context = context;
        this.mEZOpenSDK = mEZOpenSDK;
    }

    /**
     * Replaces any previously registered listener, so only one listener is notified at a time.
     */
    public void registVideoClickListener(VideoClickListener listener) {
        removeVideoClickListener();
        this.listener = listener;
    }

    public void removeVideoClickListener() {
    }

    /**
     * Receives the id of the group whose camera was just opened through the EZ player path.
     */
    public interface VideoClickListener {
        void videoClick(String groupid);
    }


    @Override
    public int getCount() {
        return cameraGroupInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return cameraGroupInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EagleEyeHolder hold;
        // Reuses a recycled row and its holder when available, so the lookups by view id happen
        // only once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.eagle_eye_checked_group_item, null);
            hold = new EagleEyeHolder();
            hold.group_name = (TextView) convertView.findViewById(R.id.group_name);
            hold.mGridView = (MyGridView) convertView.findViewById(R.id.eagle_gridview);
            convertView.setTag(hold);
        } else {
            hold = (EagleEyeHolder) convertView.getTag();
        }

        final EZCameraGroupInfo cameraGroupInfo = cameraGroupInfos.get(position);
        hold.group_name.setText(cameraGroupInfo.getGroupName());

        // A fresh item adapter is built on every bind, because a recycled row may now show a
        // different group.
        EagleEyeCheckeditemAdapter adapter = new EagleEyeCheckeditemAdapter(cameraGroupInfo.getCameraInfos(), context);
        hold.mGridView.setAdapter(adapter);
        // The click listener is replaced on each bind so that the captured cameraGroupInfo always
        // matches the group currently shown in this row.
        hold.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int i, long l) {
                // Checks the size of the outer group list, not the camera list. Every early return
                // still reports the click to SensorsData tracking.
                if (l < 0 || cameraGroupInfos.size() == 0) {
                    SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
                    return;
                }
                final EZCameraInfo cameraInfo = cameraGroupInfo.getCameraInfos().get(i);
                // Status "0" is the value the item adapter also treats as offline; such cameras
                // get a toast and are not played.
                if ("0".equals(cameraInfo.getStatus())) {
                    com.belvabex.common.utils.ToastUtil.show("摄像头已经下线，请稍后再试哦");
                    SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
                    return;
                }

                // Picks the path by manufacturer. For example, 0 goes to the EZ SDK, 2 goes to the
                // box helper and then HLS, and any other value such as 1 plays its stored HLS
                // address directly.
                if (cameraInfo.getManufacturer() == 0) {
                    goPlay(cameraInfo, cameraGroupInfo);
                } else if (cameraInfo.getManufacturer() == 2) {
                    EagleUamaBoxHelper.turn(context, "play", cameraInfo.getCameraId(),
                            new EagleUamaBoxHelper.UamaBoxTurnListener() {
                                @Override
                                public void onSuccess(String hls) {
                                    // Only a non-empty answer overwrites the stored address;
                                    // otherwise the camera's existing HLS value is played.
                                    if (!TextUtils.isEmpty(hls)) {
                                        cameraInfo.setHls(hls);
                                    }
                                    playDahua(cameraInfo);
                                }
                            });
                } else {
                    playDahua(cameraInfo);
                }
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });
        return convertView;
    }

    /**
     * Uses the TBS player for the HLS address when it is available; otherwise it starts the in-app
     * player with the camera name and full camera info.
     */
    private void playDahua(final EZCameraInfo cameraInfo) {
        if (TbsVideo.canUseTbsPlayer(context)) {
            Bundle bundle = new Bundle();
            bundle.putInt("screenMode", 102);//横竖屏参数
            TbsVideo.openVideo(context, cameraInfo.getHls(), bundle);
        } else {
            DahuaSurveillancePlayActivity.start(context, cameraInfo.getCameraName(), cameraInfo);
        }
    }

    /**
     * Is re-entrant. The first call with no key only triggers the fetch, and the fetch callback
     * calls this method again once the key is set.
     */
    private void goPlay(EZCameraInfo cameraInfo, EZCameraGroupInfo cameraGroupInfo) {
        if (eagleEyeKey == null) {
            getEagleEyeKey(cameraInfo, cameraGroupInfo);
            return;
        }
        // The SDK is initialized from the Activity's Application, so the adapter's context must be
        // an Activity on this path.
        if (mEZOpenSDK == null) {
            EZOpenSDK.initLib(((Activity) context).getApplication(), eagleEyeKey);
            mEZOpenSDK = EZOpenSDK.getInstance();
        }
        // If initialization still gives no instance, the method shows a toast and stops without
        // launching playback.
        if (mEZOpenSDK == null) {
            com.braberel.uamautil.common.ToastUtil.show(context, "鹰眼初始化错误!");
            return;
        }
        // The access token comes from preferences under "eagleEyeToken", defaulting to an empty
        // string when none is stored.
        String ac_token = PreferenceUtils.getPrefString(context, "eagleEyeToken", "");
        mEZOpenSDK.setAccessToken(ac_token);
        // Copies the app's camera bean into the SDK's own camera bean. StringUtils.String2Int
        // converts the string fields the SDK expects as ints.
        com.videogo.openapi.bean.EZCameraInfo ezCameraInfo = new com.videogo.openapi.bean.EZCameraInfo();
        ezCameraInfo.setCameraCover(cameraInfo.getPicUrl());
        ezCameraInfo.setCameraName(cameraInfo.getCameraName());
        ezCameraInfo.setCameraNo(StringUtils.String2Int(cameraInfo.getCameraNo()));
        ezCameraInfo.setDeviceSerial(cameraInfo.getDeviceSerial());
        EZDeviceInfo deviceInfo = new EZDeviceInfo();
        deviceInfo.setIsEncrypt(StringUtils.String2Int(cameraInfo.getIsEncrypt()));
        deviceInfo.setStatus(StringUtils.String2Int(cameraInfo.getStatus()));
        Intent playIntent = new Intent(context, EZRealPlayActivity.class);
        // The player reads these two extras to know which camera and device to open.
        playIntent.putExtra("com.videogo.EXTRA_CAMERA_INFO", ezCameraInfo);
        playIntent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
        context.startActivity(playIntent);
        // The listener is notified only after the player activity has been started.
        listener.videoClick(cameraGroupInfo.getGroupId());
    }

    /**
     * The service is created once and reused. If the response carries no data, the key stays null
     * and nothing plays, so the next tap starts another fetch.
     */
    private void getEagleEyeKey(final EZCameraInfo cameraInfo, final EZCameraGroupInfo cameraGroupInfo) {
        if (eagleEyeService == null) {
            eagleEyeService = RetrofitManager.createService(EagleEyeService.class);
        }
        AdvancedRetrofitHelper.enqueue(context, eagleEyeService.getAppKey(), new SimpleRetrofitCallback<SimpleResp<EagleEyeAppKey>>() {
            @Override
            public void onSuccess(Call<SimpleResp<EagleEyeAppKey>> call, SimpleResp<EagleEyeAppKey> response) {
                EagleEyeAppKey data = response.getData();
                if (data != null) {
                    eagleEyeKey = data.getEagleEyeKey();
                    goPlay(cameraInfo, cameraGroupInfo);
                }
            }
        });
    }

    class EagleEyeHolder {
        public TextView group_name;
        public MyGridView mGridView;
    }
}
