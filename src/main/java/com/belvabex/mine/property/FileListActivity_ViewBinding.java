/*
 * Binds three views of a FileListActivity to its fields by resource id and clears them again on
 * unbind, following the ButterKnife Unbinder contract. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one searches any root view it is given.
 */
package com.belvabex.mine.property;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class FileListActivity_ViewBinding implements Unbinder {
  /**
   * Set while views are bound; null after unbind marks the binding as cleared.
   */
  private FileListActivity target;

  public FileListActivity_ViewBinding(FileListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileListActivity_ViewBinding(FileListActivity target, View source) {
    this.target = target;

    target.rrvFileFileList = Utils.findRequiredViewAsType(source, R.id.rrv_file_file_list, "field 'rrvFileFileList'", RefreshRecyclerView.class);
    target.ufvFileList = Utils.findRequiredViewAsType(source, R.id.ufv_file_list, "field 'ufvFileList'", UamaRefreshView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view_property_file_list, "field 'loadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    FileListActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rrvFileFileList = null;
    target.ufvFileList = null;
    target.loadView = null;
  }
}
