/*
 * Shows an electronic-invoice form for one order taken from a serialized order list, and lets the
 * user choose a personal or a company title. initialized reads the list and position from the
 * intent, picks the mode from any existing invoice, and inflates both view stubs before toggling
 * between them and pre-filling fields. On submit, the fields are validated and copied into the
 * invoice object. A confirmation dialog then stores that object back into the list entry, posts
 * the whole list on the default EventBus and finishes. The list, the position and the invoice are
 * shared across these steps.
 */
package com.belvabex.xflc.order.invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.view.MessageDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.xflc.event.EventUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 电子发票
 */
public class ElectronInvoiceActivity extends BaseActivity {

    /**
     * The generated binding class fills these from the activity's decor view; the stub fields
     * below are not bound there and are looked up in initialized.
     */
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.choose_two_view)
    ChooseTwoView chooseTwoView;
    @BindView(R.id.stub_person)
    ViewStub stubPerson;
    @BindView(R.id.stub_company)
    ViewStub stubCompany;
    @BindView(R.id.edit_tel)
    EditText editTel;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.tx_tel)
    TextView tx_tel;
    @BindView(R.id.tx_email)
    TextView tx_email;
    /* company */
    EditText editCompanyName;
    EditText editIdentify;
    EditText editAddress;
    EditText editPhone;
    EditText editBank;
    EditText editBankAccount;
    /* person */
    EditText edit_person;

    /**
     * initialized overrides this from the existing invoice's type: "1" means personal and any
     * other value means company.
     */
    private boolean isChoosePerson = true; //默认选择个人
    /**
     * Null until the order already carries an invoice or submit creates one; submit writes the
     * form values into it.
     */
    private LifeOrderInvoice eInvoiceBean;
    private ArrayList<OrderListInfo> orderListInfos;
    /**
     * Index of the order within orderListInfos; defaults to 0 when the intent has no position.
     */
    private int position = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.electron_invoic_activity;
    }

    @Override
    protected void initialized() {
        // Tapping the right-hand text opens the protocol screen with type "6" and reports the
        // click to the analytics helper.
        StyleUtil.customStyleWithRightText(this, "发票信息", "发票须知", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("type","6");
                ArouterUtils.startActivity("/uama_main/ProtocolActivity",bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The intent must carry this list and a position within its range, because both are used
        // without checks.
        orderListInfos = (ArrayList<OrderListInfo>) getIntent().getSerializableExtra("orderListInfos");
        position = getIntent().getIntExtra("position", 0);
        eInvoiceBean = orderListInfos.get(position).getLifeOrderInvoice();
        // With no existing invoice, the personal default stays in place.
        if (eInvoiceBean != null) {
            isChoosePerson = "1".equals(orderListInfos.get(position).getLifeOrderInvoice().getInvoiceType());
        }

        chooseTwoView.setFocusable(false); //设置ChooseTwoView不获取焦点
        chooseTwoView.addChosenChangeListener(new ChooseTwoView.ChosenChangeListener() {
            @Override
            public void change(int current) {
                // Changes are ignored while the chooser is disabled; otherwise choice 1 shows the
                // personal form and any other value shows the company form.
                if (!chooseTwoView.isEnabled()) {
                    return;
                }
                boolean isPerson = current == 1;
                setPersonShow(isPerson);
            }
        });

        // Both stubs are inflated up front so every form field exists before toggling and submit;
        // the findViewById calls must come after inflate, and ViewStub passes later setVisibility
        // calls on to the inflated layout.
        stubCompany.inflate();
        editCompanyName = findViewById(R.id.edit_company_name);
        editIdentify = findViewById(R.id.edit_identify);
        editAddress = findViewById(R.id.edit_address);
        editPhone = findViewById(R.id.edit_phone);
        editBank = findViewById(R.id.edit_bank);
        editBankAccount = findViewById(R.id.edit_bank_account);

        stubPerson.inflate();
        edit_person = findViewById(R.id.edit_person);
        setPersonShow(isChoosePerson);

    }

    private void setOpenedUserInfo(LifeOrderInvoice data) {
        // Option 1 is selected even when there is no data; with data, the name, phone and email
        // are filled in, using StringUtils.newString on each value.
        chooseTwoView.setChoose(1);
        if (data == null) {
            return;
        }
        edit_person.setText(StringUtils.newString(data.getUserName()));
        editTel.setText(StringUtils.newString(data.getUserPhone()));
        editEmail.setText(StringUtils.newString(data.getUserEmail()));
    }

    private void setOpenedCompanyInfo(LifeOrderInvoice data) {
        // Selects option 2; setCompanyInfo also fills the shared phone and email fields.
        chooseTwoView.setChoose(2);
        setCompanyInfo(data);
    }

    /**
     * Sets the chooser, shows one inflated layout and hides the other, then pre-fills from the
     * current invoice; the fill methods set the same choice again.
     */
    private void setPersonShow(boolean isPerson) {
        if (isPerson) {
            chooseTwoView.setChoose(1);
            stubPerson.setVisibility(View.VISIBLE);
            stubCompany.setVisibility(View.GONE);
            setOpenedUserInfo(eInvoiceBean);
        } else { //根据发票信息显示相关数据
            chooseTwoView.setChoose(2);
            stubPerson.setVisibility(View.GONE);
            stubCompany.setVisibility(View.VISIBLE);
            setOpenedCompanyInfo(eInvoiceBean);
        }
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_submit) {
            // The invoice is created here if needed, so the first submission for an order still
            // has an object to fill.
            if (eInvoiceBean == null) {
                eInvoiceBean = new LifeOrderInvoice();
            }
            // In personal mode the entered name becomes both the title and the user name, and the
            // type is set to "1".
            if (chooseTwoView.getChoose() == 1) {
                String userName = edit_person.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.show("请输入发票抬头");
                    return;
                }
                eInvoiceBean.setInvoiceTitle(userName);
                eInvoiceBean.setUserName(userName);
                eInvoiceBean.setInvoiceType("1");
            } else {
                // Company mode sets type "2" first and then requires a name and a taxpayer number;
                // the four optional fields are written only when not empty, so blank inputs keep
                // whatever the invoice already held.
                eInvoiceBean.setInvoiceType("2");
                String companyName = editCompanyName.getText().toString().trim();
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtil.show("请填写企业名称");
                    return;
                }
                eInvoiceBean.setInvoiceTitle(companyName);
                eInvoiceBean.setCompany(companyName);
                /* 判断字段合法性 */
                /* 纳税人识别号 */
                String numIdentify = editIdentify.getText().toString().trim();
                if (TextUtils.isEmpty(numIdentify)) {
                    ToastUtil.show("请输入纳税人识别号");
                    return;
                }
                eInvoiceBean.setTaxpayerNumber(numIdentify);
                /* 注册地址 */
                String registAddress = editAddress.getText().toString().trim();
                if (!TextUtils.isEmpty(registAddress)) {
                    eInvoiceBean.setRegisteredAddress(registAddress);
                }
                /* 注册电话 */
                String registPhone = editPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(registPhone)) {
                    eInvoiceBean.setRegisteredPhone(registPhone);
                }
                /* 开户银行 */
                String bankName = editBank.getText().toString().trim();
                if (!TextUtils.isEmpty(bankName)) {
                    eInvoiceBean.setBank(bankName);
                }
                /* 银行账号 */
                String bankAccount = editBankAccount.getText().toString().trim();
                if (!TextUtils.isEmpty(bankAccount)) {
                    eInvoiceBean.setBankAccount(bankAccount);
                }
            }
            // The phone is not trimmed, unlike the email; the check only needs it to be non-empty
            // and at least 11 characters, so "12345678901" passes and a 10-character entry shows
            // the toast.
            String userPhone = editTel.getText().toString();
            String userEmail = editEmail.getText().toString().trim();
            if (TextUtils.isEmpty(userPhone) || userPhone.length() < 11) {
                ToastUtil.show("请输入11位收票人手机号码");
                return;
            }
            // Email is optional; only a non-empty value must pass the email format check.
            if (!TextUtils.isEmpty(userEmail) && !InputRegularUtils.isEmail(userEmail)) {
                ToastUtil.show("请输入正确的收票人邮箱");
                return;
            }
            // Phone and email are stored only after both checks pass; the dialog then decides
            // whether the invoice is kept.
            eInvoiceBean.setUserPhone(userPhone);
            eInvoiceBean.setUserEmail(userEmail);
            setBtnSubmit(eInvoiceBean);

        }
    }

    /**
     * Repeats the receiver checks without changing the invoice, but here an empty phone passes
     * because the length rule applies only to non-empty input; returns false after showing the
     * first failing toast.
     */
    private boolean isAcceptInfoLegal(LifeOrderInvoice lifeOrderInvoice) {
        String userPhone = editTel.getText().toString();
        String userEmail = editEmail.getText().toString().trim();
        /* 验证收票人信息 */
        if (!TextUtils.isEmpty(userPhone) && userPhone.length() < 11) {
            ToastUtil.show("请输入11位收票人手机号码");
            return false;
        }
        if (!TextUtils.isEmpty(userEmail) && !InputRegularUtils.isEmail(userEmail)) {
            ToastUtil.show("请输入正确的收票人邮箱");
            return false;
        }
        return true;
    }

    /**
     * Returns at once on null; otherwise copies each non-empty company and receiver value into its
     * field and leaves the rest untouched.
     */
    private void setCompanyInfo(LifeOrderInvoice data) {
        if (data == null) {
            return;
        }
        setEditText(editCompanyName, data.getCompany());
        setEditText(editIdentify, data.getTaxpayerNumber());
        setEditText(editAddress, data.getRegisteredAddress());
        setEditText(editPhone, data.getRegisteredPhone());
        setEditText(editBank, data.getBank());
        setEditText(editBankAccount, data.getBankAccount());
        setEditText(editTel, data.getUserPhone());
        setEditText(editEmail, data.getUserEmail());
    }

    /**
     * Skips null or empty text so existing input is not cleared, and moves the cursor to the end
     * of the text it sets.
     */
    private void setEditText(EditText editText, String str) {
        if (!TextUtils.isEmpty(str)) {
            editText.setText(str);
            editText.setSelection(editText.getText().length());
        }
    }

    private void setBtnSubmit(final LifeOrderInvoice lifeOrderInvoice) {
        // The warning says an electronic invoice cannot be reissued; only which == 0 stores the
        // invoice on the order at position, posts the whole list in an InvoiceEvent and closes the
        // screen, and any other button leaves the form open for edits.
        MessageDialog.showDoubleConfirmDialog(mContext, "提示", "电子发票不支持重新开具，请您再次确认发票信息是否正确", "修改", "确认", new MessageDialog.DialogDoubleConfirmClickListener() {
            @Override
            public void confirm(int which) {
                if (which == 0) {
                    orderListInfos.get(position).setLifeOrderInvoice(lifeOrderInvoice);
                    EventBus.getDefault().post(new EventUtils.InvoiceEvent(orderListInfos));
                    finish();
                }
            }
        });
    }
}
