/*
 * Lets the user add a new participant to an activity application, or edit one passed in through
 * the intent, then saves it through the neighbours API and posts the result on EventBus.
 * initialized reads the optional member bean and seeds the card type, then setViewData picks add
 * or edit mode. The canEdit checks decide, field by field, whether the screen shows an editable
 * input or a fixed value, and submit uses the same checks to take each value from the input or
 * from the bean. Portrait, relationship, card type and ID scan each start another screen for a
 * result, and onActivityResult writes the shared fields portraitCropPath, connectId and
 * selectIdTypeBean. Saving runs in a fixed order: checkMemberInfo, a confirm dialog, an optional
 * portrait upload, then the edit request.
 */
package com.belvabex.neighbours.main.active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.uamautil.datatype.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DayUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.utils.UpLoadImagesUtil;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.active.entity.SimpleListBean;
import com.belvabex.neighbours.main.event.ActivityApplyDetailEvent;
import com.belvabex.neighbours.main.event.SelectMemberEvent;
import com.belvabex.neighbours.utils.OCRUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

/**
 * Builds on NormalBigTitleActivity, which supplies the inherited mBigTitleContainer, mTitleBar and
 * mContext used below; views are bound by ButterKnife through the R2 ids.
 */
public class DolphinAddOrEditActivityJoinMemberActivity extends NormalBigTitleActivity {

    /**
     * Card number input; setIdTypeInputFilter sets its maximum length from the selected card type.
     */
    @BindView(R2.id.cem_choose_id_card)
    ChooseEditMenu cemChooseIDCard;
    @BindView(R2.id.cem_choose_member_connect)
    ChooseEditMenu cemChooseMemberConnect;
    @BindView(R2.id.cem_choose_member_id_type)
    ChooseEditMenu cemChooseMemberIdType;
    @BindView(R2.id.cem_choose_phone)
    ChooseEditMenu cemChoosePhone;
    @BindView(R2.id.cem_choose_user)
    ChooseEditMenu cemChooseUser;
    @BindView(R2.id.id_scan)
    RelativeLayout idScan;
    @BindView(R2.id.iv_add_edit)
    ImageView ivAddEdit;
    @BindView(R2.id.iv_portrait)
    UamaImageView ivPortrait;
    /**
     * Two-choice gender selector; initialized sets its labels and mSexView.getChoose() is the
     * gender value sent on submit.
     */
    @BindView(R2.id.rv_sex)
    ChooseTwoView mSexView;
    /**
     * Set unclickable when the portrait picker opens and made clickable again at the start of
     * every onActivityResult, including a cancelled pick.
     */
    @BindView(R2.id.rl_add_member_portrait_group)
    RelativeLayout portraitGroup;
    @BindView(R2.id.tv_sex)
    TextView tvSex;
    @BindView(R2.id.tv_neighbour_activity_add_member_submit)
    TextView tvSubmit;
    /**
     * Null means add mode and non-null means edit mode; every canEdit check and the add/update
     * choice in submit depend on it.
     */
    private ActivityApplyMemberBean memberBean;
    /**
     * Request code for the ID scan started in getOCR and handled in the last branch of
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 101;//获取身份证or护照
    private static final int REQUEST_CODE_CROP_IMAGE = 102;
    /**
     * Remote portrait address sent to the server; it starts as the bean's head picture and is
     * replaced by the uploaded URL when a new crop exists.
     */
    private String portraitUrl;
    /**
     * Local path of a newly cropped portrait; a non-empty value makes uploadImage upload it before
     * submit.
     */
    private String portraitCropPath;
    /**
     * Currently selected card type. Its id drives the card-number length limit, the ID-number
     * rules in checkMemberInfo and the scan type in getOCR.
     */
    private SimpleListBean selectIdTypeBean;
    private static final int REQUEST_CODE_SELECT_RELATIONSHIP = 103;
    private static final int REQUEST_CODE_SELECT_CARD_TYPE = 104;

