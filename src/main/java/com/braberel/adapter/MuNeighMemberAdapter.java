/*
 * Shows neighbor join requests in a RecyclerView through RecycleCommonAdapter, binding an avatar,
 * nickname, tags and reason for each row. The agree button reports the row position to a
 * MuNeighListen. A tap on the row opens a bottom action sheet with five buttons. Those buttons,
 * together with the two buttons of a later refusal dialog, all go through one inner click listener
 * that tells them apart by view id. The sheet and the refusal dialog are rebuilt each time they
 * open and are stored in fields that the listener reads at click time, so each click acts on the
 * most recently created dialog.
 */
package com.braberel.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.message.ChatActivity;
import com.braberel.domain.MuNeighMemberInfo;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.braberel.utils.dlg.DialogBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;

public class MuNeighMemberAdapter extends RecycleCommonAdapter<MuNeighMemberInfo> {
    /**
     * Set through setDataListener. The agree button checks it for null, but text_btn3 and the
     * refusal submit call it directly.
     */
    private MuNeighListen listener;
    /**
     * Root of the sheet inside the current action dialog, replaced on each showDialog call. The
     * row layout in convert is a separate local with the same name.
     */
    private RelativeLayout all_layout;
    private Animation animIn;
    private Animation animOut;
    /**
     * dialog is the action sheet and refuseDialog is the refusal form; both are overwritten each
     * time they are shown.
     */
    private Dialog dialog, refuseDialog;
    /**
     * The same list handed to the superclass; convert and the click cases read rows from it by
     * position.
     */
    private ArrayList<MuNeighMemberInfo> info;
    /**
     * Text box of the latest refusal dialog, read when its submit button is tapped.
     */
    private EditText refuse_edit;
    private Context mContext;

    public MuNeighMemberAdapter(Context context, ArrayList<MuNeighMemberInfo> info) {
        super(context, info, R.layout.mu_neigh_member_item);
        this.info = info;
        this.mContext = context;
    }

