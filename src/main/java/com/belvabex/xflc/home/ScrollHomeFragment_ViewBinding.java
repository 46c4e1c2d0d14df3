/*
 * Connects the home fragment's layout to its fields and click handlers, and undoes that on unbind.
 * The constructor looks up each view by id in source, checks its type and stores it on the target.
 * Seven of the views also get a debounced click listener that forwards to onViewClicked, and
 * img_scan calls imgScanClick first. unbind clears the fields and listeners and may run only once
 * per binding.
 */
package com.belvabex.xflc.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.braberel.R;
import com.braberel.view.ObservableScrollView;
import com.braberel.view.recyclerview.LoadingFooter;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.xflc.widget.RLoopRecyclerView;

public class ScrollHomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private ScrollHomeFragment target;
  /**
   * The views that got a click listener are kept separately, so unbind can detach exactly those
   * listeners.
   */
  private View view_textTitle;
  private View view_imgSearch;
  private View view_layoutLittlePaper;
  private View view_btnH5cardRefresh;
  private View view_imgMessage;
  private View view_evaluationEntrance;
  private View view_imgScan;

  /**
   * Every lookup is required: a missing id, or a view of another class, throws at once with the
   * field named in the message string.
   */
  public ScrollHomeFragment_ViewBinding(final ScrollHomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_h5cardRefresh, "field 'btnH5cardRefresh' and method 'onViewClicked'");
    target.btnH5cardRefresh = Utils.castView(view, R.id.btn_h5cardRefresh, "field 'btnH5cardRefresh'", Button.class);
    view_btnH5cardRefresh = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so another click
    // on any of these views is ignored until the main thread has processed the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All the click views route to the same onViewClicked, which receives the clicked view to
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
    // Fields without a click binding are looked up and cast in one step.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", BridgeWebView.class);
    target.recyclerViewHotServer = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot_server, "field 'recyclerViewHotServer'", RecyclerView.class);
    // Same pattern as above: find the view, cast it, remember it, and attach the forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_little_paper, "field 'layoutLittlePaper' and method 'onViewClicked'");
    target.layoutLittlePaper = Utils.castView(view, R.id.layout_little_paper, "field 'layoutLittlePaper'", LinearLayout.class);
    view_layoutLittlePaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh view, scroll container and title bar are typed to their own classes, so a class
    // change in the layout fails at bind time rather than later.
    target.mainRefreshView = Utils.findRequiredViewAsType(source, R.id.main_refresh_view, "field 'mainRefreshView'", UamaRefreshView.class);
    target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'observableScrollView'", ObservableScrollView.class);
    target.relaTitle = Utils.findRequiredViewAsType(source, R.id.rela_title, "field 'relaTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_title, "field 'textTitle' and method 'onViewClicked'");
    target.textTitle = Utils.castView(view, R.id.text_title, "field 'textTitle'", TextView.class);
    view_textTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    view_imgSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onViewClicked'");
    target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    view_imgMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNoticeCount and the views after it are display-only bindings with no click listener.
    target.tvNoticeCount = Utils.findRequiredViewAsType(source, R.id.tv_notice_count, "field 'tvNoticeCount'", TextView.class);
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'txTitle'", TextView.class);
    target.fr_banner = Utils.findRequiredViewAsType(source, R.id.fr_banner, "field 'fr_banner'", FrameLayout.class);
    target.scPreloadingIndex = Utils.findRequiredViewAsType(source, R.id.sc_preloading_index, "field 'scPreloadingIndex'", NestedScrollView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", SimpleMarqueeView.class);
    // recyclerViewOperation must be an RLoopRecyclerView in the layout, not just any RecyclerView.
    target.recyclerViewOperation = Utils.findRequiredViewAsType(source, R.id.recyclerView_operation, "field 'recyclerViewOperation'", RLoopRecyclerView.class);
    target.loadingFooter = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingFooter'", LoadingFooter.class);
    target.relaTop = Utils.findRequiredViewAsType(source, R.id.rela_top, "field 'relaTop'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frame_toolbar = Utils.findRequiredViewAsType(source, R.id.frame_toolbar, "field 'frame_toolbar'", FrameLayout.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner_main, "field 'convenientBanner'", ConvenientBanner.class);
    // If imgScanClick throws, onViewClicked is not reached for that click.
    view = Utils.findRequiredView(source, R.id.img_scan, "field 'imgScan' and method 'onViewClicked'");
    target.imgScan = Utils.castView(view, R.id.img_scan, "field 'imgScan'", ImageView.class);
    view_imgScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers are bound to img_scan; they run in declaration order.
        target.imgScanClick(p0);
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluation_entrance, "field 'evaluation_entrance' and method 'onViewClicked'");
    // Cast to AppCompatImageView, so the layout must declare that class or a subclass of it.
    target.evaluation_entrance = Utils.castView(view, R.id.evaluation_entrance, "field 'evaluation_entrance'", AppCompatImageView.class);
    view_evaluationEntrance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the rest of the method still reaches the
    // fragment.
    ScrollHomeFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding its old views after its view is
    // destroyed; any later use of them hits null.
    target.btnH5cardRefresh = null;
    target.mWebview = null;
    target.recyclerViewHotServer = null;
    target.layoutLittlePaper = null;
    target.mainRefreshView = null;
    target.observableScrollView = null;
    target.relaTitle = null;
    target.textTitle = null;
    target.imgSearch = null;
    target.imgMessage = null;
    target.tvNoticeCount = null;
    target.txTitle = null;
    target.fr_banner = null;
    target.scPreloadingIndex = null;
    target.marqueeView = null;
    target.recyclerViewOperation = null;
    target.loadingFooter = null;
    target.relaTop = null;
    target.toolbar = null;
    target.frame_toolbar = null;
    target.convenientBanner = null;
    target.imgScan = null;
    target.evaluation_entrance = null;

    // Each listener captures the fragment, so detaching the listeners releases it from the views;
    // the order of these detachments does not matter.
    view_textTitle.setOnClickListener(null);
    view_textTitle = null;
    view_imgSearch.setOnClickListener(null);
    view_imgSearch = null;
    view_layoutLittlePaper.setOnClickListener(null);
    view_layoutLittlePaper = null;
    view_btnH5cardRefresh.setOnClickListener(null);
    view_btnH5cardRefresh = null;
    view_imgMessage.setOnClickListener(null);
    view_imgMessage = null;
    view_evaluationEntrance.setOnClickListener(null);
    view_evaluationEntrance = null;
    view_imgScan.setOnClickListener(null);
    view_imgScan = null;
  }
}
