/*
 * Shows a list of members, each with avatar, nickname, tag and role label, and opens an action
 * dialog when another member's row is tapped. convert fills each row. For the first row, when a
 * page value is set, it also recomputes the viewer's role, and showDialog uses that role to decide
 * which action buttons appear. Each button's MyOnClickListener plays the roll-down animation to
 * close the dialog. It then opens a chat, asks to dial the member, or hands the position to the
 * registered MuNeighListenMen. The dialog, its root layout and both animations live in fields that
 * each showDialog call replaces.
 */
package com.braberel.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.message.ChatActivity;
import com.braberel.domain.MuNeighMemberInfo;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.braberel.utils.dlg.DialogBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;

public class MuNeighMemberAdapter1  extends RecycleCommonAdapter<MuNeighMemberInfo>{

    /**
     * Only checked for emptiness: when it is non-empty, convert derives myRole from the first
     * member.
     */
    private String page;
     /**
      * Set by each showDialog call, together with all_layout, animIn and animOut.
      * MyOnClickListener and the animation helpers act on whichever dialog was opened last.
      */
     private Dialog dialog;
    private Context mContext;
    /**
     * The viewer's role code, compared in showDialog against "3" and "1". convert may overwrite
     * it.
     */
    private String myRole;
    /**
     * Join-state code. A tap opens the dialog only when it is neither "0" nor "2", and null counts
     * as neither.
     */
    private String onJoin;
    private RelativeLayout all_layout;
    private Animation animIn;
    private Animation animOut;
    private MuNeighListenMen listener;
    /**
     * The list given to the constructor, read by position in convert and in the click listeners.
     */
    private ArrayList<MuNeighMemberInfo> info;

    public MuNeighMemberAdapter1(Context context, ArrayList<MuNeighMemberInfo> infos, String myRole, String onJoin) {
        super(context, infos, R.layout.mu_neigh_member_item1);
        this.info = infos;
        this.mContext = context;
        this.myRole = myRole;
        this.onJoin = onJoin;
    }

