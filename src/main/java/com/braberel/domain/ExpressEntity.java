/*
 * Groups two lists of ExpressBean, one held as companyList and one as alwaysList, on top of
 * whatever BaseBean carries.
 */
package com.braberel.domain;

import java.util.ArrayList;

public class ExpressEntity extends BaseBean {

	/**
	 * An explicit value keeps serialized instances compatible while the fields stay the same.
	 */
	private static final long serialVersionUID = 6757920167617385098L;

	private ArrayList<ExpressBean> companyList;
	
	private ArrayList<ExpressBean> alwaysList;

	public ArrayList<ExpressBean> getCompanyList() {
		return companyList;
	}

	public void setCompanyList(ArrayList<ExpressBean> companyList) {
		this.companyList = companyList;
	}

	public ArrayList<ExpressBean> getAlwaysList() {
		return alwaysList;
	}

	public void setAlwaysList(ArrayList<ExpressBean> alwaysList) {
		this.alwaysList = alwaysList;
	}
	
}
