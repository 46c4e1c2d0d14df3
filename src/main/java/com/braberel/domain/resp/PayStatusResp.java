/*
 * Carries a single success value as a public field with no accessors.
 */
package com.braberel.domain.resp;

public class PayStatusResp {
	
	public String success;
}
