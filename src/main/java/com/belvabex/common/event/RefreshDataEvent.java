/*
 * Event that asks the page whose id matches pageId to refresh its list.
 */
package com.belvabex.common.event;

/**
 * 注释：只用在注册的页面，用于去刷新列表 使用之后在onDestroy中进行注销
 */
public class RefreshDataEvent {

    //个人主页
    public static final int PAGE_ID_MINE_HOME = 1;

    //社区首页
    public static final int PAGE_ID_SCROLL_HOME = 2;


    /**
     * The default of 0 matches neither page constant, and the constructor always overwrites it.
     */
    public int pageId = 0;

    public RefreshDataEvent(int pageId) {
        this.pageId = pageId;
    }
}
