/*
 * Gson model of the all-services response, holding three lists: recently used apps, service
 * categories and the user's pinned apps. AllServerPresenter.getServerList copies each list into
 * its cache only when that list has data, so any of the three may be null or empty.
 */
package com.belvabex.xflc.home.server;

import com.google.gson.annotations.SerializedName;
import com.belvabex.common.entity.IconBean;

import java.util.List;

public class AllServerResp {

    @SerializedName(value = "usedApps")
    private List<IconBean> usedApps;
    @SerializedName(value = "allApps")
    private List<AllAppsBean> allApps;
    @SerializedName(value = "mineApps")
    private List<IconBean> mineApps;

    public List<IconBean> getUsedApps() {
        return usedApps;
    }

    public void setUsedApps(List<IconBean> usedApps) {
        this.usedApps = usedApps;
    }

    public List<AllAppsBean> getAllApps() {
        return allApps;
    }

    public void setAllApps(List<AllAppsBean> allApps) {
        this.allApps = allApps;
    }

    public List<IconBean> getMineApps() {
        return mineApps;
    }

    public void setMineApps(List<IconBean> mineApps) {
        this.mineApps = mineApps;
    }

    /**
     * One service category, with a display name and its icons. The presenter uses the name for the
     * category tabs and the list for the icon grid.
     */
    public static class AllAppsBean {
        @SerializedName(value = "name")
        private String name;
        @SerializedName(value = "list")
        private List<IconBean> list;
        /**
         * It carries no SerializedName, so Gson matches it by its field name. It starts as false.
         */
        private boolean isCurrent = false;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<IconBean> getList() {
            return list;
        }

        public void setList(List<IconBean> list) {
            this.list = list;
        }

        public boolean isCurrent() {
            return isCurrent;
        }

        public void setCurrent(boolean current) {
            isCurrent = current;
        }
    }

}
