/*
 * Dagger component implementation with no modules or dependencies: create() or builder().build()
 * returns an instance. inject sets the activity's mPresenter to a new VoiceAssistantPresenter
 * through the base activity's members injector, and the activity calls it from initInject.
 */
package com.belvabex.xflc.voice;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

public final class DaggerVoiceAssistantActivity$$Component implements VoiceAssistantActivity$$Component {

    private DaggerVoiceAssistantActivity$$Component(Builder builder) {

    }

    public static Builder builder() {
        return new Builder();
    }

    public static com.belvabex.xflc.voice.VoiceAssistantActivity$$Component create() {
        return new Builder().build();
    }

    @Override
    public void inject(VoiceAssistantActivity activity) {
        injectVoiceAssistantActivity(activity);
    }

    private com.belvabex.xflc.voice.VoiceAssistantActivity injectVoiceAssistantActivity(VoiceAssistantActivity instance) {
        // Each inject call builds a new presenter; nothing is scoped or shared.
        MBaseActivity_MembersInjector.injectMPresenter(instance, new VoiceAssistantPresenter());
        return instance;
    }

    public static final class Builder {

        private Builder() {
        }

        public com.belvabex.xflc.voice.VoiceAssistantActivity$$Component build() {
            return new DaggerVoiceAssistantActivity$$Component(this);
        }
    }
}
