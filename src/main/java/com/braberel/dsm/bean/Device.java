/*
 * Plain bean for one door device. The afinal Table annotation persists it in the "device" table,
 * and BeanUtil fills it from server JSON by deriving each setter name as "set" plus the field name
 * with its first letter capitalised. Every field except id is a String, including codes such as
 * opentype and deviceType, so callers compare them with string literals like "2". Most setters
 * return this for chaining and a few return void. BeanUtil's reflective lookup matches a setter by
 * name and parameter types only, so either form works there.
 */
package com.braberel.dsm.bean;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 设备
 */
@Table(name="device")
public class Device {
	 /**
	  * The only int field. BeanUtil.antiSerializationJsonString reads it with getInt and reads all
	  * other fields with getString.
	  */
	 private int id;
	 private String opentype; //开锁方式（0：授权开锁，1：密码开锁, 2:摇一摇开锁）
	 private String useropentype; //用户开锁方式（0：授权开锁，1：密码开锁, 2:摇一摇开锁）
	 private String openmusic;//开锁提示声音名称
	 private String openpwd;  //设备开锁密码
	 private String mobile;  //设备手机号码
	 private String deviceName;  //设备名称:楼栋名或大门
	 private String deviceType;  //设备类型--楼栋：3/小门：5/大门：7
	 private String deviceSeq;//设备编号
	 private String deviceMac;//设备的蓝牙Mac地址
	 private String remote;//是否可远程 "1":可以,其他不可
	 private String scanType;//扫码类型 (统一扫码：App_Scan,二维码离线：App_OffLine,网络扫码：App_Network,网关：GateStation)
	 private String serverType; //服务器类型
	 private String channelPassword;
	 private String landloardPhone;//房东手机号码
	 private String hduuid;
	 private String haveOpentype;
	 /**
	  * Field names must stay in step with their accessor names. If a field is renamed without its
	  * getter and setter, BeanUtil's getDeclaredMethod lookups throw NoSuchMethodException.
	  */
	 private String deviceusetype;
	 
	 public int getId() {
		return id;
	}
	/**
	 * Returns this, so calls can be chained, for example new
	 * Device().setId(1).setDeviceName(name).
	 */
	public Device setId(int id) {
		this.id = id;
		return this;
	}
	
	public String getOpentype() {
		return opentype;
	}
	public Device setOpentype(String opentype) {
		this.opentype = opentype;
		return this;
	}
	public String getUseropentype() {
		return useropentype;
	}
	/**
	 * Returns void, unlike most setters here, so it cannot sit inside a chain.
	 */
	public void setUseropentype(String useropentype) {
		this.useropentype = useropentype;
	}
	public String getOpenmusic() {
		return openmusic;
	}
	public Device setOpenmusic(String openmusic) {
		this.openmusic = openmusic;
		return this;
	}
	public String getOpenpwd() {
		return openpwd;
	}
	public Device setOpenpwd(String openpwd) {
		this.openpwd = openpwd;
		return this;
	}
	public String getMobile() {
		return mobile;
	}
	public Device setMobile(String mobile) {
		this.mobile = mobile;
		return this;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public Device setDeviceName(String deviceName) {
		this.deviceName = deviceName;
		return this;
	}
	/**
	 * Returns the raw string code unchanged; nothing here converts it to a number.
	 */
	public String getDeviceType() {
		return deviceType;
	}
	public Device setDeviceType(String deviceType) {
		this.deviceType = deviceType;
		return this;
	}
	public String getDeviceSeq() {
		return deviceSeq;
	}
	public Device setDeviceSeq(String deviceSeq) {
		this.deviceSeq = deviceSeq;
		return this;
	}
	public String getDeviceMac() {
		return deviceMac;
	}
	public Device setDeviceMac(String deviceMac) {
		this.deviceMac = deviceMac;
		return this;
	}
	public String getRemote() {
		return remote;
	}
	public Device setRemote(String remote) {
		this.remote = remote;
		return this;
	}
	public String getScanType() {
		return scanType;
	}
	public Device setScanType(String scanType) {
		this.scanType = scanType;
		return this;
	}
	public String getServerType() {
		return serverType;
	}
	public Device setServerType(String serverType) {
		this.serverType = serverType;
		return this;
	}
	public String getChannelPassword() {
		return channelPassword;
	}
	public Device setChannelPassword(String channelPassword) {
		this.channelPassword = channelPassword;
		return this;
	}
	
	public String getLandloardPhone() {
		return landloardPhone;
	}
	/**
	 * Another void setter; the field name's spelling fixes the accessor names that reflection
	 * expects.
	 */
	public void setLandloardPhone(String landloardPhone) {
		this.landloardPhone = landloardPhone;
	}
	public String getHduuid() {
		return hduuid;
	}
	public void setHduuid(String hduuid) {
		this.hduuid = hduuid;
	}
	
	public String getHaveOpentype() {
		return haveOpentype;
	}
	public void setHaveOpentype(String haveOpentype) {
		this.haveOpentype = haveOpentype;
	}
	
	public String getDeviceusetype() {
		return deviceusetype;
	}
	public void setDeviceusetype(String deviceusetype) {
		this.deviceusetype = deviceusetype;
	}
	
	/**
	 * Joins the fields in declaration order; a null field prints as the text "null".
	 */
	@Override
	public String toString() {
		return "Device [id=" + id + ", opentype=" + opentype
				+ ", useropentype=" + useropentype + ", openmusic="
				+ openmusic + ", openpwd=" + openpwd + ", mobile=" + mobile
				+ ", deviceName=" + deviceName + ", deviceType=" + deviceType
				+ ", deviceSeq=" + deviceSeq + ", deviceMac=" + deviceMac
				+ ", remote=" + remote + ", scanType=" + scanType
				+ ", serverType=" + serverType + ", channelPassword="
				+ channelPassword + ", landloardPhone=" + landloardPhone
				+ ", hduuid=" + hduuid + ", haveOpentype=" + haveOpentype + "]";
	}
	
	
}
