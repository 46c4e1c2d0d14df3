/*
 * Binds the views of a StaffInfoActivity layout to the activity's fields and wires four click
 * handlers, following ButterKnife's Unbinder contract. The constructor looks up each view by id
 * under a source view, casts it to the field's type and stores it on the target. Three text views
 * forward their click with the clicked view, while the call icon uses the no-argument handler.
 * unbind reverses this by clearing every field and detaching the listeners, and it may run only
 * once per binding.
 */
package com.braberel.activity.my.appraise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;

public class StaffInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private StaffInfoActivity target;

  /**
   * The clickable views are kept here as well as on the target because unbind nulls the target's
   * fields before it removes the listeners.
   */
  private View viewStaffName;

  private View viewCheckAllAppraise;

  private View viewGotoAppraise;

  private View viewCall;

  /**
   * Uses the window's decor view as the lookup root, so this must run after the activity's content
   * view has been set or the required lookups will not find the views.
   */
  public StaffInfoActivity_ViewBinding(StaffInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from the source view, so a layout lacking any
   * of these views fails here at bind time instead of leaving a null field.
   */
  public StaffInfoActivity_ViewBinding(final StaffInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Ids from com.braberel.R and com.belvabex.butler.R are mixed here, so each view must exist under the
    // package the id is taken from.
    target.headImage = Utils.findRequiredViewAsType(source, com.braberel.R.id.head_image, "field 'headImage'", UamaImageView.class);
    // The view is fetched untyped first because the same reference is needed both for the typed
    // field and for attaching the listener; the description names the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, com.braberel.R.id.tv_staff_name, "field 'tvStaffName' and method 'onViewClicked'");
    target.tvStaffName = Utils.castView(view, com.braberel.R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
    viewStaffName = view;
    // ButterKnife's debouncing listener drops a click that comes in before the re-enable posted by
    // an earlier debounced click has run, so quick double taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so onViewClicked can tell the staff name, check-all
        // and go-to-appraise views apart by id.
        target.onViewClicked(v);
      }
    });
    target.tvDuty = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_duty, "field 'tvDuty'", TextView.class);
    target.tvJoinedDate = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_joined_date, "field 'tvJoinedDate'", TextView.class);
    target.tvPersonalStatement = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_personal_statement, "field 'tvPersonalStatement'", TextView.class);
    target.ivAppraiseTitle = Utils.findRequiredViewAsType(source, com.braberel.R.id.iv_appraise_title, "field 'ivAppraiseTitle'", ImageView.class);
    target.tvAppraiseTitle = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_appraise_title, "field 'tvAppraiseTitle'", TextView.class);
    target.layoutDesignation = Utils.findRequiredViewAsType(source, com.braberel.R.id.layout_designation, "field 'layoutDesignation'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_score, "field 'tvScore'", TextView.class);
    target.starsLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.stars_layout, "field 'starsLayout'", RatingBar.class);
    target.tvAllAssessInfo = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_all_assess_info, "field 'tvAllAssessInfo'", TextView.class);
    target.lyRatingGroup = Utils.findRequiredViewAsType(source, com.braberel.R.id.ly_rating_group, "field 'lyRatingGroup'", LinearLayout.class);
    target.scoreFive = Utils.findRequiredViewAsType(source, com.braberel.R.id.score_five, "field 'scoreFive'", StaffScoreProgressView.class);
    target.scoreFour = Utils.findRequiredViewAsType(source, com.braberel.R.id.score_four, "field 'scoreFour'", StaffScoreProgressView.class);
    target.scoreThree = Utils.findRequiredViewAsType(source, com.braberel.R.id.score_three, "field 'scoreThree'", StaffScoreProgressView.class);
    target.scoreTwo = Utils.findRequiredViewAsType(source, com.braberel.R.id.score_two, "field 'scoreTwo'", StaffScoreProgressView.class);
    target.scoreOne = Utils.findRequiredViewAsType(source, com.braberel.R.id.score_one, "field 'scoreOne'", StaffScoreProgressView.class);
    target.layoutAppraiseInfo = Utils.findRequiredViewAsType(source, com.braberel.R.id.layout_appraise_info, "field 'layoutAppraiseInfo'", LinearLayout.class);
    target.layoutLatestComment = Utils.findRequiredViewAsType(source, com.braberel.R.id.layout_latest_comment, "field 'layoutLatestComment'", LinearLayout.class);
    target.tvAppraiseCount = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_appraise_count, "field 'tvAppraiseCount'", TextView.class);
    target.commentUserHead = Utils.findRequiredViewAsType(source, com.braberel.R.id.comment_user_head, "field 'commentUserHead'", UamaImageView.class);
    target.commentUserName = Utils.findRequiredViewAsType(source, com.braberel.R.id.comment_user_name, "field 'commentUserName'", TextView.class);
    target.commentRatingbar = Utils.findRequiredViewAsType(source, com.braberel.R.id.comment_ratingbar, "field 'commentRatingbar'", RatingBar.class);
    target.commentAverage = Utils.findRequiredViewAsType(source, com.braberel.R.id.comment_average, "field 'commentAverage'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, com.braberel.R.id.comment_time, "field 'commentTime'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, com.braberel.R.id.comment_content, "field 'commentContent'", TextView.class);
    view = Utils.findRequiredView(source, com.braberel.R.id.tv_check_all_appraise, "field 'tvCheckAllAppraise' and method 'onViewClicked'");
    target.tvCheckAllAppraise = Utils.castView(view, com.braberel.R.id.tv_check_all_appraise, "field 'tvCheckAllAppraise'", TextView.class);
    viewCheckAllAppraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braberel.R.id.tv_goto_appraise, "field 'tvGotoAppraise' and method 'onViewClicked'");
    target.tvGotoAppraise = Utils.castView(view, com.braberel.R.id.tv_goto_appraise, "field 'tvGotoAppraise'", TextView.class);
    viewGotoAppraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braberel.R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, com.braberel.R.id.iv_call, "field 'ivCall'", ImageView.class);
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other three, the call icon calls the no-argument overload of onViewClicked,
        // so that handler never receives the view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before any clearing, so a repeated call
    // finds null and throws instead of running twice.
    StaffInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.headImage = null;
    target.tvStaffName = null;
    target.tvDuty = null;
    target.tvJoinedDate = null;
    target.tvPersonalStatement = null;
    target.ivAppraiseTitle = null;
    target.tvAppraiseTitle = null;
    target.layoutDesignation = null;
    target.tvScore = null;
    target.starsLayout = null;
    target.tvAllAssessInfo = null;
    target.lyRatingGroup = null;
    target.scoreFive = null;
    target.scoreFour = null;
    target.scoreThree = null;
    target.scoreTwo = null;
    target.scoreOne = null;
    target.layoutAppraiseInfo = null;
    target.layoutLatestComment = null;
    target.tvAppraiseCount = null;
    target.commentUserHead = null;
    target.commentUserName = null;
    target.commentRatingbar = null;
    target.commentAverage = null;
    target.commentTime = null;
    target.commentContent = null;
    target.tvCheckAllAppraise = null;
    target.tvGotoAppraise = null;
    target.ivCall = null;

    // Listeners are removed through the saved references because the matching target fields were
    // already set to null above.
    viewStaffName.setOnClickListener(null);
    viewStaffName = null;
    viewCheckAllAppraise.setOnClickListener(null);
    viewCheckAllAppraise = null;
    viewGotoAppraise.setOnClickListener(null);
    viewGotoAppraise = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
  }
}
