/*
 * Fills a LinearLayout with a post's images. setImages clears the container, hides it when there
 * are no images, and otherwise picks a one-, two- or three-image layout by list size; any list of
 * three or more uses the three-image layout. Each layout inflates its item view, sizes the images
 * and loads their URLs, using the smaller variant from getImageSmallUrl for secondary thumbnails.
 * It then appends the view through addView and, when canAdd is true, wires setImageClick to a
 * full-screen preview. addTalentImgLayout builds a separate row of equal square thumbnails.
 */
package com.belvabex.neighbours.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.AnnexInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;

import java.util.ArrayList;
import java.util.List;

public class NeighboursImageUtils {

    /**
     * 设置帖子图片
     *
     * @param ll 图片父布局
     * @param images 图片数据
     * @param canAdd 是否能点击查看大图
     */
    public static void setImages(LinearLayout ll, List<String> images, boolean canAdd, float p) {
        // A null container is ignored. Otherwise old children are removed first, so repeated calls
        // on a recycled view do not stack layouts.
        if (ll == null) {
            return ;
        }
        ll.removeAllViews();
        if (ListUtils.isNotEmpty(images)) {
            ll.setVisibility(View.VISIBLE);
            Context mContext = ll.getContext();
            int count = images.size();
            switch (count) {
                case 1:
                    addOneImageLayout(mContext, ll, images, canAdd);
                    break;
                case 2:
                    addTwoImagesLayout(mContext, ll, images, canAdd);
                    break;
                // Three or more images: only the first three are shown, and the total count goes
                // in a label.
                default:
                    addThreeImagesLayout(mContext, ll, images, canAdd, p);
                    break;
            }
        } else {
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * 一张图片布局
     * @param canAdd 是否能点击查看大图
     */
    public static void addOneImageLayout(Context mContext, LinearLayout ll, List<String> images, boolean canAdd) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.neighbours_picture_one_img_item, null);
        UamaImageView oneImg = (UamaImageView) view.findViewById(R.id.image_first);
        // 设置图片比例
        oneImg.setAspectRatio(1.75f);
        // With a single image, the full-size URL is loaded rather than the _small variant.
        oneImg.setImage(images.get(0));
        addView(ll, view);

        if (canAdd) {
            setImageClick(oneImg, images, 0);
        } else {
            oneImg.setClickable(false);
        }
    }

