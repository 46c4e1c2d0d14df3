/*
 * Dagger members injector for VoiceAssistantActivity: it holds a presenter provider and, on
 * injectMembers, takes a presenter from it and sets it through the base activity's injector.
 */
package com.belvabex.xflc.voice;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoiceAssistantActivity_MembersInjector implements MembersInjector<VoiceAssistantActivity> {

    private final Provider<VoiceAssistantPresenter> mPresenterProvider;

    public VoiceAssistantActivity_MembersInjector(Provider<VoiceAssistantPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<VoiceAssistantActivity> create(
            Provider<VoiceAssistantPresenter> mPresenterProvider) {
        return new VoiceAssistantActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(VoiceAssistantActivity instance) {
        // Each call gets whatever instance the provider returns at that moment.
        MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
