package com.braberel.uamautil.listener;

/**
 * 成功/失败回调，同 common 的 SuccessOrFailListener
 */
public interface SuccessOrFailListener extends com.belvabex.common.listener.SuccessOrFailListener {
}
