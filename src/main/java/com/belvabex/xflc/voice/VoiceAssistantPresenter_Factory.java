/*
 * Supplies VoiceAssistantPresenter instances to Dagger. One shared factory object hands out a new
 * presenter on each get call, because the constructor takes no dependencies.
 */
package com.belvabex.xflc.voice;

import dagger.internal.Factory;

public final class VoiceAssistantPresenter_Factory implements Factory<VoiceAssistantPresenter> {
  private static final VoiceAssistantPresenter_Factory INSTANCE = new VoiceAssistantPresenter_Factory();

  @Override
  public VoiceAssistantPresenter get() {
    return new VoiceAssistantPresenter();
  }

  public static Factory<VoiceAssistantPresenter> create() {
    return INSTANCE;
  }
}
