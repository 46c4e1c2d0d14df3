/*
 * Connects FileDetailActivity's annotated fields and its click method to the views of its layout,
 * using ButterKnife. The constructor looks up each required view by id and stores it in the
 * activity's fields. It routes clicks on the download button and the cancel icon to onViewClicked.
 * unbind reverses this: it clears the fields and detaches both listeners, and it may run only
 * once.
 */
package com.belvabex.mine.property;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class FileDetailActivity_ViewBinding implements Unbinder {
  private FileDetailActivity target;

  private View btnDownloadView;
  private View ivFileDownloadCancelView;

  public FileDetailActivity_ViewBinding(FileDetailActivity target) {
    // Binding against the decor view lets lookups reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public FileDetailActivity_ViewBinding(final FileDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change that drops one of these ids fails at bind time.
    target.titleFileDetail = Utils.findRequiredViewAsType(source, R.id.title_file_detail, "field 'titleFileDetail'", TitleBar.class);
    target.ivFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'ivFile'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.tvFileCanNotOpen = Utils.findRequiredViewAsType(source, R.id.tv_file_can_not_open, "field 'tvFileCanNotOpen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onViewClicked'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", Button.class);
    btnDownloadView = view;
    // The debouncing listener ignores a second click that arrives before the first one's dispatch
    // has finished, which guards against double-starting a download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLoadProgress = Utils.findRequiredViewAsType(source, R.id.tv_load_progress, "field 'tvLoadProgress'", TextView.class);
    target.pbFile = Utils.findRequiredViewAsType(source, R.id.pb_file, "field 'pbFile'", ProgressBar.class);
    target.lvDownloadProgress = Utils.findRequiredViewAsType(source, R.id.lv_download_progress, "field 'lvDownloadProgress'", LinearLayout.class);
    // The cancel icon has no field in the activity; it is kept only here so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_file_download_cancel, "method 'onViewClicked'");
    ivFileDownloadCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FileDetailActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleFileDetail = null;
    target.ivFile = null;
    target.tvFileName = null;
    target.tvFileSize = null;
    target.tvFileCanNotOpen = null;
    target.btnDownload = null;
    target.tvLoadProgress = null;
    target.pbFile = null;
    target.lvDownloadProgress = null;

    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
    ivFileDownloadCancelView.setOnClickListener(null);
    ivFileDownloadCancelView = null;
  }
}
