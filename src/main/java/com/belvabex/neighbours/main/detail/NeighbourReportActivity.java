/*
 * Lets the viewer report either a post or a user, chosen by the ReportType extra: "1" reports a
 * post by neighbourId, "2" reports a user by ReportUserId, and any other value is handled like a
 * post report. initialized reads the extras, closes the screen when the id needed for type 1 or 2
 * is missing, builds a coloured summary line, and fills a two-column grid of reasons parsed from a
 * bundled JSON asset picked by type. Tapping a reason stores its id in selectedId, which the
 * submit button sends through report or reportUser; both close the screen once the request
 * returns.
 */
package com.belvabex.neighbours.main.detail;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

@Route(path = "/uama_neighbour/NeighbourReportActivity")
public class NeighbourReportActivity extends BaseActivity {

    @BindView(R2.id.tb_neighbour_report)
    TitleBar tbNeighbourReport;
    @BindView(R2.id.tv_neighbour_report)
    TextView tvNeighbourReport;
    @BindView(R2.id.rcv_neighbour_report)
    RecyclerView rcvNeighbourReport;
    @BindView(R2.id.et_input_text)
    EditText mInputText;
    @BindView(R2.id.tv_neighbour_submit)
    TextView tvNeighbourSubmit;
    @BindView(R2.id.tv_neighbour_content)
    TextView tvNeighbourContent;

    public static final String ReportUser = "ReportUser";
    public static final String ReportNeighbourId = "ReportNeighbourId";
    public static final String ReportContent = "ReportContent";
    public static final String ReportType = "ReportType";
    public static final String ReportUserId = "ReportUserId";
    public static final String SourceType = "SourceType";

    /**
     * Id of the ticked reason; it starts at "1", so submit works without a tap, and the grid ticks
     * whichever row carries that id.
     */
    private String selectedId = "1";
    private String neighbourId;
    private String mReportUserId;
    /**
     * Sent as the source field of a user report; it defaults to 1 when the extra is absent.
     */
    private int mSourceType;

    private List<ReportList.Report> reportList;
    private NeighboursApiService apiService;
    private String mReportType;


