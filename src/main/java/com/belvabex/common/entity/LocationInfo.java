/*
 * Serializable holder for one location, with public fields that callers may set directly or
 * through the nested Builder, whose setters each write one field and return the same builder so
 * calls can be chained.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class LocationInfo implements Serializable{
	public String longitude;
	public String latitude;
	public String address;
	public String province;
	public String city;
	public String area;
	public String cityCode;
	public String areaCode;
	public String poiName;
	
	public static class Builder{
		/**
		 * The builder creates its one instance up front and build() returns that same object, so
		 * calling build() twice gives the same instance and setters called afterwards still change
		 * it.
		 */
		LocationInfo locationInfo = new LocationInfo();
		
		public Builder longitude(String longitude){
			locationInfo.longitude = longitude;
			return this;
		}
		
		public Builder latitude(String latitude){
			locationInfo.latitude = latitude;
			return this;
		}
		
		public Builder address(String address){
			locationInfo.address = address;
			return this;
		}
		
		public Builder province(String province){
			locationInfo.province = province;
			return this;
		}
		
		public Builder city(String city){
			locationInfo.city = city;
			return this;
		}
		
		public Builder area(String area){
			locationInfo.area = area;
			return this;
		}
		
		public Builder cityCode(String cityCode) {
			locationInfo.cityCode = cityCode;
			return this;
		}

		public Builder areaCode(String areaCode) {
			locationInfo.areaCode = areaCode;
			return this;
		}

		public Builder poiName(String poiName){
			locationInfo.poiName = poiName;
			return this;
		}
		
		public LocationInfo build(){
			return locationInfo;
		}
	}
	
}
