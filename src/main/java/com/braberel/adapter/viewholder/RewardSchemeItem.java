/*
 * Fills one reward-scheme list row from a RewardSchemeBean and handles taps on it. The constructor
 * looks up the row's views and hooks the menu icon to showPopupWindow. setData then fills in the
 * name, time, content, attachment grid and status, and must run before any tap that reads data.
 * The menu popup is built on first use and kept in popWindow, with popIsShowing tracking whether
 * it is up. Each of its two entries asks for confirmation through MessageDialog and then calls
 * reward on the hosting RewardScheduleDetailActivity, while portrait and name taps pass the author
 * to the host's gotoMessage.
 */
package com.braberel.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.OnClick;

import com.braberel.R;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.activity.neighbour.RewardDetailActivity;
import com.braberel.activity.neighbour.RewardScheduleDetailActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.RewardSchemeBean;
import com.braberel.utils.DeviceUtils;
import com.braberel.view.MessageDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.AnnexInfo;
import com.belvabex.common.view.UamaImageView;

public class RewardSchemeItem {
    /**
     * Rebuilt on every setData call that has attachments to show, so it is never shared between
     * rows.
     */
    private ListCommonAdapter adapter;

    private UamaImageView simpleDraweeView;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvContent;
    private TextView tvStatus;
    private ImageView ivMenu;
    /**
     * Row passed to the last setData call, which may be null. Click handlers read this field when
     * tapped, so they act on the most recently bound row.
     */
    private RewardSchemeBean data;
    private GridView gridView;
    private Context context;
    /**
     * Created on the first menu tap and reused after that, so its two entries act on whatever data
     * holds at the moment they are tapped.
     */
    private PopupWindow popWindow;
    /**
     * True from showing the popup until 100 ms after it is dismissed; showPopupWindow uses it to
     * choose between dismissing and showing.
     */
    private boolean popIsShowing = false;

