/*
 * Lets the user give a staff member, or their assigned housekeeper, a star rating and a written
 * comment, then submits it. initialized reads empId and staffType from the intent. For a
 * housekeeper it first loads the housekeeper's profile, takes empId from that response and only
 * then loads the previous evaluation. For anyone else it loads the profile and the previous
 * evaluation at once with the intent's empId. getEvaluateRecord sets evaluateType and recordId,
 * which submit sends along, so a second evaluation refers to the earlier record; on success it
 * posts EventBus events and closes the screen.
 */
package com.braberel.activity.my.appraise;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.my.appraise.bean.EvaluateRecordBean;
import com.braberel.activity.my.appraise.bean.HousekeeperBean;
import com.braberel.activity.my.appraise.bean.StaffInfo;
import com.braberel.activity.my.appraise.event.StaffAppriseConfirmEvent;
import com.braberel.activity.my.appraise.event.StaffAppriseHousekeeperConfirmEvent;
import com.braberel.net.service.OrderService;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 员工评价确认
 */

public class StaffAppraiseConfirmActivity extends BaseActivity {


    @BindView(com.belvabex.butler.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.average)
    TextView average;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.head_pic)
    UamaImageView headImage;
    @BindView(R.id.exclusive_butler)
    AppCompatImageView exclusive_butler;
    @BindView(R.id.tv_name)
    TextView tvStaffName;
    @BindView(R.id.tv_duty)
    TextView tvDuty;
    @BindView(R.id.tv_last_time)
    TextView tvlastTime;
    @BindView(R.id.img_last_evaluate)
    UamaImageView imgLastEvaluate;
    @BindView(R.id.tv_evaluate_nickname)
    TextView tvEvaluateNickName;
    @BindView(R.id.ratingbar_last_evaluate)
    RatingBar ratingBarLastEvaluate;
    @BindView(R.id.tv_evaluate_score)
    TextView tvEvaluateScore;
    @BindView(R.id.tv_evaluate_content)
    TextView tvEvaluateContent;
    @BindView(R.id.ll_last_evaluate)
    LinearLayout llLastEvaluate;
    /**
     * Starts as the intent's value; on the housekeeper path it is replaced by the server's empId
     * once getHousekeeperInfo succeeds, and until then submit and lookups still use the intent
     * value.
     */
    String empId = "";
    OrderService orderService;
    StaffInfo staffInfo;
    HousekeeperBean housekeeperBean;
    private String staffType;
    /**
     * Id of the first record returned by getEvaluateRecord; submit only sends it when evaluateType
     * is 2.
     */
    private int recordId;
    /**
     * Stays 1 until getEvaluateRecord gets a response; set to 2 when the server returns at least
     * one earlier record.
     */
    private int evaluateType = 1;//1 首次提交评价，2 已经评价过

    @Override
    protected void initialized() {
        empId = getIntent().getStringExtra("empId");
        staffType = getIntent().getStringExtra("staffType");
        orderService = RetrofitManager.createService(OrderService.class);
        // The housekeeper branch cannot look up the earlier record yet, because the housekeeper's
        // empId only arrives in the getHousekeeperInfo response; the other branch fires both
        // requests together with no order between their callbacks.
        if (TextUtils.equals("housekeeper", staffType)) {
            getHousekeeperInfo();
        } else {
            getStaffInfo();
            getEvaluateRecord();
        }
        titleBar.setTitle("评价");
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts characters currently in the field, so typing "hello" shows "5/250".
                int total = content.length();
                tvCount.setText(String.format("%d/250", total));
            }
        });
        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Reads the bound rating bar rather than the callback's value and maps it to a
                // label through Utils.getFeelComment; the analytics call then records the rating
                // change as a click.
                average.setText(Utils.getFeelComment(StaffAppraiseConfirmActivity.this.ratingbar.getRating()));
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
            }
        });
    }

    private void getHousekeeperInfo() {
        AdvancedRetrofitHelper.enqueue(this, orderService.getHousekeeperInfo(), new SimpleRetrofitCallback<SimpleResp<HousekeeperBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<HousekeeperBean>> call, SimpleResp<HousekeeperBean> response) {
                super.onSuccess(call, response);
                if (response.getData() != null) {
                    housekeeperBean = response.getData();
                    // Concatenating with "" turns the id into text, e.g. 42 becomes "42", for use
                    // in later requests.
                    empId = housekeeperBean.getEmpId() + "";
                    updataHouseUI(response.getData());
                    // Runs only after empId has been replaced, so the lookup uses the
                    // housekeeper's id; if the response has no data, no lookup happens and
                    // evaluateType stays 1.
                    getEvaluateRecord();
                }
            }

            @Override
            public void onError(Call<SimpleResp<HousekeeperBean>> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    private void getStaffInfo() {
        AdvancedRetrofitHelper.enqueue(this, orderService.getEmpInfo(empId), new SimpleRetrofitCallback<SimpleResp<StaffInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<StaffInfo>> call, SimpleResp<StaffInfo> response) {
                super.onSuccess(call, response);
                if (response.getData() != null) {
                    staffInfo = response.getData();
                    updataUI(response.getData());
                }
            }

            @Override
            public void onError(Call<SimpleResp<StaffInfo>> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    private void updataUI(StaffInfo staffInfo) {
        headImage.setImage(staffInfo.getHeadPic());
        tvStaffName.setText(staffInfo.getEmpName());
        tvDuty.setText("职务：".concat(StringUtils.newString(staffInfo.getDuty())));
        // The exclusive-housekeeper badge is hidden for ordinary staff and shown again in
        // updataHouseUI.
        exclusive_butler.setVisibility(View.GONE);
    }

    private void updataHouseUI(HousekeeperBean housekeeperBean) {
        headImage.setImage(housekeeperBean.getHeadPic());
        tvStaffName.setText(housekeeperBean.getEmpName());
        tvDuty.setText("职务：".concat(housekeeperBean.getDuty()));
        exclusive_butler.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.staff_appraise_confirm_activity;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // A rating of 0 means no star was chosen, so nothing is sent.
        if (ratingbar.getRating() == 0) {
            ToastUtil.show("请您为我打个分吧");
            return;
        }
        // Trimming makes a comment made only of spaces count as empty.
        if (content.getText().toString().trim().length() == 0) {
            ToastUtil.show("请您多给我提一些意见或建议吧~");
            return;
        }
        submit();
    }

    private void submit() {
        // The rating is cast to int, which drops any fraction, e.g. 3.5 becomes 3. The record id
        // is passed only in revision mode (evaluateType 2); a first evaluation sends null.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(OrderService.class).submitEvaluation(empId,
                (int) (ratingbar.getRating()),
                content.getText().toString().trim(),
                evaluateType,
                evaluateType == 1 ? null : recordId), new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                ToastUtil.show("提交成功");
                // A housekeeper evaluation posts an extra housekeeper-specific event; the general
                // event is always posted. Both go out before finish closes the screen.
                if (TextUtils.equals("housekeeper", staffType)) {
                    EventBus.getDefault().post(new StaffAppriseHousekeeperConfirmEvent());
                }
                EventBus.getDefault().post(new StaffAppriseConfirmEvent());
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    /**
     * 查询业主提交评价记录接口
     */
    private void getEvaluateRecord() {
        AdvancedRetrofitHelper.enqueue(this, orderService.getEvaluateRecord(empId),
                new SimpleRetrofitCallback<SimpleListResp<EvaluateRecordBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<EvaluateRecordBean>> call, SimpleListResp<EvaluateRecordBean> response) {
                        super.onSuccess(call, response);
                        List<EvaluateRecordBean> beanList = response.getData();
                        // A null or empty list means the user has not evaluated this employee yet,
                        // so the screen switches to first-time mode and hides the
                        // earlier-evaluation panel.
                        if (beanList != null && beanList.size() != 0) {
                            content.setHint(R.string.there_was_one_comment);
                            llLastEvaluate.setVisibility(View.VISIBLE);
                            // Only the first entry is shown, and its id becomes the record that
                            // the next submission revises.
                            EvaluateRecordBean bean = beanList.get(0);
                            recordId = bean.getId();
                            tvlastTime.setText(bean.getIntime());
                            imgLastEvaluate.setImage(ImageUtils.getImageSmallUrl(bean.getHeadPicName()));
                            tvEvaluateNickName.setText(bean.getUserName());
                            ratingBarLastEvaluate.setRating(bean.getScore());
                            // The score is formatted into the R.string.score text, alongside the
                            // star display set just above.
                            tvEvaluateScore.setText(getString(R.string.score, bean.getScore()));
                            tvEvaluateContent.setText(bean.getContent());
                            evaluateType = 2;
                        } else {
                            content.setHint(R.string.no_appraise_confirm);
                            llLastEvaluate.setVisibility(View.GONE);
                            evaluateType = 1;
                        }
                    }
                });
    }
}
