/*
 * Collects an identity document type, document number and photos for an ETC application, then
 * passes everything on to an order-confirmation screen. Choosing ID card keeps a front and a back
 * photo in two path lists, which camera or album results fill; choosing other uses a PhotoChoose
 * grid instead. On submit the number is checked and the service-time settings for the
 * sub-community are fetched. When isOpenTime is "0" a date-time picker runs first; any other value
 * goes straight to createBundle with an empty date and time. createBundle merges the ETC details
 * from the launching intent with these inputs and starts the confirmation route.
 */
package com.belvabex.butler.etc;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.butler.R;
import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.butler.utils.MessageDialog;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.DateTimePickerDialog;
import com.belvabex.common.view.EditTextWithDel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

import uama.com.image.compress.ImageCompressUtils;
import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.util.CacheFileUtils;
import uama.hangzhou.image.widget.MyGridView;

/**
 * describe：ETC身份认证
 */
public class ETCIdentityActivity extends BaseActivity {

    /**
     * Assigned by the members injector inside initialized(); submit needs it for the service-time
     * query.
     */
    @Inject
    ButlerService mService;
    /**
     * getChoose() value 1 is treated as ID card everywhere in this class (layout toggle, photo
     * check, kind label, bundle key); any other value counts as other.
     */
    @BindView(R.id.kind)
    ChooseTwoView mKind;
    @BindView(R.id.identity)
    EditTextWithDel mIdentity;
    @BindView(R.id.id_layout)
    LinearLayout mIdLayout;
    @BindView(R.id.other_layout)
    LinearLayout mOtherLayout;
    @BindView(R.id.id_front)
    ImageView mIdFront;
    @BindView(R.id.id_back)
    ImageView mIdBack;
    @BindView(R.id.grid_view)
    MyGridView mGridView;
    /**
     * Image grid used only in other mode; its chosen paths go out under the "paths" key.
     */
    private PhotoChoose photoChoose;

    /**
     * Paths for the front (imageFrontList) and back (imageOtherList) ID photos. The menu offers
     * adding only while a list is empty, and upDateImageGroup shows only element 0.
     */
    private ArrayList<String> imageFrontList;
    private ArrayList<String> imageOtherList;
    /**
     * Output file for the camera. It is set before the capture starts and read back in
     * onActivityResult, so it is saved across activity recreation.
     */
    private String mNewImageFilePath;

