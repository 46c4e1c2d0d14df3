/*
 * Serializable holder for one neighbourhood topic as shown in a detail view, with its author,
 * counters, attachments and the users who praised it. Most members are plain accessors, but some
 * getters turn int flags into booleans, and isCanDeleteNeighbour combines the role with ownership
 * to decide whether deletion is allowed. Several getter and setter names or types differ from
 * their fields, which matters to any code that maps properties by accessor name.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class NeighbourDetailBean implements Serializable {

	/**
	 * userRole : 用户的角色：（1->物业小二、2->保安、3->物业管理员、4->租客、5->房东）
	 * userStatus : 用户状态（0->待审核、1->已查核）
	 * groupId : 当前圈子的社群ID
	 */

	private String headPicName;
	private String userRole;
	private String userStatus;
	private String groupId;
	private String inTimeTag;
	private int isEnd;
	private int isFromApp;
	private int isOwn;
	private int isPoll;
	private int isPraise;
	private String neighborId;
	private int topicCommentNumber;
	private String topicContent;
	private int topicPollNumber;
	private int topicPraiseNumber;
	private String topicTag;
	private String topicTitle;
	private int topicType;
	private String userId;
	private String userName;
	private String voteId;
	private String canDelete;
	private String body;
	/**
	 * annexs holds plain strings, while praises holds UserInfo objects and is exposed under the
	 * name praiseAnnexs.
	 */
	private List<String> annexs;
	private List<UserInfo> praises;

	public String getHeadPicName() {
		return headPicName;
	}

	public void setHeadPicName(String headPicName) {
		this.headPicName = headPicName;
	}

	public String getUserRole() {
		return userRole;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}

	public String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getInTimeTag() {
		return inTimeTag;
	}

	public void setInTimeTag(String inTimeTag) {
		this.inTimeTag = inTimeTag;
	}

	public int getIsEnd() {
		return isEnd;
	}

	public void setIsEnd(int isEnd) {
		this.isEnd = isEnd;
	}

	public int getIsFromApp() {
		return isFromApp;
	}

	public void setIsFromApp(int isFromApp) {
		this.isFromApp = isFromApp;
	}

	/**
	 * Returns true only when isOwn is exactly 1, so 0, 2 or -1 all give false. The setter takes an
	 * int while this getter returns boolean, so JavaBean introspection does not pair them as one
	 * property.
	 */
	public boolean getIsOwn() {
		return isOwn == 1;
	}

	public void setIsOwn(int isOwn) {
		this.isOwn = isOwn;
	}

	public int getIsPoll() {
		return isPoll;
	}

	public void setIsPoll(int isPoll) {
		this.isPoll = isPoll;
	}

	/**
	 * Two views of the same field: getPraiseStatus returns the raw int, while getIsPraised returns
	 * true only for 1. Both are written through setIsPraised.
	 */
	public int getPraiseStatus() {
		return isPraise;
	}
	public boolean getIsPraised() {
		return isPraise == 1;
	}

	public void setIsPraised(int isPraise) {
		this.isPraise = isPraise;
	}

	public String getNeighborId() {
		return neighborId;
	}

	public void setNeighborId(String neighborId) {
		this.neighborId = neighborId;
	}

	public int getTopicCommentNumber() {
		return topicCommentNumber;
	}

	public void setTopicCommentNumber(int topicCommentNumber) {
		this.topicCommentNumber = topicCommentNumber;
	}

	public String getTopicContent() {
		return topicContent;
	}

	public void setTopicContent(String topicContent) {
		this.topicContent = topicContent;
	}

	public int getTopicPollNumber() {
		return topicPollNumber;
	}

	public void setTopicPollNumber(int topicPollNumber) {
		this.topicPollNumber = topicPollNumber;
	}

	public int getTopicPraiseNumber() {
		return topicPraiseNumber;
	}

	public void setTopicPraiseNumber(int topicPraiseNumber) {
		this.topicPraiseNumber = topicPraiseNumber;
	}

	public String getTopicTag() {
		return topicTag;
	}

	public void setTopicTag(String topicTag) {
		this.topicTag = topicTag;
	}

	public String getTopicTitle() {
		return topicTitle;
	}

	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}

	public int getTopicType() {
		return topicType;
	}

	public void setTopicType(int topicType) {
		this.topicType = topicType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getVoteId() {
		return voteId;
	}

	public void setVoteId(String voteId) {
		this.voteId = voteId;
	}

	public List<String> getAnnexs() {
		return annexs;
	}

	public void setAnnexs(List<String> annexs) {
		this.annexs = annexs;
	}

	public List<UserInfo> getPraiseAnnexs() {
		return praises;
	}

	/**
	 * Stores the given list reference into praises, whatever the parameter is called.
	 */
	public void setPraiseAnnexs(List<UserInfo> annexs) {
		this.praises = annexs;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	/**
	 * True when userRole is "1" or "3", or when isOwn is 1. For example, userRole "4" with isOwn 1
	 * gives true and userRole "4" with isOwn 0 gives false. A null userRole falls through to the
	 * isOwn check without error, because each string literal is the receiver of equals.
	 */
	public boolean isCanDeleteNeighbour() {
		return "1".equals(userRole) || "3".equals(userRole) || isOwn == 1;
	}
}
