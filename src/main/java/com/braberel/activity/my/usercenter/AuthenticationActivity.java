/*
 * Screen for submitting a real-name verification: the user picks a card type, enters a name and
 * card number, and attaches card photos, which are validated and handed to the base class's
 * upload, with the text fields sent to the user service afterwards. The card type index chosen in
 * a single-choice dialog drives the rest: doChooseCard resets photos, input filters and the number
 * field for it, onChooseImage starts OCR scanning for type 0 or a gallery picker otherwise, and
 * identifyCardInfo applies per-type rules. Photos come back through onActivityResult, get a
 * watermark, are saved to new files and stored in the front or other list by clickType or the
 * scan's side flag, and upDateImageGroup redraws the previews. realName and idNo are captured on
 * submit and read again by the request and the analytics event, and local image files are deleted
 * on success, finish and destroy.
 */
package com.braberel.activity.my.usercenter;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.my.usercenter.utils.AuthenticationEventTrackUtils;
import com.braberel.activity.my.usercenter.utils.RealNameAuthUtils;
import com.braberel.net.service.UserService;
import com.braberel.utils.EditTextLimitedUtils;
import com.braberel.utils.FileUtil;
import com.braberel.utils.RegUtils;
import com.braberel.utils.RetrofitUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ImageUtil;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.permission.PermissionCheckUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.neighbours.utils.OCRUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.util.ImageSword;

