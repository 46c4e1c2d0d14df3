package com.braberel.domain;

/**
 * Result of a UnionPay payment. The status text is in resultMsg.
 */
public class UNPayResultInfo {
	public String resultMsg;
	// 交易状态判断，Release模式下：
	// (1)success为支付成功；
	// (2)fail为支付失败；
	// (3)cancel为支付取消。
	public String extraMsg;
	// 根据交易状态的提示信息
	public String rawMsg;

}
