package com.braberel.domain;

import java.io.Serializable;

/**
 * Common base of the Gson-parsed reward and express beans.
 */
public class BaseBean implements Serializable {
}
