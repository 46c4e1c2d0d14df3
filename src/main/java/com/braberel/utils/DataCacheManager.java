/*
 * Holds the home page's "my apps" list in memory in one shared instance for the life of the
 * process. Nothing is written to disk, so after a restart the list is null until it is set again.
 */
package com.braberel.utils;

import com.belvabex.common.entity.IconBean;

import java.util.List;

/**
 * 内存中的数据缓存：首页"我的应用"列表
 */
public class DataCacheManager {

    private static DataCacheManager instance;

    private List<IconBean> mineAppHistory;

    private DataCacheManager() {
    }

    /**
     * synchronized, so first calls on two threads at once still create a single instance.
     */
    public static synchronized DataCacheManager getInstance() {
        if (instance == null) {
            instance = new DataCacheManager();
        }
        return instance;
    }

    public List<IconBean> getMineAppHistory() {
        // Returns the very list object that was set, so changes made by any caller are seen by all
        // readers.
        return mineAppHistory;
    }

    public void setMineAppHistory(List<IconBean> mineAppHistory) {
        this.mineAppHistory = mineAppHistory;
    }
}
