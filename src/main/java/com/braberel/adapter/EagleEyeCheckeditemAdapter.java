/*
 * Fills a grid with camera tiles, each showing a name and a cover image. The tile size is derived
 * from the screen width. Online cameras (status "1") load their cover URL with rounded corners and
 * one of five failure images chosen at random. Offline cameras (status "0") show a bundled
 * resource image instead.
 */
package com.braberel.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.braberel.R;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.FrescoUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

import uama.eagle.eye.activity.EZCameraInfo;

public class EagleEyeCheckeditemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<EZCameraInfo> iconBeans;
    private Context context;

    /**
     * Holds five failure placeholders; the random index in getView always lands in 0..4 of this
     * array.
     */
    private int[] failPic = new int[]{R.drawable.eagle_camera_loading1, R.drawable.eagle_camera_loading2, R.drawable.eagle_camera_loading3, R.drawable.eagle_camera_loading4, R.drawable.eagle_camera_loading5};

    public EagleEyeCheckeditemAdapter(List<EZCameraInfo> list, Context context) {
        inflater = LayoutInflater.from(context);
        this.iconBeans = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return iconBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return iconBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EagleEyeHolder hold;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.eagle_eye_checked_item, null);
            hold = new EagleEyeHolder();
            hold.eagleName = (TextView) convertView.findViewById(R.id.eagle_name);
            hold.imgPic = (UamaImageView) convertView.findViewById(R.id.eagle_image);
            // Two margins are taken from the screen width for the sides and one for the gap. For
            // example, with width 1080 and margin 30, panelWidth is 990 and each image is 495 by
            // 330. The size is set only when a row is inflated.
            int panelWidth = DeviceUtils.getDisplayWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.common_second_margin) * 3;
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(panelWidth / 2, panelWidth / 3);
            hold.imgPic.setLayoutParams(p);
            convertView.setTag(hold);
        } else {
            hold = (EagleEyeHolder) convertView.getTag();
        }
        hold.eagleName.setText(iconBeans.get(position).getCameraName());
        // Any status other than "1" or "0" leaves the image view unchanged.
        if ("1".equals(iconBeans.get(position).getStatus())) {
            // Math.random() is in [0,1), so the product truncates to 0..4. For example, 0.73 × 5 =
            // 3.65 gives index 3.
            int index = (int) (Math.random() * 5);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources()).setFailureImage(context.getResources().getDrawable(failPic[index]), ScalingUtils.ScaleType.FIT_XY)
                    .setRoundingParams(RoundingParams.fromCornersRadius(10f)).build();
            hold.imgPic.setHierarchy(hierarchy);
            FrescoUtils.loadUrl(context, hold.imgPic, iconBeans.get(position).getPicUrl());
        } else if ("0".equals(iconBeans.get(position).getStatus())) {
            Uri uri = Uri.parse("res:///2131231093");
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).build();
            hold.imgPic.setController(controller);
        }
        return convertView;
    }

    class EagleEyeHolder {
        public TextView eagleName;
        public UamaImageView imgPic;
    }

}
