/*
 * Pairs a list of camera groups with a single token held at the top level, so one token serves
 * every group in the list rather than one token per group.
 */
package com.braberel.domain.resp;

import uama.eagle.eye.activity.EZCameraGroupInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Eagle-eye camera groups with the token to play them.
 */
public class EZCameraResp implements Serializable {
    private String eagleEyetoken;
    private List<EZCameraGroupInfo> resultList;

    public String getEagleEyetoken() {
        return eagleEyetoken;
    }

    public List<EZCameraGroupInfo> getResultList() {
        return resultList;
    }
}
