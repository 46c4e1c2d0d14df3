/*
 * Holds four int counters for replies, notices, comments and a total; total is stored on its own
 * rather than summed from the other three, so setTotal must be kept in step.
 */
package com.braberel.domain;

public class UserNoticeNum {
	/**
	 * 收到的回复消息
	 */
	private int msgCnt;
	/**
	 * 通知信息
	 */
	private int noticeCnt;
	private int total;
	/**
	 * 评论信息
	 */
	private int commentCnt;
	
	public int getCommentCnt() {
		return commentCnt;
	}

	public void setCommentCnt(int commentCnt) {
		this.commentCnt = commentCnt;
	}

	public int getMsgCnt() {
		return msgCnt;
	}

	public void setMsgCnt(int msgCnt) {
		this.msgCnt = msgCnt;
	}

	public int getNoticeCnt() {
		return noticeCnt;
	}

	public void setNoticeCnt(int noticeCnt) {
		this.noticeCnt = noticeCnt;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
