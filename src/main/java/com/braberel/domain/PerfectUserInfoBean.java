package com.braberel.domain;

import java.io.Serializable;

/**
 * Data carried by PerfectUserInfoBeanResp (Gson bean).
 */
public class PerfectUserInfoBean implements Serializable {
}
