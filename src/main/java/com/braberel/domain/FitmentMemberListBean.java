/*
 * Pairs one decoration time string with its list of FitmentMemberBean staff entries; unlike the
 * log list bean, it is not Serializable.
 */
package com.braberel.domain;

import java.util.ArrayList;

public class FitmentMemberListBean {

	String decorationTime;
	ArrayList<FitmentMemberBean> staffList;
	public ArrayList<FitmentMemberBean> getStaffList() {
		return staffList;
	}
	public void setStaffList(ArrayList<FitmentMemberBean> staffList) {
		this.staffList = staffList;
	}
	public String getDecorationTime() {
		return decorationTime;
	}
	public void setDecorationTime(String decorationTime) {
		this.decorationTime = decorationTime;
	}
}
