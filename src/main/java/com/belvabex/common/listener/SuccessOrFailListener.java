/*
 * Paired no-argument callbacks letting the implementer react to either a success or a failure.
 */
package com.belvabex.common.listener;

public interface SuccessOrFailListener {

    void success();

    void fail();

}