    /**
     * Id of the chosen relationship, "-1" until one is picked; it is only passed back as
     * SELECT_ITEM to mark the current choice, while submit sends the relationship text.
     */
    private String connectId = "-1";
    public static final String MemberUser = "MemberUser";
    /**
     * True only in edit mode when the bean's userType is 0. It hides the delete action and locks
     * every field that already holds a value.
     */
    private boolean isRegisterUser;
    private NeighboursApiService apiService;

    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState to keep unsaved input
     * across activity re-creation.
     */
    private static final String INSTANCE_STATE_PORTRAIT_PATH = "portraitPath";
    private static final String INSTANCE_STATE_PHONE_NUMBER = "phoneNumber";
    private static final String INSTANCE_STATE_CARD_TYPE_BEAN = "cardTypeBean";
    private static final String INSTANCE_STATE_CARD_NUMBER = "cardNumber";
    private static final String INSTANCE_STATE_PARTICIPANT_NAME = "participantName";
    private static final String INSTANCE_STATE_GENDER = "gender";
    private static final String INSTANCE_STATE_RELATIONSHIP = "relationShip";
    private static final String INSTANCE_STATE_RELATIONSHIP_ID = "relationShipId";

    @Override
    public int getContentLayoutId() {
        return R.layout.dolphin_add_or_edit_join_member_activity;
    }

    @Override
    protected void initialized() {
        // Created before any click can fire a request, since deleteApplyMember and submit both use
        // it.
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        mSexView.setTextSize(R.dimen.common_font_18);
        // A missing MemberUser extra gives null, which puts the screen in add mode.
        memberBean = (ActivityApplyMemberBean) getIntent().getSerializableExtra(MemberUser);
        selectIdTypeBean = new SimpleListBean();
        // Defaults the card type id to "1" when there is no bean or the bean has no card type, so
        // later equals calls on getId() have a non-null id.
        selectIdTypeBean.setId((memberBean == null || TextUtils.isEmpty(memberBean.getCardType())) ? "1" : memberBean.getCardType());//默认身份证
        // getCardTypeString falls back to the ID-card name for an unknown or empty type, so a bean
        // with an empty card type gets id "1" and the matching name.
        selectIdTypeBean.setName(memberBean != null ? getCardTypeString(memberBean.getCardType()) : getString(R.string.neighbours_id_card));
        mSexView.setChooseText("先生", "女士");
        InputRegularUtils.setFilter(cemChooseUser.editTextWithDel, "chinese_english");
        // Must run after selectIdTypeBean is set, because setIdTypeInputFilter and setData both
        // read it.
        setViewData();
    }

