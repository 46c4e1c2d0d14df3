/*
 * Supplies pages for a convenientbanner carousel of FocusBean items: createView builds a stretched
 * image and stores it, and UpdateUI loads the bean's news URL into it.
 */
package com.braberel.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.view.UamaImageView;

public class BannerViewHolder implements Holder<FocusBean> {

    private UamaImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new UamaImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, FocusBean data) {
        // A null or empty URL skips loading, leaving whatever image the view already held.
        if(!TextUtils.isEmpty(data.getNewsUrl())){
            imageView.setImageURI(Uri.parse(data.getNewsUrl()));
        }
    }
}