    /**
     * 两张图片布局
     * @param canAdd 是否能点击查看大图
     */
    public static void addTwoImagesLayout(Context mContext, LinearLayout ll, List<String> images, boolean canAdd) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.neighbours_picture_two_img_item, null);
        UamaImageView twoFirstImg = (UamaImageView) view.findViewById(R.id.image_first);
        UamaImageView twoSecondImg = (UamaImageView) view.findViewById(R.id.image_second);
        // 设置图片比例
        twoFirstImg.setAspectRatio(1f);
        twoSecondImg.setAspectRatio(1f);
        // Both square tiles use the _small URLs, while the preview still receives the original
        // list.
        twoFirstImg.setImage(getImageSmallUrl(images.get(0)));
        twoSecondImg.setImage(getImageSmallUrl(images.get(1)));
        addView(ll, view);

        if (canAdd) {
            setImageClick(twoFirstImg, images, 0);
            setImageClick(twoSecondImg, images, 1);
        } else {
            twoFirstImg.setClickable(false);
            twoSecondImg.setClickable(false);
        }
    }

    /**
     * 三张图片布局
     * @param canAdd 是否能点击查看大图
     */
    public static void addThreeImagesLayout(Context mContext, LinearLayout ll, List<String> images, boolean canAdd, float p) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.neighbours_picture_three_img_item, null);
        UamaImageView threFirstImg = (UamaImageView) view.findViewById(R.id.image_first);
        UamaImageView threSecondImg = (UamaImageView) view.findViewById(R.id.image_second);
        UamaImageView threeThirdImg = (UamaImageView) view.findViewById(R.id.image_third);
        RelativeLayout threeThirdLayout = (RelativeLayout) view.findViewById(R.id.image_third_layout);
        TextView threTextTotal = (TextView) view.findViewById(R.id.page_count);
        // Shows the total, not the number displayed: 5 images give "5张" although only three tiles
        // appear.
        threTextTotal.setText(String.format("%s张", images.size()));

        int itemHSpace = ConvertUtils.dip2px(mContext, 3);
        int margin = ConvertUtils.dip2px(mContext, p);
        // The screen width, minus two 3dp gaps and the margin p on each side, is split into
        // thirds, and the first tile spans two columns plus one gap. If dip2px gives a 9px gap and
        // a 45px margin on a 1080px screen, itemWidth = (1080 − 18 − 90) / 3 = 324 and the first
        // tile is 2 × 324 + 9 = 657.
        int itemWidth = (AppUtils.getInstance().getWidth() - itemHSpace * 2 - margin * 2) / 3;
        setLinearlayoutParams(threFirstImg, 2 * itemWidth + itemHSpace);
        setLinearlayoutParams(threSecondImg, itemWidth);
        setLinearlayoutParams(threeThirdLayout, itemWidth);

        threFirstImg.setImage(images.get(0));
        threSecondImg.setImage(getImageSmallUrl(images.get(1)));
        threeThirdImg.setImage(getImageSmallUrl(images.get(2)));
        addView(ll, view);

        if (canAdd) {
            setImageClick(threFirstImg, images, 0);
            setImageClick(threSecondImg, images, 1);
            setImageClick(threeThirdImg, images, 2);
        } else {
            threFirstImg.setClickable(false);
            threSecondImg.setClickable(false);
            threeThirdImg.setClickable(false);
        }
    }

    /**
     * The position indexes the full list passed in, so the preview opens at the tapped image and
     * can page through all images, including ones the grid does not show. The click is also
     * reported to Sensors analytics.
     */
    public static void setImageClick(final View target, final List<String> imgs,final  int position) {
        target.setClickable(true);
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImagePreviewPopup(target.getContext(), imgs, position).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Builds a square of the given width, and the view's id picks the spacing. image_first gets a
     * 2dp right margin, image_second a 3dp bottom margin, and any other view (the third tile's
     * layout) gets none.
     */
    private static void setLinearlayoutParams(View view, int width) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        if(view.getId() == R.id.image_first){
            params.setMargins(0,0,ConvertUtils.dip2px(view.getContext(),2),0);
        } else if(view.getId() == R.id.image_second){
            params.setMargins(0,0,0,ConvertUtils.dip2px(view.getContext(),3));
        }
        view.setLayoutParams(params);
    }

    /*
    * 获取小图Url
    * */
    public static String getImageSmallUrl(String bigUrl) {
        try {
            if (TextUtils.isEmpty(bigUrl)) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            //把大图的图片名称改成 原图名称+"_small"的格式
            String[] strs = bigUrl.split("\\.");
            if (strs != null && strs.length >= 2) {
                for (int i = 0; i < strs.length; i++) {
                    sb.append(strs[i]);
                    if (i != strs.length - 1) {
                        if (i == strs.length - 2) {
                            sb.append("_small.");
                        } else {
                            sb.append(".");
                        }

                    }
                }
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Collects each attachment's name in order. Input that ListUtils treats as empty gives a new
     * empty list, so the result is never null.
     */
    public static List<String> convertString(List<AnnexInfo> annexInfos) {
        List<String> data = new ArrayList<String>();
        if (ListUtils.isNotEmpty(annexInfos)) {
            for (int i = 0; i < annexInfos.size(); i++) {
                data.add(annexInfos.get(i).getName());
            }
        }
        return data;
    }

    /**
     * Every item row fills the container's width and wraps its height.
     */
    public static void addView(LinearLayout ll, View view) {
        ll.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Each thumbnail is a square four fifteenths of the screen width, e.g. 1080 × 4 / 15 = 288px.
     * It gets the placeholder with focus-crop scaling, its _small URL and a 2dp right gap, inside
     * a 15dp left padding.
     */
    public static void addTalentImgLayout(Context mContext, LinearLayout ll, List<String> images, int placeholder) {
        if (ll == null) {
            return ;
        }
        if (ListUtils.isNotEmpty(images)) {
            ll.removeAllViews();
            final int picSize = AppUtils.getInstance().getWidth() * 4 / 15;
            ll.setPadding(ConvertUtils.dip2px(mContext, 15), 0, 0, 0);
            for (String item : images) {
                UamaImageView view = (UamaImageView) LayoutInflater.from(mContext).inflate(R.layout.layout_talent_img_item, null);
                view.getHierarchy().setPlaceholderImage(placeholder, ScalingUtils.ScaleType.FOCUS_CROP);
                view.setImage(getImageSmallUrl(item));
                setTalentImgViewLayout(ll, view, picSize);
            }
            ll.setVisibility(View.VISIBLE);
        } else {
            ll.setVisibility(View.GONE);
        }
    }

    private static void setTalentImgViewLayout(LinearLayout layout, View view, int picSize) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(picSize, picSize);
        params.setMargins(0,0,ConvertUtils.dip2px(layout.getContext(),2),0);
        layout.addView(view, params);
    }
}