    private static final int FRONT_CLICK = 0;
    private static final int OTHER_CLICK = 1;
    /**
     * Slot that the next camera or album result belongs to. onActivityResult reads this field, not
     * the position passed to the menu, so it must be set before the menu opens.
     */
    private int clickType = FRONT_CLICK;
    /**
     * Service-time lists, replaced by each successful queryTime response that has isOpenTime "0".
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> timeZeroList = new ArrayList<>();
    private List<String> timeNormalList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // The content view comes from getRootView, which wraps butler_etc_identity_activity in a
        // big-title container.
        return 0;
    }

    @Override
    protected View getRootView() {
        BigTitleContainer container = new BigTitleContainer(this);
        // The helper receives the container, the title text and the content layout; only the
        // container is returned as the root.
        SimpleBigTitleHelper bigTitleHelper = new SimpleBigTitleHelper(container, "身份认证",
                R.layout.butler_etc_identity_activity);
        return container;
    }

    @Override
    protected void initialized() {
        // Must run before submit, because mService is null until this injection happens.
        DaggerButlerComponent.builder()
                .appComponent(AppUtils.getAppComponent())
                .build().inject(this);
        imageFrontList = new ArrayList<>();
        imageOtherList = new ArrayList<>();

        photoChoose = new PhotoChoose(this, mGridView, 4, 3);
        mKind.setChooseText("身份证", "其他");
        mKind.setTextSize(R.dimen.common_font_18);
        mKind.addChosenChangeListener(new ChooseTwoView.ChosenChangeListener() {
            @Override
            public void change(int chosen) {
                // Value 1 shows the ID photo slots and 2 shows the grid; any other value hides
                // both.
                mIdLayout.setVisibility(chosen == 1 ? View.VISIBLE : View.GONE);
                mOtherLayout.setVisibility(chosen == 2 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.layout_front)
    public void idFrontClick() {
        clickType = FRONT_CLICK;
        showPopupWindow(clickType);
    }

    @OnClick(R.id.layout_back)
    public void idBackClick() {
        // The back slot uses OTHER_CLICK, so the back photo is stored in imageOtherList.
        clickType = OTHER_CLICK;
        showPopupWindow(clickType);
    }

    @OnClick(R.id.submit)
    public void submit() {
        final String identity = mIdentity.getText().toString().trim();
        // justEnglishAndNumber also accepts an empty string, so the emptiness test is needed.
        // Example: "AB12" passes, while "AB-12" fails on the hyphen.
        if (TextUtils.isEmpty(identity) || !justEnglishAndNumber(identity)) {
            ToastUtil.show("请输入正确的证件号");
            return;
        }
        if (mKind.getChoose() == 1) {
            // ID card mode needs both the front and the back photo; other mode is not checked for
            // photos here.
            if (imageFrontList.size() == 0 || imageOtherList.size() == 0) {
                ToastUtil.show("请上传身份证照片");
                return;
            }
        }

        // subCommunityId is read from the extras of the launching intent.
        AdvancedRetrofitHelper.enqueue(this, mService.queryTime(getIntent().getStringExtra("subCommunityId")),
                new SimpleRetrofitCallback<SimpleResp<QueryTimeResp>>() {

                    @Override
                    public void onSuccess(Call<SimpleResp<QueryTimeResp>> call, SimpleResp<QueryTimeResp> response) {
                        QueryTimeResp timeResp = response.getData();
                        // A response without data leaves the user on this screen with no message.
                        if (timeResp != null) {
                            final String isOpenTime = timeResp.getIsOpenTime();
                            if ("0".equalsIgnoreCase(isOpenTime)) {
                                dateList = timeResp.getDays();
                                timeZeroList = timeResp.getTimeZero();
                                timeNormalList = timeResp.getTimeNormal();
                                // All three lists must be non-empty before the picker opens;
                                // otherwise a configuration-error toast is shown.
                                if (dateList.size() > 0 && timeZeroList.size() > 0 && timeNormalList.size() > 0) {
                                    showDialog(dateList, timeZeroList, timeNormalList, isOpenTime);
                                } else {
                                    ToastUtil.show("服务时间配置错误，请联系商家");
                                }
                            } else {
                                // Concatenating with "" turns a null isOpenTime into the string
                                // "null".
                                createBundle("", "", isOpenTime + "");
                            }
                        }

                    }
                });
    }

    /**
     * Puts the results into the launching intent's own extras bundle, which must contain an
     * ETCInfo parcelable under "etcInfo".
     */
    void createBundle(String date, String time, String OpenTime) {
        final Bundle bundle = getIntent().getExtras();
        final ETCInfo etcInfo = bundle.getParcelable("etcInfo");
        String kind = mKind.getChoose() == 1 ? "居民身份证" : "其他";

        final String identity = mIdentity.getText().toString().trim();
        // Builds "label:value" pairs separated by ";", with no trailing separator, e.g.
        // "业务类型:A;卡面名称:B;…;车牌号:P". The order here differs from etcLeft.
        StringBuffer etc = new StringBuffer();
        etc.append("业务类型")
                .append(":")
                .append(etcInfo.getMode())
                .append(";")
                .append("卡面名称")
                .append(":")
                .append(etcInfo.getCard())
                .append(";")
                .append("姓名")
                .append(":")
                .append(etcInfo.getName())
                .append(";")
                .append("电话")
                .append(":")
                .append(etcInfo.getTel())
                .append(";")
                .append("性别")
                .append(":")
                .append(etcInfo.getSex())
                .append(";")
                .append("职业")
                .append(":")
                .append(etcInfo.getJob())
                .append(";")
                .append("证件类型")
                .append(":")
                .append(kind)
                .append(";")
                .append("证件号码")
                .append(":")
                .append(identity)
                .append(";")
                .append("行驶证车主姓名")
                .append(":")
                .append(etcInfo.getOwner())
                .append(";")
                .append("车牌号")
                .append(":")
                .append(etcInfo.getPlate());
        bundle.putString("isOpenTime", OpenTime);
        bundle.putString("orderDate", date);//选的日期返回
        bundle.putString("orderTime", time);//选的时间返回
        bundle.putString("etc", etc.toString());
        // etcLeft labels and etcRight values are parallel arrays: index i of one matches index i
        // of the other, so reordering one requires reordering the other.
        bundle.putStringArray("etcLeft", new String[]{"业务类型", "办理卡种", "开卡人姓名", "手机号", "性别", "职业",
                "行驶证车主姓名", "车牌号", "证件类型", "证件号码"});
        bundle.putStringArray("etcRight", new String[]{etcInfo.getMode(), etcInfo.getCard(), etcInfo.getName(),
                etcInfo.getTel(), etcInfo.getSex(), etcInfo.getJob(), etcInfo.getOwner(), etcInfo.getPlate(),
                kind, identity});

        ArrayList<String> list = new ArrayList<>();
        // ID card mode sends front then back paths under "etcList"; other mode sends grid paths
        // under "paths". Only one of the two keys is set.
        if (mKind.getChoose() == 1) {
            list.addAll(imageFrontList);
            list.addAll(imageOtherList);

            bundle.putSerializable("etcList", list);
        } else {
            list.addAll(photoChoose.getChosenImageList());
            bundle.putSerializable("paths", list);

        }
        ArouterUtils.startActivity("/uama_bulter/OrderConfirmActivity", bundle);
    }

