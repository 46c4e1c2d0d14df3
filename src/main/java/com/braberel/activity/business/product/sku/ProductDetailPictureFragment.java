/*
 * Shows a product's picture urls as a non-looping banner with a page-number indicator and opens a
 * preview popup on the tapped picture. The list travels from newInstance through the fragment
 * arguments into picUrls in onCreate; initialized then builds one ImageViewHolder page per url and
 * registers this fragment as the banner's click listener. onItemClick hands the tapped position to
 * startImagePagerActivity, and refresh swaps picUrls and reruns initialized, so the pages and the
 * popup both read the same field.
 */
package com.braberel.activity.business.product.sku;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.R;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.view.BannerNumberIndicator;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailPictureFragment extends BaseFragment implements OnItemClickListener {

    private static final String ARG_URLS = "urls";
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.banner_number_indicator)
    BannerNumberIndicator bannerNumberIndicator;
    private List<String> picUrls;

    public static ProductDetailPictureFragment newInstance(ArrayList<String> picUrls) {
        ProductDetailPictureFragment fragment = new ProductDetailPictureFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_URLS, picUrls);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            picUrls = getArguments().getStringArrayList(ARG_URLS);
        }
    }

    @Override
    protected void initialized() {
        // A null list, from missing arguments or a null passed to newInstance, leaves the banner
        // unbuilt; an empty list still builds it with zero pages.
        if(picUrls ==  null){
            return;
        }
        // Looping is off and auto-turning is stopped, so pages change only by swiping and the last
        // picture does not wrap back to the first.
        convenientBanner.setCanLoop(false);
        convenientBanner.stopTurning();
        convenientBanner.setPages(new CBViewHolderCreator<ImageViewHolder>() {
            @Override
            public ImageViewHolder createHolder() {
                return new ImageViewHolder();
            }
        }, picUrls).setOnItemClickListener(this);
        // The indicator is sized from the list as it is at this point, and refresh sizes it again.
        bannerNumberIndicator.setViewPager(convenientBanner.getViewPager(), picUrls.size());
        bannerNumberIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_detail_picture;
    }

    /**
     * Each page gets its own holder: createView makes the image view once, and UpdateUI then loads
     * that page's url into it.
     */
    class ImageViewHolder implements Holder<String> {
        private UamaImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new UamaImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String url) {
            // An empty or null url sets no image, leaving the view as created.
            if (!TextUtils.isEmpty(url)) {
                imageView.setImageURI(Uri.parse(url));
            }
        }

    }

    /**
     * The field is replaced and the banner is built again from the new list, so the new urls and
     * page count show.
     */
    public void refresh(ArrayList<String> picUrls){
        // initialized uses the bound banner and indicator, so refresh relies on the view already
        // being bound.
        this.picUrls = picUrls;
        initialized();
    }

    private void startImagePagerActivity(int position) {
        // A null or empty list shows no popup; otherwise the popup gets the whole list and starts
        // at the tapped position, e.g. tapping the third picture passes 2.
        if (picUrls == null || picUrls.size() < 1)
            return;
        new ImagePreviewPopup(mContext,picUrls,position).show();
    }

    @Override
    public void onItemClick(int position) {
        startImagePagerActivity(position);
    }
}
