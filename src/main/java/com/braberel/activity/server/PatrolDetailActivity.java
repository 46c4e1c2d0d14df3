/*
 * Shows one patrol log entry that the caller passes in the intent under "listBean". The entry
 * supplies the inspector, finish time, finish address, result text, remark, and a horizontal strip
 * of thumbnail images. initialized sets the title, reads the extra and then calls setViewData.
 * setViewData fills the bound views and hides the remark title and image list when they have no
 * content. Tapping a thumbnail opens a preview of the entry's full image list, starting at that
 * image.
 */
package com.braberel.activity.server;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.domain.ScanPatrolBean;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.view.Grid4ItemDecoration;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.KeyValueTextView;
import com.belvabex.common.view.TitleBar;

public class PatrolDetailActivity extends BaseActivity {

    @BindView(R.id.ky_people)
    KeyValueTextView kyPeople;//巡视人
    @BindView(R.id.ky_finish_time)
    KeyValueTextView kyFinishTime;//完成时间
    @BindView(R.id.ky_finish_address)
    KeyValueTextView kyFinishAddress;//完成地点
    @BindView(R.id.ky_finish_result)
    KeyValueTextView kyFinishResult;//巡视结果
    @BindView(R.id.tv_image_title)
    TextView tvImageTitle;//异常描述
    @BindView(R.id.rv_image)
    RecyclerView rvImage;//异常描述图片
    @BindView(com.belvabex.butler.R.id.title_bar)
    TitleBar titleBar;

    private ScanPatrolBean.LogListBean listBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_detail;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(R.string.community_scan_patrol);
        // setViewData uses listBean with no null check, so the caller must put a serialized
        // LogListBean under this key. PatrolRecordActivity does this when one of its rows is
        // tapped.
        listBean = (ScanPatrolBean.LogListBean) getIntent().getSerializableExtra("listBean");
        setViewData();
    }

    /**
     * 设置页面数据
     */
    private void setViewData() {
        kyPeople.setTvRight(listBean.getInspectUsername());//巡视人
        kyFinishTime.setTvRight(listBean.getFinishTime());//完成时间
        kyFinishAddress.setTvRight(listBean.getFinishAddress());//完成地点
        // The raw result code is turned into display text by getPatrolResult, so an unknown code
        // shows an empty value instead of the code itself.
        kyFinishResult.setTvRight(getPatrolResult(listBean.getInspectResult()));

        // The remark is set even when it is empty; the visibility check below then hides the view,
        // so an empty remark takes no space.
        tvImageTitle.setText(listBean.getRemark());//异常描述
        if (!TextUtils.isEmpty(listBean.getRemark())) {
            tvImageTitle.setVisibility(View.VISIBLE);//异常描述 title
        } else {
            tvImageTitle.setVisibility(View.GONE);//异常描述 title
        }
        // The image strip is built only when the entry has image URLs; otherwise the RecyclerView
        // is hidden and no adapter is attached.
        if (CollectionUtils.hasData(listBean.getImgUrls())) {
            rvImage.setVisibility(View.VISIBLE);//异常描述图片
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvImage.setLayoutManager(manager);
            // The decoration is added on each call, and setViewData is called once from
            // initialized, so the strip gets one decoration.
            rvImage.addItemDecoration(new Grid4ItemDecoration(PatrolDetailActivity.this, 70, 15));
            rvImage.setAdapter(new RecycleCommonAdapter<String>(mContext, listBean.getImgUrls(), R.layout.only_image_item) {
                @Override
                public void convert(RecycleCommonViewHolder holder, final String imageUrl, final int position) {
                    // Each cell loads the small-size URL from ImageUtils.getImageSmallUrl, while
                    // the tap hands the preview the original list and the cell position so it
                    // opens on the same image.
                    holder.setUamaImage(R.id.sdv_only_image_item, ImageUtils.getImageSmallUrl(imageUrl)).setOnItemClickListener(new OnRecycleItemClickListener() {
                        @Override
                        public void itemClick() {
                            new ImagePreviewPopup(mContext, listBean.getImgUrls(), position).show();
                        }
                    });
                }
            });
        } else {
            rvImage.setVisibility(View.GONE);//异常描述图片
        }
    }

    /**
     * inspectResult may be null, in which case an empty value is returned, like the null-tolerant
     * checks in PatrolRecordActivity.
     */
    private String getPatrolResult(String inspectResult) {
        // Putting the constant first keeps the comparison null-tolerant: "1" yields the patrol
        // label joined with the ok label, "2" joins it with the exception label, and any other
        // code falls through to "".
        if ("1".equals(inspectResult)) {
            return StringUtils.concatString(getString(R.string.patrol), getString(R.string.patrol_ok));
        }
        if ("2".equals(inspectResult)) {
            return StringUtils.concatString(getString(R.string.patrol), getString(R.string.patrol_exception));
        }
        return "";
    }
}
