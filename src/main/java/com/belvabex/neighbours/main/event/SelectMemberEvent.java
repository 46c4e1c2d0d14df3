package com.belvabex.neighbours.main.event;

import com.belvabex.common.entity.ActivityApplyMemberBean;

/**
 * ActionType values start at 1, so a default of 0 matches no action.
 */
public class SelectMemberEvent {

  public interface ActionType {
    int Delete = 1;
    int Update = 2;
    int Add = 3;
  }

  public ActivityApplyMemberBean memberBean;
  public int actionType;
}
