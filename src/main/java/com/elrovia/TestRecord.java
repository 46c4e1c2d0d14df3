/*
 * Holds the measurements of one test run as a plain bean: device identity, an overall task, then
 * one group of fields per stage (scan, connection, service discovery, notification, and two
 * write-and-receive rounds). Each group records start and end dates, a status, an interval and,
 * for some stages, a count or data strings. The @Table annotation gives the table name under which
 * the afinal library persists the class. Every method is a bare getter or setter, so no field is
 * derived from another and callers must fill in each one themselves.
 */
package com.elrovia;

import java.util.Date;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * Records of this class are stored in the table named testrecord; renaming this value points
 * persistence at a different table.
 */
@Table(name = "testrecord")
public class TestRecord {
	/**
	 * Device identity strings; nothing here checks them, so null or empty values are stored as
	 * given.
	 */
	private String brand;
	private String model;

	/**
	 * Overall task timing and outcome. All numeric fields use boxed types, so an unset value reads
	 * back as null rather than zero, and callers unboxing them must allow for that.
	 */
	private Date taskstarttime;
	private Date taskendtime;
	/**
	 * Kept apart from the two dates and never computed from them: setting taskstarttime and
	 * taskendtime leaves this null until setTaskintervaltime is called.
	 */
	private Long taskintervaltime;
	private Integer teststatus;
	private String msg;
	
	/**
	 * Scan stage: two dates, an interval, its own status field and the address stored for the
	 * target device.
	 */
	private Date scanstarttime;
	private Date scanendtime;
	private Long scanintervaltime;
	private Integer finddevicestatus;
	private String targetaddress;
	
	/**
	 * Connection stage with its own status and count; longconnstatus is a further status that no
	 * method here links to the connect dates or count.
	 */
	private Integer longconnstatus;
	private Date connectstarttime;
	private Date connectendtime;
	private Integer connectstatus;
	private Integer connectcount;
	private Long connectintervaltime;
	
	/**
	 * Service discovery stage, laid out like the connection group: two dates, a status, a count
	 * and an interval.
	 */
	private Date findservicestarttime;
	private Date findserviceendtime;
	private Integer findservicestatus;
	private Integer findservicecount;
	private Long findserviceintervaltime;
	
	/**
	 * Notification stage, same shape as the service discovery group.
	 */
	private Date opennotificationstarttime;
	private Date opennotificationendtime;
	private Integer opennotificationstatus;
	private Integer opennotificationcount;
	private Long opennotificationintervaltime;
	
	/**
	 * First write round: besides timing and status it keeps the written data and the received data
	 * as strings, with no encoding imposed here.
	 */
	private Date writedatastarttime;
	private Date writedataendtime;
	private Integer writedatastatus;
	private Long writedataintervaltime;
	private String writedatadata;
	private String receiveddata;
	
	/**
	 * Second write round, a field-for-field copy of the first with a 2 suffix, so two exchanges
	 * can be kept in one record.
	 */
	private Date writedatastarttime2;
	private Date writedataendtime2;
	private Integer writedatastatus2;
	private Long writedataintervaltime2;
	private String writedatadata2;
	private String receiveddata2;
	
	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public Date getTaskstarttime() {
		return taskstarttime;
	}

	/**
	 * Stores the caller's Date object itself, not a copy; since Date is mutable, changing that
	 * object later also changes this record's value.
	 */
	public void setTaskstarttime(Date taskstarttime) {
		this.taskstarttime = taskstarttime;
	}

	public Date getTaskendtime() {
		return taskendtime;
	}

	public void setTaskendtime(Date taskendtime) {
		this.taskendtime = taskendtime;
	}

	public Long getTaskintervaltime() {
		return taskintervaltime;
	}

	public void setTaskintervaltime(Long taskintervaltime) {
		this.taskintervaltime = taskintervaltime;
	}

	/**
	 * Returns null when no status was ever set, so comparing it with an int through unboxing
	 * throws NullPointerException in that case.
	 */
	public Integer getTeststatus() {
		return teststatus;
	}

