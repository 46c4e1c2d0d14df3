package com.belvabex.common.commonAdapter;

/**
 * Row click callback of RecycleCommonViewHolder; the row's position is captured by the implementer.
 */
public interface OnRecycleItemClickListener extends com.braberel.adapter.commonAdapter.OnRecycleItemClickListener {
}
