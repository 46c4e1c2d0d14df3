/*
 * Binds the fragment's five view fields by resource id when its view is created and clears them
 * again on unbind. Lookups use ButterKnife's required-view helper, so a missing id or wrong view
 * type fails at bind time, naming the field.
 */
package com.braberel.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

import uama.hangzhou.image.widget.MyGridView;

public class CommentProductFragment_ViewBinding implements Unbinder {
  private CommentProductFragment target;

  public CommentProductFragment_ViewBinding(CommentProductFragment target, View source) {
    this.target = target;

    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", UamaImageView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.commentFeelTv = Utils.findRequiredViewAsType(source, R.id.comment_feel_tv, "field 'commentFeelTv'", TextView.class);
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.content_edt, "field 'contentEdt'", EditText.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.my_grid_view, "field 'myGridView'", MyGridView.class);
  }

  @Override
  public void unbind() {
    CommentProductFragment target = this.target;
    // A second unbind call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImg = null;
    target.ratingbar = null;
    target.commentFeelTv = null;
    target.contentEdt = null;
    target.myGridView = null;
  }
}
