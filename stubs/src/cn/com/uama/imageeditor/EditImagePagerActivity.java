// Stand-in for the maker's image-editor library (cn.com.uama.imageeditor, not available):
// shows the given images one a page, starting at the given one; "delete" drops the shown image
// and "done" (or back) returns the images left, read with getEditedImagePathList.
package cn.com.uama.imageeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uama.hangzhou.image.R;
import uama.hangzhou.image.util.CacheFileUtils;

public class EditImagePagerActivity extends Activity {

    private static final String EXTRA_IMAGES = "cn.com.uama.imageeditor.IMAGES";
    private static final String EXTRA_POSITION = "cn.com.uama.imageeditor.POSITION";
    private static final String EXTRA_EDITED_IMAGES = "cn.com.uama.imageeditor.EDITED_IMAGES";

    private ArrayList<String> images;
    private ViewPager pager;
    private PagerAdapter adapter;
    private TextView indicator;

    public static void startForResult(Activity activity, List<String> urls, int position, int requestCode) {
        Intent intent = new Intent(activity, EditImagePagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, new ArrayList<>(urls));
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The images left after editing, or null when the result holds none. */
    public static List<String> getEditedImagePathList(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(EXTRA_EDITED_IMAGES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uedit_activity_image_pager);
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (images == null) {
            images = new ArrayList<>();
        }
        indicator = (TextView) findViewById(R.id.uedit_indicator);
        pager = (ViewPager) findViewById(R.id.uedit_pager);
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                String image = images.get(position);
                SimpleDraweeView page = new SimpleDraweeView(EditImagePagerActivity.this);
                page.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                page.setImageURI(CacheFileUtils.isHttpUrl(image) ? Uri.parse(image) : Uri.fromFile(new File(image)));
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        findViewById(R.id.uedit_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (images.isEmpty()) {
                    return;
                }
                images.remove(pager.getCurrentItem());
                adapter.notifyDataSetChanged();
                if (images.isEmpty()) {
                    finishWithResult();
                } else {
                    showIndicator();
                }
            }
        });
        findViewById(R.id.uedit_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        showIndicator();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_EDITED_IMAGES, images);
        setResult(RESULT_OK, data);
        finish();
    }

    private void showIndicator() {
        indicator.setText(images.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + images.size());
    }
}
