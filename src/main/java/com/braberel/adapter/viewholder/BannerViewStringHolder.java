/*
 * Supplies carousel pages from plain image URL strings: createView inflates layout_banner_image,
 * stretches it to fill and stores it, and UpdateUI loads the string into that stored view.
 */
package com.braberel.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

public class BannerViewStringHolder implements Holder<String> {

    private UamaImageView imageView;

    @Override
    public View createView(Context context) {
        // The layout's root must be a UamaImageView for this cast to succeed.
        imageView = (UamaImageView) LayoutInflater.from(context).inflate(R.layout.layout_banner_image, null, false);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Null or empty strings skip loading and leave the current image untouched.
        if(!TextUtils.isEmpty(data)){
            imageView.setImageURI(Uri.parse(data));
        }
    }
}
