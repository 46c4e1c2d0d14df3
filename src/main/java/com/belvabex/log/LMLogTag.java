package com.belvabex.log;

import java.io.Serializable;

/**
 * <p>描述：LMLog标签实体类</p>
 * 1.xxx.Log.v("ccc", "class", "yyyy");<br>
 * 2.Log.d("ddd", "class", "yyyy");<br>
 * <p>TAG表示1.2其中的一项<br>
 * MTAG表示1,2中的第一项<br>
 * MINFO表示1,2中的第二项<br>
 */
public class LMLogTag implements Serializable {
	/**
	 * First argument of the log call, used as the tag.
	 */
	public String mTag;
	/**
	 * Second argument of the log call.
	 */
	public String mInfo;
}
