/*
 * Lets the user add a member to an activity application, or edit or delete an existing one. The
 * member has a portrait, name, phone, sex and relation, plus either a birthday or an ID number
 * depending on the activity type. initialized reads the member bean and the activity type from the
 * intent. setViewData then picks add or edit mode, and setData locks each field a registered
 * member already has. The portrait comes back through the image picker, the crop screen and a
 * CropImageEvent, and the relation comes back as an ActivityApplyDetailEvent, so the activity is
 * registered on EventBus from initialized until onDestroy. Submitting runs checkMemberInfo, then
 * uploadImage, then submit, and broadcasts a SelectMemberEvent before finishing.
 */
package com.belvabex.neighbours.main.active;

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

import com.belvabex.common.activity.CropImageEvent;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.utils.UpLoadImagesUtil;
import com.belvabex.common.utils.UserUtils;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.event.ActivityApplyDetailEvent;
import com.belvabex.neighbours.main.event.SelectMemberEvent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

public class AddOrEditActivityJoinMemberActivity extends NormalBigTitleActivity {

    /**
     * Intent extra key for the member bean; when the extra is absent, memberBean is null and the
     * screen runs in add mode.
     */
    public final static String MemberUser = "MemberUser";

    @BindView(R2.id.iv_add_member_portrait)
    UamaImageView ivPortrait;
    @BindView(R2.id.cem_choose_user)
    ChooseEditMenu cemChooseUser;
    @BindView(R2.id.cem_choose_phone)
    ChooseEditMenu cemChoosePhone;
    @BindView(R2.id.sex)
    ChooseTwoView mSexView;
    @BindView(R2.id.cem_choose_member_birthday)
    ChooseEditMenu cemBirthday;
    @BindView(R2.id.cem_choose_member_connect)
    ChooseEditMenu cemChooseMemberConnect;
    @BindView(R2.id.cem_choose_ID_card)
    ChooseEditMenu cemChooseIDCard;
    @BindView(R2.id.iv_add_edit)
    ImageView ivAddEdit;
    @BindView(R2.id.tv_sex)
    TextView tvSex;
    @BindView(R2.id.tv_neighbour_activity_add_member_submit)
    TextView tvSubmit;
    @BindView(R2.id.rl_add_member_portrait_group)
    RelativeLayout portraitGroup;
    private NeighboursApiService apiService;

    private ActivityApplyMemberBean memberBean;

    /**
     * Id of the relation picked in the list screen, passed back there as SELECT_ITEM to mark the
     * current choice; it stays "-1" until an ActivityApplyDetailEvent arrives.
     */
    private String connectId = "-1";

    /**
     * Server-side picture name; it starts as the bean's headPicName and is replaced by the upload
     * result in uploadImage.
     */
    private String portraitUrl;
    /**
     * Local path of the cropped portrait from CropImageEvent; a non-empty value means uploadImage
     * must upload it before submit runs.
     */
    private String portraitCropPath;
    /**
     * 是否为注册用户（注册用户不可删除）
     */
    private boolean isRegisterUser;
    /**
     * Read from the "ActivityType" extra, defaulting to true; true shows and sends the birthday,
     * false shows and sends the ID number, and the unused one is sent as "".
     */
    private boolean isNorMalActivityType = true;

    @Override
    public String getBigTitle() {
        // Returning null leaves the title to setViewData, which sets it through mBigTitleContainer
        // once the mode is known.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.add_or_edit_join_member_activity;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        mSexView.setTextSize(R.dimen.common_font_18);
        mSexView.setChooseText("先生", "女士");

        // Both extras must be read before setViewData, because every canEdit check and the ID card
        // branch in setData depend on them.
        memberBean = (ActivityApplyMemberBean) getIntent().getSerializableExtra(MemberUser);
        isNorMalActivityType = getIntent().getBooleanExtra("ActivityType", true);
        InputRegularUtils.setFilter(cemChooseUser.editTextWithDel, "chinese_english");

        if (isNorMalActivityType) {
            cemChooseIDCard.setVisibility(View.GONE);
            cemBirthday.setVisibility(View.VISIBLE);
        } else {
            cemChooseIDCard.setVisibility(View.VISIBLE);
            cemBirthday.setVisibility(View.GONE);
        }

        setViewData();

        // Registration lets the crop screen and the relation list screen deliver their results to
        // the two onDataSynEvent handlers.
        EventBus.getDefault().register(this);
    }