    @Override
    protected int getLayoutId() {
        return R.layout.neighbour_report_activity;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        String reportUser = getIntent().getStringExtra(ReportUser);
        String reportContent = getIntent().getStringExtra(ReportContent);
        neighbourId = getIntent().getStringExtra(ReportNeighbourId);
        mReportType = getIntent().getStringExtra(ReportType);
        mReportUserId = getIntent().getStringExtra(ReportUserId);
        mSourceType = getIntent().getIntExtra(SourceType, 1);

        if ("1".equals(mReportType)) { // 举报帖子
            // A post report without a post id cannot be sent, so the screen closes and the return
            // skips the rest of the setup.
            if (TextUtils.isEmpty(neighbourId)) {
                finish();
                return;
            }
            if (reportContent != null) {
                tvNeighbourContent.setText(reportContent);
            }
            // Post reports show the quoted content read-only and hide the free-text box; user
            // reports do the reverse, and the box text becomes the content field of the request.
            tvNeighbourContent.setVisibility(View.VISIBLE);
            mInputText.setVisibility(View.GONE);
        } else if ("2".equals(mReportType)) { // 举报用户
            if (TextUtils.isEmpty(mReportUserId)) {
                finish();
                return;
            }
            mInputText.setVisibility(View.VISIBLE);
            tvNeighbourContent.setVisibility(View.GONE);
        }

        if (reportUser != null) {
            String summary = "";
            // Both non-"2" branches produce the same post wording.
            if ("2".equals(mReportType)) {
                summary = "举报" + reportUser;
            } else if ("1".equals(mReportType)) {
                summary = "举报" + reportUser + "的帖子";
            } else {
                summary = "举报" + reportUser + "的帖子";
            }
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(summary);
            // The span starts at index 2, just past the two-character prefix, so only the user
            // name is coloured; a 3-character name colours indices 2 up to 5, exclusive.
            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_color_main)), 2, 2 + reportUser.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNeighbourReport.setText(stringBuilder);
        }
        tbNeighbourReport.customStyleWithLeft(this, getString(R.string.neighbour_report));
        reportList = new ArrayList<>();
        // Two reasons per row.
        rcvNeighbourReport.setLayoutManager(new GridLayoutManager(this, 2));
        rcvNeighbourReport.setAdapter(new RecycleCommonAdapter<ReportList.Report>(this, reportList, R.layout.neighbour_report_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, ReportList.Report item, int position) {
                // Each bind compares the row id with selectedId, so notifyDataSetChanged after a
                // tap redraws every row and moves the single tick.
                holder.getView(R.id.iv_neighbour_report_item).setBackgroundResource(item.id.equals(selectedId) ? R.mipmap.checked_icon_green : R.mipmap.unchecked_icon_grey);
                holder.setText(R.id.tv_neighbour_report_item, item.content)
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                selectedId = item.id;
                                rcvNeighbourReport.getAdapter().notifyDataSetChanged();
                            }
                        });
            }
        });
        tvNeighbourSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedId only ever takes the initial "1" or a tapped row's id, so this warning
                // shows only when a reason's id is empty or missing.
                if (TextUtils.isEmpty(selectedId)) {
                    ToastUtil.show(R.string.neighbour_report_choose);
                } else {
                    if ("1".equals(mReportType)) { // 举报项目
                        report();
                    } else if ("2".equals(mReportType)) { // 举报用户
                        reportUser();
                    } else { // 默认为1（举报项目）
                        report();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        getReportList();
    }

    private void getReportList() {
        // Type "2" loads reasons from report_msg.json; any other type, null included, uses
        // report.json.
        String json = "";
        if ("2".equals(mReportType)) { // 举报用户
            json = DeviceUtils.getFromAssets(this, "report_msg.json");
        } else if ("1".equals(mReportType)) { // 举报项目
            json = DeviceUtils.getFromAssets(this, "report.json");
        } else { // 默认为1（举报项目）
            json = DeviceUtils.getFromAssets(this, "report.json");
        }
        // Gson fills ReportList by field name, so the asset needs a top-level reportList array
        // whose entries have id and content.
        ReportList report = new Gson().fromJson(json, ReportList.class);
        // Clearing first keeps a reload from duplicating the reasons.
        reportList.clear();
        reportList.addAll(report.reportList);
        rcvNeighbourReport.getAdapter().notifyDataSetChanged();
    }

    private void report() {
        // A post report sends only the post id and the chosen reason id.
        AdvancedRetrofitHelper.enqueue(this, apiService.reportNeighbour(neighbourId, selectedId), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(R.string.neighbour_report_success);
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String msg) {
                // After the base error handling, the same toast and finish follow as on success,
                // so either outcome closes the screen.
                super.onError(call, code, msg);
                ToastUtil.show(R.string.neighbour_report_success);
                finish();
            }
        });
    }

    private void reportUser() {
        try {
            // The user report body is built by hand: type is the reason id, complainUserId is the
            // reported user, source is the SourceType int, and content is the trimmed free text.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", selectedId);
            jsonObject.put("complainUserId", mReportUserId);
            jsonObject.put("source", mSourceType);
            jsonObject.put("content", mInputText.getText().toString().trim());

            // The body is sent with the media type application/json.
            AdvancedRetrofitHelper.enqueue(this, apiService.reportUserNeighbour(RequestBody.create(MediaType.get("application/json"), jsonObject.toString())), new SimpleRetrofitCallback<BaseResp>() {
                @Override
                public void onSuccess(Call<BaseResp> call, BaseResp response) {
                    super.onSuccess(call, response);
                    ToastUtil.show(R.string.neighbour_report_success);
                    finish();
                }

                @Override
                public void onError(Call<BaseResp> call, String code, String msg) {
                    super.onError(call, code, msg);
                    ToastUtil.show(R.string.neighbour_report_success);
                    finish();
                }
            });

        } catch (Exception e) {
            // JSONObject.put declares JSONException; if the body cannot be built, nothing is sent
            // and the screen stays open.
            e.printStackTrace();
        }

    }

    /**
     * Shape of the reason asset: a reportList array whose entries carry an id, compared with
     * selectedId, and the text shown in the grid.
     */
    public class ReportList {
        public List<Report> reportList;

        class Report {
            public String id;
            public String content;
        }
    }
}
