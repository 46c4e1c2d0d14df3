/*
 * Binds a post's text and pictures into a view it is given: the constructor looks up the text view
 * and the image container once, and setData fills them for each NeighbourDetailBean.
 */
package com.belvabex.neighbours.main.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.utils.NeighboursImageUtils;

/**
 * Post body of a post made in the app: its text and its pictures (tap to view large).
 */
public class NeighbourContentNative {
    private Context context;
    private TextView tvContent;
    private LinearLayout llImages;

    public NeighbourContentNative(Context context, View view) {
        this.context = context;
        tvContent = view.findViewById(R.id.tv_neighbour_detail_native_content);
        llImages = view.findViewById(R.id.ll_neighbour_detail_native_images);
    }

    public void setData(NeighbourDetailBean detailBean) {
        // Null or empty content hides the text view instead of leaving a blank line; VISIBLE is
        // set again so a reused view shows the next post's text.
        if (TextUtils.isEmpty(detailBean.getTopicContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(detailBean.getTopicContent());
        }
        NeighboursImageUtils.setImages(llImages, detailBean.getAnnexs(), true, 15);
    }
}