    public RewardSchemeItem(Context context, View view) {
        this.context = context;
        simpleDraweeView = view.findViewById(R.id.sdv_reward_scheme_portrait_item);
        tvName = view.findViewById(R.id.tv_reward_scheme_name_item);
        tvTime = view.findViewById(R.id.tv_reward_scheme_time_item);
        tvStatus = view.findViewById(R.id.tv_reward_scheme_status);
        tvContent = view.findViewById(R.id.tv_reward_scheme_content_item);
        gridView = view.findViewById(R.id.gv_reward_scheme_item);
        ivMenu = view.findViewById(R.id.iv_scheme_menu_item);

        // Set once here rather than in setData, because the popup only reads fields that setData
        // updates.
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * showUserInfo chooses between the author's content with attachments and a fixed hint.
     * showMenuIcon only counts when the status is neither 3 nor 4. isMyPublishReward gates the
     * portrait and name taps.
     */
    public void setData(final RewardSchemeBean data, int position, boolean showMenuIcon, final boolean showUserInfo,final boolean isMyPublishReward) {
        this.data = data;
        // On null data, or on null user info below, it returns before touching any view, so the
        // row keeps what it last showed. data is stored first, and that stored value is what the
        // popup's null checks see.
        if (this.data == null) {
            return;
        }
        if (this.data.getUserInfo() == null) {
            return;
        }
        simpleDraweeView.setImageURI(Uri.parse(this.data.getUserInfo().getHeadPicName()));
        tvName.setText(this.data.getUserInfo().getNickName());
        tvTime.setText(this.data.getIntimeLabel());
        if (showUserInfo) {
            // Empty or null content falls back to a fixed string resource.
            if (TextUtils.isEmpty(this.data.getApplyContent())) {
                tvContent.setText(context.getString(R.string.reward_but_not_scheme));
            } else {
                tvContent.setText(this.data.getApplyContent());
            }
            tvContent.setTextColor(context.getResources().getColor(R.color.common_font_normal));
            if (this.data.getAnnexs() != null && !this.data.getAnnexs().isEmpty()) {
                // Copies each attachment's name into an array in list order, so array index i
                // matches grid cell i. With three attachments, tapping the second image opens the
                // pager at position 1.
                final String[] imageUrls = new String[this.data.getAnnexs().size()];
                for (int i = 0; i < imageUrls.length; i++) {
                    imageUrls[i] = this.data.getAnnexs().get(i).getName();
                }
                gridView.setVisibility(View.VISIBLE);
                adapter = new ListCommonAdapter<AnnexInfo>(context, this.data.getAnnexs(), R.layout.item_neibour_image) {

                    @Override
                    public void convert(ListCommonViewHolder helper, AnnexInfo item, int position) {
                        // position here is the grid cell's index, which shadows setData's row
                        // position.
                        helper.setInstrumentedDraweeView(R.id.img_layout, item.getName());
                        helper.getView(R.id.img_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ImagePagerActivity.class);
                                intent.putExtra("com.braberel.universalimageloader.IMAGES", imageUrls);
                                intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
                                context.startActivity(intent);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                };
                gridView.setAdapter(adapter);
            } else {
                // Hidden explicitly because the grid may still hold an adapter from an earlier
                // bind.
                gridView.setVisibility(View.GONE);
            }
        } else {
            tvContent.setText(context.getString(R.string.reward_scheme_hint_content));
            tvContent.setTextColor(context.getResources().getColor(R.color.help_font_color));
            gridView.setVisibility(View.GONE);
        }
        // Statuses 3 and 4 show a fixed label and hide the menu whatever showMenuIcon says. Any
        // other status shows no label, and shows the menu only when showMenuIcon is true.
        if (this.data.getApplyStatus() == 3) {
            tvStatus.setVisibility(View.VISIBLE);
            ivMenu.setVisibility(View.GONE);
            tvStatus.setText("已打赏");
            tvStatus.setTextColor(context.getResources().getColor(R.color.main_background));
        } else if (this.data.getApplyStatus() == 4) {
            tvStatus.setVisibility(View.VISIBLE);
            ivMenu.setVisibility(View.GONE);
            tvStatus.setText("不采纳");
            // Colour depends on the viewer. The author sees main_background, except inside
            // RewardDetailActivity, where it is help_font_color, as it is for everyone else.
            if (this.data.getUserInfo().getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
                if (context instanceof RewardDetailActivity) {
                    tvStatus.setTextColor(context.getResources().getColor(R.color.help_font_color));
                } else {
                    tvStatus.setTextColor(context.getResources().getColor(R.color.main_background));
                }
            } else {
                tvStatus.setTextColor(context.getResources().getColor(R.color.help_font_color));
            }
        } else if (!showMenuIcon) {
            tvStatus.setVisibility(View.GONE);
            ivMenu.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.GONE);
            ivMenu.setVisibility(View.VISIBLE);
        }
        // Portrait and name share one behaviour. Without isMyPublishReward a tap is only logged.
        // Otherwise the author's nickname and id go to gotoMessage on whichever of the two
        // activities hosts the row, and other hosts get nothing. A View holds one click listener,
        // so this replaces any listener set earlier on the portrait.
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isMyPublishReward){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if(context instanceof RewardScheduleDetailActivity){
                    ((RewardScheduleDetailActivity)context).gotoMessage(RewardSchemeItem.this.data.getUserInfo().getNickName(),RewardSchemeItem.this.data.getUserInfo().getUserId());
                }else if(context instanceof RewardDetailActivity){
                    ((RewardDetailActivity)context).gotoMessage(RewardSchemeItem.this.data.getUserInfo().getNickName(),RewardSchemeItem.this.data.getUserInfo().getUserId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isMyPublishReward){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if(context instanceof RewardScheduleDetailActivity){
                    ((RewardScheduleDetailActivity)context).gotoMessage(RewardSchemeItem.this.data.getUserInfo().getNickName(),RewardSchemeItem.this.data.getUserInfo().getUserId());
                }else if(context instanceof RewardDetailActivity){
                    ((RewardDetailActivity)context).gotoMessage(RewardSchemeItem.this.data.getUserInfo().getNickName(),RewardSchemeItem.this.data.getUserInfo().getUserId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Only logs the tap with the analytics helper; the menu-icon case adds nothing further.
     */
    @OnClick({R.id.sdv_reward_scheme_portrait_item, R.id.iv_scheme_menu_item, R.id.ly_user_info_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scheme_menu_item:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Toggles the menu popup anchored to the icon. Once the popup is built, a call dismisses it if
     * popIsShowing is true and otherwise shows it again; the arrow image points right while the
     * popup is open and turns back left on dismissal.
     */
    private void showPopupWindow(View view) {
        if (popWindow != null) {
            if (popIsShowing) {
                popWindow.dismiss();
            } else {
                int[] location = new int[2];
                view.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
                // Puts the popup's right edge 15 px left of the icon and its top 20 px above it.
                // With the icon at (900, 400) and a 495 px wide popup, it opens at (390, 380).
                popWindow.showAtLocation(view,
                        Gravity.NO_GRAVITY, (location[0] - popWindow.getWidth() - 15), location[1] - 20);
                ivMenu.setBackgroundResource(R.drawable.reward_arrow_right);
                popIsShowing = true;
            }
            return;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.reward_menu, null, false);
        LinearLayout exceptLayout=contentView.findViewById(R.id.lv_reward_menu_except);
        LinearLayout unExceptLayout=contentView.findViewById(R.id.lv_reward_menu_un_except);
        // Size is 165 by 35 dp, converted to pixels for this device.
        popWindow = new PopupWindow(contentView, DeviceUtils.dip2px(context,165),DeviceUtils.dip2px(context,35));
        popWindow.setAnimationStyle(R.anim.slide_in_right);
        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The reset waits 100 ms, so a call that arrives just after a dismissal still
                // finds popIsShowing true and takes the dismiss branch instead of reopening.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popIsShowing = false;
                        ivMenu.setBackgroundResource(R.drawable.reward_arrow_left);
                    }
                }, 100);
            }
        });
        exceptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is null only when the last setData got null; in that case the tap is just
                // logged.
                if (data == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Closes the menu and resets state at once instead of waiting for the delayed
                // reset, then asks for confirmation. Only on confirm does reward receive data's id
                // and 1, with the host cast to RewardScheduleDetailActivity.
                popWindow.dismiss();
                popIsShowing = false;
                ivMenu.setBackgroundResource(R.drawable.reward_arrow_left);
                MessageDialog.showConfirmDialog(context, "提示", context.getString(R.string.reward_except_tips), "确定", "取消", 1, new MessageDialog.DialogConfirmClickListener() {
                    @Override
                    public void confirm() {
                        ((RewardScheduleDetailActivity) context).reward(data.getId(), 1);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        unExceptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Same flow as the other entry, but confirming passes 2 to reward.
                popWindow.dismiss();
                popIsShowing = false;
                ivMenu.setBackgroundResource(R.drawable.reward_arrow_left);
                MessageDialog.showConfirmDialog(context, "提示", context.getString(R.string.reward_un_except_tips), "确定", "取消", 1, new MessageDialog.DialogConfirmClickListener() {
                    @Override
                    public void confirm() {
                        ((RewardScheduleDetailActivity) context).reward(data.getId(), 2);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Colour 0 gives the popup a fully transparent background.
        popWindow.setBackgroundDrawable(new ColorDrawable(0));

        // The first showing uses the same placement and state changes as the reshow branch above.
        int[] location = new int[2];
        view.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
        popWindow.showAtLocation(view,
                Gravity.NO_GRAVITY, (location[0] - popWindow.getWidth() - 15), location[1] - 20);
        ivMenu.setBackgroundResource(R.drawable.reward_arrow_right);
        popIsShowing = true;
    }
}
