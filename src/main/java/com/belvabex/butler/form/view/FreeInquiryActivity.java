/*
 * Screen where the user describes a problem, attaches photos and picks an address before an order
 * is confirmed. Submitting asks the server through queryTimeNext whether a service time must be
 * chosen; when isOpenTime is "0" a date and time picker is shown, otherwise the flow goes straight
 * on. Both paths end in createBundle, which packs the remark, photos, address index and subject
 * data into a bundle and opens the order confirmation route. The address index locationPos is set
 * from the address picker's result and travels into that bundle as selectedItem.
 */
package com.belvabex.butler.form.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.belvabex.butler.R;
import com.belvabex.butler.form.api.FormService;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.net.BaseRespCall;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.EditTextLimitedUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

public class FreeInquiryActivity extends NormalBigTitleActivity {

    @BindView(R.id.tx_remark)
    EditText txRemark;
    @BindView(R.id.grid_view_publish_photo)
    MyGridView myGridView;
    @BindView(R.id.tx_address)
    TextView txAddress;
    @BindView(R.id.tx_name_phone)
    TextView txNamePhone;
    private String subjectName;
    private String subjectId;
    /**
     * Subject code from the code extra, 0 when absent; sent on as subjectCode.
     */
    private int code;
    /**
     * Index into the stored pass addresses; starts at 0 and is replaced by the address picker
     * result.
     */
    int locationPos = 0;
    private PhotoChoose photoChoose;
    /**
     * These lists start empty and are overwritten by the lists in the server reply.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> timeZeroList = new ArrayList<>();
    private List<String> timeNormalList = new ArrayList<>();

    @Override
    protected void initialized() {

        // Limits the remark to 500 characters.
        EditTextLimitedUtils.lengthFilter(this, txRemark, 500, "内容最多为500字");

        code = getIntent().getIntExtra("code", 0);
        subjectId = getIntent().getStringExtra("subjectId");

        photoChoose = new PhotoChoose(this, myGridView, 4, 3);

        // The default address text is set only when one exists; otherwise the view keeps its
        // layout text.
        if (!TextUtils.isEmpty(DataConstants.getDefalutPassAddressName())) {
            txAddress.setText(DataConstants.getDefalutPassAddressName());
        }
        txNamePhone.setText(String.format("%s，%s", DataConstants.getCurrentUser().getUserName(), DataConstants.getUserInvisPhone()));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.butler_inquiry_activity;
    }

    @Override
    public String getBigTitle() {
        // subjectName is assigned only here, so createBundle relies on this title call having run
        // first.
        subjectName = getIntent().getStringExtra("subjectName");
        return this.getString(R.string.butler_inquiry_title);
    }

    @OnClick({R.id.tx_name_phone, R.id.tx_submit, R.id.relative_active})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tx_name_phone || view.getId() == R.id.relative_active) {
            // The picker opens only when at least one address exists; request code 10 is the one
            // onActivityResult checks.
            if (DataConstants.getPassAddressName().size() > 0) {
                ArouterUtils.startActivityForResult("/uama_bulter/SelectMyAddressActivity", "position", locationPos, this, 10);
            }
        } else if (view.getId() == R.id.tx_submit) {
            // Submit does nothing without intent extras, and an empty remark stops it with a toast
            // before any network call.
            if (getIntent().getExtras() == null) return;

            if (TextUtils.isEmpty(txRemark.getText().toString())) {
                ToastUtil.show("请描述您的症状");
                return;
            }
            queryTime(subjectId);
        }
    }

    public void queryTime(String subjectId) {
        FormService formService = RetrofitManager.createService(FormService.class);
        // The progress dialog opened here is closed in onEnd.
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(
                this, formService.queryTimeNext(subjectId), new SimpleRetrofitCallback<BaseRespCall<QueryTimeResp>>() {
                    public void onSuccess(Call<BaseRespCall<QueryTimeResp>> call, BaseRespCall<QueryTimeResp> response) {
                        QueryTimeResp queryTimeResp = response.data;
                        // A reply without data leaves the user on this screen with no message.
                        if (queryTimeResp != null) {
                            String isOpenTime = queryTimeResp.getIsOpenTime();
                            // "0" in any letter case means a time must be picked; the picker needs
                            // days and both time lists non-null and non-empty, otherwise a
                            // configuration error toast is shown.
                            if ("0".equalsIgnoreCase(isOpenTime)) {
                                dateList = queryTimeResp.getDays();
                                timeZeroList = queryTimeResp.getTimeZero();
                                timeNormalList = queryTimeResp.getTimeNormal();
                                if (dateList != null && timeZeroList != null && timeNormalList != null
                                        && dateList.size() > 0 && timeZeroList.size() > 0 && timeNormalList.size() > 0) {
                                    showDialog(dateList, timeZeroList, timeNormalList, isOpenTime);
                                } else {
                                    ToastUtil.show("服务时间配置错误，请联系商家");
                                }

                            } else {
                                // Any other value, for example "1", goes straight on with empty
                                // date and time; a null value arrives as the text "null" through
                                // the string concatenation.
                                createBundle("", "", "" + isOpenTime);
                            }
                        }
                    }

                    public void onError(Call<BaseRespCall<QueryTimeResp>> call, String statusCode, String msg) {
                    }

                    public void onEnd(Call<BaseRespCall<QueryTimeResp>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                }
        );
    }


    public void showDialog(List<String> dateList, List<String> timeZeroList, List<String> timeNormalList, final String isOpenTime) {
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, dateList, timeZeroList, timeNormalList);
        // The chosen date and time are forwarded to createBundle together with the isOpenTime
        // value given to this method.
        dialog.setOnDateTimeSetListener(
                new DateTimePickerDialog.OnDateTimeSetListener() {
                    public void OnDateTimeSet(AlertDialog dialogInter, String date, String time) {
                        createBundle(date, time, "" + isOpenTime);
                    }

                });
        dialog.show();
    }

    /**
     * moneyType is always 0 here, and date and time are empty strings when no time selection was
     * needed.
     */
    protected void createBundle(String date, String time, String isOpenTime) {
        Bundle args = new Bundle();
        args.putInt("selectedItem", locationPos);
        args.putString("subjectName", subjectName);
        args.putInt("subjectCode", code);
        args.putString("subCommunityId", subjectId);
        // The photo list is read when the bundle is built, so it reflects the choices at submit
        // time.
        ArrayList<String> pathList = photoChoose.getChosenImageList();
        args.putString("isOpenTime", isOpenTime);
        args.putInt("moneyType", 0);
        args.putString("orderDate", date);
        args.putString("orderTime", time);
        args.putString("orderRemark", txRemark.getText().toString());
        args.putSerializable("paths", pathList);
        ArouterUtils.startActivity("/uama_bulter/OrderConfirmActivity", args);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to photoChoose first so photo picks are handled whatever the request
        // code; only request 10 with RESULT_OK is then treated as an address choice.
        photoChoose.setImageList(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10) {
            if (data != null) {
                locationPos = data.getIntExtra("position", 0);
                // The index is checked against the stored address list; an out-of-range index
                // still updates locationPos but leaves the shown text unchanged.
                if (DataConstants.getPassAddressBean().size() > locationPos) {
                    txAddress.setText(DataConstants.getPassAddressBean().get(locationPos).toStringWithCommName());
                }
            }
        }
    }
}
