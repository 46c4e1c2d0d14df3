/*
 * Shows blocked users as list rows with a name, an avatar and an unblock button, and passes
 * unblock taps to a listener the owner sets. It starts with an empty list; RecycleCommonAdapter
 * holds the data and calls convert for each row.
 */
package com.braberel.activity.setting.adapter;

import android.content.Context;
import android.view.View;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.BlockUserBean;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;

public class BlockListAdapter extends RecycleCommonAdapter<BlockUserBean> {

    /**
     * Optional; while it is null, unblock taps are only reported to the analytics tracker.
     */
    private BlockListListener listener;

    public void setListener(BlockListListener listener) {
        this.listener = listener;
    }

    public BlockListAdapter(Context context) {
        super(context, new ArrayList<BlockUserBean>(), R.layout.block_list_item);
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, final BlockUserBean data, int position) {
        holder.setText(R.id.userNameView, data.getToUserName());
        UamaImageView avatarView = (UamaImageView) holder.getView(R.id.avatarView);
        avatarView.setImage(data.getHeadPicName());
        holder.getView(R.id.unblockButton).setOnClickListener(v -> {
            // Read at tap time rather than bind time, so a listener set after rows were bound
            // still gets the tap.
            BlockListListener listener = this.listener;
            if (listener != null) {
                // Passes back the bean captured for this row, not its position.
                listener.onUnblock(data);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public interface BlockListListener {

        void onUnblock(BlockUserBean data);
    }

}
