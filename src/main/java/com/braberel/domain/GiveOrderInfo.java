/*
 * Serializable value object carrying the community id, subject id, money type and optional red
 * packet id for an order, built through the static buildBean factory.
 */
package com.braberel.domain;

import android.text.TextUtils;

import java.io.Serializable;

public class GiveOrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String communityId;// 小区id
	private String subjectId;// 房号id
	private String moneyType;
	private String redPacketId;

      /**
       * The parameter order puts moneyType before subjectId, unlike the field order; all four are
       * Strings, so swapped arguments at a call site still compile.
       */
      public static GiveOrderInfo buildBean(String communityId,String moneyType,String subjectId,String redPacketId) {
        GiveOrderInfo bean = new GiveOrderInfo();
          try {
              bean.setCommunityId(communityId);
          } catch (Exception e) {
              e.printStackTrace();
          }
		  bean.setSubjectId(subjectId);
		  bean.setMoneyType(moneyType);
		  // TextUtils.isEmpty treats null and "" alike, so redPacketId stays null when none is
		  // given instead of becoming an empty string.
		  if(!TextUtils.isEmpty(redPacketId)){
			  bean.setRedPacketId(redPacketId);
		  }
        return bean;
    }

	public String getRedPacketId() {
		return redPacketId;
	}

	public void setRedPacketId(String redPacketId) {
		this.redPacketId = redPacketId;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}


	
}