public class AuthenticationActivity extends BaseActivity {
    /**
     * Request code for the OCR card scan; onActivityResult treats every request code other than
     * 998 and 999 as a scan result, so this value itself is not compared there.
     */
    private static final int REQUEST_CODE = 101;
    public static final String[] PERMISSION = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.VIBRATE, Manifest.permission.INTERNET,};

    @BindView(R.id.et_real_name)
    EditTextWithDel etRealName;
    @BindView(R.id.et_ID_number)
    EditTextWithDel etIDNumber;
    @BindView(R.id.img_id_front)
    ImageView imgIdFront;
    @BindView(R.id.layout_front)
    FrameLayout layoutFront;
    @BindView(R.id.img_id_other)
    ImageView imgIdOther;
    @BindView(R.id.layout_other)
    FrameLayout layoutOther;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.img_font_back)
    ImageView img_font_back;

    @BindView(R.id.img_other_back)
    ImageView img_other_back;

    @BindView(R.id.tx_choose_card_type)
    TextView tx_choose_card_type;


    /**
     * Values for clickType, telling onActivityResult which photo list a gallery or camera result
     * belongs to.
     */
    private static final int FRONT_CLICK = 0;
    private static final int OTHER_CLICK = 1;

    /**
     * Local paths of watermarked photos for the two card sides; gallery and OCR results replace a
     * whole list while the 998 branch appends, only index 0 is previewed, and all entries, front
     * first, go to the upload on submit.
     */
    private ArrayList<String> imageFrontList;
    private ArrayList<String> imageOtherList;
    /**
     * Trimmed form values captured when submit is pressed; commitRealnameApprove and
     * sensorsDataTrack read these fields rather than the text boxes, and doChooseCard resets idNo
     * to empty.
     */
    String realName;
    String idNo;
    /**
     * Intent extra read in initialized and passed unchanged to the submit analytics event.
     */
    private String source;

    @Override
    protected void setupViews() {
        setBitTitle("实名认证");
        // Both lists are created before doChooseCard below, which clears them.
        imageFrontList = new ArrayList<>();
        imageOtherList = new ArrayList<>();
        // Caps the name field at 10 characters; the 2-character lower bound is checked separately
        // in identifyCardInfo.
        EditTextLimitedUtils.lengthFilter(mContext, etRealName, 10, "请输入2-10位真实姓名");
        cardTypeArrays = getResources().getStringArray(R.array.card_type_array);
        // Applies the type 0 setup on first display, because cardType starts at 0.
        doChooseCard();
    }

    @Override
    protected void initialized() {
        source = getIntent().getStringExtra("source");
    }

    private void showPopupWindow(int index) {
        goToChooseImage(index);
    }

    /**
     * Labels for the card type dialog; the chosen label is also shown in tx_choose_card_type and
     * reported to analytics.
     */
    String[] cardTypeArrays;
    /**
     * 0 is the ID card handled with OCR and the strict 18-character rules; the server receives
     * cardType + 1.
     */
    private int cardType = 0;//cardTypeArrays 角标

    /**
     * One handler for submit, both photo frames and the card type text; the view id picks the
     * action.
     */
    @OnClick({R.id.btn_submit, R.id.layout_front, R.id.layout_other, R.id.tx_choose_card_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Stored in fields so that the request and the analytics event later use exactly
                // the values that were validated.
                realName = etRealName.getText().toString().trim();
                idNo = etIDNumber.getText().toString().trim();
                if (!identifyCardInfo(realName, idNo)) {
                    return;
                }

                // Front paths first, then other paths; an ID card with one photo per side gives
                // the list [front, other].
                ArrayList<String> imageDataList = new ArrayList<>();
                imageDataList.addAll(imageFrontList);
                imageDataList.addAll(imageOtherList);
                uploadPic(mContext, imageDataList, "请求中", "user");

                break;
            case R.id.layout_front:
                // clickType is set only once camera permission is granted, so a refused request
                // leaves the previous side selected.
                PermissionCheckUtils.checkCameraPermission(mContext, new SuccessListener() {
                    @Override
                    public void success() {
                        clickType = FRONT_CLICK;
                        onChooseImage();
                    }
                });
                break;
            case R.id.layout_other:
                PermissionCheckUtils.checkCameraPermission(mContext, new SuccessListener() {
                    @Override
                    public void success() {
                        clickType = OTHER_CLICK;
                        onChooseImage();
                    }
                });
                break;
            case R.id.tx_choose_card_type:
                // The dialog opens with the current cardType checked.
                new UMAlertDialog.UMBuilder(this)
                        .setSingleChoiceItems(cardTypeArrays, cardType, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // Picking the current type again only closes the dialog, keeping
                                // photos and the typed number; a different type goes through
                                // doChooseCard, which clears both.
                                if(cardType == which){
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    return;
                                }
                                cardType =  which;
                                tx_choose_card_type.setText(cardTypeArrays[which]);
                                doChooseCard();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                        .show();
                break;
            default:
                break;
        }

    }

    /**
     * 验证身份证号和真实名字
     */
    private boolean identifyCardInfo(String name, String idNo) {
        // The name arrives trimmed from the submit handler, so one character padded with spaces
        // still fails; the upper bound of 10 comes from the input filter.
        if (name.length() < 2) {
            ToastUtil.show("请输入2-10位真实姓名");
            return false;
        }
        // An ID card needs a photo on both sides; any other type passes with a photo on either
        // side.
        if(cardType == 0) {
            //当前是身份证
            if (imageFrontList.size() == 0||imageOtherList.size()==0){
                ToastUtil.show("请上传证件照片");
                return false;
            }

            // Accepts 18 digits, or 17 digits followed by X or x; for example 17 digits then "x"
            // passes while 17 digits alone fails.
            if (TextUtils.isEmpty(idNo) || !RegUtils.match(idNo, "(^[0-9]{18}$)|(^[0-9]{17}(X|x)$)")) {
                ToastUtil.show("请输入正确的证件号");
                return false;
            }
        }else {
            if (imageFrontList.size() == 0&&imageOtherList.size()==0){
                ToastUtil.show("请上传证件照片");
                return false;
            }

            // Among non-ID types only type 2 has a format rule below; types 1 and 3 accept any
            // non-empty value the input filter let through.
            if (TextUtils.isEmpty(idNo)) {
                ToastUtil.show("请输入正确的证件号");
                return false;
            }
            // Type 2 must be 1 to 30 letters or digits, matching the 30-character filter set in
            // doChooseCard.
            if (cardType == 2 && !RegUtils.match(idNo, "^[a-zA-Z0-9]{1,30}$")) {
                ToastUtil.show("请输入正确的证件号");
                return false;
            }
        }
        return true;
    }
    /**
     * The watcher doChooseCard last attached to the number field, kept so it can be removed before
     * a new one is added.
     */
    TextWatcher textWatcher;

    /**
     * Resets the form for the current cardType; called from setupViews and whenever a different
     * type is picked.
     */
    private void doChooseCard(){
        // Clearing previews and lists keeps photos taken for one card type from being submitted
        // with another.
        imgIdFront.setImageDrawable(null);
        imgIdOther.setImageDrawable(null);
        imageFrontList.clear();
        imageOtherList.clear();
        if(cardType == 0){//身份证
            img_font_back.setBackground(ContextCompat.getDrawable(this,R.drawable.mine_id_phone_front));
            img_other_back.setBackground(ContextCompat.getDrawable(this,R.drawable.mine_id_phone_back));
            // ID numbers are limited to 18 characters, matching the regex in identifyCardInfo;
            // other types allow 30.
            InputFilter[] filters = {new InputFilter.LengthFilter(18)};
            etIDNumber.setFilters(filters);
        }else{
            img_font_back.setBackground(ContextCompat.getDrawable(this,R.mipmap.id_card_add_indentify));
            img_other_back.setBackground(ContextCompat.getDrawable(this,R.mipmap.id_card_add_indentify));
            InputFilter[] filters = {new InputFilter.LengthFilter(30)};
            etIDNumber.setFilters(filters);
        }

        // Removing the previous watcher first keeps character filters from stacking when the type
        // changes more than once.
        if(textWatcher!=null){
            etIDNumber.removeTextChangedListener(textWatcher);
        }

        // The allowed character set follows the card type; only values 0 to 3 attach a new
        // watcher.
        switch (cardType){
            case 0:
                textWatcher = InputRegularUtils.setFilter(etIDNumber, "number_english"); // 数字+英文
                break;
            case 1:
                textWatcher = InputRegularUtils.setFilter(etIDNumber, "chinese_number_english");//汉字+数字+英文
                break;
            case 2:
                textWatcher = InputRegularUtils.setFilter(etIDNumber, "number_english");//数字+英文
                break;
            case 3:
                textWatcher = InputRegularUtils.setFilter(etIDNumber, "chinese_number_english");//汉字+数字+英文
                break;
        }

        // The field is cleared after the new watcher is attached, and idNo is reset so an old
        // number cannot carry into the next submit.
        etIDNumber.setText("");
        idNo = "";
    }

    /**
     * Set in the permission callbacks just before a picker opens and read when its result arrives;
     * the OCR branch ignores it and uses the scan's side flag instead.
     */
    private int clickType = FRONT_CLICK;

    /**
     * ID cards go through the OCR scanner with REQUEST_CODE; other types open the gallery picker
     * through showPopupWindow.
     */
    private void onChooseImage() {
        if(cardType == 0){
            OCRUtils.scanIdCard(AuthenticationActivity.this, REQUEST_CODE);//OCR 扫描身份证
            return;
        }
        showPopupWindow(clickType);

    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.authentication_layout;
    }

    /**
     * 提交上传信息
     *
     * @param pics
     * @param dialog
     */
    @Override
    public void postInputData(final String pics, ProgressDialog dialog) {
        // Overrides the base hook that receives the uploaded picture string; after the base
        // handling it sends the verification request with that string.
        super.postInputData(pics, dialog);
        commitRealnameApprove(pics, dialog);
    }

    /**
     * 提交实名认证
     */
    private void commitRealnameApprove(String pics, ProgressDialog dialog) {
        // A null dialog is replaced by a new non-cancelable spinner, so onEnd always has one to
        // dismiss.
        if (dialog == null) {
            dialog = ProgressDialog.show(this, "", "请求中", true, false);
        }
        // Final copy needed by the anonymous callback, because the parameter may be reassigned
        // above.
        final ProgressDialog progressDialog = dialog;
        // Each value is wrapped by RetrofitUtils.getPostString; with cardType 0 the server
        // receives cardType "1".
        Map params = new HashMap<>();
        params.put("cardNum", RetrofitUtils.getPostString(idNo));
        params.put("imageUrls", RetrofitUtils.getPostString(pics));
        params.put("realname", RetrofitUtils.getPostString(realName));
        // 后台证件类型从1开始
        params.put("cardType", RetrofitUtils.getPostString("" + (cardType + 1)));

        // Runs asynchronously; onSuccess and onError each record the analytics event after their
        // own handling, and onEnd dismisses the dialog.
        AdvancedRetrofitHelper.enqueue(
                this,
                 RetrofitManager.createService(UserService.class).commitRealnameApprove(params),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        commitSuccess();
                        sensorsDataTrack(true,"");
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errorCode, String msg) {
                        commitFailure(msg);
                        sensorsDataTrack(false,msg);
                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                        progressDialog.dismiss();
                    }
                });
    }


    /**
     * 实名认证成功
     */
    private void commitSuccess() {
        // Deletes the local album folder, sets the cached user's status to 0, and finishes with
        // RESULT_OK for the launching screen.
        FileUtil.RecursionDeleteFile(Constants.ALBUM_PATH);
        DataConstants.getCurrentUser().setRealnameApproveStatus(0);
        ToastUtil.show("提交成功，请耐心等待审核结果");
        dismissDig();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Album files are also removed here, covering exits without a successful submit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileUtil.RecursionDeleteFile(Constants.ALBUM_PATH);
    }

    @Override
    public void finish() {
        // Watermarked copies are deleted after super.finish, on every exit that calls finish,
        // including success.
        super.finish();
        RealNameAuthUtils.deleteWaterMarkPics(this);//这里需要删除主动加了水印的图片
    }

    /**
     * 开始选择图片
     *
     * @param num
     */
    private void goToChooseImage(int num) {
        // Opens a picker limited to one image, whose result arrives as request code 999.
        SelectImageUtils.goToChooseImageInActivityWithFilter(this, 1, false, 999);
    }


    /**
     * Path read by the 998 branch of onActivityResult.
     */
    private String mNewImageFilePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any exception while handling a result is caught and printed, so a failed decode or save
        // leaves the lists as they were at that point.
        try {
            // 主动拍照
            if (requestCode == 998) {
                // The 998 branch tells the media scanner about the photo file, watermarks it into
                // a new timestamp-named file and appends it to the side chosen by clickType.
                if (resultCode != RESULT_OK) return;

                // 告诉媒体库拍照文件信息
                Uri uri = Uri.fromFile(new File(mNewImageFilePath));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                Bitmap bitmap = ImageUtils.createWaterMaskBitmap(mNewImageFilePath, BitmapFactory.decodeResource(getResources(), R.drawable.shuiyin_icon_id));
                String pathName = System.currentTimeMillis() + ".jpg";
                String imageFilePath = ImageUtil.saveAndGetFile(bitmap, pathName, this, false);

                if (clickType == FRONT_CLICK) {
                    imageFrontList.add(imageFilePath);
                } else {
                    imageOtherList.add(imageFilePath);
                }
                upDateImageGroup();
            }
            //从相册选择
            else if (requestCode == 999) {
                // Gallery results: only the first returned path is used, and it replaces whatever
                // that side held before.
                if (resultCode == RESULT_OK) {
                    if (data == null) return;
                    List<String> dataStringArrayExtra = Matisse.obtainPathResult(data);
                    Bitmap bitmap = ImageUtils.createWaterMaskBitmap(dataStringArrayExtra.get(0), BitmapFactory.decodeResource(getResources(), R.drawable.shuiyin_icon_id));
                    // Millisecond timestamp names keep successive picks from writing to the same
                    // file.
                    String pathName = System.currentTimeMillis() + ".jpg";
                    String imageFilePath = ImageUtil.saveAndGetFile(bitmap, pathName, this, false);

                    if (clickType == FRONT_CLICK) {
                        imageFrontList.clear();
                        imageFrontList.add(imageFilePath);
                    } else {
                        imageOtherList.clear();
                        imageOtherList.add(imageFilePath);
                    }
                    upDateImageGroup();

                }
            } else {
                // Every other request code is handled as an OCR scan result; a cancelled scan or
                // missing data ends here.
                if (resultCode != RESULT_OK || data == null) return;
                // A scan result arriving after the user switched away from type 0 is discarded.
                if(cardType!=0){
                    return;//仅身份证支持 OCR，其他类型证件暂不支持
                }
                OCRUtils.IdCardScanResult result = OCRUtils.getScanResult(data);
                if (result == null) return;
                if (!result.isSuccess) return;
                // Recognized name and number fill the form with the cursor placed at the end;
                // empty fields leave the user's input as typed.
                String name = result.name;
                if (!TextUtils.isEmpty(name)) {
                    etRealName.setText(name);
                    etRealName.setSelection(name.length());
                }
                String cardNo = result.idNumber;
                if (!TextUtils.isEmpty(cardNo)) {
                    etIDNumber.setText(cardNo);
                    etIDNumber.setSelection(cardNo.length());
                }
                String pic = result.cropPicPath;
                if (!TextUtils.isEmpty(pic)) {
                    if (new File(pic).exists()) {
                        // The crop is watermarked and saved in internal storage under
                        // realnameauth; a failed save leaves imagePath empty.
                        Bitmap bitmap = ImageUtils.createWaterMaskBitmap(pic, BitmapFactory.decodeResource(getResources(), R.drawable.shuiyin_icon_id), 2);//加水印
                        File file = ImageUtil.saveAndGetInternalFile(this, bitmap, "realnameauth", System.currentTimeMillis() + ".jpg");
                        String imagePath = "";
                        if (file != null) {
                            imagePath = file.getAbsolutePath();
                        }
                        // The side comes from the scan, not clickType: a front scan replaces the
                        // front list, an issue-info scan replaces the other list, and an empty
                        // path leaves that side empty.
                        if (!result.isIssueInfoSide) {//正面
                            imageFrontList.clear();
                            if (!imagePath.isEmpty())
                                imageFrontList.add(imagePath);
                        } else {//反面
                            imageOtherList.clear();
                            if (!imagePath.isEmpty())
                                imageOtherList.add(imagePath);
                        }
                        upDateImageGroup();
                        // Called only after the crop has been copied into the app's own file.
                        com.belvabex.common.utils.FileUtil.deleteWtFile(mContext);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("错误：" + e.toString());
        }
    }

    /**
     * Redraws both previews from index 0 of each list and hides a preview whose list is empty; a
     * load failure is printed.
     */
    private void upDateImageGroup() {
        try {
            if (imageFrontList.size() > 0) {
                imgIdFront.setVisibility(View.VISIBLE);
                Bitmap frontBit = ImageSword.getImage(imageFrontList.get(0));
                imgIdFront.setImageBitmap(frontBit);
            } else {
                imgIdFront.setVisibility(View.GONE);
            }

            if (imageOtherList.size() > 0) {
                imgIdOther.setVisibility(View.VISIBLE);
                Bitmap otherBit = ImageSword.getImage(imageOtherList.get(0));
                imgIdOther.setImageBitmap(otherBit);

            } else {
                imgIdOther.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param isSuccess     提交结果展示
     * @param failureResult 未成功原因
     */
    private void sensorsDataTrack(boolean isSuccess, String failureResult) {
        // Reads the card type label plus the fields captured at submit time, so it must run after
        // the submit handler set realName and idNo.
        AuthenticationEventTrackUtils.confirmSubmit(source,
                tx_choose_card_type.getText().toString(),
                idNo, realName, isSuccess,
                failureResult);
    }

}
