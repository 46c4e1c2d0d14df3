/*
 * Collects a free-text description and photos for a service request, then asks the server whether
 * a service time must be picked before handing everything to the order-confirm screen. The subject
 * code and other setup come from the launching intent. getBigTitle parses them and picks the
 * title, and initialized fills the text box and sets the hints. Submitting calls queryTime, whose
 * response either opens a date/time picker or goes straight to createBundle. Analytics events are
 * sent for the submit outcomes.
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

import cn.com.uama.imageeditor.EditImagePagerActivity;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.google.gson.Gson;
import com.braberel.utils.SenSorsUtils;
import com.belvabex.butler.R;
import com.belvabex.butler.form.api.FormService;
import com.belvabex.butler.form.bean.BaseServeEntity;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.butler.form.utils.ServiceFormEventTrackUtils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.net.BaseRespCall;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.EditTextLimitedUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import uama.hangzhou.image.listener.SelectedViewClickListener;
import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

public class MenuServeSecondActivity extends NormalBigTitleActivity {

    @BindView(R.id.tx_remark)
    EditText txRemark;
    @BindView(R.id.grid_view_publish_photo)
    MyGridView myGridView;

    /**
     * Subject code from the "subjectCode" extra, defaulting to 0. It selects the hint, the
     * empty-text message, the express note's visibility and the analytics branch, and is set in
     * both getBigTitle and initialized.
     */
    private int code;
    @BindView(R.id.tx_express_hint)  TextView tx_express_hint;
    private PhotoChoose photoChoose;
    /**
     * Optional "expressName" extra. When non-empty it becomes the title and is passed on as
     * "express".
     */
    private String expressName;
    private String moduleName;
    /**
     * Parsed from the "servertypeStr" JSON extra in getBigTitle. Its value feeds setEditHint and
     * its serve name feeds the title.
     */
    private BaseServeEntity baseServeEntity;
    /**
     * These lists start empty and are replaced by the server's lists in queryTime when a time must
     * be chosen.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> timeZeroList = new ArrayList<>();
    private List<String> timeNormalList = new ArrayList<>();

    @Override
    protected void initialized() {
        // Pre-fills the remark with any "content" extra and puts the cursor at its end.
        String contentStr = getIntent().getStringExtra("content");
        moduleName=getIntent().getStringExtra("moduleName");
        if (contentStr!=null && contentStr.length()>0){
            txRemark.setText(contentStr);
            txRemark.setSelection(contentStr.length());
        }
        // Created before setEditHint because the 101 branch attaches an image-edit listener to it.
        photoChoose = new PhotoChoose(this, myGridView, 4, 3);
        // Caps the remark at 500 characters and toasts the given message when the cap is hit.
        EditTextLimitedUtils.lengthFilter(this, txRemark, 500, "内容最多为500字");
        code = getIntent().getIntExtra("subjectCode", 0);
        // baseServeEntity is assigned only in getBigTitle, so its value reaches the hint only if
        // that ran first. Otherwise null is passed, which for codes 100 and 106 picks the fallback
        // hint.
        if (baseServeEntity != null) {
            setEditHint(code, baseServeEntity.getValue());
        } else{
            setEditHint(code, null);
        }
        if (code == 107){
            tx_express_hint.setVisibility(View.VISIBLE);
        } else {
            tx_express_hint.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the remark hint from the subject code and, for 106 and 100, from the entity value;
     * codes not listed keep the layout's hint. For example, code 100 with value "1" gets the
     * complaint hint, while any other value, null included, gets the praise hint.
     */
    private void setEditHint(int subjectCode, String value) {
        if(subjectCode == 107){
            txRemark.setHint(getString(R.string.butler_express_edit_hint));
        } else if (subjectCode == 101) {
            //maintenance
            boolean isEmergency="5".equals(value);
            txRemark.setHint(getString(R.string.butler_repair_edit_hint));
            // For code 101 only, tapping a chosen photo opens the image editor at that position
            // with request code 102, whose result onActivityResult handles.
            photoChoose.setSelectedImageClickListener(new SelectedViewClickListener() {
                @Override
                public void click(int position, List<String> selectedImageUrlList) {
                    EditImagePagerActivity.startForResult(MenuServeSecondActivity.this, selectedImageUrlList, position, 102);

                }
            });
        } else if (subjectCode == 829){
            //灾害报修
            txRemark.setHint(getString(R.string.butler_disaster_edit_hint));
        } else if (subjectCode == 106) {
            //suggest
            if ("4".equalsIgnoreCase(value)){
                txRemark.setHint(getString(R.string.butler_refer_edit_hint));
            } else {
                txRemark.setHint(getString(R.string.butler_suggest_edit_hint));
            }
        } else if (subjectCode==100){
            if ("1".equalsIgnoreCase(value)){
                txRemark.setHint(getString(R.string.butler_complaint_edit_hint));
            } else txRemark.setHint(getString(R.string.butler_praise_edit_hint));
        } else if (subjectCode==216){
            //houseresouces
            txRemark.setHint(getString(R.string.butler_house_edit_hint));

        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.butler_second_activity;
    }

    @Override
    public String getBigTitle() {
        // Falls back to an empty Bundle so the getString calls below return null instead of
        // failing when there are no extras.
        Bundle bundle = getIntent().getExtras();
        if (getIntent().getExtras() == null) {
            bundle = new Bundle();
        } else {
            bundle = getIntent().getExtras();
        }
        expressName = bundle.getString("expressName");
        code = getIntent().getIntExtra("subjectCode", 0);
        String baseServeEntityStr = getIntent().getStringExtra("servertypeStr");
        // Gson returns null for a null string, so a missing extra leaves baseServeEntity null and
        // the title falls back to "subjectName".
        baseServeEntity = new Gson().fromJson(baseServeEntityStr, BaseServeEntity.class);
        // Title order: a non-empty expressName wins, then code 216's fixed text, then the entity's
        // serve name, then the "subjectName" extra.
        if (TextUtils.isEmpty(expressName)) {
            if (code == 216) {
                return getString(R.string.butler_more_say);
            } else {
                if (baseServeEntity != null) {
                    return baseServeEntity.getServeName();
                } else {
                    return bundle.getString("subjectName");
                }
            }
        } else {
           return expressName;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // PhotoChoose is offered every result first. Then a successful request 102 from the image
        // editor replaces the chosen images with the edited paths.
        photoChoose.setImageList(requestCode, resultCode, intent);
        if (requestCode == 102 && resultCode == RESULT_OK) {
            List<String> results = EditImagePagerActivity.getEditedImagePathList(intent);
            if (results !=null){
                ArrayList<String> editedImages = new ArrayList<>();
                for (String path : results) {
                    editedImages.add(path);
                }
                photoChoose.setChooseImageList(editedImages);
            }

        }
    }

    @OnClick(R.id.tx_submit)
    public void onViewClicked() {
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no subCommunityId or order data, so submit does nothing.
        if (bundle == null) return;
        bundle.getInt("subjectCode");
        String content = txRemark.getText().toString();
        // Empty text is blocked only for codes that have an empty-text message. For any other code
        // getEmptyHintContent returns "", and empty text goes through.
        if (TextUtils.isEmpty(content) && !TextUtils.isEmpty(getEmptyHintContent())) {
            ToastUtil.show(getEmptyHintContent());
            return;
        }
        String subCommunityId = bundle.getString("subCommunityId");
        queryTime(subCommunityId);
    }

    /**
     * Asks the server whether a service time must be chosen for the sub-community, showing a
     * progress dialog until the call ends.
     */
    public void queryTime(String subCommunityId) {
        FormService formService = RetrofitManager.createService(FormService.class);

        ProgressDialogUtils.showProgress(this);

        // Captured once before the call so every analytics event for this submit reports the same
        // has-photo flag.
        final boolean hasPics = CollectionUtils.hasData(photoChoose.getChosenImageList());
        Call<BaseRespCall<QueryTimeResp>> call = formService.queryTimeNext(subCommunityId);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseRespCall<QueryTimeResp>>() {
            @Override
            public void onSuccess(Call<BaseRespCall<QueryTimeResp>> call, BaseRespCall<QueryTimeResp> response) {
                QueryTimeResp data = response.data;
                if (data != null) {
                    String isOpenTime = data.getIsOpenTime();
                    //0代表需要显示
                    if ("0".equalsIgnoreCase(isOpenTime)) {
                        dateList = data.getDays();
                        timeZeroList = data.getTimeZero();
                        timeNormalList = data.getTimeNormal();
                        if (dateList.size() <= 0 || timeZeroList.size() <= 0 || timeNormalList.size() <= 0) {
                            ToastUtil.show("服务时间配置错误，请联系商家");
                            ServiceFormEventTrackUtils.confirmSubmit(code, hasPics, false, "服务时间配置错误，请联系商家");
                        } else {
                            showDialog(dateList, timeZeroList, timeNormalList, isOpenTime);
                            ServiceFormEventTrackUtils.confirmSubmit(code, hasPics, true, "");
                        }
                    } else {
                        // Any other value skips the picker. For example, "1" goes on with
                        // createBundle("", "", "1"), so the order date and time are empty.
                        createBundle("", "", isOpenTime + "");
                        ServiceFormEventTrackUtils.confirmSubmit(code, hasPics, true, "");
                    }
                }
                // For code 101 a separate success event carrying the module name and photo flag is
                // sent as well, whenever the call succeeds.
                if (code == 101) {
                    HashMap<String, String> option = new HashMap<>();
                    if(!TextUtils.isEmpty(moduleName)) {
                        option.put("moduleName", moduleName);
                    }
                    option.put("hasPic", hasPics ? "是" : "否");
                    option.put("isSuccess", "成功");
                    SenSorsUtils.onV40MapEvent(mContext, "report_and_repair_confirm_click", option);
                }
            }

            @Override
            public void onError(Call<BaseRespCall<QueryTimeResp>> call, String errorCode, String errorMsg) {
                // On failure, code 101 reports only through its own event with the error message
                // as the reason, while other codes use confirmSubmit with the message.
                if (code == 101) {
                    HashMap<String, String> option = new HashMap<>();
                    if(!TextUtils.isEmpty(moduleName)) {
                        option.put("moduleName", moduleName);
                    }
                    option.put("hasPic", hasPics ? "是" : "否");
                    option.put("isSuccess", "失败");
                    option.put("failReason", errorMsg);
                    SenSorsUtils.onV40MapEvent(mContext, "report_and_repair_confirm_click", option);
                } else{
                    ServiceFormEventTrackUtils.confirmSubmit(code, hasPics, false, errorMsg);
                }
            }

            @Override
            public void onEnd(Call<BaseRespCall<QueryTimeResp>> call) {
                // Closes the progress dialog opened before the call was enqueued.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    public void showDialog(List<String> dateList, List<String> timeZeroList, List<String> timeNormalList, final String isOpenTime) {
        DateTimePickerDialog datatimePickerDialog = new DateTimePickerDialog(this, dateList, timeZeroList, timeNormalList);
        // Confirming a choice continues to createBundle with the picked date and time and the
        // unchanged isOpenTime.
        datatimePickerDialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, String orderDate, String orderTime) {
                createBundle(orderDate, orderTime, isOpenTime + "");
            }
        });
        datatimePickerDialog.show();
    }

    /**
     * Adds the order fields to the launching intent's extras, so values such as subCommunityId
     * carry over, and opens the order-confirm route with them. The remark is read at this moment,
     * so its current text is what gets sent.
     */
    protected void createBundle(String orderDate, String orderTime, String isOpenTime) {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        ArrayList<String> paths=photoChoose.getChosenImageList();
        bundle.putString("isOpenTime", isOpenTime);
        bundle.putInt("subjectCode", code);
        bundle.putInt("moneyType", 0);
        bundle.putString("orderDate", orderDate);
        bundle.putString("orderTime", orderTime);
        String orderRemark = txRemark.getText().toString();
        // "express" is added only when an express name was given, so it is absent for other
        // subjects.
        if(!TextUtils.isEmpty(expressName)){
            bundle.putString("express",expressName);
        }
        bundle.putString("orderRemark", orderRemark);
        bundle.putString("moduleName", moduleName);
        // ArrayList is Serializable, so the chosen image paths travel in the bundle as a list.
        bundle.putSerializable("paths", paths);
        ArouterUtils.startActivity("/uama_bulter/OrderConfirmActivity", bundle);
    }

    /**
     * Returns the toast shown when the remark is empty. Codes 101 and 829 share one message, 107
     * and 216 another, and 106 and 100 a third. For any other code it returns "", which turns the
     * empty check off.
     */
    private String getEmptyHintContent() {

        if (code == 101) {
            return getString(R.string.butler_input_problem_empty);
        } else if (code == 829) {
            return getString(R.string.butler_input_problem_empty);
        } else if (code == 107) {
            return getString(R.string.butler_input_empty);
        } else if (code == 106) {
            return getString(R.string.butler_input_feedback_empty);
        } else if (code==100){
            return getString(R.string.butler_input_feedback_empty);
        } else if (code==216){
            return getString(R.string.butler_input_empty);
        } else {
            return "";
        }
    }
}
