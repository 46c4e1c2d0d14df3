/*
 * Carries a location string and its area id. Both are set once in the constructor and only read
 * afterwards.
 */
package com.belvabex.xflc.address;

public class SelectLocationEvent {
    private String location;
    private String areaId;

    public SelectLocationEvent(String location, String areaId) {
        this.location = location;
        this.areaId = areaId;
    }

    public String getLocation() {
        return location;
    }

    public String getAreaId() {
        return areaId;
    }
}
