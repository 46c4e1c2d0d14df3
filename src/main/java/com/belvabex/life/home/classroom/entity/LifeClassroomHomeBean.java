/*
 * Holds the classroom home payload as three public lists: focus items, icons and LifeKnowledgeInfo
 * theme activities.
 */
package com.belvabex.life.home.classroom.entity;

import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;

import java.util.List;

public class LifeClassroomHomeBean {
    public List<FocusBean> focusList;

    public List<IconBean> iconList;

    public List<LifeKnowledgeInfo> themeActivities;
}
