/*
 * Implements the Dagger component declared by TopicListActivity$$Component and fills a
 * TopicListActivity's members through its base classes' member injectors. The component holds no
 * state: create and the Builder only construct it. Each inject call sets mPresenter to a new
 * NeighborsTopicActivityPresenter and the SimpleInject member to a new SimpleInject.
 */
package com.belvabex.neighbours.main.topic.activity;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;
import com.belvabex.neighbours.main.topic.presenter.NeighborsTopicActivityPresenter;

public final class DaggerTopicListActivity$$Component implements TopicListActivity$$Component {
  /**
   * The Builder carries nothing, so there is nothing to copy here.
   */
  private DaggerTopicListActivity$$Component(Builder builder) {
    
  }

  public static Builder builder() {
    return new Builder();
  }

  public static TopicListActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(TopicListActivity topicListActivity) {
    injectTopicListActivity(topicListActivity);
  }

  private TopicListActivity injectTopicListActivity(TopicListActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, new NeighborsTopicActivityPresenter());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, new SimpleInject());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public TopicListActivity$$Component build() {
      return new DaggerTopicListActivity$$Component(this);
    }
  }
}
