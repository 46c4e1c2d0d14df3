/*
 * Pairs one decoration time string with the list of FitmentLogBean entries for it. Because it is
 * Serializable, the list elements must be serializable too when an instance is serialized.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class FitmentLogListBean implements Serializable{

	String decorationTime;
	ArrayList<FitmentLogBean> logList;
	public String getDecorationTime() {
		return decorationTime;
	}
	public void setDecorationTime(String decorationTime) {
		this.decorationTime = decorationTime;
	}
	public ArrayList<FitmentLogBean> getLogList() {
		return logList;
	}
	public void setLogList(ArrayList<FitmentLogBean> logList) {
		this.logList = logList;
	}
}
