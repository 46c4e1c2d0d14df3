/*
 * Builds a full-screen pager in code, with no layout file, and fills imageUrls once from the
 * intent. onCreate clamps the start index and adds an index label, plus an edit button when
 * editing is allowed. The pager adapter then makes one ImageView per picture and loads it with
 * Glide. The crop screen's reply comes back through onActivityResult, which pairs the current page
 * index with the new path and finishes.
 */
package com.belvabex.webview.matisse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.belvabex.webview.CallBackEditPicture;
import com.belvabex.webview.PreViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the page's pictures ("bean", a PreViewBean) one per page, starting at currentIndex; a tap
 * closes it. With canEdit the shown picture can be cropped (/uama_common/ImageCropActivity): the
 * result then carries the picture's index and the cropped file as a CallBackEditPicture under
 * EXTRA_EDIT_PICTURE.
 */
public class ImagePreViewActivity extends AppCompatActivity {
    public static final String EXTRA_BEAN = "bean";
    public static final String EXTRA_EDIT_PICTURE = "editPicture";
    /**
     * The request code that onActivityResult matches to recognise the crop screen's reply.
     */
    private static final int REQUEST_CROP = 1;

    /**
     * Filled once in onCreate and then read by the adapter, the edit button and the label; its
     * order fixes each page's index.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private ViewPager viewPager;
    private TextView indicator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreViewBean bean = (PreViewBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        // These defaults apply when no bean arrives: no edit button, and the pager starts at the
        // first page.
        boolean canEdit = false;
        int currentIndex = 0;
        if (bean != null) {
            canEdit = bean.getCanEdit();
            // A null url list leaves imageUrls empty, which gives a pager with no pages.
            if (bean.getImageUrls() != null) {
                imageUrls.addAll(bean.getImageUrls());
            }
            if (bean.getCurrentIndex() != null) {
                currentIndex = bean.getCurrentIndex();
            }
        }
        // An out-of-range start is reset to 0. With 3 pictures, an index of 5 or -1 opens the
        // first one; with no pictures, any index becomes 0.
        if (currentIndex < 0 || currentIndex >= imageUrls.size()) {
            currentIndex = 0;
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Converts 12 dp to pixels for the screen density, for example 36 px at density 3.
        int padding = dp(12);
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(padding, padding, padding, padding);
        // The label sits at the top centre over the pager, which was added first and so lies
        // beneath it.
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        if (canEdit) {
            TextView edit = new TextView(this);
            edit.setText("编辑");
            edit.setTextColor(Color.WHITE);
            edit.setPadding(padding, padding, padding, padding);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards the get below, because with no pictures getCurrentItem still returns
                    // 0 while the list is empty.
                    if (imageUrls.isEmpty()) {
                        return;
                    }
                    // Sends the shown picture's url under PATH; the reply arrives in
                    // onActivityResult tagged with REQUEST_CROP.
                    ARouter.getInstance().build("/uama_common/ImageCropActivity")
                            .withString("PATH", imageUrls.get(viewPager.getCurrentItem()))
                            .navigation(ImagePreViewActivity.this, REQUEST_CROP);
                }
            });
            root.addView(edit, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePreViewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping any picture closes the screen without setting a result.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Glide loads the url into the view, tied to this activity's lifecycle.
                Glide.with(ImagePreViewActivity.this).load(imageUrls.get(position)).into(imageView);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        viewPager.setCurrentItem(currentIndex);
        // The label is set directly because selecting page 0, which is already current, fires no
        // onPageSelected.
        showIndicator(currentIndex);
    }

    private void showIndicator(int position) {
        // Shows the one-based position over the total, so page index 1 of 3 reads 2/3; with no
        // pictures the label is blank.
        indicator.setText(imageUrls.isEmpty() ? "" : (position + 1) + "/" + imageUrls.size());
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop that returns data acts here; a cancelled crop leaves the preview
        // open.
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            // getStringExtra gives null when the crop screen returned no path extra.
            String path = data.getStringExtra("path");
            Intent result = new Intent();
            // Pairs the cropped file with the index of the page now shown, which is the page that
            // was sent for cropping.
            result.putExtra(EXTRA_EDIT_PICTURE, new CallBackEditPicture(viewPager.getCurrentItem(), path));
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
