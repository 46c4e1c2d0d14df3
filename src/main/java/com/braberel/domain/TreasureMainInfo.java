/*
 * Builds a summary of score, money, investment, loan, activity tip and red-packet count from a
 * JSONObject: buildBean reads each of the six keys through JSONHelper.getString and stores it
 * through the matching setter. Every value stays a String, and the serialVersionUID is fixed, so
 * serialized instances stay readable while the fields stay compatible.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class TreasureMainInfo implements Serializable {
	private static final long serialVersionUID = 2193487027551584414L;
	private String activityTip;
	private String allScore;
	private String money;
	private String myInvest;
	private String myLoan;
	/**
	 * A count held as text, so arithmetic needs parsing first: "3" becomes 3, and adding one gives
	 * "4" only after formatting back.
	 */
	private String myRedPacketCount;

	public static TreasureMainInfo buildBean(JSONObject jo) {
		TreasureMainInfo info = new TreasureMainInfo();
		info.setAllScore(JSONHelper.getString(jo, "allScore"));
		info.setMyInvest(JSONHelper.getString(jo, "myInvest"));
		info.setMyLoan(JSONHelper.getString(jo, "myLoan"));
		info.setActivityTip(JSONHelper.getString(jo, "activityTip"));
		info.setMoney(JSONHelper.getString(jo, "money"));
		info.setMyRedPacketCount(JSONHelper.getString(jo, "myRedPacketCount"));
		return info;
	}

	public String getActivityTip() {
		return activityTip;
	}

	public void setActivityTip(String activityTip) {
		this.activityTip = activityTip;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getMyRedPacketCount() {
		return myRedPacketCount;
	}

	public void setMyRedPacketCount(String myRedPacketCount) {
		this.myRedPacketCount = myRedPacketCount;
	}

	public String getAllScore() {
		return allScore;
	}

	public void setAllScore(String allScore) {
		this.allScore = allScore;
	}

	public String getMyInvest() {
		return myInvest;
	}

	public void setMyInvest(String myInvest) {
		this.myInvest = myInvest;
	}

	public String getMyLoan() {
		return myLoan;
	}

	public void setMyLoan(String myLoan) {
		this.myLoan = myLoan;
	}

}
