/*
 * Shows the confirmation screen for a service order built entirely from the launching intent's
 * extras, then submits that order. initialized reads the extras and fills in the time, address,
 * remark and photo grid, plus the optional two-column detail and ID-image sections. It then builds
 * the multipart field map parmas from the final remark, address index and time. The map is rebuilt
 * when a new time arrives through createBundle and patched when an address is picked in
 * onActivityResult. Submitting either hands the images to the inherited uploadPic, where the
 * overridden postInputData adds an imageUrls field before posting, or posts the map directly;
 * success shows a toast, opens the main screen and finishes.
 */
package com.braberel.activity.server.submitOrder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.server.SelectMyAddressActivity;
import com.braberel.domain.OrderInfo;
import com.braberel.domain.SubTypeInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.OrderService;
import com.braberel.utils.RetrofitUtils;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.butler.form.utils.ServiceFormEventTrackUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UamaImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;

import uama.com.image.compress.ImageCompressFactory;

public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout server_time;
    private TextView order_require_time;
    TextView tx_name_phone;
    TextView order_sure_content;
    TextView tx_submit;
    /**
     * Index into the saved address lists; it starts from the selectedItem extra, changes on each
     * address pick and is sent as the address field.
     */
    int pos = 0;
    int subjectCode = 0;  //报事类型code
    /**
     * Filled from the same subjectCode extra as subjectCode, but only this copy is tested: the
     * value 101 switches result tracking to the report_and_repair_order_right_now event.
     */
    int code;
    int moneyType = 0;
    String subjectName;
    String subjectId;
    /**
     * Stays empty unless a SubTypeInfo arrives, in which case it takes that object's value.
     */
    String orderNumber = "";
    /**
     * Remark text that goes into the request; setSubLayout and setInfo may rewrite it during
     * initialized, so its final form is fixed only after both have run.
     */
    String orderRemark;
    SubTypeInfo subTypeInfo;
    private TextView repair_type;
    /**
     * Image paths from the paths extra; when non-empty they fill the grid and are uploaded on
     * submit unless ID images take precedence.
     */
    ArrayList<String> paths = null;
    /**
     * ID images from the etcList extra, set only in the etc case; any non-empty list is uploaded
     * on submit, even one that doesn't hold exactly two and so was never shown.
     */
    ArrayList<String> etcIdentify = null;
    RecyclerView recycle_view;
    private RecycleCommonAdapter recycleCommonAdapter;
    /**
     * Backing list for the two-column adapter; it is created in initTwoRecycle and filled only
     * inside setInfo.
     */
    private List<TwoChooseBean> twoChooseBeanList;

    /**
     * Form fields for insertOrderInfo, keyed by field name.
     */
    HashMap<String, RequestBody> parmas;

    /**
     * Time flag from the extras; only "0" shows the time row.
     */
    String isOpenTime;
    String moduleName;
    private TextView tvAddress;
    @Override
    protected int getLayoutId() {
        return R.layout.order_confirm;
    }
    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.order_confirm));
        server_time = (LinearLayout) findViewById(R.id.server_time);
        server_time.setOnClickListener(new MyOnClickListener(this));
        order_require_time = (TextView) findViewById(R.id.order_require_time);
        tx_name_phone = (TextView) findViewById(R.id.tx_name_phone);
        order_sure_content = (TextView) findViewById(R.id.order_sure_content);
        tx_submit = (TextView) findViewById(R.id.tx_submit);
        recycle_view = (RecyclerView) findViewById(R.id.recycle_view);
        tx_submit.setOnClickListener(new MyOnClickListener(this));
        // Shows the current user's name and phone joined by a full-width comma; this row also
        // opens the address picker.
        tx_name_phone.setText(String.format("%s，%s", DataConstants.getCurrentUser().getUserName(), DataConstants.getUserInvisPhone()));
        tx_name_phone.setOnClickListener(this);
        repair_type = (TextView) findViewById(R.id.repair_type);
    }

    @Override
    protected void initialized() {
        // Missing extras are treated as an empty bundle, so every read below falls back to its
        // default or null.
        Bundle bd = getIntent().getExtras();
        if (bd == null)
            bd = new Bundle();
        moneyType = bd.getInt("moneyType", 0);
        code = bd.getInt("subjectCode", 0);
        moduleName = bd.getString("moduleName");
        isOpenTime = bd.getString("isOpenTime");
        bd.getInt("selectedItem");
        subjectId = bd.getString("subCommunityId");
        String orderDate = bd.getString("orderDate");
        String orderTime = bd.getString("orderTime");
        orderRemark = bd.getString("orderRemark");
        paths = new ArrayList<String>();
        paths = (ArrayList<String>) bd.getSerializable("paths");
        recycle_view.setFocusable(false);
        // The grid is made visible and given an adapter only when there is at least one path.
        if (paths != null && paths.size() > 0) {
            recycle_view.setVisibility(View.VISIBLE);
            initAdapter();
        }

        pos = bd.getInt("selectedItem", 0);
        subjectCode = bd.getInt("subjectCode", 0);
        subjectName = bd.getString("subjectName");
        // A missing date or time shows as the text "null", because the strings are concatenated
        // directly.
        order_require_time.setText(orderDate + "    " + orderTime);

        // The service type comes from a serialized object first, then from a JSON string; with
        // neither, subTypeInfo stays null and orderNumber stays empty.
        subTypeInfo = (SubTypeInfo) bd.getSerializable("servertype");
        String serverTypeStr = bd.getString("servertypeStr");
        if (subTypeInfo != null) {
            orderNumber = subTypeInfo.getValue();
        } else if (!TextUtils.isEmpty(serverTypeStr)) {
            subTypeInfo = new Gson().fromJson(serverTypeStr, SubTypeInfo.class);
            if (subTypeInfo != null)
                orderNumber = subTypeInfo.getValue();
        }
        repair_type.setText(subjectName);

        // setSubLayout must run before setInfo: it may prefix the remark with the express text,
        // and setInfo then either wraps that remark with house details or replaces it with the etc
        // text.
        String express = bd.getString("express");
        setSubLayout(subTypeInfo, express);
        setInfo(bd);
        // Compared case-insensitively; a null or any other value hides the time row.
        if ("0".equalsIgnoreCase(isOpenTime)) {
            server_time.setVisibility(View.VISIBLE);
        } else {
            server_time.setVisibility(View.GONE);
        }
        tvAddress = (TextView) findViewById(R.id.tx_address);
        // The address views get click listeners only when saved addresses exist, and pos must
        // index into that list; otherwise only the name and phone row opens the picker.
        if (DataConstants.getPassAddressName().size() > 0) {
            tvAddress.setText(DataConstants.getPassAddressName().get(pos));
            findViewById(R.id.relative_active).setOnClickListener(this);
            tvAddress.setOnClickListener(this);
        }
        // Built last so it captures the final orderRemark and pos; a null isOpenTime becomes the
        // string "null" through the concatenation.
        parmas = OrderInfo.creatOrderParams(subjectId, orderNumber, orderRemark, pos + "", orderDate, orderTime, String.valueOf(0),"", isOpenTime + "");
    }

    /**
     * Adds the house or etc details, with house taking precedence when both extras are non-empty;
     * the stub is inflated only when at least one of them is present.
     */
    private void setInfo(Bundle bd) {
        String house = bd.getString("house");
        String etc = bd.getString("etc");
        if (!TextUtils.isEmpty(house) || !TextUtils.isEmpty(etc)) {
            ((ViewStub) findViewById(R.id.view_stub)).inflate();
            initTwoRecycle();
            if (!TextUtils.isEmpty(house)) {
                String[] arrayLeft = bd.getStringArray("houseLeft");
                String[] arrayRight = bd.getStringArray("houseRight");
                // The left and right arrays become label/value rows; missing or mismatched arrays
                // add nothing.
                twoChooseBeanList.addAll(getStringByArray(arrayLeft, arrayRight));
                recycleCommonAdapter.notifyDataSetChanged();
                // With house "H" and remark "R" the result is "H;特殊要求:R"; an empty remark leaves
                // just "H".
                orderRemark = !TextUtils.isEmpty(orderRemark) ? String.format("%s;特殊要求:%s", house, orderRemark) : house;
            } else if (!TextUtils.isEmpty(etc)) {
                String[] arrayLeft = bd.getStringArray("etcLeft");
                String[] arrayRight = bd.getStringArray("etcRight");
                twoChooseBeanList.addAll(getStringByArray(arrayLeft, arrayRight));
                recycleCommonAdapter.notifyDataSetChanged();
                // The etc text replaces the remark outright, and the remark view is hidden.
                orderRemark = etc;
                setIdentifyView(bd);
                order_sure_content.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the list and adapter that setInfo fills, so it has to run before any rows are added.
     */
    private void initTwoRecycle() {
        RecyclerView mRecycleView = (RecyclerView) findViewById(R.id.recycle_view_two);
        twoChooseBeanList = new ArrayList<>();
        mRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row except the first gets a 10dp top gap, so spacing appears only between
                // rows.
                if (parent.getChildAdapterPosition(view) == 0) {
                    return;
                }
                outRect.top = ConvertUtils.dip2px(OrderConfirmActivity.this, 10);
            }
        });
        recycleCommonAdapter = new RecycleCommonAdapter<TwoChooseBean>(this, twoChooseBeanList, R.layout.butler_serve_confrim_two_text_layout) {
            @Override
            public void convert(RecycleCommonViewHolder holder, TwoChooseBean twoChooseBean, int position) {
                holder.setText(R.id.tx_left, twoChooseBean.getLeftStr());
                holder.setText(R.id.tx_right, twoChooseBean.getRightStr());
            }
        };
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(recycleCommonAdapter);
    }

    private void setIdentifyView(Bundle bd) {
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_identify);
        etcIdentify = (ArrayList<String>) bd.getSerializable("etcList");
        // The two images are shown only when exactly two paths arrive.
        if (etcIdentify != null && etcIdentify.size() == 2) {
            viewStub.inflate();
            ImageView imgLeft = (ImageView) findViewById(R.id.img_left);
            ImageView imgRight = (ImageView) findViewById(R.id.img_right);
            // Each image is 7/22 of the screen width minus 45dp tall; with a 1080px screen at
            // density 3 this is (1080 - 135) * 7 / 22 = 300px after integer division.
            int width = AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(this, 45);
            int height = width * 7 / 22;
            // Both images share this one params object with weight 1.
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            l.weight = 1;
            imgLeft.setLayoutParams(l);
            imgRight.setLayoutParams(l);
            imgLeft.setImageBitmap(ImageUtils.getImage(etcIdentify.get(0)));
            imgRight.setImageBitmap(ImageUtils.getImage(etcIdentify.get(1)));
        }
    }

    /**
     * Pairs left[i] with right[i]. It returns an empty list when either array is null or empty or
     * the lengths differ, so callers never get a partial pairing.
     */
    private List<TwoChooseBean> getStringByArray(String[] left, String[] right) {
        List<TwoChooseBean> twoChooseBeanList = new ArrayList<>();
        if (left == null || left.length == 0 || right == null || right.length == 0 || right.length != left.length) {
            return twoChooseBeanList;
        }
        int length = left.length;
        for (int i = 0; i < length; i++) {
            twoChooseBeanList.add(new TwoChooseBean(left[i], right[i]));
        }
        return twoChooseBeanList;
    }

    private void initAdapter() {
        // Side of each square cell: the screen width minus 60dp, split over three columns; at
        // 1080px and density 3 that is (1080 - 180) / 3 = 300px.
        final int resident = (AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(this, 60)) / 3;
        recycle_view.setLayoutManager(new GridLayoutManager(this, 3));

        recycle_view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Integer division by 3 gives the row, so cells in row 0 get no top gap and later
                // rows get 15dp.
                if (parent.getChildAdapterPosition(view) / 3 != 0)
                    outRect.top = ConvertUtils.dip2px(OrderConfirmActivity.this,15 );
            }
        });

        RecycleCommonAdapter adapter = new RecycleCommonAdapter<String>(this, paths, R
                .layout.serve_image_item) {

            @Override
            public void convert(RecycleCommonViewHolder holder, String path,int position ) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(resident,resident);
                UamaImageView image = (UamaImageView) holder.getView(R.id.img);
                image.setLayoutParams(layoutParams);
                // Uses the file that ImageCompressFactory.getNewFile returns for this path when
                // there is one; otherwise it loads the original local path.
                File file = ImageCompressFactory.getNewFile(OrderConfirmActivity.this, path);
                if (file != null){
                    image.setImage(Uri.fromFile(file));
                } else {
                    image.setLocalfileImage(path);
                }
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Opens the preview on the whole paths list, starting at the tapped
                        // position.
                        ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(OrderConfirmActivity.this, OrderConfirmActivity.this.paths, position,false);
                        imagePreviewPopup.show();
                    }
                });
            }
        };
        recycle_view.setAdapter(adapter);
    }

    /**
     * Chooses the remark display: the express text first, then the service type name, else the
     * plain trimmed remark; only the express branch also changes orderRemark.
     */
    private void setSubLayout(SubTypeInfo subTypeInfo, String express) {
        if (! TextUtils.isEmpty(express)) {
            // The coloured span covers both '#' marks and the label: for express "AB" and remark
            // "R" the text is "#AB#R" and the span runs from 0 to 4.
            SpannableString span = new SpannableString(String.format("#%s#%s",express, orderRemark.trim()));
            span.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(this,R.color.common_color_main)),
                    0, express.length() + 2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            order_sure_content.setText(span);
            // The stored remark keeps the express text but drops the '#' marks, giving "AB;R" for
            // the same example.
            orderRemark = String.format("%s;%s",express, orderRemark.trim());
        }else if (subTypeInfo != null && !TextUtils.isEmpty(subTypeInfo.getName())) {
            SpannableString span = new SpannableString(String.format("#%s#%s",subTypeInfo.getName(), orderRemark.trim()));
            span.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(this,R.color.common_color_main)),
                    0, subTypeInfo.getName().length() + 2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            order_sure_content.setText(span);
        }else {
            order_sure_content.setText(TextUtils.isEmpty(orderRemark) ? "" : orderRemark.trim());
        }
    }

    @Override
    public void onClick(View v) {
        // A repeated tap inside the helper's window is ignored, but the click is still recorded
        // for analytics.
        if(Tool.isFastDoubleClick()){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.relative_active:
            case R.id.tx_name_phone:
                Bundle b = new Bundle();
                b.putInt("position",pos);
                // Both the address row and the name and phone row open the picker with request
                // code 10 and the current index; the result arrives in onActivityResult.
                qStartActivityForResult(SelectMyAddressActivity.class, b, 10);
                break;
            case R.id.server_time:
                // Time selection is handled by the inherited queryTime for the id read from the
                // subCommunityId extra.
                queryTime(subjectId);
                break;
            case R.id.tx_submit:
                // Submitting requires a non-blank address label. Otherwise the failure is tracked
                // and the method records the click itself before returning early.
                if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
                    ToastUtil.show("请选择地址");
                    orderNowEventTrack(false,"未选择地址");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // ID images take precedence over the photo paths, so only one set is uploaded;
                // with neither set, the map is posted at once under a fresh dialog.
                if (etcIdentify != null && etcIdentify.size() > 0){
                    uploadPic(mContext,etcIdentify,"正在提交","order");
                }else if (paths != null && paths.size() > 0){
                    uploadPic(mContext, paths ,"正在提交","order");
                }else {
                    postData(parmas,null);
                }
                break;
            default:
                break;
        }
        // Reached by every branch that does not return early, so each click is tracked exactly
        // once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void createBundle(String selectOrderDate, String selectOrderTime, String isOpenTime) {
        order_require_time.setText(selectOrderDate + "    " + selectOrderTime);
        parmas = OrderInfo.creatOrderParams(subjectId, orderNumber, TextUtils.isEmpty(orderRemark) ? "" : orderRemark.trim(), pos + "", selectOrderDate, selectOrderTime, String.valueOf(0),"", isOpenTime);
    }

    @Override
    public void postInputData(String filePaths, ProgressDialog dig) {
        super.postInputData(filePaths, dig);
        // Adds the uploaded image paths string under imageUrls, then posts using the dialog that
        // is already showing.
        parmas.put("imageUrls", RetrofitUtils.getPostString(filePaths));
        postData(parmas,dig);
    }

    private void postData(HashMap<String, RequestBody> parmas,  final ProgressDialog dig) {
        // Reuses the caller's dialog when one is given, otherwise shows a non-cancelable
        // indeterminate one; both callbacks dismiss it.
        final ProgressDialog dialog = dig == null ? ProgressDialog.show(this, "", "正在提交", true, false) : dig;
        AdvancedRetrofitHelper.enqueue(
                this,
                createV37CallService(OrderService.class).insertOrderInfo(parmas),
                new SimpleRetrofitCallback<SimpleResp>(){
                    @Override
                    public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                        super.onSuccess(call, response);
                        dialog.dismiss();
                        commitSuccess();
                        // Runs after commitSuccess has already called finish, so the success event
                        // is still sent; for code 101 both this and the sensors event fire.
                        orderNowEventTrack(true,"");
                    }

                    @Override
                    public void onError(Call<SimpleResp> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        dialog.dismiss();
                        // For code 101 the failure goes only to the sensors event, with the server
                        // message as the reason; other codes use the generic order tracker.
                        if (code == 101){
                            HashMap<String, String> map = new HashMap<>();
                            if (!TextUtils.isEmpty(moduleName)){
                                map.put("moduleName", moduleName);
                            }
                            map.put("address", tvAddress.getText().toString());
                            map.put("serveTime", order_require_time.getText().toString());
                            map.put("isSuccess", "失败");
                            map.put("failReason", msg);
                            SenSorsUtils.onV40MapEvent(mContext, "report_and_repair_order_right_now", map);
                        }else {
                            orderNowEventTrack(false, msg);
                        }

                    }
                }
        );
    }

    @Override
    protected void onImagesUploadFailed(String imageName, String pictureAddresses) {
        orderNowEventTrack(false,"图片上传失败");
    }

    /**
     * For code 101 it sends the success event with the address, serve time and optional module
     * name. It then shows the toast, runs the notice check, closes the dialog, opens the main
     * screen and finishes this screen.
     */
    private void commitSuccess(){
        if (code == 101){
            HashMap<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(moduleName)){
                map.put("moduleName", moduleName);
            }
            map.put("address", tvAddress.getText().toString());
            map.put("serveTime", order_require_time.getText().toString());
            map.put("isSuccess", "成功");
            SenSorsUtils.onV40MapEvent(mContext, "report_and_repair_order_right_now", map);
        }
        ToastUtil.show("提交成功");
        NoticeCheckUtil.check(this, 4);
        dismissDig();
        ArouterUtils.startActivity("/uama_main/MainActivity");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the address and the map unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 10) {
            pos = data.getIntExtra("position",0);
            // This label comes from the address bean's toStringWithCommName, not from the name
            // list used at start. switchAddress then updates the map for the new index, so no full
            // rebuild is needed.
            tvAddress.setText(DataConstants.getPassAddressBean().get(pos).toStringWithCommName());
            parmas = OrderInfo.switchAddress(parmas, pos);
        }
    }

    /**
     * Reports an order attempt with the code, the shown address and the service type name; the
     * name is empty when no type arrived.
     */
    private void orderNowEventTrack(boolean success, String errorMsg){
        String name = "";
        if (subTypeInfo != null)
            name = subTypeInfo.getName();
        ServiceFormEventTrackUtils.orderNow(code, tvAddress.getText().toString(), name, success, errorMsg);
    }

    /**
     * One label/value row of the two-column list; the no-argument constructor leaves both strings
     * null.
     */
    public static class TwoChooseBean {
        private String leftStr;
        private String rightStr;

        public TwoChooseBean() {
        }

        public TwoChooseBean(String left, String right) {
            leftStr = left;
            rightStr = right;
        }

        public String getLeftStr() {
            return leftStr;
        }

        public void setLeftStr(String leftStr) {
            this.leftStr = leftStr;
        }

        public String getRightStr() {
            return rightStr;
        }

        public void setRightStr(String rightStr) {
            this.rightStr = rightStr;
        }
    }
}
