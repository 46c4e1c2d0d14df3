/*
 * No-argument callback for a RecyclerView item click; implementers capture the row themselves.
 */
package com.braberel.adapter.commonAdapter;

/**
 * 声明一个接口，来使用它做回调，来实现RecycleView的点击回调
 */
public interface OnRecycleItemClickListener {
	void itemClick();
}
