package com.braberel.domain;

import java.io.Serializable;

/**
 * WeChat pay parameters decoded from the server's pay info.
 */
public class WXEntity implements Serializable {
}
