/*
 * Shows the pickup result for parcels. It reads the QRCodeResult under the data key, sets fixed
 * title, type and status texts, a picture, and the pickup time from the result. showView lists
 * each parcel as a row with its firm name and a full-width colon, its id and its check-in time.
 * When the list is null or empty, the recycler gets no layout manager or adapter, so no rows
 * appear.
 */
package com.belvabex.xflc.main.scan;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.xflc.main.scan.bean.QRCodeExpress;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;

import java.util.List;

@Route(path = "/uama_main/QRCodeResultExpressActivity")
public class QRCodeResultExpressActivity extends QRCodeBaseResultActivity {

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.status)
    TextView status;
    /**
     * Parcels taken from the result; null or empty leaves the list blank.
     */
    private List<QRCodeExpress> mExpressList;

    @Override
    protected int getLayoutId() {
        return R.layout.main_scan_result_express_activity;
    }

    @Override
    protected void initialized() {
        Intent intent = getIntent();
        QRCodeResult result = intent.getParcelableExtra("data");
        mExpressList = result.getExpress();
        title.setText("领取结果");
        type.setText("我的快递");
        status.setText("领取成功");
        img.setBackground(ContextCompat.getDrawable(this, R.mipmap.main_qrcode_success_illustration_express));
        time.setText("领取时间：" + result.getTime());
        showView();
    }

    @Override
    public void showView() {
        if (mExpressList != null && mExpressList.size() > 0) {
            // A vertical linear layout gives one row per parcel, in list order.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            RecycleCommonAdapter<QRCodeExpress> adapter = new RecycleCommonAdapter<QRCodeExpress>(this, mExpressList, R.layout.main_scan_result_express_activity_list) {
                @Override
                public void convert(RecycleCommonViewHolder holder, QRCodeExpress express, int position) {
                    // The colon is appended here rather than in the layout; each setText returns
                    // the holder, so the three calls chain.
                    holder.setText(R.id.express_name, express.getExpFirm() + "：")
                            .setText(R.id.express_code, express.getExpFirmId())
                            .setText(R.id.time, express.getExpCheckedInTime())
                    ;
                }
            };
            mRecyclerView.setAdapter(adapter);
        }
    }
}
