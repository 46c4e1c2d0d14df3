/*
 * Builds the whole screen in code: a black frame holding a full-size pager and a counter on top.
 * onCreate reads the image addresses and the start index from the intent, attaches the adapter,
 * and registers a page listener that keeps the counter in step with the page shown. Each page is a
 * Fresco view that closes the screen when tapped.
 */
package com.braberel.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 大图浏览：左右滑动查看一组图片，顶部显示 "当前/总数"，点图片关闭。
 * 传入 com.braberel.universalimageloader.IMAGES（图片地址 String[]）和
 * com.braberel.universalimageloader.IMAGE_POSITION（起始下标）。
 */
public class ImagePagerActivity extends AppCompatActivity {

    private static final String EXTRA_IMAGES = "com.braberel.universalimageloader.IMAGES";
    private static final String EXTRA_IMAGE_POSITION = "com.braberel.universalimageloader.IMAGE_POSITION";

    private TextView indicator;
    private String[] images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes an empty array, so the adapter and the counter never see null;
        // with no pages the counter stays blank.
        images = getIntent().getStringArrayExtra(EXTRA_IMAGES);
        if (images == null) {
            images = new String[0];
        }
        int position = getIntent().getIntExtra(EXTRA_IMAGE_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        // The pager gets a generated id so its current page can be saved and restored with the
        // view state.
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        // Converts 16dp to pixels; for example, a density of 2.0 gives 32.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        indicator.setPadding(padding, padding, padding, padding);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // An out-of-range start index is ignored and the pager stays on page 0.
        if (position >= 0 && position < images.length) {
            pager.setCurrentItem(position);
        }
        // Sets the counter for the start page by hand, because choosing page 0, the pager's
        // initial page, brings no selection callback.
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Shows the index plus one over the count; for example, index 2 of 5 shows 3/5.
        indicator.setText(images.length == 0 ? "" : (position + 1) + "/" + images.length);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView imageView = new SimpleDraweeView(ImagePagerActivity.this);
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            // A null address leaves the page empty, but the page can still be tapped to close the
            // screen.
            if (images[position] != null) {
                imageView.setImageURI(Uri.parse(images[position]));
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The pager decides when pages are added and removed; destroyItem removes this same
            // view.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
