/*
 * Fills a list with people from a list of PraiseBean items, each row showing an avatar, a name and
 * a phone icon. getView reuses rows through a ViewHolder kept as the view's tag. It then decides
 * for each row whether the phone icon shows and the row is clickable. That needs apply to be "1",
 * the row's user to differ from the signed-in user, and myRole (set through setMyRole) to be
 * non-empty and not "-1". Tapping such a row opens a confirmation dialog and then dials the row's
 * mobile number.
 */
package com.braberel.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.PraiseBean;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.braberel.utils.dlg.DialogBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class AssessPicAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * The caller's list itself is kept, and getCount and getItem read it on every call, so it must
     * not be null.
     */
    List<PraiseBean> praiseBeans;
    /**
     * Compared against "1" in getView; any other value, null included, hides the phone icon on
     * every row.
     */
    private String apply;
    /**
     * Stays null until setMyRole is called, and while it is null, empty or "-1" no row gets the
     * phone icon or a click listener.
     */
    private String myRole;

    public AssessPicAdapter(Context context, List<PraiseBean> praiseBeans, String apply) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.praiseBeans = praiseBeans;
        this.apply = apply;
    }

    @Override
    public int getCount() {
        return praiseBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return praiseBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        UamaImageView iv_assess_pic;
        TextView tv_assess_nick;
        ImageView phone_num;

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            vh = new ViewHolder();
            view = inflater.inflate(R.layout.priase_fragment_item, null);
            vh.iv_assess_pic = (UamaImageView) view.findViewById(R.id.iv_assess_pic);
            vh.tv_assess_nick = (TextView) view.findViewById(R.id.tv_assess_nick);
            vh.phone_num = (ImageView) view.findViewById(R.id.phone_num);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        final PraiseBean bean = (PraiseBean) getItem(i);
        // Uses the headPic URL, but when that is null or empty the headPicName value goes to the
        // loader instead.
        if (!TextUtils.isEmpty(bean.getHeadPic())) {
            FrescoUtils.loadUrl(context, vh.iv_assess_pic, bean.getHeadPic());
        } else {
            FrescoUtils.loadUrl(context, vh.iv_assess_pic, bean.getHeadPicName());
        }

        vh.tv_assess_nick.setText(bean.getUserName());

        if (null != apply && "1".equals(apply)) {

            // A null user id on the bean also hides the icon, because the comparison with the
            // signed-in user's id is skipped.
            if (bean.getUserId() != null && !bean.getUserId().equals(DataConstants.getCurrentUser().getUserId()) && !TextUtils.isEmpty(myRole) && !"-1".equals(myRole)) {
                vh.phone_num.setVisibility(View.VISIBLE);

                // The listener is attached only on this branch; the GONE branches clear it so a
                // recycled view does not keep the listener set here earlier.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // When a tap counts as a fast repeat, it is only reported to the analytics
                        // helper and nothing else happens.
                        if (Tool.isFastDoubleClick()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        // The signed-in user is checked again at tap time; a match ends the tap
                        // with only the analytics call.
                        if (bean.getUserId() != null) {
                            if (bean.getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            } else {
                                // The prompt shows the mobile number. The confirm button dials it
                                // through Utils.gotoDial and the other button only dismisses; each
                                // reports to analytics after acting.
                                DialogBuilder.showDialog(context, "确认拨打" + bean.getMobileNum() + "？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Utils.gotoDial(context, bean.getMobileNum());
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                                }, new DialogInterface.OnClickListener() {
                            @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                            }
                        }
                    // Reached after the dialog is shown or when the user id is null, so every path
                    // through onClick reports the tap exactly once.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

            } else {
                vh.phone_num.setVisibility(View.GONE);
                view.setOnClickListener(null);
            }

        } else {
            vh.phone_num.setVisibility(View.GONE);
            view.setOnClickListener(null);
        }


        return view;
    }

    /**
     * getView reads the role, so rows already on screen change only after the adapter is
     * refreshed, for example with notifyDataSetChanged.
     */
    public void setMyRole(String myRole) {
        this.myRole = myRole;
    }
}
