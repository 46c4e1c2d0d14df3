/*
 * Confirms redeeming a product with points. It shows the product and point balance passed in the
 * intent, the current user's name and the phone from getUserInvisPhone, and a delivery address
 * chosen from a shared list by the index pos. The quantity can be changed with the plus and minus
 * buttons or typed in. Every change is held to the product's per-user maximum, its remaining stock
 * and the balance, and a typed value that breaks a limit is reverted to the previous text.
 * Submitting posts the total points, quantity, product id and address; on success the balance is
 * announced for refresh and the screen returns to ScoreExchangeActivity.
 */
package com.braberel.activity.my.usercenter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.activity.BaseActivity;
import com.braberel.activity.server.SelectMyAddressActivity;
import com.braberel.domain.ExchangProductDetail;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.HouseService;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.butler.R;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 类注释：积分兑换确认页
 */
public class ExchangeConfirmActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Method codes passed to setCount.
     */
    private static final int PLUS = 0;//加
    private static final int DECREASE = 1;//减
    ExchangProductDetail info;
    /**
     * Point balance as a string from the intent extras; it is parsed each time isCanExchange runs.
     */
    String score;
    private TitleBar titleBar;
    private TextView name;
    private TextView phone;
    private ArrayAdapter<String> spAdapter;
    private TextView tvAddress;
    UamaImageView exchange_pic;//图片
    TextView exchange_title;//名称
    TextView exchange_score;//积分
    TextView exchange_price;//单位
    TextView num_limit;//限制描述
    Button count_decrease;
    Button count_plus;
    EditText countEdt;//数量
    Button exchange_submit;//提交
    /**
     * Index into the shared address lists held by DataConstants. It starts at the first entry and
     * is replaced by the result of SelectMyAddressActivity.
     */
    int pos = 0;

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.exchange_confirm;
    }

    @Override
    protected void setupViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        name = (TextView) findViewById(com.braberel.R.id.name);
        phone = (TextView) findViewById(com.braberel.R.id.phone);
        tvAddress = (TextView) findViewById(com.braberel.R.id.tv_address);
        // The address label and its picker are set up only when at least one address exists;
        // otherwise tvAddress keeps its layout text and gets no click listener.
        if (DataConstants.getPassAddressName().size() > 0) {
            tvAddress.setText((CharSequence) DataConstants.getPassAddressName().get(pos));
            tvAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", pos);
                    // The current position is passed under the key position, and request code 10
                    // is matched in onActivityResult.
                    qStartActivityForResult(SelectMyAddressActivity.class, bundle, 10);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        //商品信息
        exchange_pic = (UamaImageView) findViewById(com.braberel.R.id.exchange_pic);
        exchange_title = (TextView) findViewById(com.braberel.R.id.exchange_title);
        exchange_score = (TextView) findViewById(com.braberel.R.id.exchange_score);
        exchange_price = (TextView) findViewById(com.braberel.R.id.exchange_price);
        num_limit = (TextView) findViewById(com.braberel.R.id.num_limit);

        count_decrease = (Button) findViewById(com.braberel.R.id.count_decrease);
        count_plus = (Button) findViewById(com.braberel.R.id.count_plus);
        countEdt = (EditText) findViewById(com.braberel.R.id.count);
        count_decrease.setOnClickListener(this);
        count_plus.setOnClickListener(new MyOnClickListener(this));

        exchange_submit = (Button) findViewById(com.braberel.R.id.exchange_submit);
        exchange_submit.setOnClickListener(new MyOnClickListener(this));
        titleBar.customStyleWithLeft(this, getString(com.braberel.R.string.exchange_confirm));
    }

    @Override
    protected void initialized() {
        // Relies on setupViews having already assigned the views. info and score are read from the
        // intent extras.
        name.setText(DataConstants.getCurrentUser().getUserName());
        phone.setText(DataConstants.getUserInvisPhone());
        info = (ExchangProductDetail) getIntent().getExtras().getSerializable("info");
        score = getIntent().getExtras().getString("score");
        updateExchangeInfo();
        // The watcher is added after updateExchangeInfo and runs on every edit, including the ones
        // setCount makes.
        countEdt.addTextChangedListener(new TextWatcher() {
            private boolean reverting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captures the text before each edit so an invalid result can be put back.
                beforCountTemp = countEdt.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The setText below fires this watcher again; the flag makes that nested call
                // return at once instead of checking the restored text.
                if (reverting) {
                    return;
                }
                int num = StringUtils.String2Int(s.toString());
                // A typed value over a limit is replaced by the previous text. For example, with
                // limits allowing 3, changing 3 to 30 shows the limit toast and puts 3 back.
                if (!isCanExchange(num)) {
                    reverting = true;
                    countEdt.setText(beforCountTemp);
                    reverting = false;
                }
            }
        });
    }

    /**
     * 临时变量：用于记录修改前的内容
     */
    String beforCountTemp;


    /**
     * Fills the product block; with no info the views keep their layout text. The price is drawn
     * struck through with a ¥ prefix.
     */
    private void updateExchangeInfo() {
        if (info == null) {
            return;
        }
        exchange_title.setText(info.getName());
        exchange_score.setText("" + info.getRequiredScore());
        exchange_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        exchange_price.setText("¥" + info.getUnit());
        num_limit.setText(info.getTips());
        FrescoUtils.loadUrl(mContext, exchange_pic, info.getPicUrl());
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case com.braberel.R.id.count_decrease:
                setCount(DECREASE);
                break;
            case com.braberel.R.id.count_plus:
                setCount(PLUS);
                break;
            case com.braberel.R.id.exchange_submit:
                createOrder();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void createOrder() {
        Map<String, String> param = new HashMap<>();
        // The total is quantity times unit points, e.g. 3 items at 100 points sends 300.
        param.put("requiredTotalScore", "" + caculateTotalScore());
        param.put("itemNum", "" + getExchangeNUm());
        param.put("specId", info.getProductId());
        // userAddress is added only when the address list has entries, and uses the selected pos.
        if (CollectionUtils.hasData(DataConstants.getPassAddressName())) {
            param.put("userAddress", DataConstants.getPassAddressName().get(pos));
        }
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(HouseService.class).productBuy(param),
                new SimpleRetrofitCallback<BaseResp>(){
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        ToastUtil.show(com.braberel.R.string.exchange_success);
                        ChangeScore();
                        qBackToActivity(ScoreExchangeActivity.class, null);
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errCode, String errMsg) {

                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {

                    }
                });
    }

    /**
     * Announces the balance change two ways: a broadcast with action action.refreshScore, and a
     * RefreshDataEvent(1) on the default EventBus.
     */
    public void ChangeScore() {
        Intent intent = new Intent();
        intent.setAction("action.refreshScore");
        sendBroadcast(intent);
        EventBus.getDefault().post(new RefreshDataEvent(1));
    }

    private int caculateTotalScore() {
        return getExchangeNUm() * info.getRequiredScore();
    }

    /**
     * 获取兑换数量
     */
    private int getExchangeNUm() {
        return com.braberel.utils.StringUtils.String2Int(countEdt.getText().toString());
    }

    /**
     * PLUS goes up by one only when isCanExchange accepts the new count, which shows its own toast
     * otherwise. DECREASE never goes below 1, so at 1 it does nothing.
     */
    private void setCount(int method) {
        int count = getExchangeNUm();
        switch (method) {
            case PLUS:
                count++;
                if (isCanExchange(count)) {
                    // setText triggers the TextWatcher, which checks the same value again.
                    setText(count);
                }
                break;
            case DECREASE:
                if (count <= 1) {
                    return;
                }
                count--;
                setText(count);
                break;
        }
    }

    /**
     * 判断是否能兑换
     */
    private boolean isCanExchange(int count) {
        // All three must hold: count within the per-user maximum, count within remaining stock,
        // and count × unit points not above the balance. With 100 points each and a balance of
        // 250, 2 is allowed (200) but 3 is not (300).
        if (count <= info.getMaxRedeemNumber() && count <= info.getRemainingNumber() && com.braberel.utils.StringUtils.String2Int(score) >= count * info.getRequiredScore()) {
            return true;
        } else {
            // Whichever limit caused the refusal, the same limit toast is shown.
            ToastUtil.show("已达到兑换上限");
            return false;
        }
    }

    private void setText(int count) {
        countEdt.setText("" + count);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address picker (request code 10) changes pos. The
        // label is then rebuilt from the address bean list at that index.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {//选择地址返回
                pos = data.getIntExtra("position", 0);
                tvAddress.setText(DataConstants.getPassAddressBean().get(pos).toStringWithCommName());
            }
        }
    }
}
