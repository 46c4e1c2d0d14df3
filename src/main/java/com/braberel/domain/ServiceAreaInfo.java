/*
 * Describes a province a shop delivers to, with all its cities in cityList and the chosen ones in
 * citySelectStr. Only selected has a setter; the city lists are returned as stored, so changes
 * made through them show up here.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A province a shop delivers to, with its cities; the screen keeps the chosen cities and whether the province is chosen.
 */
public class ServiceAreaInfo implements Serializable {
    private String province;
    private List<String> cityList;
    private List<String> citySelectStr;
    private boolean selected;

    public String getProvince() {
        return province;
    }

    public List<String> getCityList() {
        return cityList;
    }

    public List<String> getCitySelectStr() {
        return citySelectStr;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
