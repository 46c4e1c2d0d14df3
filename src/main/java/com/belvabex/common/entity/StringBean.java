package com.belvabex.common.entity;

import java.io.Serializable;

public class StringBean implements Serializable {
}
