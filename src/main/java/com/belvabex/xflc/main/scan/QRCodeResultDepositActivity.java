/*
 * Shows the pickup result for a stored item. It reads the QRCodeResult under the data key, sets
 * fixed title, type and status texts and a picture, and shows the pickup time from the result
 * itself. showView fills the deposit details. When pictures are present, it lays them out in a
 * fixed four-column grid whose cells open a preview of the full list at the tapped picture. When
 * the deposit part is null, only the header and time are shown.
 */
package com.belvabex.xflc.main.scan;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.xflc.main.scan.bean.QRCodeDeposit;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;

@Route(path = "/uama_main/QRCodeResultDepositActivity")
public class QRCodeResultDepositActivity extends QRCodeBaseResultActivity {

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.deposit_time)
    TextView depositTime;
    @BindView(R.id.house)
    TextView house;
    @BindView(R.id.mode)
    TextView mode;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.status)
    TextView status;
    /**
     * Deposit part of the result; it may be null, which showView checks before touching any detail
     * view.
     */
    private QRCodeDeposit mDeposit;

    @Override
    protected int getLayoutId() {
        return R.layout.main_scan_result_deposit_activity;
    }

    @Override
    protected void initialized() {
        Intent intent = getIntent();
        QRCodeResult result = intent.getParcelableExtra("data");
        mDeposit = result.getDeposit();
        title.setText("领取结果");
        type.setText("物品寄存");
        status.setText("领取成功");
        img.setBackground(ContextCompat.getDrawable(this, R.mipmap.main_qrcode_success_illustration_check));
        // The time comes from the result, not from the deposit part, so it shows even when there
        // is no deposit.
        time.setText("领取时间：" + result.getTime());
        showView();
    }

    @Override
    public void showView() {
        if (mDeposit != null) {
            remark.setText(mDeposit.getRemark());
            depositTime.setText(mDeposit.getIntime());
            house.setText(mDeposit.getUserAddress());
            mode.setText(mDeposit.getTypeStr());
            name.setText(mDeposit.getUserName());
            location.setText(mDeposit.getAddress());
            // A null or empty picture list hides the grid entirely instead of leaving an empty
            // area.
            if (mDeposit.getPics() != null && mDeposit.getPics().size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Gaps are chosen by adapter position. dip2px turns 3dp into pixels for
                        // the screen density. Position 5 gives 5 % 4 = 1 and gets the gap, while
                        // position 7 gives 3 and stays flush.
                        int position = parent.getChildAdapterPosition(view);
                        int padding = ConvertUtils.dip2px(mContext, 3);
                        // every column except the last of each row of four gets a right gap
                        if (position % 4 != 3) {
                            outRect.right = padding;
                        }
                    }
                });
                // The four spans match the modulo 4 in the decoration; both scroll directions
                // return false, so the grid itself never scrolls.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                };
                mRecyclerView.setLayoutManager(gridLayoutManager);
                // Binds each picture address to a square image view in the item layout.
                RecycleCommonAdapter<String> adapter = new RecycleCommonAdapter<String>(this, mDeposit.getPics(), R.layout.main_scan_result_deposit_list_activity) {
                    @Override
                    public void convert(RecycleCommonViewHolder holder, String s, int position) {
                        SquareUamaImageView img = holder.getView(R.id.img);
                        // Addresses containing .jpg load the part before the match with _small.jpg
                        // appended; for example, a/b.jpg loads a/b_small.jpg. Other addresses load
                        // as given.
                        if (s.contains(".jpg")) {
                            img.setImage(s.split(".jpg")[0] + "_small.jpg");
                        } else {
                            img.setImage(s);
                        }
                        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // The preview gets the full address list, not the small variants,
                                // plus the tapped position, so it opens at that picture.
                                new ImagePreviewPopup(mContext, mDeposit.getPics(), position).show();
                            }
                        });
                    }
                };
                mRecyclerView.setAdapter(adapter);
            } else {
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
