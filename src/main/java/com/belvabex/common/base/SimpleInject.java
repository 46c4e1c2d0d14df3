/*
 * Dagger-constructible empty class that subclasses of the base screens inject.
 */
package com.belvabex.common.base;

import javax.inject.Inject;

/**
 * 用该对象去触发 [必须继承BasePresenter的bean类] 的构造方法
 * 在 Activity 中，需注入 SimpleInject
 */
public class SimpleInject {

    @Inject
    public SimpleInject() {
    }
}
