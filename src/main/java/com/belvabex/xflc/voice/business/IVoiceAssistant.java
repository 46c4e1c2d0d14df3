/*
 * Contract for the voice assistant's business layer. It covers loading service beans or names,
 * with a flag that forces a network request, looking up one service by name, a service-state flag,
 * submitting a work order with file paths, and clearing the cache.
 */
package com.belvabex.xflc.voice.business;

import com.belvabex.common.listener.CallBack;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;

import java.util.List;

public interface IVoiceAssistant {
    void getServiceList(CallBack<List<ServiceBean>> callback, boolean isForceRequestFromNet);

    void getServiceNameList(CallBack<List<String>> callback, boolean isForceRequestFromNet);

    void setServiceState(boolean state);

    boolean isInService();

    void commitOrder(WorkOrderBean bean, List<String> filePath, CallBack callBack);

    void clearCache();

    ServiceBean getService(String name);
}
