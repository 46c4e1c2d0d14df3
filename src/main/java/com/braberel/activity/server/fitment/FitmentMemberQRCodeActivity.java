/*
 * Shows one renovation worker's pass code for the current community as text and as a QR image, and
 * lets the user void it, move its validity end date, or share it. Loading starts in initialized,
 * which reads the staff id extra and calls requestData. Each successful reply replaces the shared
 * info field and redraws the screen through updataUI. Void and date updates end in autoRefresh,
 * which comes back to requestData through onRefresh. The date dialog reports through onSelectDate,
 * and the share menu reaches buildShare with a screenshot cached in bitmap.
 */
package com.braberel.activity.server.fitment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.zxing.WriterException;
import com.braberel.R;
import com.braberel.domain.resp.FitmentQRcodeResp;
import com.braberel.net.service.FitmentService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.BitmapUtils;
import com.braberel.utils.DayUtils;
import com.braberel.utils.Utils;
import com.braberel.utils.dlg.DialogBuilder;
import com.braberel.view.MessageDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.dialog.ValidDateWheelPickerDialog;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.lib.EncodingHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;

import uama.share.UamaShare;
import uama.share.UamaShareAction;
import uama.share.callback.UamaShareCallback;

public class FitmentMemberQRCodeActivity extends BaseActivity implements ValidDateWheelPickerDialog.OnSelectDateListener, ValidDateWheelPickerDialog.CustomDialogListener, UamaRefreshView.OnRefreshListener {
    @BindView(R.id.tv_community)
    TextView tvCommunity;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.exp_code)
    TextView expCode;
    @BindView(R.id.exp_code_pic)
    ImageView expCodePic;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_valide_time)
    TextView tvValideTime;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_homecommit_submit)
    Button btnHomecommitSubmit;
    @BindView(R.id.layout_screen_shot)
    LinearLayout layoutScreenShot;
    @BindView(R.id.layout_back)
    LinearLayout layout_back;

    /**
     * Created in initialized; requestData, cancelFitmentQR and updateCodeValidDate all use it, so
     * none of them may run before initialized.
     */
    FitmentService apiService;
    /**
     * Filled from the launching intent's "staffId" extra, and null when that extra is missing.
     */
    String staffid = "";
    /**
     * Null until the first successful load; updataUI and the submit click both return early while
     * it is null.
     */
    FitmentQRcodeResp info;
    /**
     * Plain-text share message; stays empty until updataUI fills it from formatStr.
     */
    private String str = "";
    /**
     * Four placeholders, filled in order with the app name, the community name, the pass code and
     * the schedule end.
     */
    private String formatStr = "【%s】尊敬的%s贵宾，您的装修通行码为：%s，进入园区时请出示给门岗。通行码有效期至%s，安心物业竭诚为您服务！";

    private ValidDateWheelPickerDialog dataPickerDialog;
    private ProgressDialog mSaveDialog = null;
    private String mSaveMessage;

    private UamaRefreshView uamaRefreshView;

    private UamaShareAction uamaShareAction;
    /**
     * Screenshot of layoutScreenShot taken on the first share tap, then reused for every later
     * share and by saveFileRunnable.
     */
    Bitmap bitmap;

    /**
     * Fetches the record for staffid; onEnd stops the refresh indicator when the call finishes, so
     * a pull-to-refresh does not keep spinning.
     */
    private void requestData() {
        AdvancedRetrofitHelper.enqueue(
                this,
                apiService.getStaffInfoById(staffid),
                new SimpleRetrofitCallback<SimpleResp<FitmentQRcodeResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<FitmentQRcodeResp>> call, SimpleResp<FitmentQRcodeResp> response) {
                        // info is replaced before updataUI because every view update and the share
                        // text read from this field.
                        info = response.getData();
                        updataUI();
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<FitmentQRcodeResp>> call) {
                        uamaRefreshView.refreshComplete();
                    }
                });
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(FitmentService.class);
        // Must run before requestData, which sends this id.
        staffid = getIntent().getStringExtra("staffId");
        uamaRefreshView = findViewById(R.id.uamaRefreshView);
        // Registering before the first load lets later autoRefresh calls route back into onRefresh
        // and reload.
        uamaRefreshView.addOnRefreshListener(this);
        requestData();
    }

    /**
     * setQrStatus runs first and sets share visibility. The status check below then sets share and
     * cancel visibility again, showing them only for status 1.
     */
    private void updataUI() {
        if (info == null) {
            return;
        }
        tvCommunity.setText("-" + DataConstants.getCommunityName() + "-");
        tvName.setText(info.getName());
        expCode.setText(Utils.getTrimPassCode(info.getPassCode()));
        setQrStatus(info.getCodeStatus());
        // An empty pass code shows a failure toast instead of a QR image and leaves any earlier
        // image in place.
        buildQRCode(info.getPassCode());
        tvCreateTime.setText(String.format("生成时间：   %s", info.getIntime()));
        if (info.getCodeStatus() == 1) {
            btnShare.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnShare.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
        }
        // Alpha 200 out of 255 leaves the submit button background about 78 percent opaque.
        btnHomecommitSubmit.getBackground().setAlpha(200);
        // Builds the message that option 4 in buildShare sends as plain text.
        str = String.format(formatStr, AppUtils.getApplicationName(), DataConstants.getCommunityName(), info.getPassCode(), info.getScheduleEnd());
    }

    /**
     * Voids the code on the server; on success autoRefresh reloads the record, so the status and
     * buttons redraw from the server's answer.
     */
    private void cancelFitmentQR(String passCode) {
        AdvancedRetrofitHelper.enqueue(
                this,
                apiService.cancelFitmentQR(passCode),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        ToastUtil.show(mContext, "操作成功");
                        uamaRefreshView.autoRefresh();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errCode, String msg) {

                    }
                });
    }

    /**
     * Returns the earlier of the end date and 30 days from now, used as the latest day the picker
     * allows. An end 20 days away is returned as is; for an end 45 days away, the day 30 days out
     * is returned instead. A null input gives the current instant. An unparseable input leaves end
     * at the current instant, which is then returned.
     */
    private Calendar getDatesByEndTime(String endTime) {
        if (endTime == null) {
            return Calendar.getInstance();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar nowC = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        nowC.add(Calendar.DAY_OF_MONTH, 30);
        try {
            end.setTime(format.parse(endTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // compareTo gives 1 only when nowC is later. end is parsed at midnight while nowC keeps
        // the time of day, so an end exactly 30 days ahead still returns end.
        if (nowC.compareTo(end) == 1) {
            return end;
        }
        return nowC;
    }

    /**
     * Encodes the pass code as a QR bitmap sized from the pass_code_size dimension; an encoding
     * failure is only logged.
     */
    private void buildQRCode(String passCode) {
        try {
            if (!TextUtils.isEmpty(passCode)) {
                Bitmap mBitmap = EncodingHandler.createQRCode(passCode, getResources().getDimensionPixelSize(R.dimen.pass_code_size));
                expCodePic.setImageBitmap(mBitmap);
            } else {
                ToastUtil.show(mContext, "二维码生成失败，请重新生成");
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps status to the label and to the visibility of the validity text, submit button and share
     * button. Status 1 shows all of them with the schedule end, 2 keeps submit but hides share,
     * and 3 or any other value shows a dash and hides both. Reads info, so it needs a loaded
     * record.
     */
    private void setQrStatus(int status) {
        // This default label covers case 3 and any unknown status.
        String statusText = "已作废";
        switch (status) {
            case 1:
                statusText = "正常";
                tvValideTime.setText(String.format("有效期限：   %s", info.getScheduleEnd()));
                btnHomecommitSubmit.setVisibility(View.VISIBLE);
                btnShare.setVisibility(View.VISIBLE);
                break;
            case 2:
                statusText = "失效";
                tvValideTime.setText(String.format("有效期限：   %s", info.getScheduleEnd()));
                btnHomecommitSubmit.setVisibility(View.VISIBLE);
                btnShare.setVisibility(View.GONE);
                break;
            case 3:
            default:
                tvValideTime.setText("有效期限：   -");
                btnHomecommitSubmit.setVisibility(View.GONE);
                btnShare.setVisibility(View.GONE);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder("二维码状态：" + statusText);
        tvStatus.setText(builder);
    }

    /**
     * Central click dispatch; the view binder wires every listed id to this method.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_share, R.id.btn_homecommit_submit, R.id.share_weixin, R.id.share_qq, R.id.share_local, R.id.layout_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Voiding asks for confirmation first. The positive button sends the void request
                // for the loaded pass code, and both buttons report the click to the analytics
                // helper.
                DialogBuilder.showDialog(this, "是否将二维码作废？作废之后，二维码将无法正常使用。", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cancelFitmentQR(info.getPassCode());
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                });
                break;
            case R.id.btn_homecommit_submit:
                if (info == null) {
                    return;
                }
                // Parses the expected end date; if parsing fails, end keeps the current instant.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Calendar nowC = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                try {
                    end.setTime(format.parse(info.getEndDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Stops with a toast when compareCalendar returns 1 for now against end, the case
                // the message describes as now being past the expected end.
                if (DayUtils.compareCalendar(nowC, end) == 1) {
                    ToastUtil.show(mContext, "操作失败，当前时间晚于预计结束时间");
                    return;
                }
                if (info.getCodeStatus() == 1) {//通行码有效时，选择时间为info.getEndDate()
                    dataPickerDialog = new ValidDateWheelPickerDialog(this)
                            .setMaxDate(getDatesByEndTime(info.getEndDate()))
                            .setSelectDate(end)
                            .setOnSelectDateListener(this)
                            .setCustomDialogListener(this)
                            .build();
                } else {
                    // Any other status starts the picker on today; both branches cap the choice
                    // with getDatesByEndTime.
                    dataPickerDialog = new ValidDateWheelPickerDialog(this)
                            .setMaxDate(getDatesByEndTime(info.getEndDate()))
                            .setSelectDate(nowC)
                            .setOnSelectDateListener(this)
                            .setCustomDialogListener(this)
                            .build();
                }
                dataPickerDialog.show();
                break;
            case R.id.btn_share:
                // Captured only once, so refreshes after the first share do not change the shared
                // image.
                if (bitmap == null) {
                    bitmap = BitmapUtils.getViewBitmap(layoutScreenShot);
                }
                // The chosen menu position goes straight to buildShare, which handles positions 1
                // to 4.
                MessageDialog.showShareMenu(this, 0, new MessageDialog.MenuDialogOnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        buildShare(position);
                    }
                });
                break;
            case R.id.layout_back:
                finish();
                break;
        }
    }

    /**
     * Builds a fresh share action on every choice, attaches the cached screenshot and shows a
     * toast for success, error or cancel. Positions 1 to 3 share the image through the calls
     * below. Position 4 opens the system chooser with the text in str. Any other position sets up
     * the action but shares nothing.
     */
    private void buildShare(int position) {
        uamaShareAction = new UamaShareAction(mContext);
        uamaShareAction.setImageBitmap(bitmap).setCallback(new UamaShareCallback() {
            @Override
            public void onShareSuccess(int platform) {
                ToastUtil.show(mContext, "分享成功");
            }

            @Override
            public void onShareError(int platform, int code) {
                ToastUtil.show(mContext, "分享失败");
            }

            @Override
            public void onShareCanceled(int platform) {
                ToastUtil.show(mContext, "分享取消");
            }
        });

        switch (position) {
            case 1:
                uamaShareAction.shareToWechatSession();
                break;
            case 2:
                uamaShareAction.shareToQQ();
                break;
            case 3:
                uamaShareAction.shareToWechatCircle();
                break;
            case 4:
                Intent textIntent = new Intent();
                textIntent.setAction(Intent.ACTION_SEND);
                textIntent.setType("text/plain");
                textIntent.putExtra(Intent.EXTRA_TEXT, str);
                // 设置分享列表的标题，并且每次都显示分享列表
                Intent shareIntent = Intent.createChooser(textIntent, "");
                mContext.startActivity(shareIntent);
                break;
        }
    }

    /**
     * Called by the date picker; the chosen day is sent as yyyy-MM-dd together with the loaded
     * pass code and staff id.
     */
    public void onSelectDate(Calendar selectDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String select = format.format(selectDate.getTime());
        updateCodeValidDate(info.getPassCode(), select, info.getStaffId());
    }

    /**
     * On success the record reloads through autoRefresh, so the new validity end is shown as the
     * server returns it.
     */
    private void updateCodeValidDate(String passCode, String endDate, String staffId) {
        AdvancedRetrofitHelper.enqueue(
                this,
                apiService.updateFitmentQR(passCode, endDate, staffId),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        ToastUtil.show(mContext, "操作成功");
                        uamaRefreshView.autoRefresh();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errCode, String msg) {
                    }
                });
    }


    /**
     * Styles the picker before it shows: focus colors for column indexes 2 and 1, the unfocused
     * color for index 1, and the submit text color.
     */
    public void customValidDialog(ValidDateWheelPickerDialog.ViewHolder holder) {
        holder.setFocusColor(2, ContextCompat.getColor(this, R.color.main_background));
        holder.setFocusColor(1, ContextCompat.getColor(this, R.color.common_font_normal));
        holder.setAfocalColor(1, ContextCompat.getColor(this, R.color.help_font_color));
        holder.getSubmitView().setTextColor(ContextCompat.getColor(this, R.color.common_font_normal));
    }

    /**
     * Saves the cached screenshot as a .jpg named by the current millisecond time and keeps a
     * success or failure message. It then posts a message so messageHandler can show that text.
     */
    private Runnable saveFileRunnable = new Runnable() {
        public void run() {
            try {
                ImageUtil.saveFile(bitmap, System.currentTimeMillis() + ".jpg", FitmentMemberQRCodeActivity.this);
                mSaveMessage = "图片已保存>braberel>lcapp！";
            } catch (Exception e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            }
            messageHandler.sendMessage(messageHandler.obtainMessage());
        }
    };

    /**
     * Created with no Looper argument, so it handles messages on the thread that built the
     * activity; it closes the save dialog and shows mSaveMessage as a toast.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mSaveDialog.dismiss();
            Toast.makeText(FitmentMemberQRCodeActivity.this, mSaveMessage, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Reached from pull-to-refresh and from autoRefresh after a void or a date update.
     */
    @Override
    public void onRefresh() {
        requestData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fitment_member_qr_layout;
    }

    /**
     * Passes every activity result on to the share library as well as to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }
}
