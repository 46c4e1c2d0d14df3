/*
 * Shows up to six participant avatars in a fixed set of image slots, taking a list of users,
 * group-buy members or plain picture names. Each constructor chains to the three-argument one,
 * which inflates the layout into this view and looks up the six slots once; the setters then only
 * toggle visibility and load images. Each setter makes slot i visible exactly when the list has
 * more than i entries and loads the small-size URL of entry i into it, so entries past the sixth
 * are ignored. When CollectionUtils.hasData reports no data, every slot is hidden and no image is
 * loaded.
 */
package widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvabex.base.R;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

/**
 * 用于展示列表参加头像
 */
public class ListPortraitView extends RelativeLayout {
    /**
     * Slots 0 to 5 in display order; they are assigned in init and never null-checked afterwards,
     * so the inflated layout must contain all six ids.
     */
    private UamaImageView sdv0;
    private UamaImageView sdv1;
    private UamaImageView sdv2;
    private UamaImageView sdv3;
    private UamaImageView sdv4;
    private UamaImageView sdv5;

    public ListPortraitView(Context context) {
        this(context, null);
    }

    public ListPortraitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListPortraitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The one- and two-argument constructors reach this constructor too, so init runs exactly
        // once per instance.
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's children to this view, which is why
        // the findViewById calls below can find the slots.
        LayoutInflater.from(getContext()).inflate(R.layout.list_portrait_layout, this);
        sdv0 = (UamaImageView) findViewById(R.id.sdv_join0);
        sdv1 = (UamaImageView) findViewById(R.id.sdv_join1);
        sdv2 = (UamaImageView) findViewById(R.id.sdv_join2);
        sdv3 = (UamaImageView) findViewById(R.id.sdv_join3);
        sdv4 = (UamaImageView) findViewById(R.id.sdv_join4);
        sdv5 = (UamaImageView) findViewById(R.id.sdv_join5);
    }


    /***
     * 展示参加用户信息
     *
     * @param userInfoList
     */
    public void setPortraitList(List<UserInfo> userInfoList) {
        // Example: three users make sdv0 to sdv2 visible showing users 0 to 2, while sdv3 to sdv5
        // are gone.
        if (CollectionUtils.hasData(userInfoList)) {
            int size = userInfoList.size();
            // Visibility is set for all six slots on every call, so a shorter list after a longer
            // one hides the slots it no longer fills.
            sdv0.setVisibility(size >= 1 ? View.VISIBLE : View.GONE);
            sdv1.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
            sdv2.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);
            sdv3.setVisibility(userInfoList.size() >= 4 ? View.VISIBLE : View.GONE);
            sdv4.setVisibility(userInfoList.size() >= 5 ? View.VISIBLE : View.GONE);
            sdv5.setVisibility(userInfoList.size() >= 6 ? View.VISIBLE : View.GONE);
            // The size guard keeps get from reading past the end of the list; slots with no entry
            // still get a setImage call, with an empty string parsed as the URI.
            sdv0.setImage(Uri.parse(size >= 1 ? ImageUtils.getImageSmallUrl(userInfoList.get(0).getHeadPicName()) : ""));
            sdv1.setImage(Uri.parse(size >= 2 ? ImageUtils.getImageSmallUrl(userInfoList.get(1).getHeadPicName()) : ""));
            sdv2.setImage(Uri.parse(size >= 3 ? ImageUtils.getImageSmallUrl(userInfoList.get(2).getHeadPicName()) : ""));
            sdv3.setImage(Uri.parse(size >= 4 ? ImageUtils.getImageSmallUrl(userInfoList.get(3).getHeadPicName()) : ""));
            sdv4.setImage(Uri.parse(size >= 5 ? ImageUtils.getImageSmallUrl(userInfoList.get(4).getHeadPicName()) : ""));
            sdv5.setImage(Uri.parse(size >= 6 ? ImageUtils.getImageSmallUrl(userInfoList.get(5).getHeadPicName()) : ""));
        } else {
            // Slots are only hidden here; the images they showed before are not replaced.
            sdv0.setVisibility(View.GONE);
            sdv1.setVisibility(View.GONE);
            sdv2.setVisibility(View.GONE);
            sdv3.setVisibility(View.GONE);
            sdv4.setVisibility(View.GONE);
            sdv5.setVisibility(View.GONE);
        }

    }

    /***
     * 展示参加用户信息
     *
     * @param userInfoList
     */
    public void setGroupBookList(List<ServerOrderGroupBookInfo.UserInfoListBean> userInfoList) {
        // Same slot logic as setPortraitList, reading the picture name from each group-buy member
        // entry instead of from a UserInfo.
        if (CollectionUtils.hasData(userInfoList)) {
            int size = userInfoList.size();
            sdv0.setVisibility(size >= 1 ? View.VISIBLE : View.GONE);
            sdv1.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
            sdv2.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);
            sdv3.setVisibility(userInfoList.size() >= 4 ? View.VISIBLE : View.GONE);
            sdv4.setVisibility(userInfoList.size() >= 5 ? View.VISIBLE : View.GONE);
            sdv5.setVisibility(userInfoList.size() >= 6 ? View.VISIBLE : View.GONE);

            // Entry i always goes to slot i, so list order decides which member appears in which
            // slot.
            sdv0.setImage(Uri.parse(size >= 1 ? ImageUtils.getImageSmallUrl(userInfoList.get(0).getHeadPicName()) : ""));
            sdv1.setImage(Uri.parse(size >= 2 ? ImageUtils.getImageSmallUrl(userInfoList.get(1).getHeadPicName()) : ""));
            sdv2.setImage(Uri.parse(size >= 3 ? ImageUtils.getImageSmallUrl(userInfoList.get(2).getHeadPicName()) : ""));
            sdv3.setImage(Uri.parse(size >= 4 ? ImageUtils.getImageSmallUrl(userInfoList.get(3).getHeadPicName()) : ""));
            sdv4.setImage(Uri.parse(size >= 5 ? ImageUtils.getImageSmallUrl(userInfoList.get(4).getHeadPicName()) : ""));
            sdv5.setImage(Uri.parse(size >= 6 ? ImageUtils.getImageSmallUrl(userInfoList.get(5).getHeadPicName()) : ""));
        } else {
            sdv0.setVisibility(View.GONE);
            sdv1.setVisibility(View.GONE);
            sdv2.setVisibility(View.GONE);
            sdv3.setVisibility(View.GONE);
            sdv4.setVisibility(View.GONE);
            sdv5.setVisibility(View.GONE);
        }

    }

    /***
     * 展示参加用户头像
     *
     * @param portraitList
     */
    public void setPortraitStringList(List<String> portraitList) {
        // Here each list entry is the picture name itself and is passed straight to
        // ImageUtils.getImageSmallUrl.
        if (CollectionUtils.hasData(portraitList)) {
            int size = portraitList.size();
            sdv0.setVisibility(size >= 1 ? View.VISIBLE : View.GONE);
            sdv1.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
            sdv2.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);
            sdv3.setVisibility(portraitList.size() >= 4 ? View.VISIBLE : View.GONE);
            sdv4.setVisibility(portraitList.size() >= 5 ? View.VISIBLE : View.GONE);
            sdv5.setVisibility(portraitList.size() >= 6 ? View.VISIBLE : View.GONE);
            // Example: with eight names, only entries 0 to 5 reach the slots and entries 6 and 7
            // are dropped.
            sdv0.setImage(Uri.parse(size >= 1 ? ImageUtils.getImageSmallUrl(portraitList.get(0)) : ""));
            sdv1.setImage(Uri.parse(size >= 2 ? ImageUtils.getImageSmallUrl(portraitList.get(1)) : ""));
            sdv2.setImage(Uri.parse(size >= 3 ? ImageUtils.getImageSmallUrl(portraitList.get(2)) : ""));
            sdv3.setImage(Uri.parse(size >= 4 ? ImageUtils.getImageSmallUrl(portraitList.get(3)) : ""));
            sdv4.setImage(Uri.parse(size >= 5 ? ImageUtils.getImageSmallUrl(portraitList.get(4)) : ""));
            sdv5.setImage(Uri.parse(size >= 6 ? ImageUtils.getImageSmallUrl(portraitList.get(5)) : ""));
        } else {
            // A list without data hides all six slots, so no avatar is shown and none takes up
            // space.
            sdv0.setVisibility(View.GONE);
            sdv1.setVisibility(View.GONE);
            sdv2.setVisibility(View.GONE);
            sdv3.setVisibility(View.GONE);
            sdv4.setVisibility(View.GONE);
            sdv5.setVisibility(View.GONE);
        }
    }
}
