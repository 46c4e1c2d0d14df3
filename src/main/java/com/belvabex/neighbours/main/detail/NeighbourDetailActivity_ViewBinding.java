/*
 * Connects NeighbourDetailActivity's view fields to views found in a source view, by default the
 * window's decor view. It also puts debounced click listeners on the praise and comment bars, and
 * both call onViewClicked. The two clickable views are kept so unbind can remove their listeners.
 * unbind nulls every field it set and may run only once.
 */
package com.belvabex.neighbours.main.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

/**
 * Binds the post detail screen's views to the activity's fields and routes the praise and comment
 * bars to its onViewClicked handler.
 */
public class NeighbourDetailActivity_ViewBinding implements Unbinder {
  private NeighbourDetailActivity target;

  private View priseClickView;

  private View commentClickView;

  public NeighbourDetailActivity_ViewBinding(NeighbourDetailActivity target) {
    // Searches the whole window, so the activity's content view must already be set when binding
    // happens.
    this(target, target.getWindow().getDecorView());
  }

  public NeighbourDetailActivity_ViewBinding(final NeighbourDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.rrv_neighbour_detail_comment, "field 'commentRecycler'", RefreshRecyclerView.class);
    target.uivNeighbourDetail = Utils.findRequiredViewAsType(source, R.id.uiv_neighbour_detail, "field 'uivNeighbourDetail'", UamaRefreshView.class);
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    target.tvNeighbourDetailComment = Utils.findRequiredViewAsType(source, R.id.tv_neighbour_detail_comment, "field 'tvNeighbourDetailComment'", TextView.class);
    target.tbNeighbourDetail = Utils.findRequiredViewAsType(source, R.id.tb_neighbour_detail, "field 'tbNeighbourDetail'", TitleBar.class);
    target.like_anim_view = Utils.findRequiredViewAsType(source, R.id.like_anim_view, "field 'like_anim_view'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_neighbour_detail_prise, "method 'onViewClicked'");
    priseClickView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_neighbour_detail_comment, "method 'onViewClicked'");
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NeighbourDetailActivity target = this.target;
    // A second unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRecycler = null;
    target.uivNeighbourDetail = null;
    target.ivPrise = null;
    target.tvNeighbourDetailComment = null;
    target.tbNeighbourDetail = null;
    target.like_anim_view = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes that capture target.
    priseClickView.setOnClickListener(null);
    priseClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
  }
}
