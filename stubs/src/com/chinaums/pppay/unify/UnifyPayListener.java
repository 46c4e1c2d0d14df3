// Stand-in for the China UMS unified pay plugin (com.chinaums.pppay.unify, not available): the payment
// outcome; resultCode "0000" is paid, resultInfo is JSON text.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
