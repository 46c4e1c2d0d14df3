/*
 * Supplies one banner page for a ConvenientBanner. createView inflates the item layout and caches
 * its image view, and UpdateUI then loads the item's news URL into that cached view. createView
 * must therefore run before UpdateUI.
 */
package com.belvabex.life.home.holder;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.life.R;

public class BannerViewHolder implements Holder<FocusBean> {
    private SimpleDraweeView imageView;


    @Override
    public View createView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.simpledrawee_item, null);
        imageView = (SimpleDraweeView) v.findViewById(R.id.sdv);
        return v;
    }

    @Override
    public void UpdateUI(Context context, int position, FocusBean data) {
        // A null item leaves whatever image the view already showed.
        if (data != null) {
            imageView.setImageURI(Uri.parse(StringUtils.newString(data.getNewsUrl())));
        }
    }
}
