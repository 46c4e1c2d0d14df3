/*
 * Plain data holder for the finance home response, with icon entries, two RuleBean lists and focus
 * entries read from the service reply.
 */
package com.belvabex.life.home.finance.entity;

import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;

import java.util.List;

public class LifeFinanceHomeBean {
    public List<IconBean> iconList;
    public List<RuleBean> senseInfomations;
    public List<FocusBean> focusList;
    public List<RuleBean> bankInfomations;
}
