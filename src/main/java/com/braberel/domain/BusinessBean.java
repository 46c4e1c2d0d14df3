/*
 * Holds one merchant's display data: store identity, contact details, price thresholds, media, and
 * an optional BusinessExt with service settings. Most members are plain accessors. A few derive
 * values: isHot() and isStoreExamine() turn string flags into booleans, getFreightMoney2 formats
 * money through getInt2 so whole amounts drop ".0", and change() copies annexList URLs into
 * imageList. imageList reflects annexList only after change() runs. Some accessor names differ
 * from the fields they use: getSubAverage and setSubAverage work on storeScore, while the
 * subAverage field is reached only through getSubAverage2 and setSubAverage2.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessBean implements Serializable{
	
	/**
	 * 是否接单(1:接单;2:未接)
	 */
	private String isHot ;
	/**
	 * 满多少元可以不要运费
	 */
	private double freightMoney ;
	/**
	 * 起送费
	 */
	private double minMoney ;
	/**
	 * 营业时间
	 */
	private String serviceTime ;
	/**
	 * 店铺地址
	 */
	private String storeAddress ;
	/**
	 * 商家id
	 */
	private String storeId ;
	/**
	 * 商家公告
	 */
	private String storeNotice ;
	/**
	 * 商家电话
	 */
	private String storePhone ;
	/**
	 * 平均分
	 */
	private String storeScore ;

	private String storeLabel ;
	/**
	 * 分类id
	 */
	private String subId ;
	/**
	 * 商家简介
	 */
	private String subIntroduce ;
	/**
	 * 起送价
	 */
	private double subMinprice ;
	/**
	 * 商家名称
	 */
	private String subName ;
	/**
	 * 是否做游商家 2、是 1、否
	 */
	private String storeExamine ;
	
	private String storeService ;
	/**
	 * 视频地址
	 */
	private String storeVideoUrl ;

	/**
	 * 家政服务配置信息
	 */
	private BusinessExt storeExt;

	/**
	 * Raw image URLs; they reach imageList only when change() is called.
	 */
	private List<String>  annexList;
	/**
	 * 图片列表
	 */
	private List<BusinessImage>  imageList;

	private String storeLogo;

	public String getStoreLogo() {
		return storeLogo;
	}

	public void setStoreLogo(String storeLogo) {
		this.storeLogo = storeLogo;
	}

	/**
	 * Null and empty give false; otherwise the result is true only for exactly "2", so "1" or any
	 * other text is false.
	 */
	public boolean isStoreExamine(){
		if (storeExamine==null||"".equals(storeExamine)){
			return false;
		}else {
			return storeExamine.equals("2");
		}
	}

	/**营业执照返回*/
	private String businessLicense;

	public String getBusinessLicense() {
		return businessLicense;
	}

	public void setBusinessLicense(String businessLicense) {
		this.businessLicense = businessLicense;
	}

	/**商家服务须知*/
	private String storeRemarks;

	public String getStoreRemarks() {
		return storeRemarks;
	}

	public void setStoreRemarks(String storeRemarks) {
		this.storeRemarks = storeRemarks;
	}

	public List<BusinessImage> getImageList() {
		return imageList;
	}

	public void setImageList(List<BusinessImage> imageList) {
		this.imageList = imageList;
	}

	/**
	 * Appends one BusinessImage per annexList URL to imageList, creating imageList first if it is
	 * null; a null annexList changes nothing. Each call appends again, so two URLs and two calls
	 * leave four new entries. A null URL yields an image whose path is null.
	 */
	public void change(){
		if(annexList!=null){
			if(imageList==null){
				imageList = new ArrayList<BusinessImage>();
			}
			for(String url:annexList){
				BusinessImage bi = new BusinessImage();
				bi.setUrlPath(url);
				imageList.add(bi);
			}
		}
	}

	public List<String> getAnnexList() {
		return annexList;
	}

	public void setAnnexList(List<String> annexList) {
		this.annexList = annexList;
	}

	public BusinessExt getStoreExt() {
		return storeExt;
	}

	public void setStoreExt(BusinessExt storeExt) {
		this.storeExt = storeExt;
	}

	public String getStoreVideoUrl() {
		return storeVideoUrl;
	}

	public void setStoreVideoUrl(String storeVideoUrl) {
		this.storeVideoUrl = storeVideoUrl;
	}

	public String getStoreLabel() {
		return storeLabel;
	}
	public String getStoreService() {
		return storeService;
	}

	public void setStoreService(String storeService) {
		this.storeService = storeService;
	}

	public void setStoreLabel(String storeLabel) {
		this.storeLabel = storeLabel;
	}

	public String getStoreExamine() {
		return storeExamine;
	}


	public void setStoreExamine(String storeExamine) {
		this.storeExamine = storeExamine;
	}

	/**
	 * 小区会员关系表主键
	 */
	private String subCommunityId ;


	public String getSubCommunityId() {
		return subCommunityId;
	}

	public void setSubCommunityId(String subCommunityId) {
		this.subCommunityId = subCommunityId;
	}

	public String getBusId() {
		return busId;
	}

	public void setBusId(String busId) {
		this.busId = busId;
	}

	public String getBusImg() {
		return busImg;
	}

	public void setBusImg(String busImg) {
		this.busImg = busImg;
	}

	public String getBusName() {
		return busName;
	}

	public void setBusName(String busName) {
		this.busName = busName;
	}

	/**
	 * 商家id
	 */
	private String busId ;
	/**
	 * 商家图片
	 */
	private String busImg ;
	/**
	 * 商家名称
	 */
	private String busName;

	private String subAverage ; 

	public double getFreightMoney() {
		return freightMoney;
	}
	/**
	 * Freight threshold as text, with whole amounts shown without decimals: 20.0 gives "20", while
	 * 20.5 gives "20.5".
	 */
	public String getFreightMoney2() {
		return getInt2(freightMoney);
	}

	/**
	 * Parses str as a double and returns the integer form when there is no fractional part, so
	 * "15.00" becomes "15". "15.5" is returned unchanged, and so is text that fails to parse,
	 * including null, because the exception is swallowed.
	 */
	public String getInt(String str){
		try {
			Double dou = Double.parseDouble(str);
			// intValue truncates, so the difference is zero only for whole numbers inside int
			// range; larger values keep their original text.
			if(dou.intValue()-dou==0){
				str = String.valueOf(dou.intValue());
			}
		}catch (Exception e){}
		return str;
	}

	/**
	 * Like getInt but starts from a Double. A null argument throws inside the try and ends as the
	 * string "null". Non-whole values use Double's own text, such as "2.5".
	 */
	public String getInt2(Double dou){
		try {
			if(dou.intValue()-dou==0){
				return String.valueOf(dou.intValue());
			}
		}catch (Exception e){}
		return ""+dou;
	}

	public void setFreightMoney(double freightMoney) {
		this.freightMoney = freightMoney;
	}
	public String getIsHot() {
		return isHot;
	}
	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}
	public double getMinMoney() {
		return minMoney;
	}
	/**
	 * Takes an int, so values set here are whole amounts; getMinMoney returns them widened to
	 * double.
	 */
	public void setMinMoney(int minMoney) {
		this.minMoney = minMoney;
	}
	public String getServiceTime() {
		return serviceTime;
	}
	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}
	public String getStoreAddress() {
		return storeAddress;
	}
	public void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}
	public String getStoreId() {
		return storeId;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public String getStoreNotice() {
		return storeNotice;
	}
	public void setStoreNotice(String storeNotice) {
		this.storeNotice = storeNotice;
	}
	
	public String getStorePhone() {
		return storePhone;
	}
	public void setStorePhone(String storePhone) {
		this.storePhone = storePhone;
	}
	/**
	 * 平均分
	 */
	public String getSubAverage() {
		// Returns storeScore, not the subAverage field; setSubAverage writes the same storeScore
		// field.
		return storeScore;
	}
	public void setSubAverage(String subAverage) {
		this.storeScore = subAverage;
	}
	
	/**
	 * Reads the separate subAverage field, which only setSubAverage2 sets.
	 */
	public String getSubAverage2() {
		return subAverage;
	}
	public void setSubAverage2(String subAverage) {
		this.subAverage = subAverage;
	}
	private String subCode ;
	
	public String getSubCode() {
		return subCode;
	}
	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}
	public String getSubId() {
		return subId;
	}
	public void setSubId(String subId) {
		this.subId = subId;
	}
	public String getSubIntroduce() {
		return subIntroduce;
	}
	public void setSubIntroduce(String subIntroduce) {
		this.subIntroduce = subIntroduce;
	}
	public double getSubMinprice() {
		return subMinprice;
	}
	/**
	 * Takes an int like setMinMoney, so subMinprice only receives whole amounts through this
	 * setter.
	 */
	public void setSubMinprice(int subMinprice) {
		this.subMinprice = subMinprice;
	}
	public String getSubName() {
		return subName;
	}
	public void setSubName(String subName) {
		this.subName = subName;
	}
	public String getSubPhone() {
		return subPhone;
	}
	public void setSubPhone(String subPhone) {
		this.subPhone = subPhone;
	}
	private String subPhone ;
	
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	private String storeName;

	/**
	 * True only when isHot is exactly "1"; null and every other value give false.
	 */
	public boolean isHot() {
		if(isHot==null){
			return false;
		}
		if(isHot.equals("1")) {
			return true;
		}else{
			return false;
		}
	}
}
