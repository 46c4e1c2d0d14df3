/*
 * Fills the injectable fields of a TopicListActivity from two providers. injectMembers asks each
 * provider for a value and passes it to the injector helpers of the activity's base classes:
 * MBaseActivity's helper receives the presenter and SimpleBigTitleActivity's helper receives the
 * SimpleInject.
 */
package com.belvabex.neighbours.main.topic.activity;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;
import com.belvabex.neighbours.main.topic.presenter.NeighborsTopicActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicListActivity_MembersInjector implements MembersInjector<TopicListActivity> {
  private final Provider<NeighborsTopicActivityPresenter> mPresenterProvider;

  private final Provider<SimpleInject> simpleInjectProvider;

  public TopicListActivity_MembersInjector(
      Provider<NeighborsTopicActivityPresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<TopicListActivity> create(
      Provider<NeighborsTopicActivityPresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    return new TopicListActivity_MembersInjector(mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(TopicListActivity instance) {
    // The presenter is set before SimpleInject, each through the helper of the base class that the
    // call names.
    MBaseActivity_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(
        instance, simpleInjectProvider.get());
  }
}