    /**
     * Reads the row's data from info by position rather than from item. The role label is set only
     * for codes "0", "1" and "3" (member, admin, head), so any other code leaves the recycled
     * view's old text.
     */
    @Override
    public void convert(RecycleCommonViewHolder holder, MuNeighMemberInfo item, final int position) {

        UamaImageView addImg = (UamaImageView) holder.getView(R.id.add_img);
        TextView mName = (TextView) holder.getView(R.id.mem_name);
        TextView mtag = (TextView) holder.getView(R.id.mem_tag);
        TextView mRole = (TextView) holder.getView(R.id.role_text);
        String productPic = StringUtils.newString(info.get(position).getHeadPicName());
        FrescoUtils.loadUrl(mContext, addImg, ImageUtils.getImageSmallUrl(productPic));
        mName.setText(info.get(position).getNickName());
        String tag = info.get(position).getTag();
        // Commas in the tag become spaces, so "a,b" shows as "#a b". A null or empty tag clears
        // the view's text.
        if (!TextUtils.isEmpty(tag)) {
            mtag.setText("#"+tag.replace(",", " "));
        } else {
            mtag.setText("");
        }
        String role = info.get(position).getRole();
        if ("0".equals(role)) {
            mRole.setText("成员");
        }else if ("1".equals(role)) {
            mRole.setText("管理员");
        }else if ("3".equals(role)) {
            mRole.setText("社长");
        }

        // For the first row, when a page is set, the viewer counts as "3" if that member is the
        // current user and "1" otherwise. Because myRole is an adapter field, this applies to
        // every dialog opened afterwards, from any row.
        if (position == 0 && !TextUtils.isEmpty(page)) {
            if (info.get(0).getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
                myRole = "3";
            }else {
                myRole = "1";
            }

        }

        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                // Tapping your own row does nothing. Otherwise the dialog opens unless onJoin is
                // "0" or "2". For example, null or "1" opens it, while "2" passes the first test
                // but fails the second.
                if (!info.get(position).getUserId().equals(DataConstants.getCurrentUser().getUserId()) ) {
                    if (onJoin == null || !"0".equals(onJoin)) {
                        if ( !"2".equals(onJoin)) {
                            showDialog(info.get(position), position);
                        }
                    }

                }

            }
        });
    }

    /**
     * The info parameter shadows the list field, so within this method info is the tapped member.
     * position is handed to the button listeners, which read the list again.
     */
    private void showDialog(MuNeighMemberInfo info, int position) {
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Stretches the dialog window to the width held in MainApp.width.
        p.width = MainApp.width;
        dialog
                .getWindow()
                .setAttributes(p);
        animIn = AnimationUtils.loadAnimation(mContext, R.anim.pub_roll_up);
        animOut = AnimationUtils.loadAnimation(mContext, R.anim.pub_roll_down);
        dialog.setContentView(R.layout.show_mu_neigh_dialog);
        all_layout = (RelativeLayout) dialog.findViewById(R.id.all_layout);
        TextView btn1 = (TextView) dialog.findViewById(R.id.text_btn1);
        TextView btn2 = (TextView) dialog.findViewById(R.id.text_btn2);
        TextView btn3 = (TextView) dialog.findViewById(R.id.text_btn3);
        TextView btn4 = (TextView) dialog.findViewById(R.id.text_btn4);
        TextView btn5 = (TextView) dialog.findViewById(R.id.cancel_text_btn);

        // Each button gets its own listener instance, so the 500 ms guard in MyOnClickListener is
        // tracked per button.
        btn1.setOnClickListener(new MyOnClickListener(position));
        btn2.setOnClickListener(new MyOnClickListener(position));
        btn3.setOnClickListener(new MyOnClickListener(position));
        btn4.setOnClickListener(new MyOnClickListener(position));
        btn5.setOnClickListener(new MyOnClickListener(position));

        String role = info.getRole();
        // As "3", the viewer sees btn3 as a toggle and btn4 for deletion. A "0" member can be
        // promoted and a "1" member demoted, and any other code keeps the layout's text. As "1",
        // only btn4 appears, and only for "0" members. Any other role hides both. btn1, btn2 and
        // the cancel button keep the layout's visibility.
        if ("3".equals(myRole)) {
            if ("0".equals(role)) {
                btn3.setText("设为管理员");
            }else if ("1".equals(role)) {
                btn3.setText("设为成员");
            }
            btn3.setVisibility(View.VISIBLE);
            btn4.setVisibility(View.VISIBLE);
            btn4.setText("删除");
        }else if ("1".equals(myRole)) {
            if ("0".equals(role)) {
                btn4.setVisibility(View.VISIBLE);
                btn4.setText("删除");
            }else {
                btn4.setVisibility(View.GONE);
            }

            btn3.setVisibility(View.GONE);
        }else {
            btn4.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        }

        // Plays the roll-up animation on the content. Tapping the backdrop layout closes the
        // dialog with the roll-down animation.
        showLayoutAmin(dialog);
        all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                hideLayoutAmin(dialog);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

    /**
     * Only animIn is started here. The listener this method puts on animOut is replaced by
     * hideLayoutAmin, because an Animation keeps a single listener.
     */
    private void showLayoutAmin(final Dialog dialog) {
        all_layout.startAnimation(animIn);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                all_layout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
    }

    /**
     * Starts the roll-down and dismisses the dialog once it ends. Setting the listener right after
     * starting is enough, because the animation runs on later frames.
     */
    private void hideLayoutAmin(final Dialog dialog) {
        all_layout.startAnimation(animOut);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                all_layout.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
    }

    /**
     * ACTION_CALL dials directly. Any exception from starting it, such as a missing call
     * permission, is caught and shown as a toast asking the user to enable dialing in settings.
     */
    private void gotoDial(String userPhone) {
        try {
            Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userPhone));
            mContext.startActivity(call);
        } catch (Exception e) {
            ToastUtil.show("请在手机设置中开启应用拨号权限");
        }
    }

    /**
     * Only btn3 and btn4 use this listener. When none is set, those buttons just close the dialog.
     */
    public void setDataListener(MuNeighListenMen l) {
        this.listener = l;
    }

    /**
     * btn3 calls prised and btn4 calls sendMsg, each with the row position.
     */
    public interface MuNeighListenMen {
         void sendMsg(int position);

        void prised(int position);
    }

    class MyOnClickListener implements View.OnClickListener {

        int pos;
        /**
         * While true, clicks within 500 ms of this instance's last accepted click are dropped.
         * This gap is checked after the shared Tool.isFastDoubleClick guard.
         */
        private boolean ignoreClick = true;
        private long clickTime;
        MyOnClickListener(int p) {
            this.pos = p;
        }

        public boolean isIgnoreClick() {
            return ignoreClick;
        }

        public void setIgnoreClick(boolean ignoreClick) {
            this.ignoreClick = ignoreClick;
        }

        /**
         * Every path, early returns included, reports the click to SensorsDataAutoTrackHelper.
         */
        @Override
        public void onClick(View v) {
            if (Tool.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            long nowClickTime = SystemClock.elapsedRealtime();
            if (isIgnoreClick() && nowClickTime - clickTime < 500) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            clickTime = nowClickTime;
            switch (v.getId()) {
                case R.id.text_btn1:
                    // Each case closes the dialog first, using the adapter's dialog field, which
                    // holds the last dialog opened.
                    hideLayoutAmin(dialog);
                    // 发送消息
                    if (!info.get(pos).getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("msgName", info.get(pos).getNickName());
                        bundle.putSerializable("userId", info.get(pos).getUserId());
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                    break;
                case R.id.text_btn2:
                    hideLayoutAmin(dialog);
                    // 电话
                    if (!Utils.toastCallNoTel(mContext, info.get(pos).getUserPhone())) {
                        DialogBuilder.showDialog(mContext, "确认拨打" + info.get(pos).getUserPhone() + "？",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int flag) {
                                        gotoDial(info.get(pos).getUserPhone());
                                        SensorsDataAutoTrackHelper.trackDialog(arg0, flag);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        arg0.dismiss();
                                        SensorsDataAutoTrackHelper.trackDialog(arg0, arg1);
                                    }
                                });
                    }
                    break;
                case R.id.text_btn3:
                    hideLayoutAmin(dialog);
                    // 设为管理员
                    if (listener != null) {
                        listener.prised(pos);
                    }
                    break;
                case R.id.text_btn4:
                    hideLayoutAmin(dialog);
                    // 删除
                    if (listener != null) {
                        listener.sendMsg(pos);
                    }
                    break;
                case R.id.cancel_text_btn:
                    hideLayoutAmin(dialog);
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    /**
     * Only its emptiness matters. Set it before the first row is bound so convert can derive
     * myRole.
     */
    public void setPage(String page) {
        this.page = page;
    }

}
