/*
 * Screen that shows one patrol feedback record. initialized() asks the presenter to load the
 * record for the logId intent extra, and the presenter later calls showData. showData fills four
 * text views, puts the call button behind a confirmation dialog, and lays out the record's image
 * URLs in a fixed four-column grid whose cells open a full preview. initInject fills mPresenter,
 * and initialized dereferences it straight away, so injection has to happen first.
 */
package com.belvabex.xflc.message.notice.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.utils.dlg.DialogBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.message.di.DaggerMessageComponent;

public class MessagePatrolActivity extends SimpleBigTitleActivity<MessagePatrolContract.View, MessagePatrolPresenter> implements MessagePatrolContract.View {
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.result)
    TextView mResult;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected void initInject() {
        // Builds the message component with no modules configured and injects this activity; the
        // members injector sets mPresenter and the SimpleInject field.
        DaggerMessageComponent.builder().build().inject(this);
    }

    @Override
    protected void initialized() {
        // A missing logId extra is passed through to the presenter's request as null, unchanged.
        mPresenter.requestData(getIntent().getStringExtra("logId"));
    }

    @Override
    public String getBigTitle() {
        return "巡查反馈";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.message_patrol_activity;
    }

    /**
     * ACTION_CALL dials without a confirmation screen. If starting it throws, for example a
     * SecurityException when the call permission is not granted, the exception is swallowed and a
     * toast asks the user to enable dialing permission in settings.
     */
    private void gotoDial(String phone) {
        try {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        } catch (Exception e) {
            ToastUtil.show("请在手机设置中开启应用拨号权限");
        }
    }

    @Override
    public void showData(MessagePatrol bean) {
        // A null record returns before any view is touched, so a response without data leaves the
        // layout as inflated.
        if (bean == null) return;
        mTime.setText(bean.getFinishTime());
        mContent.setText("您好，您的房产——" + bean.getInspectSite() + "已由我巡查完成，情况如下：");
        mResult.setText(bean.getRemark());
        mName.setText("巡查人：" + bean.getInspectUsername());
        // The listener captures bean, so the number dialed is the one from the record shown when
        // this listener was set; a later showData call replaces it.
        findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first listener, the confirming action, dials the inspector's mobile number;
                // the second only dismisses. Both also forward the click to the analytics helper.
                DialogBuilder.showDialog(mContext, "是否拨打电话？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gotoDial(bean.getInspectUserMobile());
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        // Gives every cell except the last in each row of four a 20dp right gap. Positions 0, 1
        // and 2 get the gap and position 3 (3 % 4 == 3) does not; the same holds for 4 to 7.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) % 4 != 3)
                    outRect.right = ConvertUtils.dip2px(mContext, 20);
            }
        });
        // Four-column grid with both scroll directions disabled, so touches never scroll the grid
        // itself.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Adapter over the record's image URL list. Each cell loads its URL and, on tap, opens a
        // preview popup over the whole list.
        RecycleCommonAdapter adapter = new RecycleCommonAdapter<String>(this, bean.getImgUrls(), R.layout.message_patrol_img) {
            @Override
            public void convert(RecycleCommonViewHolder holder, String item, int position) {
                ((UamaImageView) holder.getView(R.id.img)).setImage(item);
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // position is the adapter index passed to convert, so the preview opens on
                        // the same image as the tapped cell.
                        new ImagePreviewPopup(mContext, bean.getImgUrls(), position).show();
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }
}
