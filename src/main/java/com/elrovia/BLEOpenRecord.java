/*
 * Serializable holder of the lock mac, user id and time of one opening, filled through its
 * setters. serialVersionUID is fixed at 1, so a serialized record stays readable while the fields
 * keep their shape.
 */
package com.elrovia;

import java.io.Serializable;

/**
 * One door opening: the lock's mac address, the user and the time ("yyyy-MM-dd HH:mm:ss"). Sent
 * as the extra "openrecord" of the open-success broadcast.
 */
public class BLEOpenRecord implements Serializable {
	private static final long serialVersionUID = 1L;

	private String lockmac;
	private String userid;
	private String time;

	public void setLockmac(String lockmac) {
		this.lockmac = lockmac;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
