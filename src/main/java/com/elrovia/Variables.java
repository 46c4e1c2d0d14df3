/*
 * Shared holder: a static Activity reference plus a per-instance FinalDb field.
 */
package com.elrovia;

import android.app.Activity;

import net.tsz.afinal.FinalDb;

public class Variables {
	public static Activity activity;

	public FinalDb mFinalDB;
}