    private void setViewData() {
        if (memberBean == null) {
            mBigTitleContainer.setBigTitle(getString(R.string.activity_add_member));
            mTitleBar.rightTv.setVisibility(View.GONE);
            tvSubmit.setText(R.string.neighbour_confirm_submit);
        } else {
            // A userType of 0 marks a registered member; isRegisterUser must be set before
            // setData, since every canEdit method reads it, and in add mode it stays false.
            isRegisterUser = memberBean.getUserType() == 0;
            mBigTitleContainer.setBigTitle(getString(R.string.activity_edit_member));
            mTitleBar.rightTv.setText(R.string.delete);
            // The delete button is hidden for registered members, who cannot be removed.
            mTitleBar.rightTv.setVisibility(isRegisterUser ? View.GONE : View.VISIBLE);
            tvSubmit.setText(R.string.neighbour_save_text);
            // The submit button is hidden only when the member's state is 1 and the member is
            // registered.
            tvSubmit.setVisibility(memberBean.getState() == 1 && isRegisterUser ? View.GONE : View.VISIBLE);
            setData();
        }
        // The listener is attached in both modes but can only be reached when the button is
        // visible; confirming the dialog runs deleteApplyMember.
        mTitleBar.rightTv.setOnClickListener(v -> TipAlertDialog.showTip(this,
                null, null,
                getString(R.string.activity_add_apply_member_delete_tip),
                this::deleteApplyMember));
    }

    private void setData() {
        ivPortrait.setImage(memberBean.getHeadPicName());
        portraitUrl = memberBean.getHeadPicName();
        // The edit badge on the portrait follows canEditPortrait, matching the guard in
        // onViewClicked.
        if (canEditPortrait()) {
            ivAddEdit.setVisibility(View.VISIBLE);
        } else {
            ivAddEdit.setVisibility(View.GONE);
        }
        // Each row follows one pattern: an editable row clears its title value and puts the
        // current value in the edit group, while a locked row shows the value as plain title text.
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
        if (canEditBirthday()) {
            cemBirthday.setTitleValue("");
            cemBirthday.setTextStr(memberBean.getBirthday());
            cemBirthday.showEditGroup(true);
        } else {
            cemBirthday.setTitleValue(memberBean.getBirthday());
            cemBirthday.showEditGroup(false);
        }
        if (canEditConnect()) {
            cemChooseMemberConnect.setTitleValue("");
            cemChooseMemberConnect.setTextStr(memberBean.getRelation());
            cemChooseMemberConnect.showEditGroup(true);
        } else {
            cemChooseMemberConnect.setTitleValue(memberBean.getRelation());
            cemChooseMemberConnect.showEditGroup(false);
        }

        // In normal activity type the ID row is hidden and cardNum is never sent, so it is forced
        // read-only even when canEditIDCard would allow editing.
        if (isNorMalActivityType || !canEditIDCard()) {
            cemChooseIDCard.setTitleValue(memberBean.getCardNum());
            cemChooseIDCard.showEditGroup(false);
        } else {
            cemChooseIDCard.setTitleValue("");
            cemChooseIDCard.setTextStr(memberBean.getCardNum());
            cemChooseIDCard.showEditGroup(true);
        }
    }

