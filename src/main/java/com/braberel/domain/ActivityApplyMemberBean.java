package com.braberel.domain;

import java.io.Serializable;

/**
 * A member who applied for an activity (Gson bean).
 */
public class ActivityApplyMemberBean implements Serializable {
}
