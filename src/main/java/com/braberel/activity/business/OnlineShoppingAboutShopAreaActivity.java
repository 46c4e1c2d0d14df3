/*
 * Shows the business's environment media from the serializable "data" extra, a list of
 * BusinessImage. When the first entry is a video, a video tile opens
 * OnlineShoppingAboutShopVideoActivity with that entry's video URL. The remaining entries fill a
 * three-column grid, and tapping one opens an image preview at its position over all grid image
 * URLs. A missing extra leaves both views unconfigured.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.BusinessImage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.butler.ButlerAdapter;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.TitleBar;
import com.belvabex.xflc.main.scan.SquareUamaImageView;

import java.util.ArrayList;
import java.util.List;

public class OnlineShoppingAboutShopAreaActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.video_view)
    SquareUamaImageView mVideoView;

    @BindView(com.belvabex.butler.R.id.title_bar)
    TitleBar titleBar;

    ArrayList<BusinessImage> data;
    @Override
    protected int getLayoutId() {
        return R.layout.ols_about_shop_sjhj;
    }

    @Override
    protected void setupViews() {
        titleBar.setTitle("商家环境");
        data = (ArrayList<BusinessImage>) getIntent().getSerializableExtra("data");
        // With no extra there is nothing to show, and neither the video tile nor the grid is set
        // up.
        if (data == null){
            return;
        }
        // A shallow copy for the grid, so dropping the video entry below leaves data intact; the
        // click listener still reads data.get(0) for the video URL.
        ArrayList<BusinessImage> data1 = (ArrayList<BusinessImage>) data.clone();
        // An empty list skips the video check and also fails the grid check below, so nothing is
        // shown.
        if (data.size() > 0){
            if (data.get(0) !=null &&data.get(0).isVideo()){
                mVideoView.setVisibility(View.VISIBLE);
                mVideoView.setImage(R.drawable.playhold_icon750);
                mVideoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", data.get(0).getUrlVideo());
                        qStartActivity(OnlineShoppingAboutShopVideoActivity.class, bundle);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // the video entry is shown separately, so it is left out of the image grid
                data1.remove(0);
            } else {
                mVideoView.setVisibility(View.GONE);
            }

        }
        if (data1 != null && data1.size() > 0) {
            final List<String> previewUrls = new ArrayList<>();
            for (BusinessImage shopImg : data1){
                previewUrls.add(shopImg.getUrlPath());
            }
            // Vertical scrolling is turned off for the grid layout, so it does not take vertical
            // drags itself.
            GridLayoutManager layoutManager = new GridLayoutManager(this,3){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRecyclerView.setLayoutManager(layoutManager);

            // A 1 dp gap converted to pixels for this screen's density and passed to the spacing
            // decoration.
            int space = ConvertUtils.dip2px(this,1);
            mRecyclerView.addItemDecoration(new ShopAreaSpaceItemDecoration(space));
            ButlerAdapter butlerAdapter = new ButlerAdapter<BusinessImage>(this,data1,R.layout.ols_about_shop_img2) {
                @Override
                public void convert(RecycleCommonViewHolder holder, final BusinessImage item, final int position) {
                    SquareUamaImageView imageView = holder.getView(R.id.image);
                    imageView.setImage(item.getUrlPath());
                    holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                        @Override
                        public void itemClick() {
                            new ImagePreviewPopup(OnlineShoppingAboutShopAreaActivity.this,previewUrls,position).show();
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(butlerAdapter);
        }
    }

    @Override
    protected void initialized() {

    }
}
