package com.braberel.domain;

import java.io.Serializable;

/**
 * Detail data carried by DetailInfoResp2 (Gson bean).
 */
public class DetailInfo2 implements Serializable {
}
