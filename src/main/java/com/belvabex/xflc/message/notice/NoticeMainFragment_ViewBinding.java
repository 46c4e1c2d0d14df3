/*
 * ButterKnife binding that finds the fragment's recycler view, refresh view and empty view in the
 * inflated layout and assigns them to its fields, then clears them on unbind.
 */
package com.belvabex.xflc.message.notice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaRefreshView;

public class NoticeMainFragment_ViewBinding implements Unbinder {
  private NoticeMainFragment target;

  public NoticeMainFragment_ViewBinding(NoticeMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type; the field name
    // string appears in that error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", UamaRefreshView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LoadView.class);
  }

  @Override
  public void unbind() {
    NoticeMainFragment target = this.target;
    // unbind works once; a second call throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds views from a destroyed layout.
    target.recycleView = null;
    target.refreshView = null;
    target.noDataView = null;
  }
}
