/*
 * Feeds square attachment images from one post, each picWidth pixels on a side. Tapping an image
 * opens ImagePagerActivity at that index with every image name in order. The constructor copies
 * the attachment names into imageUrls once, so the pager gets the names as they stood at
 * construction. getView inflates a new cell on each call instead of reusing convertView.
 */
package com.braberel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.braberel.R;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.AnnexInfo;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

/**
 * @description 邻里圈查看大图列表适配器
 */
public class NeighBourDetailAdapter extends BaseAdapter {

    Context context;
    private List<AnnexInfo> annexInfos;
    private int picWidth;
    private LayoutInflater inflater;
    /**
     * Names in the same order as annexInfos, so the pager's position matches the tapped cell.
     */
    private String[] imageUrls;

    public NeighBourDetailAdapter(Context context, List<AnnexInfo> annexInfos, int picWidth) {
        inflater = LayoutInflater.from(context);
        this.annexInfos = annexInfos;
        this.context = context;
        this.picWidth = picWidth;
        // The array is fixed to the list's size at construction and filled once.
        imageUrls = new String[annexInfos.size()];
        for (int i = 0; i < imageUrls.length; i++) {
            imageUrls[i] = annexInfos.get(i).getName();
        }
    }

    @Override
    public int getCount() {
        return annexInfos.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh cell on every call, so no state carries over from another position.
        View view = inflater.inflate(R.layout.item_neibour_image, null, false);
        UamaImageView imageView = (UamaImageView) view.findViewById(R.id.img_layout);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(picWidth, picWidth);
        imageView.setLayoutParams(params);
        imageView.setImage(annexInfos.get(position).getName());

        imageView.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // 快速点击
                if (Tool.isFastDoubleClick()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                startImagePagerActivity(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }


        });
        return view;

    }


    /**
     * Sends the whole imageUrls array and the tapped position as two extras under the
     * universalimageloader keys.
     */
    private void startImagePagerActivity(int position) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("com.braberel.universalimageloader.IMAGES", imageUrls);
        intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
        context.startActivity(intent);
    }


}
