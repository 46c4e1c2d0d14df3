/*
 * Connects ActivityUserQRCodeActivity to its layout with ButterKnife. The constructor looks up
 * each view by id under a root view, stores it in the matching field of the target, and gives the
 * three clickable views debounced listeners that forward to onViewClicked. unbind reverses this by
 * clearing those fields and listeners, and it may run only once per binding.
 */
package com.braberel.activity.neighbour.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LRTextView;

import uama.share.ShareView;

public class ActivityUserQRCodeActivity_ViewBinding implements Unbinder {
    private ActivityUserQRCodeActivity target;

    /**
     * Click views are kept so unbind can remove their listeners; the return button has no field in
     * the target and is reachable only through this reference.
     */
    private View cancelClickView;
    private View sendCodeClickView;
    private View returnClickView;

    /**
     * Uses the window's decor view as the root, so the lookups only succeed once the activity's
     * layout is in place.
     */
    public ActivityUserQRCodeActivity_ViewBinding(ActivityUserQRCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityUserQRCodeActivity_ViewBinding(final ActivityUserQRCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_title_apply_detail_cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.tv_title_apply_detail_cancel, "field 'cancel'", TextView.class);
        cancelClickView = view;
        // Each click goes to onViewClicked with the clicked view, which picks its action by the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that take no clicks are looked up and cast to their type in a single call.
        target.community = Utils.findRequiredViewAsType(source, R.id.community, "field 'community'", TextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.userTel = Utils.findRequiredViewAsType(source, R.id.user_tel, "field 'userTel'", TextView.class);
        target.expCode = Utils.findRequiredViewAsType(source, R.id.exp_code, "field 'expCode'", TextView.class);
        target.expCodePic = Utils.findRequiredViewAsType(source, R.id.exp_code_pic, "field 'expCodePic'", ImageView.class);
        target.lrActivityName = Utils.findRequiredViewAsType(source, R.id.lr_activity_name, "field 'lrActivityName'", LRTextView.class);
        target.lrActivityAddress = Utils.findRequiredViewAsType(source, R.id.lr_activity_address, "field 'lrActivityAddress'", LRTextView.class);
        target.lrActivityTime = Utils.findRequiredViewAsType(source, R.id.lr_activity_time, "field 'lrActivityTime'", LRTextView.class);
        target.lrActivityProject = Utils.findRequiredViewAsType(source, R.id.lr_activity_project, "field 'lrActivityProject'", LRTextView.class);
        target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", ScrollView.class);
        target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", ShareView.class);
        view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
        target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
        sendCodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The return button is needed only for its click, so no field of the target is set.
        view = Utils.findRequiredView(source, R.id.iv_title_apply_detail_return, "method 'onViewClicked'");
        returnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityUserQRCodeActivity target = this.target;
        // A second call throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.community = null;
        target.username = null;
        target.userTel = null;
        target.expCode = null;
        target.expCodePic = null;
        target.lrActivityName = null;
        target.lrActivityAddress = null;
        target.lrActivityTime = null;
        target.lrActivityProject = null;
        target.layoutInfo = null;
        target.shareView = null;
        target.sendCode = null;

        // Removing the listeners drops the views' references to the target's click handler.
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        sendCodeClickView.setOnClickListener(null);
        sendCodeClickView = null;
        returnClickView.setOnClickListener(null);
        returnClickView = null;
    }
}
