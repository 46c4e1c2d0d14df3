/*
 * Declares the Dagger component that injects a TopicListActivity's members.
 */
package com.belvabex.neighbours.main.topic.activity;

import dagger.Component;

@Component
public interface TopicListActivity$$Component {
  void inject(TopicListActivity app);
}
