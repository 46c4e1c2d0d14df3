/*
 * Binds the three display views of AuthenticationSuccessActivity by id from a root view, with no
 * click handlers; unbind nulls them and refuses a second call.
 */
package com.braberel.activity.my.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class AuthenticationSuccessActivity_ViewBinding implements Unbinder {
  private AuthenticationSuccessActivity target;

  /**
   * The root is the window's decor view, so the content layout must already be set.
   */
  public AuthenticationSuccessActivity_ViewBinding(AuthenticationSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationSuccessActivity_ViewBinding(AuthenticationSuccessActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationSuccessActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRealname = null;
    target.ivIcon = null;
    target.tvTips = null;
  }
}
