package com.braberel.uamautil.listener;

/**
 * 成功回调，同 common 的 SuccessListener
 */
public interface SuccessListener extends com.belvabex.common.listener.SuccessListener {
}
