package com.belvabex.weight.uama_webview;

/**
 * A handler the page can call by name through {@link BridgeWebView#registerHandler}.
 */
public interface BridgeHandler {

    /**
     * @param data     what the page sent
     * @param function answers the page's callback
     */
    void handler(String data, CallBackFunction function);
}