    private void setViewData() {
        if (memberBean == null) {
            mBigTitleContainer.setBigTitle(getString(R.string.activity_add_member));
            mTitleBar.rightTv.setVisibility(View.GONE);
            tvSubmit.setText(R.string.neighbour_confirm_submit);
            setIdTypeInputFilter();//设置身份类型
        } else {
            // A userType of 0 marks a registered user. For such a member, canEditPortrait,
            // canEditName and the other edit checks allow changes only to fields that are still
            // empty.
            isRegisterUser = memberBean.getUserType() == 0;

            mBigTitleContainer.setBigTitle(getString(R.string.activity_edit_member));
            mTitleBar.rightTv.setText(R.string.delete);
            // A registered member cannot be deleted from this screen, so the delete action is only
            // shown for other user types.
            mTitleBar.rightTv.setVisibility(isRegisterUser ? View.GONE : View.VISIBLE);
            tvSubmit.setText(R.string.neighbour_save_text);
            // The save button is hidden only when both conditions hold: for example, state 1 with
            // userType 0 hides it, while state 1 with userType 1 keeps it.
            tvSubmit.setVisibility(memberBean.getState() == 1 && isRegisterUser ? View.GONE : View.VISIBLE);
            setData();
        }

        // The listener is attached in both modes, but in add mode the right text is GONE;
        // deleteApplyMember also returns early when memberBean is null.
        mTitleBar.rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipAlertDialog.showTip(DolphinAddOrEditActivityJoinMemberActivity.this, null, null, getString(R.string.activity_add_apply_member_delete_tip), new SuccessListener() {
                    @Override
                    public void success() {
                        deleteApplyMember();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Runs only in edit mode. Each field follows one pattern: when editable, clear the title value
     * and show the edit group filled with the bean's value; when locked, show the value as the
     * title and hide the edit group.
     */
    private void setData() {
        ivPortrait.setImage(memberBean.getHeadPicName());
        portraitUrl = memberBean.getHeadPicName();
        if (canEditPortrait()) {
            ivAddEdit.setVisibility(View.VISIBLE);
        } else {
            ivAddEdit.setVisibility(View.GONE);
        }
        if (canEditName()) {
            cemChooseUser.setTitleValue("");
            cemChooseUser.showEditGroup(true);
            cemChooseUser.setEditTextStr(memberBean.getUserName());
        } else {
            cemChooseUser.setTitleValue(memberBean.getUserName());
            cemChooseUser.showEditGroup(false);
        }
        if (canEditPhone()) {
            cemChoosePhone.setTitleValue("");
            cemChoosePhone.showEditGroup(true);
            cemChoosePhone.setEditTextStr(memberBean.getTelephone());
        } else {
            cemChoosePhone.setTitleValue(memberBean.getTelephone());
            cemChoosePhone.showEditGroup(false);
        }
        if (canEditSex()) {
            tvSex.setText("");
            mSexView.setVisibility(View.VISIBLE);
            mSexView.setChoose(memberBean.getSex());
        } else {
            tvSex.setText(memberBean.getSexStr());
            mSexView.setVisibility(View.GONE);
        }
        if (canEditConnect()) {
            cemChooseMemberConnect.setTitleValue("");
            cemChooseMemberConnect.setTextStr(memberBean.getRelation());
            cemChooseMemberConnect.showEditGroup(true);
        } else {
            cemChooseMemberConnect.setTitleValue(memberBean.getRelation());
            cemChooseMemberConnect.showEditGroup(false);
        }
        // Card number and card type are locked together, and the scan entry is hidden with them,
        // so a locked number cannot be overwritten by a scan.
        if (canEditIDCard()) {
            setIdTypeInputFilter();
            cemChooseIDCard.setTitleValue("");
            cemChooseIDCard.setEditTextStr(memberBean.getCardNum());
            cemChooseIDCard.showEditGroup(true);
            cemChooseMemberIdType.showEditGroup(true);
            idScan.setVisibility(View.VISIBLE);
        } else {
            cemChooseIDCard.setTitleValue(memberBean.getCardNum());
            cemChooseIDCard.showEditGroup(false);
            cemChooseMemberIdType.showEditGroup(false);
            // The locked branch writes the type name itself, because only setIdTypeInputFilter,
            // called in the editable branch, sets it otherwise.
            cemChooseMemberIdType.setTitleValue(selectIdTypeBean.getName());
            idScan.setVisibility(View.GONE);
        }
    }

    /**
     * Portrait is editable in add mode, for non-registered members, or when a registered member
     * has no picture yet. For example, a registered member with a picture is locked, and one with
     * an empty picture can pick one.
     */
    private boolean canEditPortrait() {
        return memberBean == null || !isRegisterUser || TextUtils.isEmpty(memberBean.getHeadPicName());
    }

    private boolean canEditName() {
        return memberBean == null || !isRegisterUser || TextUtils.isEmpty(memberBean.getUserName());
    }

    private boolean canEditPhone() {
        return memberBean == null || !isRegisterUser || TextUtils.isEmpty(memberBean.getTelephone());
    }

    private boolean canEditSex() {
        // A sex value of 0 counts as unset, so a registered member with sex 0 can still choose.
        return memberBean == null || !isRegisterUser || memberBean.getSex() == 0;
    }

    private boolean canEditConnect() {
        return memberBean == null || !isRegisterUser || TextUtils.isEmpty(memberBean.getRelation());
    }

    private boolean canEditIDCard() {
        return memberBean == null || !isRegisterUser || TextUtils.isEmpty(memberBean.getCardNum());
    }

    @OnClick({R2.id.rl_add_member_portrait_group, R2.id.cem_choose_member_connect, R2.id.tv_neighbour_activity_add_member_submit, R2.id.cem_choose_member_id_type, R2.id.iv_id_scan})
    public void onViewClicked(View view) {
        // Routes taps from the five bound views. Each branch that opens a picker first checks the
        // matching edit rule, so a locked field does not respond to taps.
        int id = view.getId();
        if (id == R.id.rl_add_member_portrait_group) {
            // Ignores a quick second tap so the image picker is not opened twice.
            if (Tool.isFastDoubleClick()) {
                return;
            }
            if (!canEditPortrait()) {
                return;
            }
            portraitGroup.setClickable(false);
            goToChooseImage();
        } else if (id == R.id.cem_choose_member_connect) {
            if (!canEditConnect()) {
                return;
            }
            // The list screen reads ActionType, DATA_LIST, SELECT_ITEM and TITLE. Its result
            // returns under REQUEST_CODE_SELECT_RELATIONSHIP with actionType and bean extras,
            // which onActivityResult checks.
            Bundle relationShipBundle = new Bundle();
            relationShipBundle.putInt("ActionType", ActivityApplyDetailEvent.ActionType.ChooseConnect);
            relationShipBundle.putSerializable("DATA_LIST", (Serializable) ActivityApplyUtils.getMemberContact(this));
            relationShipBundle.putSerializable("SELECT_ITEM", connectId);
            relationShipBundle.putSerializable("TITLE", getString(R.string.neighbour_connect_with_me));
            ArouterUtils.startActivityForResult("/uama_neighbour/SelectSimpleStringListActivity", relationShipBundle, this, REQUEST_CODE_SELECT_RELATIONSHIP);
        } else if (id == R.id.cem_choose_member_id_type) {
            if (!canEditIDCard()) {
                return;
            }
            // Reuses the same list screen with the card types from the id_type.json asset, and
            // marks the current type id as selected.
            Bundle idTypeBundle = new Bundle();
            idTypeBundle.putInt("ActionType", ActivityApplyDetailEvent.ActionType.IDType);
            idTypeBundle.putSerializable("DATA_LIST", (Serializable) getMemberIDType(this));
            idTypeBundle.putSerializable("SELECT_ITEM", selectIdTypeBean != null ? selectIdTypeBean.getId() : "");
            idTypeBundle.putSerializable("TITLE", getString(R.string.neighbours_activity_join_member_id_type_title));
            ArouterUtils.startActivityForResult("/uama_neighbour/SelectSimpleStringListActivity", idTypeBundle, this, REQUEST_CODE_SELECT_CARD_TYPE);
        } else if (id == R.id.tv_neighbour_activity_add_member_submit) {
            if (checkMemberInfo()) {
                // The progress dialog is shown before the confirm dialog. An upload error in
                // uploadImage or the end of the submit request closes it.
                ProgressDialogUtils.showProgress(this, false);
                TipAlertDialog.showConfirmTip(this,
                        getString(R.string.neighbours_dolphin_Exemption_title),
                        null,
                        getString(R.string.neighbours_dolphin_Exemption_content),
                        new SuccessListener() {
                            @Override
                            public void success() {
                                uploadImage();
                            }
                        });
            }
        } else if (id == R.id.iv_id_scan) {
            // A non-numeric id becomes whatever StringUtils.StringToInt returns, and getOCR
            // ignores every id except 1, 3 and 5.
            int type = StringUtils.StringToInt(selectIdTypeBean.getId());
            getOCR(type);
        }
    }

    /**
     * Deletes the member on the server by its join user id. On success it posts a Delete event
     * carrying the original bean so listeners can remove it, then closes the screen. onEnd closes
     * the progress dialog on both success and failure.
     */
    private void deleteApplyMember() {
        if (memberBean == null) {
            return;
        }
        ProgressDialogUtils.showProgress(this, false);
        AdvancedRetrofitHelper.enqueue(
                this,
                apiService.deleteApplyMember(memberBean.getJoinUserId()),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        SelectMemberEvent event = new SelectMemberEvent();
                        event.actionType = SelectMemberEvent.ActionType.Delete;
                        event.memberBean = memberBean;

                        EventBus.getDefault().post(event);
                        ToastUtil.show(R.string.delete_success);
                        finish();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String code, String msg) {
                        super.onError(call, code, msg);
                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                    }
                }
        );
    }


    /**
     * Validates in a fixed order and stops at the first failure, showing one toast. Most checks
     * apply only to editable fields, but the ID-card rules for type "1" also check a locked number
     * taken from the bean.
     */
    private boolean checkMemberInfo() {
        // A portrait is present if either the existing URL or a new crop exists.
        if (canEditPortrait() && TextUtils.isEmpty(portraitUrl) && TextUtils.isEmpty(portraitCropPath)) {
            ToastUtil.show(R.string.activity_add_apply_member_portrait_tip);
            return false;
        }
        // The phone number needs at least 11 characters; no upper bound is checked here.
        if (canEditPhone() && !(cemChoosePhone.getEditTextStr().length() >= 11)) {
            ToastUtil.show(R.string.activity_add_apply_member_phone_tip);
            return false;
        }

        // The bean is only read when the number is locked, and canEditIDCard is always true when
        // memberBean is null, so this read has a bean.
        String idNumber = canEditIDCard() ? cemChooseIDCard.getEditTextStr() : memberBean.getCardNum();

        if (canEditIDCard() && TextUtils.isEmpty(idNumber)) {
            ToastUtil.show("请输入正确的证件号");
            return false;
        }

        // For type "1" the number needs at least 18 characters, and substring(6, 14), the 7th to
        // 14th characters, must be all digits. That slice is then parsed as a yyyyMMdd date; for
        // example, a slice of "20150601" passes the digit check and goes on to the age checks.
        if (selectIdTypeBean.getId().equals("1")) {
            if (idNumber.length() < 18 || !justNum(idNumber.substring(6, 14))) {
                ToastUtil.show("请输入正确的证件号");
                return false;
            }

            // The number is rejected when DayUtils.checkOneYearOld reports true for 18 (max-range
            // tip) or false for 3 (min-range tip); only dates between the two limits get through.
            if (DayUtils.checkOneYearOld(idNumber.substring(6, 14), "yyyyMMdd", 18)) {
                ToastUtil.show(R.string.dolphin_activity_add_apply_member_year_range_max_tip);
                return false;
            }
            if (!DayUtils.checkOneYearOld(idNumber.substring(6, 14), "yyyyMMdd", 3)) {
                ToastUtil.show(R.string.dolphin_activity_add_apply_member_year_range_min_tip);
                return false;
            }
        }
        // The name needs at least 2 characters.
        if (canEditName() && !(cemChooseUser.getEditTextStr().length() >= 2)) {
            ToastUtil.show(R.string.activity_add_apply_member_name_tip);
            return false;
        }

        if (canEditConnect() && TextUtils.isEmpty(cemChooseMemberConnect.getTextStr())) {
            ToastUtil.show(R.string.activity_add_apply_member_connect_tip);
            return false;
        }

        return true;
    }

    /**
     * Without a new crop the existing portraitUrl is submitted unchanged. Otherwise the single
     * crop path is uploaded, and its URL replaces portraitUrl before submit runs. On an upload
     * error only the progress dialog closes, so the user stays on the form and can retry.
     */
    private void uploadImage() {
        if (TextUtils.isEmpty(portraitCropPath)) {
            submit();
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(portraitCropPath);
        UpLoadImagesUtil.uploadImage(this, null, list, "nei", new UpLoadImagesUtil.UploadListener() {
            @Override
            public void success(String url) {
                portraitUrl = url;
                submit();
            }

            @Override
            public void error(String errorInfo) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Collects each value from its input when editable, or from the bean when locked, matching the
     * rules checkMemberInfo validated. The request carries the selected card type id.
     */
    private void submit() {
        String phone = canEditPhone() ? cemChoosePhone.getEditTextStr() : memberBean.getTelephone();
        String idNumber = canEditIDCard() ? cemChooseIDCard.getEditTextStr() : memberBean.getCardNum();
        String userName = canEditName() ? cemChooseUser.getEditTextStr() : memberBean.getUserName();
        int gender = canEditSex() ? mSexView.getChoose() : memberBean.getSex();
        String connect = canEditConnect() ? cemChooseMemberConnect.getTextStr() : memberBean.getRelation();
        // In add mode the member id is null and userType is sent as 1.
        String memberId = memberBean != null ? memberBean.getJoinUserId() : null;
        int userType = memberBean != null ? memberBean.getUserType() : 1;
        AdvancedRetrofitHelper.enqueue(
                this,
                apiService.editApplyMember(null,
                        portraitUrl,
                        memberId,
                        connect,
                        String.valueOf(gender),
                        phone,
                        userName,
                        String.valueOf(userType),
                        idNumber,
                        selectIdTypeBean.getId()),
                new SimpleRetrofitCallback<SimpleResp<ActivityApplyMemberBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ActivityApplyMemberBean>> caller, SimpleResp<ActivityApplyMemberBean> response) {
                        super.onSuccess(caller, response);
                        SelectMemberEvent event = new SelectMemberEvent();
                        event.memberBean = response.getData();
                        // The event carries the server's returned bean; it is Add when the screen
                        // opened without a bean and Update otherwise.
                        event.actionType = memberBean == null ? SelectMemberEvent.ActionType.Add : SelectMemberEvent.ActionType.Update;
                        EventBus.getDefault().post(event);
                        // Clears the whole crop directory after a successful save so cropped
                        // portraits do not build up on disk.
                        File file = new File(Constants.cropFilePath);
                        if (file.exists()) {
                            FileUtil.deleteAllFiles(file);
                        }
                        ToastUtil.show(R.string.submit_success);
                        finish();
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<ActivityApplyMemberBean>> caller) {
                        super.onEnd(caller);
                        ProgressDialogUtils.cancelProgress();
                    }

                    @Override
                    public void onError(Call<SimpleResp<ActivityApplyMemberBean>> call, String code, String msg) {
                        super.onError(call, code, msg);
                    }
                });
    }


    private void goToChooseImage() {
        // 1943 is the request code matched by the first branch of onActivityResult.
        SelectImageUtils.goToChooseImageInActivity(this, 1, false, 1943);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches results from the image picker, the crop screen, the two list screens and the
        // ID scan.
        super.onActivityResult(requestCode, resultCode, data);

        try {
            portraitGroup.setClickable(true);
            if (requestCode == 1943) {
                if (resultCode == RESULT_OK && data != null) {
                    List<String> imagePaths = Matisse.obtainPathResult(data);
                    if (CollectionUtils.hasData(imagePaths)) {
                        Bundle imageBundle = new Bundle();
                        // Only the first picked path goes to the crop screen under "PATH"; the
                        // crop result comes back under REQUEST_CODE_CROP_IMAGE.
                        imageBundle.putString("PATH", imagePaths.get(0));
                        ArouterUtils.startActivityForResult("/uama_common/ImageCropActivity", imageBundle, this, REQUEST_CODE_CROP_IMAGE);
                    }
                }
            } else if (requestCode == REQUEST_CODE_CROP_IMAGE) {
                if (resultCode == RESULT_OK && data != null) {
                    // Stores the cropped file and previews it locally; the upload waits until
                    // submit.
                    portraitCropPath = data.getStringExtra("path");
                    ivPortrait.setLocalfileImage(portraitCropPath);
                }
            } else if (requestCode == REQUEST_CODE_SELECT_CARD_TYPE) {
                if (resultCode == RESULT_OK && data != null) {
                    int actionType = data.getIntExtra("actionType", -1);
                    if (actionType == ActivityApplyDetailEvent.ActionType.IDType) {//选择证件类型
                        SimpleListBean bean = (SimpleListBean) data.getSerializableExtra("bean");
                        if (bean == null) {
                            return;
                        }
                        if (bean.getId().equals(selectIdTypeBean.getId())) {//若与上一次选择的相同, 不做任何修改
                            return;
                        }
                        // Switching to a different card type clears the number and the name, where
                        // editable, so a number entered for the old type is not submitted under
                        // the new one. setIdTypeInputFilter then updates the length limit and the
                        // label.
                        if (canEditIDCard()) {//重置证件号码
                            cemChooseIDCard.setEditTextStr("");
                        }
                        if (canEditName()) {
                            cemChooseUser.setEditTextStr("");
                        }
                        selectIdTypeBean = bean;
                        setIdTypeInputFilter();
                    }
                }

            } else if (requestCode == REQUEST_CODE_SELECT_RELATIONSHIP) {
                if (resultCode == RESULT_OK && data != null) {
                    //选择与我关系
                    int actionType = data.getIntExtra("actionType", -1);
                    if (actionType == ActivityApplyDetailEvent.ActionType.ChooseConnect) {//与我关系
                        SimpleListBean bean = (SimpleListBean) data.getSerializableExtra("bean");
                        if (bean == null) {
                            return;
                        }
                        // The visible text is what submit sends; connectId is kept only to
                        // preselect this entry next time.
                        cemChooseMemberConnect.setTextStr(bean.getName());
                        connectId = bean.getId();
                    }
                }
            } else if (requestCode == REQUEST_CODE) {
                if (resultCode == RESULT_OK && data != null) {
                    // Copies only non-empty values into fields that are still editable. The
                    // passport number is used for type "3" and the ID number for every other type.
                    OCRUtils.IdCardScanResult result = OCRUtils.getScanResult(data);
                    if (result == null) {
                        return;
                    }
                    if (result.isSuccess) {
                        if (canEditName()) {
                            String name = result.name;
                            if (!TextUtils.isEmpty(name)) {
                                cemChooseUser.setEditTextStr(name);
                            }
                        }

                        if (canEditSex()) {
                            int gender = result.genderType;
                            // Only gender values 1 or 2 from the scan are applied; any other value
                            // leaves the current choice.
                            if (gender == 1 || gender == 2) {
                                setSex(gender);
                            }
                        }

                        if (canEditIDCard()) {
                            if (selectIdTypeBean.getId().equals("3")) {
                                String passportNumber = result.passportNumber;
                                if (!TextUtils.isEmpty(passportNumber)) {
                                    cemChooseIDCard.setEditTextStr(passportNumber);
                                }
                            } else {
                                String idNumber = result.idNumber;
                                if (!TextUtils.isEmpty(idNumber)) {
                                    cemChooseIDCard.setEditTextStr(idNumber);
                                }
                            }
                        }
                    }
                    //删除图片
                    FileUtil.deleteWtFile(mContext);
                }
            }
        } catch (NullPointerException e) {

        }


    }

    /**
     * Reads the selectable card types from the id_type.json asset. It returns the parsed list
     * itself, so a missing memberList in the file gives null.
     */
    public static List<SimpleListBean> getMemberIDType(Context context) {
        // Parses the asset with the ConnectMember wrapper used for relationship lists, so the
        // entries must sit under memberList as SimpleListBean items.
        String json = DeviceUtils.getFromAssets(context, "id_type.json");
        ActivityApplyUtils.ConnectMember member = new Gson().fromJson(json, ActivityApplyUtils.ConnectMember.class);
        return member.memberList;
    }

    private boolean justEnglishAndNumber(String str) {
        // The empty check is needed because the regex uses *, which would match an empty string.
        if (str.isEmpty()) {
            return false;
        }
        return str.matches("[a-zA-Z0-9]*");
    }

    private boolean justNum(String str) {
        // Returns false for an empty string, since the * pattern alone would accept it; otherwise
        // every character must be a digit 0-9.
        if (str.isEmpty()) {
            return false;
        }
        return str.matches("[0-9]*");
    }

    /**
     * Types "3" and "5" allow up to 30 characters, and every other type allows 18. It also writes
     * the type name into the type menu, so it must run after every change to selectIdTypeBean.
     */
    private void setIdTypeInputFilter() {
        if (selectIdTypeBean == null) {
            return;
        }
        if (selectIdTypeBean.getId().equals("3") || selectIdTypeBean.getId().equals("5")) {//护照和港澳通行证
            //最大输入30位
            cemChooseIDCard.setMaxSize(30);
        } else {//身份证
            cemChooseIDCard.setMaxSize(18);
        }


        cemChooseMemberIdType.setTextStr(selectIdTypeBean.getName());

    }

    /**
     * Maps card type id 1, 3 or 5 to an OCR main type and scans the front side. Any other id
     * returns without scanning, and the result arrives under REQUEST_CODE.
     */
    private void getOCR(int cardTypeId) {
        int type;
        if (cardTypeId == 1) {
            type = OCRUtils.IdCardMainType.MAINLAND_ID_CARD;
        } else if (cardTypeId == 3) {
            type = OCRUtils.IdCardMainType.PASSPORT;
        } else if (cardTypeId == 5) {
            type = OCRUtils.IdCardMainType.HONGKONG_ID_CARD;
        } else {
            type = -1;
        }
        if (type == -1) {
            return;
        }
        OCRUtils.scanIdCard(DolphinAddOrEditActivityJoinMemberActivity.this, type, OCRUtils.CardSideType.FRONT, REQUEST_CODE);
    }

    private void setSex(int sex) {
        mSexView.setChoose(sex);
    }

    /**
     * Any index other than "3" or "5", including null, gives the ID-card name.
     */
    private String getCardTypeString(String index) {
        if ("1".equals(index)) {
            return getString(R.string.neighbours_id_card);
        } else if ("3".equals(index)) {
            return getString(R.string.neighbours_PASSPORT_card);
        } else if ("5".equals(index)) {
            return getString(R.string.neighbours_HK_id_card);
        }
        return getString(R.string.neighbours_id_card);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(INSTANCE_STATE_PORTRAIT_PATH, portraitCropPath);
        outState.putString(INSTANCE_STATE_PHONE_NUMBER, cemChoosePhone.getEditTextStr());
        outState.putSerializable(INSTANCE_STATE_CARD_TYPE_BEAN, selectIdTypeBean);
        outState.putString(INSTANCE_STATE_CARD_NUMBER, cemChooseIDCard.getEditTextStr());
        outState.putString(INSTANCE_STATE_PARTICIPANT_NAME, cemChooseUser.getEditTextStr());
        outState.putInt(INSTANCE_STATE_GENDER, mSexView.getChoose());
        outState.putString(INSTANCE_STATE_RELATIONSHIP, cemChooseMemberConnect.getTextStr());
        outState.putString(INSTANCE_STATE_RELATIONSHIP_ID, connectId);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the crop path and inputs over what setViewData wrote. The card-type label and
        // length limit are reapplied only when a saved type exists.
        portraitCropPath = savedInstanceState.getString(INSTANCE_STATE_PORTRAIT_PATH);
        ivPortrait.setLocalfileImage(portraitCropPath);
        cemChoosePhone.setEditTextStr(savedInstanceState.getString(INSTANCE_STATE_PHONE_NUMBER));
        Serializable selectIdTypeBeanSerializable = savedInstanceState.getSerializable(INSTANCE_STATE_CARD_TYPE_BEAN);
        if (selectIdTypeBeanSerializable != null) {
            selectIdTypeBean = (SimpleListBean) selectIdTypeBeanSerializable;
            setIdTypeInputFilter();
        }

        cemChooseIDCard.setEditTextStr(savedInstanceState.getString(INSTANCE_STATE_CARD_NUMBER));
        cemChooseUser.setEditTextStr(savedInstanceState.getString(INSTANCE_STATE_PARTICIPANT_NAME));
        mSexView.setChoose(savedInstanceState.getInt(INSTANCE_STATE_GENDER));
        cemChooseMemberConnect.setTextStr(savedInstanceState.getString(INSTANCE_STATE_RELATIONSHIP));
        // Falls back to "-1", the same unpicked value the field starts with.
        connectId = savedInstanceState.getString(INSTANCE_STATE_RELATIONSHIP_ID, "-1");
    }

    @Override
    public String getBigTitle() {
        return null;
    }
}
