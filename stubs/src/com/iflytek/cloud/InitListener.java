// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not available): told when a recognizer is ready.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
