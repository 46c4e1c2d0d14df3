/*
 * Empty subclass of the JPush common service, inheriting all its behaviour.
 */
package com.braberel.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushCoreService extends JCommonService {
}
