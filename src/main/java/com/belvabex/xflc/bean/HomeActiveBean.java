/*
 * Extends NeighbourInfo with two extra fields, partImgList and partNumber, exposed through plain
 * getters and setters. partNumber is held as a String, not a number.
 */
package com.belvabex.xflc.bean;

import com.belvabex.common.entity.NeighbourInfo;

import java.util.List;

public class HomeActiveBean extends NeighbourInfo{


    private List<String> partImgList;
    private String partNumber;

    public List<String> getPartImgList() {
        return partImgList;
    }

    public void setPartImgList(List<String> partImgList) {
        this.partImgList = partImgList;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }



}
