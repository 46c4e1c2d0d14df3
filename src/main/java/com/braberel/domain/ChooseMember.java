package com.braberel.domain;

import java.io.Serializable;

/**
 * An insured person of an insurance order (Gson bean).
 */
public class ChooseMember implements Serializable {
}
