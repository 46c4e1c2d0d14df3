/*
 * Lets the user add a family member or edit and delete an existing one, chosen by whether a
 * FamilyMemberInfo arrives in the intent extra "memberInfo". initialized sets the mode and fills
 * in the fields. The click handler and a date picker collect input, and AddOrEditeFamilyMembers
 * checks it and sends either an add or an update call through ApiService. The relation value comes
 * back later: the relation click opens a routed list screen with ActionType 6, and
 * onDataChangeEvent receives the StringListSelectEvent while the EventBus registration made in
 * initialized lasts until onDestroy. A successful add, update or delete posts a family refresh
 * event and closes the screen.
 */
package com.belvabex.mine.complete;

import android.app.AlertDialog;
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
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.event.CompleteInfomationRefreshEvent;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DayUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.BirthdayDateTimePickerDialog;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.FamilyMemberInfo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class AddFamilyMembersActivity extends BaseActivity {
    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.et_input_name)
    EditText etInputName;
    @BindView(R2.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R2.id.choose_two)
    ChooseTwoView chooseTwo;
    @BindView(R2.id.menu_item_birthday)
    CommonMenuItem menuItemBirthday;
    @BindView(R2.id.menu_item_relation)
    CommonMenuItem menuItemRelation;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R2.id.tx_sex)
    TextView txSex;

    /**
     * Holds the birthday text last read from or written to the birthday item; showBirthdayDialog
     * uses it both for the picker's starting date and for the picked result.
     */
    private String birthTime;


    /**
     * Null means add mode; it is set once from the intent in initialized and read by every branch
     * that chooses between add and edit behaviour.
     */
    FamilyMemberInfo memberInfo;
    ApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_add_family_members_activity;
    }

    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
        apiService = RetrofitManager.createService(ApiService.class);
        // This extra decides the mode for the whole screen: null gives the add title and button
        // text, while a member gives the edit title, a delete action and filled-in fields.
        memberInfo = (FamilyMemberInfo) getIntent().getSerializableExtra("memberInfo");
        if (memberInfo == null) {
            titleBar.setTitle("添加家庭成员");
            tvConfirm.setText("确认提交");
        } else {
            titleBar.customStyleWithRightText(this, "编辑家庭成员", "删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog reports the pressed button as a type; only type 1 deletes, and
                    // any other value just closes the dialog.
                    MessageDialog.showDoubleConfirmDialog(mContext, "提示", "确认删除？", "确认", "取消", new MessageDialog.DialogDoubleConfirmClickListener() {
                        @Override
                        public void confirm(int type) {
                            if (type == 1) {
                                deleteFamilyInfomation();
                            }
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tvConfirm.setText("保存");
            etInputName.setText(memberInfo.getUserName());
            etInputPhone.setText(memberInfo.getContact());
            // Any sex value other than the exact male label, including null, selects option 2.
            chooseTwo.setChoose("男".equals(memberInfo.getSex()) ? 1 : 2);
            menuItemBirthday.setRightInfoTV(memberInfo.getBirthday());
            menuItemRelation.setRightInfoTV(memberInfo.getRelation());
        }

        chooseTwo.setTextSize(R.dimen.common_font_18);
        chooseTwo.setChooseText("男","女");

        // Sending the title bar's back button through onBackPressed gives it the same
        // unsaved-changes prompt as the system back key.
        titleBar.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Reports whether leaving would lose input: in add mode any non-empty field counts, and in
     * edit mode any field whose text differs from the loaded member counts.
     */
    private boolean isChangeData() {
        if (memberInfo == null) {
            if (!TextUtils.isEmpty(etInputName.getText()) || !TextUtils.isEmpty(menuItemRelation.getRightInfoTV()) || !TextUtils.isEmpty(chooseTwo.getSexTextStr()) || !TextUtils.isEmpty(menuItemBirthday.getRightInfoTV()) || !TextUtils.isEmpty(etInputPhone.getText())) {
                return true;
            }
        } else {
            // Name and phone pass through StringUtils.newString before the comparison, while sex,
            // relation and birthday compare the raw view text with the loaded values.
            return !StringUtils.newString(etInputName.getText().toString()).equals(memberInfo.getUserName()) ||
                    !StringUtils.newString(etInputPhone.getText().toString()).equals(memberInfo.getContact()) ||
                    !chooseTwo.getSexTextStr().equals(memberInfo.getSex()) ||
                    !menuItemRelation.getRightInfoTV().equals(memberInfo.getRelation()) ||
                    !menuItemBirthday.getRightInfoTV().equals(memberInfo.getBirthday());
        }
        return false;
    }

    private void deleteFamilyInfomation() {
        // Needs memberInfo to be non-null; it is reached only from the delete action that
        // initialized installs in edit mode.
        AdvancedRetrofitHelper.enqueue(this, apiService.deleteFamilyInfo(memberInfo.getFamilyUserId()), new SimpleRetrofitCallback<SimpleResp>() {

            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                ToastUtil.show("提交成功");
                // The refresh event lets other screens reload the family data before this one
                // finishes.
                EventBus.getDefault().post(new CompleteInfomationRefreshEvent(CompleteInfomationRefreshEvent.refresh_type_family));
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // If the user chooses to save, the screen stays open until the request succeeds, because
        // AddOrEditeFamilyMembers finishes only in its success callback; failed input checks leave
        // the user on the form.
        if (isChangeData())
            MessageDialog.showDoubleConfirmDialog(mContext, "", "您的信息还未保存，是否保存？", "保存", "取消", new MessageDialog.DialogDoubleConfirmClickListener() {
                @Override
                public void confirm(int type) {
                    if (type == 1) {
                        AddOrEditeFamilyMembers();
                    } else {
                        finish();
                    }
                }
            });
        else finish();
    }

    @OnClick({R2.id.menu_item_birthday, R2.id.menu_item_relation, R2.id.tv_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.menu_item_birthday) {
            showBirthdayDialog();
        } else if (id == R.id.menu_item_relation) {
            // The list screen opens through the router with the current relation preselected and
            // the choices read from the bundled relationship.json; the picked value returns later
            // through onDataChangeEvent, matched by ActionType 6.
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", "与业主关系");
            bundle.putString("SELECT_ITEM", menuItemRelation.getRightInfoTV());
            bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(this, "relationship.json"));
            bundle.putSerializable("ActionType", 6);
            ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);
        } else if (id == R.id.tv_confirm) {
            // Drops a second tap that comes too soon after the first, so the same record is not
            // sent twice.
            if (Tool.isFastDoubleClick()) {
                return;
            }
            AddOrEditeFamilyMembers();
        }
    }

    private void AddOrEditeFamilyMembers() {
        String inputName = etInputName.getText().toString();
        String inputPhone = etInputPhone.getText().toString();
        // Only a minimum length is enforced: a two-character name passes and a one-character name
        // is rejected with the toast.
        if (TextUtils.isEmpty(inputName) || inputName.length() < 2) {
            ToastUtil.show("请输入2-10姓名");
            return;
        }
        // The same kind of rule applies to the phone: ten digits are rejected, and eleven or more
        // pass.
        if (TextUtils.isEmpty(inputPhone) || inputPhone.length() < 11) {
            ToastUtil.show("请输入11位手机号码");
            return;
        }
        if (TextUtils.isEmpty(chooseTwo.getSexTextStr())) {
            ToastUtil.show(R.string.mine_please_select_sex);
            return;
        }
        // Birthday and relation are sent as shown on the menu items without any check, so they may
        // be empty; the edit call also carries the loaded member's id.
        Call<SimpleResp> call = memberInfo == null ? apiService.addFamilyInfo(etInputName.getText().toString(), etInputPhone.getText().toString(), chooseTwo.getSexTextStr(),
                menuItemBirthday.getRightInfoTV(), menuItemRelation.getRightInfoTV()) :
                apiService.updateFamilyInfo(memberInfo.getFamilyUserId(), etInputName.getText().toString(), etInputPhone.getText().toString(), chooseTwo.getSexTextStr(),
                        menuItemBirthday.getRightInfoTV(), menuItemRelation.getRightInfoTV());
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(memberInfo == null ? "提交成功" : "保存成功");
                EventBus.getDefault().post(new CompleteInfomationRefreshEvent(CompleteInfomationRefreshEvent.refresh_type_family));
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    public void showBirthdayDialog() {
        // The current text seeds the picker, so reopening it starts from the date chosen before.
        birthTime = menuItemBirthday.getRightInfoTV();
        int year = 0;
        int monthOfYear = 0;
        int dayOfMonth = 0;
        try {
            if (!TextUtils.isEmpty(birthTime)) {
                // Splits a dash-separated date into year, month and day. Text with fewer than
                // three parts throws ArrayIndexOutOfBoundsException after the parts that exist are
                // read, so only the missing ones stay 0.
                String[] birthDate = birthTime.split("-");
                year = StringUtils.String2Int(birthDate[0]);
                monthOfYear = StringUtils.String2Int(birthDate[1]);
                dayOfMonth = StringUtils.String2Int(birthDate[2]);
            }
        } catch (ClassCastException | ArrayIndexOutOfBoundsException e) {
            // keep the parts parsed so far, the rest stays 0
        }
        BirthdayDateTimePickerDialog dateTimePickerDialog = new BirthdayDateTimePickerDialog(this,
                false, year, monthOfYear, dayOfMonth);
        dateTimePickerDialog.setOnDateTimeSetListener(new BirthdayDateTimePickerDialog.OnBirthDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, int year, int month, int day) {
                // The checks below compare substrings at fixed offsets (0-4 year, 5-7 month, 8-10
                // day), so they rely on birthTime having the same layout as the yyyy-MM-dd string
                // built for today.
                birthTime = DayUtils.getBirthdayEntime(year, month, day);
                String endTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                // A date in the current year is rejected when its month is later than today's, or
                // when the month matches and the day is later; the early return leaves the item's
                // previous text, although birthTime already holds the rejected value.
                if (birthTime.substring(0, 4).equals(endTime.substring(0, 4))) {
                    if ((Integer.valueOf(birthTime.substring(5, 7))) > Integer.valueOf(endTime.substring(5, 7))) {
                        ToastUtil.show("出生日期不能大于当前日期");
                        return;
                    } else if ((Integer.valueOf(birthTime.substring(5, 7))) == Integer.valueOf(endTime.substring(5, 7))) {
                        if ((Integer.valueOf(birthTime.substring(8, 10))) > Integer.valueOf(endTime.substring(8, 10))) {
                            ToastUtil.show("出生日期不能大于当前日期");
                            return;
                        }
                    }
                }
                menuItemBirthday.setRightInfoTV(birthTime);
            }
        });
        dateTimePickerDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initialized, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDataChangeEvent(StringListSelectEvent event) {
        // Action type 6 is the one set by the relation click, so selections made for other screens
        // are ignored.
        if (event.actionType == 6) {
            menuItemRelation.setRightInfoTV(event.string);
        }

    }
}
