/*
 * Butter Knife binding that assigns the activity's view fields by resource id and clears them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any root it is given. Each lookup is required, so a layout missing any of the ten ids
 * fails at construction instead of leaving a field null. unbind nulls the same fields and can run
 * only once.
 */
package com.belvabex.neighbours.main.publish;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectPublishLabelActivity_ViewBinding implements Unbinder {
  private SelectPublishLabelActivity target;

  public SelectPublishLabelActivity_ViewBinding(SelectPublishLabelActivity target) {
    // The decor view is the window's root, so every id in the content view set by the activity can
    // be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPublishLabelActivity_ViewBinding(SelectPublishLabelActivity target, View source) {
    this.target = target;

    // The quoted field description appears only in the exception message when the view is missing
    // or has the wrong type.
    target.neighbourPublishLabelTitleBar = Utils.findRequiredViewAsType(source, R.id.neighbour_publish_label_title_bar, "field 'neighbourPublishLabelTitleBar'", TitleBar.class);
    target.rcvNeighbourLabelTopic = Utils.findRequiredViewAsType(source, R.id.rcv_neighbour_label_topic, "field 'rcvNeighbourLabelTopic'", TagFlowLayout.class);
    target.llNeighbourTopicGroup = Utils.findRequiredViewAsType(source, R.id.ll_neighbour_topic_group, "field 'llNeighbourTopicGroup'", LinearLayout.class);
    target.tvNeighbourPublishWorkroom = Utils.findRequiredViewAsType(source, R.id.tv_neighbour_publish_workroom, "field 'tvNeighbourPublishWorkroom'", TextView.class);
    target.llNeighbourWorkroomGroup = Utils.findRequiredViewAsType(source, R.id.ll_neighbour_workroom_group, "field 'llNeighbourWorkroomGroup'", LinearLayout.class);
    target.tagNeighbourPublish = Utils.findRequiredViewAsType(source, R.id.rcv_neighbour_label_group, "field 'tagNeighbourPublish'", RecyclerView.class);
    target.llNeighbourGroupGroup = Utils.findRequiredViewAsType(source, R.id.ll_neighbour_group_group, "field 'llNeighbourGroupGroup'", LinearLayout.class);
    target.tvNeighbourLabelTopic = Utils.findRequiredViewAsType(source, R.id.tv_neighbour_label_topic, "field 'tvNeighbourLabelTopic'", TextView.class);
    target.tvPublishWorkroom = Utils.findRequiredViewAsType(source, R.id.tv_publish_workroom, "field 'tvPublishWorkroom'", TextView.class);
    target.tvNeighbourLabelGroup = Utils.findRequiredViewAsType(source, R.id.tv_neighbour_label_group, "field 'tvNeighbourLabelGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPublishLabelActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The ten fields are cleared in the same set as were bound above, so the views no longer hold
    // the activity's references after unbinding.
    target.neighbourPublishLabelTitleBar = null;
    target.rcvNeighbourLabelTopic = null;
    target.llNeighbourTopicGroup = null;
    target.tvNeighbourPublishWorkroom = null;
    target.llNeighbourWorkroomGroup = null;
    target.tagNeighbourPublish = null;
    target.llNeighbourGroupGroup = null;
    target.tvNeighbourLabelTopic = null;
    target.tvPublishWorkroom = null;
    target.tvNeighbourLabelGroup = null;
  }
}