    @OnClick({R2.id.rl_add_member_portrait_group, R2.id.cem_choose_member_birthday, R2.id.cem_choose_member_connect, R2.id.tv_neighbour_activity_add_member_submit})
    public void onViewClicked(View view) {
        // Ids are compared against R.id here, while the bindings use R2.id for the same views.
        if (view.getId() == R.id.rl_add_member_portrait_group) {  //头像
            // A fast double tap is dropped, and the group is made unclickable so a second picker
            // cannot open before onActivityResult restores it.
            if (Tool.isFastDoubleClick()) return;

            if (!canEditPortrait()) return;
            portraitGroup.setClickable(false);
            goToChooseImage();
        } else if (view.getId() == R.id.cem_choose_member_birthday) {  //生日
            if (!canEditBirthday()) return;
            // isSelf is true only when the current user has a non-empty id equal to the member's
            // joinUserId; in add mode it is always false.
            boolean isSelf = !TextUtils.isEmpty(DataConstants.getCurrentUser().getUserId())
                    && memberBean != null && DataConstants.getCurrentUser().getUserId().equals(memberBean.getJoinUserId());
            // The picked date is written back into the row, where checkMemberInfo and submit read
            // it through getTextStr.
            UserUtils.getBirthday(this, isSelf, cemBirthday.getTextStr(), birthday -> cemBirthday.setTextStr(birthday));
        } else if (view.getId() == R.id.cem_choose_member_connect) {   //关联
            if (!canEditConnect()) return;
            Bundle bundle = new Bundle();
            bundle.putInt("ActionType", ActivityApplyDetailEvent.ActionType.ChooseConnect);
            // The contact list is cast to Serializable so it can travel in the Bundle to the
            // routed list screen.
            bundle.putSerializable("DATA_LIST", (Serializable) ActivityApplyUtils.getMemberContact(this));
            bundle.putSerializable("SELECT_ITEM", connectId);
            bundle.putSerializable("TITLE", getString(R.string.neighbour_connect_with_me));
            ArouterUtils.startActivity("/uama_neighbour/SelectSimpleStringListActivity", bundle);
        } else if (view.getId() == R.id.tv_neighbour_activity_add_member_submit) {   //提交
            checkMemberInfo();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(ActivityApplyDetailEvent event) {
        // Only ChooseConnect results are applied; events with other action types are ignored here.
        if (event.actionType == ActivityApplyDetailEvent.ActionType.ChooseConnect) {
            cemChooseMemberConnect.setTextStr(event.simpleListBean.getName());
            connectId = event.simpleListBean.getId();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CropImageEvent event) {
        if (event != null) {
            // Only the local path is stored and previewed; the upload waits until the user
            // submits.
            portraitCropPath = event.path;
            ivPortrait.setLocalfileImage(portraitCropPath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initialized, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    //判断是否可以编辑头像
    private boolean canEditPortrait() {
        // A field is editable when adding, when the member is not registered, or when a registered
        // member lacks that value; for example, a registered member with an empty headPicName gets
        // true.
        if (memberBean == null || !isRegisterUser || TextUtils.isEmpty(memberBean.getHeadPicName())) {
            return true;
        }
        return false;
    }

    //判断是否可以编辑名字
    private boolean canEditName() {
        // The same rule applies to the name: a registered member with a stored name gets false, so
        // the stored name is shown and sent unchanged.
        if (memberBean == null || !isRegisterUser || TextUtils.isEmpty(memberBean.getUserName())) {
            return true;
        }
        return false;
    }

    //判断是否可以编辑电话
    private boolean canEditPhone() {
        // The same rule applies to the phone; a non-empty stored telephone locks the row for
        // registered members.
        if (memberBean == null || !isRegisterUser || TextUtils.isEmpty(memberBean.getTelephone())) {
            return true;
        }
        return false;
    }

    //判断是否可以编辑性别
    private boolean canEditSex() {
        // For sex, a value of 0 counts as missing, so a registered member with sex 0 can still
        // choose one.
        if (memberBean == null || !isRegisterUser || memberBean.getSex() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否可以编辑生日
     */
    private boolean canEditBirthday() {
        // The same rule applies to the birthday; in edit mode it also decides whether tapping the
        // row opens the date picker.
        if (memberBean == null || !isRegisterUser || TextUtils.isEmpty(memberBean.getBirthday())) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否可以编辑关系
     */
    private boolean canEditConnect() {
        // The same rule applies to the relation; in edit mode it also decides whether tapping the
        // row opens the list screen.
        if (memberBean == null || !isRegisterUser || TextUtils.isEmpty(memberBean.getRelation())) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否可以编辑身份证号
     */
    private boolean canEditIDCard() {
        // The same rule applies to the card number; setData also locks it in normal activity type.
        if (memberBean == null || !isRegisterUser || TextUtils.isEmpty(memberBean.getCardNum())) {
            return true;
        }
        return false;
    }

    private void deleteApplyMember() {
        // This guard holds because the delete button is only shown in edit mode.
        if (memberBean == null) {
            return;
        }
        ProgressDialogUtils.showProgress(this, false);
        // The member is deleted by joinUserId; on success a Delete event carrying the original
        // bean is posted before the screen closes.
        AdvancedRetrofitHelper.enqueue(this, apiService.deleteApplyMember(memberBean.getJoinUserId()),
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
                        // The progress dialog is cancelled in onEnd, so both success and error
                        // paths close it.
                        ProgressDialogUtils.cancelProgress();
                    }
                });

    }

    private void checkMemberInfo() {
        // A portrait is required only when editable and neither a server name nor a cropped file
        // exists.
        if (canEditPortrait() && TextUtils.isEmpty(portraitUrl) && TextUtils.isEmpty(portraitCropPath)) {
            ToastUtil.show(R.string.activity_add_apply_member_portrait_tip);
            return;
        }
        // Names need at least 2 characters; a single character is rejected.
        if (canEditName() && cemChooseUser.getEditTextStr().length() < 2) {
            ToastUtil.show(R.string.activity_add_apply_member_name_tip);
            return;
        }
        // Only the length is checked: a 10-digit entry is rejected, while 11 or more characters
        // pass.
        if (canEditPhone() && cemChoosePhone.getEditTextStr().length() < 11) {
            ToastUtil.show(R.string.activity_add_apply_member_phone_tip);
            return;
        }
        // Only the field that matches the activity type is validated.
        if (isNorMalActivityType) {
            if (canEditBirthday() && TextUtils.isEmpty(cemBirthday.getTextStr())) {
                ToastUtil.show(R.string.activity_add_apply_member_birthday_tip);
                return;
            }
        } else {
            // The empty check is needed because the pattern accepts an empty string; "A1234"
            // passes, while "A12-34" fails.
            if (canEditIDCard() && (TextUtils.isEmpty(cemChooseIDCard.getEditTextStr())
                    || !justEnglishAndNumber(cemChooseIDCard.getEditTextStr()))) {
                ToastUtil.show("请输入正确的证件号");
                return;
            }
        }

        if (canEditConnect() && TextUtils.isEmpty(cemChooseMemberConnect.getTextStr())) {
            ToastUtil.show(R.string.activity_add_apply_member_connect_tip);
            return;
        }
        //上传服务器
        ProgressDialogUtils.showProgress(this, false);
        uploadImage();
    }

    private void uploadImage() {
        // With no new crop, submit runs at once with the existing portraitUrl, which may be null
        // in add mode only if the portrait check was bypassed.
        if (TextUtils.isEmpty(portraitCropPath)) {
            submit();
            return;
        }

        List<String> list = new ArrayList<>();
        list.add(portraitCropPath);
        // One file is uploaded; on success the returned path replaces portraitUrl before submit
        // sends it.
        UpLoadImagesUtil.uploadImage(this, null, list, "nei", new UpLoadImagesUtil.UploadListener() {
            @Override
            public void success(String path) {
                portraitUrl = path;
                submit();
            }

            @Override
            public void error(String error) {
                // On upload failure only the dialog is closed; the form stays filled so the user
                // can submit again.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }


    private void submit() {
        // Each value comes from the widget when editable, or from the stored bean otherwise; with
        // no bean every canEdit returns true, so the bean is never dereferenced here.
        String userName = canEditName() ? cemChooseUser.getEditTextStr() : memberBean.getUserName();
        int sex = canEditSex() ? mSexView.getChoose() : memberBean.getSex();
        String telephone = canEditPhone() ? cemChoosePhone.getEditTextStr() : memberBean.getTelephone();
        String relation = canEditConnect() ? cemChooseMemberConnect.getTextStr() : memberBean.getRelation();

        // A new member is sent with a null joinUserId and userType 1, while an edit keeps the
        // bean's values.
        String joinUserId = memberBean != null ? memberBean.getJoinUserId() : null;
        int userType = memberBean != null ? memberBean.getUserType() : 1;
        String birthday = "";
        String cardNum = "";
        if (isNorMalActivityType) {
            birthday = canEditBirthday() ? cemBirthday.getTextStr() : memberBean.getBirthday();
        } else {
            cardNum = canEditIDCard() ? cemChooseIDCard.getEditTextStr() : memberBean.getCardNum();
        }

        // Add and edit use the same endpoint, told apart by joinUserId.
        AdvancedRetrofitHelper.enqueue(this,
                apiService.editApplyMember(birthday, portraitUrl, joinUserId, relation,
                        String.valueOf(sex), telephone, userName, String.valueOf(userType), cardNum,
                        null),
                new SimpleRetrofitCallback<SimpleResp<ActivityApplyMemberBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ActivityApplyMemberBean>> call,
                                          SimpleResp<ActivityApplyMemberBean> response) {
                        super.onSuccess(call, response);
                        SelectMemberEvent event = new SelectMemberEvent();
                        event.memberBean = response.getData();
                        // The action is chosen by whether the screen was opened with a bean, and
                        // the event carries the server's returned member.
                        event.actionType = memberBean == null ? SelectMemberEvent.ActionType.Add : SelectMemberEvent.ActionType.Update;
                        EventBus.getDefault().post(event);

                        //删除照片缓存
                        File file = new File(Constants.cropFilePath);
                        // The crop cache directory is removed only after a successful submit, so a
                        // failed submit keeps the cropped file for another try.
                        if (file.exists()) {
                            FileUtil.deleteAllFiles(file);
                        }
                        ToastUtil.show(R.string.submit_success);
                        finish();
                    }

                    @Override
                    public void onError(Call<SimpleResp<ActivityApplyMemberBean>> call,
                                        String code, String msg) {
                        super.onError(call, code, msg);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<ActivityApplyMemberBean>> call) {
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * 前往选择图片
     */
    private void goToChooseImage() {
        // The request code 1943 is matched in onActivityResult, and one image is requested.
        SelectImageUtils.goToChooseImageInActivity(this, 1, false, 1943);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The portrait group is re-enabled for every result, including a cancel, undoing
        // setClickable(false) from onViewClicked.
        portraitGroup.setClickable(true);
        if (requestCode == 1943 && resultCode == RESULT_OK
                && data != null) {
            // Only the first selected path is used; it goes to the crop screen, whose result comes
            // back as a CropImageEvent.
            List<String> selectedRes = Matisse.obtainPathResult(data);
            if (CollectionUtils.hasData(selectedRes)) {
                Bundle bundle = new Bundle();
                bundle.putString("PATH", selectedRes.get(0));
                ArouterUtils.startActivity("/uama_common/ImageCropActivity", bundle);
            }
        }
    }

    /**
     * Matches only ASCII letters and digits, with any length including zero.
     */
    private boolean justEnglishAndNumber(String str) {
        String regex = "[a-zA-Z0-9]*";
        return str.matches(regex);
    }

}
