package com.belvabex.neighbours.main.event;

import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.neighbours.main.active.entity.SimpleListBean;

import java.util.List;

/**
 * The action type selects which field is meaningful: the member list or the simple list item.
 */
public class ActivityApplyDetailEvent {
    public interface ActionType {
        int ChooseApplyMember = 0;
        int ChooseActivityTime = 1;
        int ChooseProjectName = 2;
        int ChooseConnect = 3;
        int IDType = 4;
    }

    public List<ActivityApplyMemberBean> applyMemberBean;
    public int actionType;

    public SimpleListBean simpleListBean;
}
