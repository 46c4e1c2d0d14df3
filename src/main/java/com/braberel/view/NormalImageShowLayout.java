/*
 * Shows up to four thumbnails in the fixed slots img1–img4 of layout_normal_image_show.
 * setImageUrls replaces the list and fills slot i with the small-size URL of entry i, hiding the
 * unused slots. Tapping a slot opens ImagePagerActivity with the whole current list and that
 * slot's index.
 */
package com.braberel.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.braberel.R;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.utils.ListUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 1-4张图片时显示
 */
public class NormalImageShowLayout extends LinearLayout {
  private View contentView;
  private Context mContext;
  private List<String> imageUrls = new ArrayList<>();
  /**
   * Slot i shows imageUrls.get(i), so this order decides which view holds which image.
   */
  private List<Integer> imageIds = Arrays.asList(R.id.img1, R.id.img2, R.id.img3, R.id.img4);

  /**
   * This constructor inflates the layout and keeps the context, like the attribute constructor.
   */
  public NormalImageShowLayout(Context context) {
    super(context);
    this.mContext = context;
    addShowView(context);
  }
  public NormalImageShowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mContext = context;
    addShowView(context);
  }
  private void addShowView(Context context){
    // Inflated with this view as parent for its layout params but not attached, then added by
    // addView.
    contentView = LayoutInflater.from(context).inflate(R.layout.layout_normal_image_show, this, false);
    addView(contentView);
  }
  public void setImageUrls(List<String> imageUrls) {
    this.imageUrls = imageUrls;
    imageDisplay();
  }

  private void imageDisplay() {
    // A list that ListUtils.isNull flags counts as empty; entries past the fourth are not shown,
    // though they are still passed to the pager.
    int imageSize = ListUtils.isNull(imageUrls)?0 : imageUrls.size();
    for (int i = 0; i < 4;i++){
      // Unused slots become INVISIBLE, which keeps their space, so the shown images do not shift
      // when fewer than four are set.
      if (i<imageSize){
        ((UamaImageView) contentView.findViewById(imageIds.get(i))).setImage(ImageUtil.getImageSmallUrl(imageUrls.get(i)));
        (contentView.findViewById(imageIds.get(i))).setOnClickListener(new ClickBigImage(i));
        (contentView.findViewById(imageIds.get(i))).setVisibility(View.VISIBLE);
      }else {
        (contentView.findViewById(imageIds.get(i))).setVisibility(View.INVISIBLE);
      }
    }
  }
  /**
   * Each listener remembers its slot index, and the URL list is read at click time, so the pager
   * gets the list from the latest setImageUrls call.
   */
  private class ClickBigImage implements View.OnClickListener {
    private int mIndex;

    public ClickBigImage(int index) {
      mIndex = index;
    }

    @Override
    public void onClick(View v) {
      Intent intent = new Intent(mContext, ImagePagerActivity.class);
      // The pager extra takes a String array, so the list is copied in order.
      String[] uris = new String[imageUrls.size()];
      for (int i = 0; i < uris.length; i++) {
        uris[i] = imageUrls.get(i);
      }

      intent = new Intent(mContext, ImagePagerActivity.class);
      intent.putExtra("com.braberel.universalimageloader.IMAGES", uris);
      intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", mIndex);
      mContext.startActivity(intent);
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
  }
}
