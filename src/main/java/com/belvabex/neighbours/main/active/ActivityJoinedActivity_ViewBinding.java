/*
 * Binds the two list views of ActivityJoinedActivity by id, using the window's decor view when no
 * source view is given. unbind clears both fields and the target reference, and a second call
 * throws IllegalStateException.
 */
package com.belvabex.neighbours.main.active;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class ActivityJoinedActivity_ViewBinding implements Unbinder {
	private ActivityJoinedActivity target;

	public ActivityJoinedActivity_ViewBinding(ActivityJoinedActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ActivityJoinedActivity_ViewBinding(ActivityJoinedActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType fails with a message naming the field if the id is missing or the
		// view has a different type.
		target.joinRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_activity_joined, "field 'joinRecyclerView'", RefreshRecyclerView.class);
		target.urvActivityJoined = Utils.findRequiredViewAsType(source, R.id.urv_activity_joined, "field 'urvActivityJoined'", UamaRefreshView.class);
	}

	@Override
	public void unbind() {
		ActivityJoinedActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.joinRecyclerView = null;
		target.urvActivityJoined = null;
	}
}
