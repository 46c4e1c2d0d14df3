/*
 * Connects the layout views of FitmentMemberQRCodeActivity to its fields and routes clicks to its
 * onViewClicked. The constructor looks up each view by id, fails if a required one is missing or
 * has the wrong type, and assigns the field. For clickable views it also installs a debouncing
 * listener and keeps the view here so unbind can detach it. unbind clears every assigned field and
 * listener, and it may run only once.
 */
package com.braberel.activity.server.fitment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class FitmentMemberQRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private FitmentMemberQRCodeActivity target;

  /**
   * Views that carry a click listener, kept only so unbind can remove those listeners; the three
   * share views have no field in the activity.
   */
  private View btnShareView;
  private View btnCancelView;
  private View btnHomecommitSubmitView;
  private View layoutBackView;
  private View shareWeixinView;
  private View shareQqView;
  private View shareLocalView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set.
   */
  public FitmentMemberQRCodeActivity_ViewBinding(FitmentMemberQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FitmentMemberQRCodeActivity_ViewBinding(final FitmentMemberQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.expCode = Utils.findRequiredViewAsType(source, R.id.exp_code, "field 'expCode'", TextView.class);
    target.expCodePic = Utils.findRequiredViewAsType(source, R.id.exp_code_pic, "field 'expCodePic'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvValideTime = Utils.findRequiredViewAsType(source, R.id.tv_valide_time, "field 'tvValideTime'", TextView.class);
    // A view with both a field and a click handler is found once and then cast separately, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    btnShareView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap cannot open two date
    // pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_homecommit_submit, "field 'btnHomecommitSubmit' and method 'onViewClicked'");
    target.btnHomecommitSubmit = Utils.castView(view, R.id.btn_homecommit_submit, "field 'btnHomecommitSubmit'", Button.class);
    btnHomecommitSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutScreenShot = Utils.findRequiredViewAsType(source, R.id.layout_screen_shot, "field 'layoutScreenShot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layout_back' and method 'onViewClicked'");
    target.layout_back = Utils.castView(view, R.id.layout_back, "field 'layout_back'", LinearLayout.class);
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The share views get only a listener, because the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.share_weixin, "method 'onViewClicked'");
    shareWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onViewClicked'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_local, "method 'onViewClicked'");
    shareLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FitmentMemberQRCodeActivity target = this.target;
    // Throws on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvCommunity = null;
    target.tvName = null;
    target.expCode = null;
    target.expCodePic = null;
    target.tvStatus = null;
    target.tvCreateTime = null;
    target.tvValideTime = null;
    target.btnShare = null;
    target.btnCancel = null;
    target.btnHomecommitSubmit = null;
    target.layoutScreenShot = null;
    target.layout_back = null;

    // Detaching the listeners also drops their captured reference to the activity.
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnHomecommitSubmitView.setOnClickListener(null);
    btnHomecommitSubmitView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    shareWeixinView.setOnClickListener(null);
    shareWeixinView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareLocalView.setOnClickListener(null);
    shareLocalView = null;
  }
}
