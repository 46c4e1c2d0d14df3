/*
 * Links ETCIdentityActivity's view fields and click handlers to views found under a source view,
 * and reverses this in unbind. The one-argument constructor uses the window's decor view as the
 * source. Each required lookup fails, naming the quoted field or method, when the view is missing
 * or has the wrong type. Clicks go through debouncing listeners to idFrontClick, idBackClick and
 * submit.
 */
package com.belvabex.butler.etc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.EditTextWithDel;

import uama.hangzhou.image.widget.MyGridView;

/**
 * describe：ETC身份认证界面
 */

public class ETCIdentityActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ETCIdentityActivity target;

    /**
     * The three clickable views are kept so that unbind can detach their listeners.
     */
    private View view2131427686;
    private View view2131427681;
    private View view2131428031;

    public ETCIdentityActivity_ViewBinding(ETCIdentityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ETCIdentityActivity_ViewBinding(final ETCIdentityActivity target, View source) {
        this.target = target;

        // The type check makes a layout change to any of these ids fail at bind time rather than
        // later when the field is used.
        target.mKind = Utils.findRequiredViewAsType(source, R.id.kind, "field 'mKind'", ChooseTwoView.class);
        target.mIdentity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'mIdentity'", EditTextWithDel.class);
        target.mIdLayout = Utils.findRequiredViewAsType(source, R.id.id_layout, "field 'mIdLayout'", LinearLayout.class);
        target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'mOtherLayout'", LinearLayout.class);
        target.mIdFront = Utils.findRequiredViewAsType(source, R.id.id_front, "field 'mIdFront'", ImageView.class);
        target.mIdBack = Utils.findRequiredViewAsType(source, R.id.id_back, "field 'mIdBack'", ImageView.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);

        view2131427686 = Utils.findRequiredView(source, R.id.layout_front, "method 'idFrontClick'");
        view2131427686.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.idFrontClick();
            }
        });

        view2131427681 = Utils.findRequiredView(source, R.id.layout_back, "method 'idBackClick'");
        view2131427681.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.idBackClick();
            }
        });

        view2131428031 = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
        view2131428031.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        ETCIdentityActivity target = this.target;
        // A second unbind throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mKind = null;
        target.mIdentity = null;
        target.mIdLayout = null;
        target.mOtherLayout = null;
        target.mIdFront = null;
        target.mIdBack = null;
        target.mGridView = null;
        // Clearing the listeners stops later clicks from calling into the released activity.
        view2131427686.setOnClickListener(null);
        view2131427686 = null;
        view2131427681.setOnClickListener(null);
        view2131427681 = null;
        view2131428031.setOnClickListener(null);
        view2131428031 = null;
    }
}
