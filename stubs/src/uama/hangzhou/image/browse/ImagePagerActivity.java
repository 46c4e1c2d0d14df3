// Stand-in for the maker's image-picker library (uama.hangzhou.image, not available):
// shows the given images full screen, one a page, starting at the given one; a tap closes it.
// Extras: "com.braberel.universalimageloader.IMAGES" (String[] of URLs or local paths) and
// "com.braberel.universalimageloader.IMAGE_POSITION" (int).
package uama.hangzhou.image.browse;

import android.app.Activity;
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

import uama.hangzhou.image.R;
import uama.hangzhou.image.util.CacheFileUtils;

public class ImagePagerActivity extends Activity {

    private static final String IMAGES = "com.braberel.universalimageloader.IMAGES";
    private static final String IMAGE_POSITION = "com.braberel.universalimageloader.IMAGE_POSITION";

    private String[] images;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uimage_activity_image_pager);
        images = getIntent().getStringArrayExtra(IMAGES);
        if (images == null) {
            images = new String[0];
        }
        int position = getIntent().getIntExtra(IMAGE_POSITION, 0);
        indicator = (TextView) findViewById(R.id.uimage_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.uimage_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = imageView(images[position]);
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        pager.setCurrentItem(position);
        showIndicator(pager.getCurrentItem());
    }

    private View imageView(String image) {
        SimpleDraweeView view = new SimpleDraweeView(this);
        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        view.setImageURI(CacheFileUtils.isHttpUrl(image) ? Uri.parse(image) : Uri.fromFile(new File(image)));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return view;
    }

    private void showIndicator(int position) {
        indicator.setText(images.length == 0 ? "" : (position + 1) + "/" + images.length);
    }
}
