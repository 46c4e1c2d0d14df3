/*
 * Holds one pour report as strings: content, community, room, pour type and floor marker.
 * buildBean fills all five fields at once; the accessors handle single fields.
 */
package com.braberel.domain;

import java.io.Serializable;

public class PourInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/*
	 * communityId		小区ID
	 * pourAddress		房间
	 * pourContent		内容
	 * pourType			抛物类型
	 * subjectId		楼层标识
	 */
	private String pourContent;
	private String communityId;
	private String pourAddress;
	private String pourType;
	private String subjectId;
	
	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public String getPourType() {
		return pourType;
	}

	public void setPourType(String pourType) {
		this.pourType = pourType;
	}

	/**
	 * Parameter names differ from the fields: content goes to pourContent and address to
	 * pourAddress. The order is content, communityId, address, pourType, subjectId, and because
	 * all are Strings a swap compiles silently.
	 */
	public static PourInfo buildBean(String content, String communityId, String address,
			String pourType, String subjectId) {
		PourInfo bean = new PourInfo();
		bean.setCommunityId(communityId);
		bean.setPourAddress(address);
		bean.setPourContent(content);
		bean.setPourType(pourType);
		bean.setSubjectId(subjectId);
		return bean;
	}

	public String getPourContent() {
		return pourContent;
	}

	public void setPourContent(String pourContent) {
		this.pourContent = pourContent;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public String getPourAddress() {
		return pourAddress;
	}

	public void setPourAddress(String pourAddress) {
		this.pourAddress = pourAddress;
	}
}
