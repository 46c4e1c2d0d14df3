package com.belvabex.common.entity;

import java.io.Serializable;

public class OldPageBean implements Serializable {
}