	public void setTeststatus(Integer teststatus) {
		this.teststatus = teststatus;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Date getScanstarttime() {
		return scanstarttime;
	}

	public void setScanstarttime(Date scanstarttime) {
		this.scanstarttime = scanstarttime;
	}

	public Date getScanendtime() {
		return scanendtime;
	}

	public void setScanendtime(Date scanendtime) {
		this.scanendtime = scanendtime;
	}

	public Long getScanintervaltime() {
		return scanintervaltime;
	}

	public void setScanintervaltime(Long scanintervaltime) {
		this.scanintervaltime = scanintervaltime;
	}

	public Integer getFinddevicestatus() {
		return finddevicestatus;
	}

	public void setFinddevicestatus(Integer finddevicestatus) {
		this.finddevicestatus = finddevicestatus;
	}

	public String getTargetaddress() {
		return targetaddress;
	}

	public void setTargetaddress(String targetaddress) {
		this.targetaddress = targetaddress;
	}

	public Integer getLongconnstatus() {
		return longconnstatus;
	}

	public void setLongconnstatus(Integer longconnstatus) {
		this.longconnstatus = longconnstatus;
	}

	public Date getConnectstarttime() {
		return connectstarttime;
	}

	public void setConnectstarttime(Date connectstarttime) {
		this.connectstarttime = connectstarttime;
	}

	public Date getConnectendtime() {
		return connectendtime;
	}

	public void setConnectendtime(Date connectendtime) {
		this.connectendtime = connectendtime;
	}

	public Integer getConnectstatus() {
		return connectstatus;
	}

	public void setConnectstatus(Integer connectstatus) {
		this.connectstatus = connectstatus;
	}

	/**
	 * The count is whatever the caller last set; this class never increments it.
	 */
	public Integer getConnectcount() {
		return connectcount;
	}

	public void setConnectcount(Integer connectcount) {
		this.connectcount = connectcount;
	}

	public Long getConnectintervaltime() {
		return connectintervaltime;
	}

	public void setConnectintervaltime(Long connectintervaltime) {
		this.connectintervaltime = connectintervaltime;
	}

	public Date getFindservicestarttime() {
		return findservicestarttime;
	}

	public void setFindservicestarttime(Date findservicestarttime) {
		this.findservicestarttime = findservicestarttime;
	}

	public Date getFindserviceendtime() {
		return findserviceendtime;
	}

	public void setFindserviceendtime(Date findserviceendtime) {
		this.findserviceendtime = findserviceendtime;
	}

	public Integer getFindservicestatus() {
		return findservicestatus;
	}

	public void setFindservicestatus(Integer findservicestatus) {
		this.findservicestatus = findservicestatus;
	}

	public Integer getFindservicecount() {
		return findservicecount;
	}

	public void setFindservicecount(Integer findservicecount) {
		this.findservicecount = findservicecount;
	}

	public Long getFindserviceintervaltime() {
		return findserviceintervaltime;
	}

	public void setFindserviceintervaltime(Long findserviceintervaltime) {
		this.findserviceintervaltime = findserviceintervaltime;
	}

	public Date getOpennotificationstarttime() {
		return opennotificationstarttime;
	}

	public void setOpennotificationstarttime(Date opennotificationstarttime) {
		this.opennotificationstarttime = opennotificationstarttime;
	}

	public Date getOpennotificationendtime() {
		return opennotificationendtime;
	}

	public void setOpennotificationendtime(Date opennotificationendtime) {
		this.opennotificationendtime = opennotificationendtime;
	}

	public Integer getOpennotificationstatus() {
		return opennotificationstatus;
	}

	public void setOpennotificationstatus(Integer opennotificationstatus) {
		this.opennotificationstatus = opennotificationstatus;
	}

	public Integer getOpennotificationcount() {
		return opennotificationcount;
	}

	public void setOpennotificationcount(Integer opennotificationcount) {
		this.opennotificationcount = opennotificationcount;
	}

	public Long getOpennotificationintervaltime() {
		return opennotificationintervaltime;
	}

	public void setOpennotificationintervaltime(Long opennotificationintervaltime) {
		this.opennotificationintervaltime = opennotificationintervaltime;
	}

	public Date getWritedatastarttime() {
		return writedatastarttime;
	}

	public void setWritedatastarttime(Date writedatastarttime) {
		this.writedatastarttime = writedatastarttime;
	}

	public Date getWritedataendtime() {
		return writedataendtime;
	}

	public void setWritedataendtime(Date writedataendtime) {
		this.writedataendtime = writedataendtime;
	}

	public Integer getWritedatastatus() {
		return writedatastatus;
	}

	public void setWritedatastatus(Integer writedatastatus) {
		this.writedatastatus = writedatastatus;
	}

	public Long getWritedataintervaltime() {
		return writedataintervaltime;
	}
	
	/**
	 * Like the other interval setters, this does not check the value against the write dates, so a
	 * value inconsistent with them is accepted.
	 */
	public void setWritedataintervaltime(Long writedataintervaltime) {
		this.writedataintervaltime = writedataintervaltime;
	}

	public String getWritedatadata() {
		return writedatadata;
	}

	/**
	 * Accepts any string, including null; for example passing null clears a previously stored
	 * write payload.
	 */
	public void setWritedatadata(String writedatadata) {
		this.writedatadata = writedatadata;
	}

	public String getReceiveddata() {
		return receiveddata;
	}

	public void setReceiveddata(String receiveddata) {
		this.receiveddata = receiveddata;
	}

	public Date getWritedatastarttime2() {
		return writedatastarttime2;
	}

	public void setWritedatastarttime2(Date writedatastarttime2) {
		this.writedatastarttime2 = writedatastarttime2;
	}

	public Date getWritedataendtime2() {
		return writedataendtime2;
	}

	public void setWritedataendtime2(Date writedataendtime2) {
		this.writedataendtime2 = writedataendtime2;
	}

	public Integer getWritedatastatus2() {
		return writedatastatus2;
	}

	public void setWritedatastatus2(Integer writedatastatus2) {
		this.writedatastatus2 = writedatastatus2;
	}

	public Long getWritedataintervaltime2() {
		return writedataintervaltime2;
	}

	public void setWritedataintervaltime2(Long writedataintervaltime2) {
		this.writedataintervaltime2 = writedataintervaltime2;
	}

	public String getWritedatadata2() {
		return writedatadata2;
	}

	public void setWritedatadata2(String writedatadata2) {
		this.writedatadata2 = writedatadata2;
	}

	public String getReceiveddata2() {
		return receiveddata2;
	}

	/**
	 * Last setter of the second round; nothing here requires any of the second-round fields to be
	 * filled in at all.
	 */
	public void setReceiveddata2(String receiveddata2) {
		this.receiveddata2 = receiveddata2;
	}
	
	
}
