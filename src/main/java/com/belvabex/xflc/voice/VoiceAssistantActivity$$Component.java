/*
 * Dagger component contract whose single inject method fills a VoiceAssistantActivity's injected
 * members.
 */
package com.belvabex.xflc.voice;

import dagger.Component;

@Component
public interface VoiceAssistantActivity$$Component {

    void inject(VoiceAssistantActivity activity);
}
