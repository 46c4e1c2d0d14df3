/*
 * Plain holder for a list of icon beans, read and replaced through its icon-list accessors.
 */
package com.belvabex.life.home.business.entity;

import com.belvabex.common.entity.IconBean;

import java.util.List;

public class Transform {
    List<IconBean> iconBeen;

    public List<IconBean> getIconList() {
        return iconBeen;
    }

    public void setIconList(List<IconBean> iconBeen) {
        this.iconBeen = iconBeen;
    }
}
