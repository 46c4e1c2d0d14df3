/*
 * Event carrying the industry string the user chose, read back through getIndustry.
 */
package com.belvabex.mine.events;

/**
 * 用户从选择所属行业传过来的所属行业类型
 */

public class IndustryTypeEvent {

    String industry;

    public IndustryTypeEvent(String industry) {
        this.industry = industry;
    }

    public String getIndustry() {
        return industry;
    }
}