    public void setDataListener(MuNeighListen listener) {
        this.listener = listener;
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, final MuNeighMemberInfo info1, final int position) {
        UamaImageView addImg = (UamaImageView) holder.getView(R.id.add_img);
        TextView memName = (TextView) holder.getView(R.id.mem_name);
        TextView memTag = (TextView) holder.getView(R.id.mem_tag);
        TextView menCont = (TextView) holder.getView(R.id.men_cont);
        TextView agreeBtn = (TextView) holder.getView(R.id.agree_btn);
        LinearLayout all_layout = (LinearLayout) holder.getView(R.id.all_layout);
        // Row values come from this.info by position, not from info1.
        String img = StringUtils.newString(this.info.get(position).getHeadPicName());
        FrescoUtils.loadUrl(mContext, addImg, ImageUtils.getImageSmallUrl(img));

        memName.setText(this.info.get(position).getNickName());
        String tag = this.info.get(position).getTag();
        // Commas become two spaces after a leading "#", so "a,b" shows as "#a  b". An empty tag
        // clears memTag.
        if (!TextUtils.isEmpty(tag)) {
            memTag.setText("#" + tag.replace(",", "  "));
        } else {
            memTag.setText("");
        }
        menCont.setText(this.info.get(position).getReason());

        agreeBtn.setOnClickListener(new com.braberel.listen.MyOnClickListener() {
            @Override
            public void onClick(View view) {
                // A repeated tap is only tracked. Every exit path still calls trackViewOnClick
                // exactly once.
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (listener != null) {
                    listener.prised(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        all_layout.setOnClickListener(new com.braberel.listen.MyOnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The position is captured when the row is bound, and the sheet uses that index.
                showDialog(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void showDialog(int position) {

        // Full width, with no title and a transparent background behind its own layout. The back
        // key closes it, but a touch outside does not.
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DeviceUtils.getDisplayWidth(mContext);
        dialog.getWindow().setAttributes(params);

        animIn = AnimationUtils.loadAnimation(mContext, R.anim.pub_roll_up);
        animOut = AnimationUtils.loadAnimation(mContext, R.anim.pub_roll_down);
        dialog.setContentView(R.layout.show_mu_neigh_dialog);
        // Stored in the field so that the root tap, the cancel button and hideLayoutAmin all reach
        // the same view.
        all_layout = dialog.findViewById(R.id.all_layout);
        TextView btn1 = dialog.findViewById(R.id.text_btn1);
        TextView btn2 = dialog.findViewById(R.id.text_btn2);
        TextView btn3 = dialog.findViewById(R.id.text_btn3);
        TextView btn4 = dialog.findViewById(R.id.text_btn4);
        TextView cancelBtn = dialog.findViewById(R.id.cancel_text_btn);
        // All five buttons share one listener type that carries this row's position; onClick tells
        // them apart by view id.
        btn1.setOnClickListener(new MyOnClickListener(position));
        btn2.setOnClickListener(new MyOnClickListener(position));
        btn3.setOnClickListener(new MyOnClickListener(position));
        btn4.setOnClickListener(new MyOnClickListener(position));
        cancelBtn.setOnClickListener(new MyOnClickListener(position));
        showLayoutAmin(dialog);

        // Tapping the sheet root plays the roll-down animation, which dismisses the dialog when it
        // ends.
        all_layout.setOnClickListener(new com.braberel.listen.MyOnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                hideLayoutAmin(dialog);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.show();
    }

    /**
     * Handles the buttons of both the action sheet and the refusal dialog. It looks up the row in
     * info by pos at click time.
     */
    class MyOnClickListener implements View.OnClickListener {
        int pos;

        MyOnClickListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            if (Tool.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Every branch ends in exactly one trackViewOnClick call, made either before an early
            // return or after the switch.
            switch (v.getId()) {
                case R.id.cancel_btn:
                    // refuseDialog exists only after showrefuseDialog has run, so this case
                    // applies to the refusal form.
                    refuseDialog.dismiss();
                    break;
                case R.id.cancel_text_btn:
                    hideLayoutAmin(dialog);
                    break;
                case R.id.text_btn1:
                    hideLayoutAmin(dialog);
                    // Tapping one's own entry only closes the sheet. For any other member,
                    // ChatActivity starts with the nickname under msgName and the user id under
                    // userId.
                    if (info.get(pos).getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
                        break;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msgName", info.get(pos).getNickName());
                    bundle.putSerializable("userId", info.get(pos).getUserId());
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    break;
                case R.id.text_btn2:

                    // When toastCallNoTel returns true, the click ends here. Unlike the other
                    // sheet buttons, this case leaves the action sheet open.
                    if(Utils.toastCallNoTel(mContext,info.get(pos).getUserPhone())){
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);return;
                    }

                    // Confirming dials at once through gotoDial; the other button only closes the
                    // confirmation.
                    DialogBuilder.showDialog(mContext, "确认拨打" + info.get(pos).getUserPhone() + "？",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    gotoDial(info.get(pos).getUserPhone());
                                    SensorsDataAutoTrackHelper.trackDialog( dialog, which );
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    SensorsDataAutoTrackHelper.trackDialog( dialog, which );
                                }
                            }
                    );
                    break;
                case R.id.text_btn3:
                    hideLayoutAmin(dialog);
                    // Same callback as the row's agree button. There is no null check here, so
                    // setDataListener must have run first.
                    listener.prised(pos);

                    break;
                case R.id.text_btn4:
                    // Dismissed without the roll-down animation, then the refusal form opens for
                    // the same position.
                    dialog.dismiss();
                    showrefuseDialog(pos);
                    break;
                case R.id.refuse_join_btn:
                    // Whitespace-only input counts as empty: a toast asks for a reason and the
                    // form stays open. Otherwise the trimmed reason goes to sendMsg and the form
                    // closes.
                    if (TextUtils.isEmpty(refuse_edit.getText().toString().trim())) {
                        ToastUtil.show("请输入拒绝理由");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    } else {
                        listener.sendMsg(pos, refuse_edit.getText().toString().trim());
                        refuseDialog.dismiss();
                    }
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * ACTION_CALL dials without showing the dialer screen. If starting it throws, as it does
     * without call permission, a toast asks the user to enable that permission in settings.
     */
    private void gotoDial(String phone) {
        /*
         *  @说明：直接拨打电话
         */
        try {
            Intent i = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + phone));
            mContext.startActivity(i);
        } catch (Exception e) {
            ToastUtil.show("请在手机设置中开启应用拨号权限");
        }
    }

    /**
     * Built like the action sheet but without animation. Its cancel and submit buttons reach
     * MyOnClickListener with the same pos, and refuse_edit is replaced so that submit reads this
     * form's text.
     */
    private void showrefuseDialog(int pos) {
        refuseDialog = new Dialog(mContext);
        refuseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        refuseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        refuseDialog.setCanceledOnTouchOutside(false);
        refuseDialog.setCancelable(true);
        WindowManager.LayoutParams params = refuseDialog.getWindow().getAttributes();
        params.width = DeviceUtils.getDisplayWidth(mContext);
        refuseDialog.getWindow().setAttributes(params);
        refuseDialog.setContentView(R.layout.refuse_reason_layout);
        refuse_edit = refuseDialog.findViewById(R.id.refuse_edit);
        TextView cancel_btn = refuseDialog.findViewById(R.id.cancel_btn);
        TextView join_btn = refuseDialog.findViewById(R.id.refuse_join_btn);
        cancel_btn.setOnClickListener(new MyOnClickListener(pos));
        join_btn.setOnClickListener(new MyOnClickListener(pos));
        refuseDialog.show();
    }

    /**
     * Plays the roll-up animation on the sheet root as the dialog appears.
     */
    private void showLayoutAmin(final Dialog dialog) {
        all_layout.startAnimation(animIn);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                all_layout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Starts the roll-down animation; only when it ends is the root set to GONE and the given
     * dialog dismissed.
     */
    private void hideLayoutAmin(final Dialog dialog) {
        all_layout.startAnimation(animOut);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                all_layout.setVisibility(View.GONE);
                dialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Callbacks to the host. sendMsg receives the row position and the trimmed refusal reason.
     * prised receives the position from either the agree button or text_btn3.
     */
    public interface MuNeighListen {
        void sendMsg(int pos, String str);

        void prised(int pos);
    }
}