    /**
     * Opens a picker over the given dates and the two time lists. Each confirmed selection calls
     * createBundle with that date and time, and the OpenTime captured here.
     */
    public void showDialog(List<String> dateList, List<String> timeZeroList, List<String> timeNormalList, final String OpenTime) {

        DateTimePickerDialog datePickDialog = new DateTimePickerDialog(this, dateList, timeZeroList, timeNormalList);
        datePickDialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, String date, String time) {
                createBundle(date, time, OpenTime);
            }
        });
        datePickDialog.show();

    }

    /**
     * matches() must match the whole string, so one character outside letters and digits makes
     * this false.
     */
    private boolean justEnglishAndNumber(String str) {
        String regex = "[a-zA-Z0-9]*";
        if (str.matches(regex)) {
            return true;
        } else {
            return false;
        }
    }

    private void showPopupWindow(final int position) {
        String[] choice;
        // A slot that already has a photo gets a one-entry menu (delete); an empty slot gets two
        // entries (album, then camera).
        if ((position == FRONT_CLICK && imageFrontList.size() > 0)
                || (position == OTHER_CLICK && imageOtherList.size() > 0)
                ) {
            choice = new String[]{getString(uama.hangzhou.image.R.string.uimage_delete)};
        } else {
            choice = new String[]{getString(uama.hangzhou.image.R.string.uimage_choose_photo),
                    getString(uama.hangzhou.image.R.string.uimage_take_camera)};
        }
        MessageDialog.showBottomListMenu(this, choice, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The handler treats index 1 as the first entry. For a filled slot, 1 clears it;
                // for an empty slot, 1 opens the album and 2 opens the camera.
                if (position == FRONT_CLICK && imageFrontList.size() > 0) {
                    if (index == 1) {
                        imageFrontList.clear();
                        upDateImageGroup();
                    }
                    return;
                }
                if (position == OTHER_CLICK && imageOtherList.size() > 0) {
                    if (index == 1) {
                        imageOtherList.clear();
                        upDateImageGroup();
                    }
                    return;
                }
                if (index == 1) {
                    goToChooseImage(position);
                } else if (index == 2) {
                    goToTakePhoto();
                }
            }
        });
    }

    /**
     * Checks the camera by opening the default camera and applying its own parameters again. Any
     * exception there gives false. The camera is released whenever it was opened, and a failing
     * release still returns the computed value.
     */
    public boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }

    private void goToTakePhoto() {
        if (cameraIsCanUse()) {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A new file path for each capture. A MediaStore row whose DATA points at it supplies
            // the EXTRA_OUTPUT URI, and the result arrives with request code 998.
            mNewImageFilePath = CacheFileUtils.getUpLoadPhotosPath();
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, new File(mNewImageFilePath).getAbsolutePath());
            Uri fileUris = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, fileUris);
            intentFromCapture.putExtra("orientation", 0);
            startActivityForResult(intentFromCapture, 998);
        } else {
            ToastUtil.show("请打开拍照权限");
        }
    }

    private void goToChooseImage(int position) {
        // Asks for 1 image under request code 999. The slot comes from clickType when the result
        // returns, not from position.
        SelectImageUtils.goToChooseImageInActivity(this, 1, false, 999);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the capture path and the slot, because the camera app can cause this activity to
        // be recreated before the result arrives.
        outState.putString("newImageFilePath", mNewImageFilePath);
        outState.putInt("clickType", clickType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mNewImageFilePath = savedInstanceState.getString("newImageFilePath");
        clickType = savedInstanceState.getInt("clickType", FRONT_CLICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The grid sees every result first; the code below then handles only the 998 and 999
        // request codes.
        photoChoose.setImageList(requestCode, resultCode, data);
        try {
            if (requestCode == 998) {
                if (resultCode == RESULT_OK) {
                    // The captured file is announced to the media scanner, and its resolved path
                    // is appended to the slot chosen by clickType.
                    Uri imageUri = Uri.fromFile(new File(mNewImageFilePath));
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
                    if (clickType == FRONT_CLICK) {
                        imageFrontList.add(CacheFileUtils.getRealFilePath(this, imageUri));
                    } else {
                        imageOtherList.add(CacheFileUtils.getRealFilePath(this, imageUri));
                    }
                    upDateImageGroup();
                }
                // Camera results never reach the album handling below, even when the capture was
                // cancelled.
                return;
            }

            if (requestCode != 999
                    || resultCode != RESULT_OK) {
                return;
            }

            if (data == null) {
                return;
            }
            // An album result replaces the slot's contents rather than appending.
            if (clickType == FRONT_CLICK) {
                imageFrontList.clear();
                imageFrontList.addAll(Matisse.obtainPathResult(data));
            } else {
                imageOtherList.clear();
                imageOtherList.addAll(Matisse.obtainPathResult(data));
            }
            upDateImageGroup();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the first path of each list as a bitmap, or hides that image view when the list is
     * empty.
     */
    private void upDateImageGroup() {
        try {
            if (imageFrontList.size() > 0) {
                mIdFront.setVisibility(View.VISIBLE);
                mIdFront.setImageBitmap(ImageCompressUtils.getBitmap(imageFrontList.get(0)));
            } else {
                mIdFront.setVisibility(View.GONE);
            }
            if (imageOtherList.size() > 0) {
                mIdBack.setVisibility(View.VISIBLE);
                mIdBack.setImageBitmap(ImageCompressUtils.getBitmap(imageOtherList.get(0)));
            } else {
                mIdBack.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

}
