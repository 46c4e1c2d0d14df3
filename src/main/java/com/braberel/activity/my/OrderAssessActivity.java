/*
 * Runs the screen where a user rates a service order: star ratings for quality and speed, a text
 * comment, order photos, per-product ratings held in CommentProductFragment instances, and
 * sometimes a score for the staff handler. initialized() reads the order from the "info" extra and
 * picks first-appraisal mode (appraiseAgain "0") or modify mode ("1"). It then loads either the
 * order detail or the earlier appraisal, and builds one fragment per product from the result. On
 * submit, order photos are uploaded first, then each fragment uploads its own.
 * afterUploadImgSuccess counts the finished steps and calls commit() only when the order step and
 * every fragment have succeeded and no step has failed. commit() sends everything to the rating
 * service, posts an order-detail event on success and closes the screen.
 */
package com.braberel.activity.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.braberel.R;
import com.braberel.activity.my.appraise.bean.StaffInfo;
import com.braberel.activity.my.utils.OrderAssessEventTrackUtils;
import com.braberel.domain.MyOrderInfo;
import com.braberel.domain.OrderDetailAppraiseBean;
import com.braberel.domain.OrderDetailForCommentBean;
import com.braberel.domain.OrderProductAppraise;
import com.braberel.domain.OrderProductItem;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.CommentService;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.event.EventUtils;
import com.belvabex.xflc.order.OrderStaffAppraiseView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import uama.com.image.compress.ImageCompressFactory;
import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.util.CacheFileUtils;
import uama.hangzhou.image.widget.MyGridView;

/**
 * 服务提交评价页面
 */
public class OrderAssessActivity extends NormalBigTitleActivity implements View.OnClickListener {
    @BindView(R.id.load_view)
    LoadView loadView;
    @BindView(R.id.img_order)
    UamaImageView imgOrder;

    @BindView(R.id.layout_comment_product)
    LinearLayout layoutCommentProduct;
    @BindView(R.id.my_grid_view)
    MyGridView myGridView;

    @BindView(R.id.order_staff_appriase)
    OrderStaffAppraiseView orderStaffAppraiseView;

    RatingBar ratingbar_quality, ratingbar_speed;
    TextView quality_feel, speed_feel;
    EditText content;
    TextView btn_submit;

    /**
     * Must be supplied by the caller: the else branch in initialized(), onClick() and commit()
     * read it without a null check.
     */
    ServerOrderInfo orderInfo;
    /**
     * "0" for a first appraisal, "1" when editing one. It is sent to the server and also selects
     * which load request runs.
     */
    String appraiseAgain = "0";
    /**
     * Set only from the order-detail response. When non-null in first-appraisal mode with
     * subHandle "0", a staff score becomes required and is sent.
     */
    private StaffInfo staffInfo;
    /**
     * One fragment per product, in server list order. Its index is also the fragment tag suffix
     * and the request code that routes photo results back to it.
     */
    private List<CommentProductFragment> commentProductFragments;
    private PhotoChoose mPhotoChoose;
    /**
     * Request code for the order-level photo picker. onActivityResult treats every other request
     * code as a fragment index.
     */
    int chooseCode = 100;
    String commentImgUrls; //图片Url列表的JSON数组
    /**
     * Photo URLs for the current attempt: entries that were already remote come first, then newly
     * uploaded ones. Cleared at the start of each submit.
     */
    List<String> imageUploadUrls = new ArrayList<>();
    /**
     * Set by any failed upload step so that later successes in the same attempt cannot reach
     * commit().
     */
    private boolean isStopComment;
    /**
     * Finished upload steps in this attempt. commit() needs the fragment count plus one, the extra
     * one being the order-photo step.
     */
    private int countImgUploadSuccess = 0;


    @Override
    protected void initialized() {
        // Stays in the loading state until the chosen load request succeeds or fails.
        loadView.loading();
        mPhotoChoose = new PhotoChoose(this, myGridView, 4, 4);
        mPhotoChoose.setRequestCode(chooseCode, chooseCode);
        commentProductFragments = new ArrayList<>();//商品评价fragment列表
        ratingbar_quality = (RatingBar) findViewById(R.id.ratingbar_quality);

        ratingbar_speed = (RatingBar) findViewById(R.id.ratingbar_speed);
        quality_feel = (TextView) findViewById(R.id.quality_feel);
        speed_feel = (TextView) findViewById(R.id.speed_feel);
        content = (EditText) findViewById(R.id.content);
        Utils.controlEdtCount(content, 500, mContext);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new MyOnClickListener(this));
        // Callers must put a ServerOrderInfo under "info"; getExtras() is dereferenced directly.
        orderInfo = (ServerOrderInfo) getIntent().getExtras().getSerializable("info");
        mBigTitleContainer.setBigTitle("评价");
        // Modify mode applies only when the order already has an appraisal whose appraiseAgain is
        // "0". The earlier ratings, their feel labels and the text are restored, and the staff
        // score view is hidden, because staff scoring is sent only on first appraisals.
        if (null != orderInfo && orderInfo.getAppraise() != null && orderInfo.getAppraise().getAppraiseAgain().equals("0")) {
            ratingbar_quality.setRating(orderInfo.getAppraise().getAppraiseQuality());
            ratingbar_speed.setRating(orderInfo.getAppraise().getAppraiseSpeed());
            quality_feel.setText(Utils.getFeel(orderInfo.getAppraise().getAppraiseQuality()));
            speed_feel.setText(Utils.getFeel(orderInfo.getAppraise().getAppraiseSpeed()));
            content.setText(orderInfo.getAppraise().getAppraiseContent());
            // The cursor is put at the end of the restored text, which may be empty.
            content.setSelection(content.getText().length());
            mBigTitleContainer.setBigTitle("修改评价");
            btn_submit.setText("保存");
            appraiseAgain = "1";
            orderStaffAppraiseView.setVisibility(View.GONE);
        } else {
            appraiseAgain = "0";
            // Shown here only when subHandle is "0". The order-detail response may hide it again
            // if it carries no staff info.
            if ("0".equals(StringUtils.newString(orderInfo.getSubHandle()))) {
                orderStaffAppraiseView.setVisibility(View.VISIBLE);
            } else {
                orderStaffAppraiseView.setVisibility(View.GONE);
            }

        }
        // These listeners are attached after the restore above, so the restored ratings never
        // passed through them. That is why the labels were set directly there.
        ratingbar_quality.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                quality_feel.setText(Utils.getFeel(rating));
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
            }
        });
        ratingbar_speed.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                speed_feel.setText(Utils.getFeel(rating));
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
            }
        });
        if ("1".equals(appraiseAgain)) {
            getCommentForModify();
        } else {
            getOrderDetailForComment();
        }
    }

    /**
     * Posts orderId, left out when orderInfo is null, and fetches the order detail for a first
     * appraisal. The response builds the product fragments and decides whether the staff score
     * view stays visible.
     */
    private void getOrderDetailForComment() {
        Map<String, String> httpParams = new HashMap<>();
        if (null != orderInfo) {
            httpParams.put("orderId", orderInfo.getOrderId());
        }
        CommentService commentService = RetrofitManager.createService(CommentService.class);
        Call<SimpleResp<OrderDetailForCommentBean>> call = commentService.getOrderDetailByOrderId(httpParams);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<OrderDetailForCommentBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<OrderDetailForCommentBean>> call, SimpleResp<OrderDetailForCommentBean> response) {
                super.onSuccess(call, response);
                // Loading is ended before the data is checked, so an empty response still
                // dismisses it.
                loadView.loadComplete();
                OrderDetailForCommentBean data = response.getData();
                showOrderdetail(data);
                if (data == null) {
                    return;
                }
                staffInfo = data.getEmpInfo();
                // Uses the same three-part condition as onClick() and commit(). The view shown,
                // the score check and the score sent must stay in step.
                if (null != staffInfo && "0".equals(appraiseAgain) && "0".equals(StringUtils.newString(orderInfo.getSubHandle()))) {
                    orderStaffAppraiseView.setVisibility(View.VISIBLE);
                    orderStaffAppraiseView.setEmpInfo(mContext, data.getEmpInfo());
                } else {
                    orderStaffAppraiseView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Call<SimpleResp<OrderDetailForCommentBean>> call, BaseResp error) {
                super.onError(call, error);
                loadView.loadComplete();
            }
        });
    }

    /**
     * Fetches the existing appraisal for the same orderId in modify mode and passes it to
     * showOrderAppraise.
     */
    private void getCommentForModify() {

        Map<String, String> httpParams = new HashMap<>();
        if (null != orderInfo) {
            httpParams.put("orderId", orderInfo.getOrderId());
        }
        CommentService commentService = RetrofitManager.createService(CommentService.class);
        Call<SimpleResp<OrderDetailAppraiseBean>> call = commentService.getOrderAppraiseByOrderId(httpParams);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<OrderDetailAppraiseBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<OrderDetailAppraiseBean>> call, SimpleResp<OrderDetailAppraiseBean> response) {
                super.onSuccess(call, response);
                loadView.loadComplete();
                OrderDetailAppraiseBean data = response.getData();
                showOrderAppraise(data);
            }

            @Override
            public void onError(Call<SimpleResp<OrderDetailAppraiseBean>> call, BaseResp error) {
                super.onError(call, error);
                loadView.loadComplete();
            }
        });
    }

    /**
     * Sets the order image and adds one CommentProductFragment per order item, passing each its
     * index i.
     */
    private void showOrderdetail(OrderDetailForCommentBean data) {
        if (data == null) {
            return;
        }

        List<OrderProductItem> orderDetailList = data.getOrderDetailList();
        imgOrder.setImageURI(StringUtil.newString(data.getSubImg()));
        if (orderDetailList != null) {
            // The container and fragment list are cleared first, so a repeated response replaces
            // the fragments rather than duplicating them.
            layoutCommentProduct.removeAllViews();
            commentProductFragments.clear();
            for (int i = 0; i < orderDetailList.size(); i++) {
                CommentProductFragment fragment = CommentProductFragment.newInstance(orderDetailList.get(i), i);
                commentProductFragments.add(fragment);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.layout_comment_product, fragment, "product" + i)
                        .commit();
            }
        }
    }

    /**
     * Restores the earlier appraisal: the order image (only if non-empty), the earlier photos and
     * one fragment per earlier product appraisal. Restored photos are URLs, so submit() re-sends
     * them instead of uploading them again.
     */
    private void showOrderAppraise(OrderDetailAppraiseBean data) {
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getSubImg())) {
            imgOrder.setImageURI(data.getSubImg());
        }
        if (data.getAppraiseImgs() != null) {
            // The cast requires the bean to hold an ArrayList; any other List type throws
            // ClassCastException here.
            mPhotoChoose.setChooseImageList((ArrayList<String>) data.getAppraiseImgs());
        }

        List<OrderProductAppraise> orderDetailAppraise = data.getOrderDetailAppraise();
        // Unlike showOrderdetail, the old fragments are cleared even when the new list is null.
        layoutCommentProduct.removeAllViews();
        commentProductFragments.clear();
        if (orderDetailAppraise != null) {
            for (int i = 0; i < orderDetailAppraise.size(); i++) {
                CommentProductFragment fragment = CommentProductFragment.newInstance(orderDetailAppraise.get(i), i);
                commentProductFragments.add(fragment);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.layout_comment_product, fragment, "product" + i)
                        .commit();
            }
        }
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.order_assess;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped. Every exit path still reports the click to the analytics
        // helper.
        if (Tool.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (view.getId() == R.id.btn_submit) {
            // A staff score of 0 blocks submission only when staff info was loaded, this is a
            // first appraisal and subHandle is "0".
            if (null != staffInfo && "0".equals(appraiseAgain) && "0".equals(StringUtils.newString(orderInfo.getSubHandle())) && orderStaffAppraiseView.getScore() == 0) {
                ToastUtil.show("请您为处理人打个分吧~");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            submit();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Validates, resets the per-attempt state, shows progress, then starts the upload chain.
     * Example: with 2 product fragments, commit() runs when the counter reaches 3, one for the
     * order photos and one for each fragment.
     */
    public void submit() {
        // A rating of 0 means the user did not rate it. Quality is checked before speed, so only
        // one message shows.
        if (ratingbar_quality.getRating() == 0) {
            ToastUtil.show(R.string.server_quality_empty);
            return;
        } else if (ratingbar_speed.getRating() == 0) {
            ToastUtil.show(R.string.response_speed_empty);
            return;
        }
        if (null != commentProductFragments && commentProductFragments.size() > 0) {
            for (CommentProductFragment productFragment : commentProductFragments) {
                // Any fragment without a score stops submission here, before the progress dialog
                // appears.
                if (!productFragment.hasRatingBarScore()) {
                    return;
                }
            }
        }
        // The flag, counter and URL list are reset so results from an earlier failed attempt
        // cannot count toward this one.
        isStopComment = false;
        countImgUploadSuccess = 0;
        imageUploadUrls.clear();
        ProgressDialogUtils.showProgress(mContext);
        if (CollectionUtils.hasData(mPhotoChoose.getChosenImageList())) {
            ArrayList<String> imagePaths = new ArrayList<>();
            for (String path : mPhotoChoose.getChosenImageList()) {
                // Remote URLs are kept as they are. Local paths are compressed, and a path that
                // yields no file is dropped.
                if (CacheFileUtils.isHttpUrl(path)) {
                    imageUploadUrls.add(path);
                } else {
                    File newFile = ImageCompressFactory.getNewFile(mContext, path);
                    if (newFile != null) {
                        imagePaths.add(newFile.getAbsolutePath());
                    }
                }
            }

            // Only compressed local files are uploaded. If every photo was already a URL, the
            // order step counts as done right away.
            if (CollectionUtils.hasData(imagePaths)) {
                uploadOrderCommentImg(mContext, imagePaths, "order");
            } else {
                //图片都是URL直接进行post请求
                commentImgUrls = new Gson().toJson(imageUploadUrls);
                afterUploadImgSuccess();
                uploaderProductCommentImg();
            }
        } else {
            //直接进行post请求
            afterUploadImgSuccess();
            uploaderProductCommentImg();
        }

        // Analytics are sent as soon as submission starts, whatever the later upload or commit
        // result.
        eventTrack();
    }

    /**
     * 上传订单评价图
     */
    private void uploadOrderCommentImg(final Context context, ArrayList<String> imagePaths, String categoryCode) {
        LMImageUploader.upload(imagePaths, categoryCode, new UploadListener() {
            @Override
            public void onSuccess(String url) {
                // The success payload is a JSON array of URL strings. It is appended after the
                // URLs that were already remote.
                List<String> urls = new Gson().fromJson(url, new TypeToken<List<String>>() {
                }.getType());
                imageUploadUrls.addAll(urls);
                commentImgUrls = new Gson().toJson(imageUploadUrls);
                // Compressed copies are removed on both success and failure.
                ImageCompressFactory.clearCacheFiles(context);
                afterUploadImgSuccess();
                uploaderProductCommentImg();
            }

            @Override
            public void onError(String code, String msg) {
                ImageCompressFactory.clearCacheFiles(context);
                afterUploadImgFailed();
            }

        });
    }

    /**
     * Called once for the order step and once per successful fragment. commit() fires on the exact
     * count, so extra calls after it do not commit again.
     */
    private void afterUploadImgSuccess() {
        countImgUploadSuccess++;
        if (countImgUploadSuccess == commentProductFragments.size() + 1 && !isStopComment) {
            commit();
        }
    }

    /**
     * A flag is set here and the progress dialog is closed so the user can retry. Steps that have
     * not finished yet keep counting, but commit() can no longer run for this attempt.
     */
    private void afterUploadImgFailed() {
        Toast.makeText(OrderAssessActivity.this, "评价失败", Toast.LENGTH_SHORT).show();
        isStopComment = true;
        ProgressDialogUtils.cancelProgress();
    }

    /**
     * Each fragment's result goes to the shared counter or the failure flag. With no fragments
     * nothing runs, and the order step alone already reaches 0 + 1.
     */
    private void uploaderProductCommentImg() {
        if (CollectionUtils.hasData(commentProductFragments)) {
            for (CommentProductFragment fragment : commentProductFragments) {
                fragment.upLoadImg(new CommentProductFragment.OnUploadImgListener() {
                    @Override
                    public void onSuccess(String url) {
                        afterUploadImgSuccess();
                    }

                    @Override
                    public void onError(String error) {
                        afterUploadImgFailed();
                    }
                });

            }
        }
    }

    /**
     * Builds the request from the current screen state. Ratings are cast to int, so 3.5 stars is
     * sent as "3", and trimmed blank content is omitted.
     */
    public void commit() {
        final HashMap params = new HashMap<>();
        if (!TextUtils.isEmpty(content.getText().toString().trim())) {
            params.put("appraiseContent", content.getText().toString().trim());
        }
        params.put("appraiseAgain", appraiseAgain);
        params.put("appraiseQuality", "" + (int) ratingbar_quality.getRating());
        params.put("appraiseSpeed", "" + (int) ratingbar_speed.getRating());
        params.put("orderId", orderInfo.getOrderId());
        // objId is the store id when subHandle is "1", otherwise the sub-community id.
        if ("1".equals(orderInfo.getSubHandle())) {
            params.put("objId", orderInfo.getStoreId());
        } else {
            params.put("objId", orderInfo.getSubCommunityId());
        }
        if (!TextUtils.isEmpty(commentImgUrls)) {
            params.put("appraiseImgs", commentImgUrls);
        }

        // getOrderDetailAppraise() returns "[]" even with no fragments, which is not empty, so
        // this field is always sent.
        if (!TextUtils.isEmpty(getOrderDetailAppraise())) {
            params.put("orderDetailAppraise", getOrderDetailAppraise());
        }

        //用户打分参数
        if (null != staffInfo && "0".equals(appraiseAgain) && "0".equals(StringUtils.newString(orderInfo.getSubHandle()))) {
            params.put("empId", staffInfo.getEmpId());
            params.put("score", String.valueOf(orderStaffAppraiseView.getScore()));
        }

        CommentService commentService = RetrofitManager.createService(CommentService.class);
        Call<SimpleResp> call = commentService.serviceRating(params);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                // On success the dialog closes and an order-detail event is posted before the
                // screen finishes.
                ProgressDialogUtils.cancelProgress();
                ToastUtil.show(R.string.assess_success);
                EventBus.getDefault().post(new EventUtils.MyOrderDetailEvent());
                finish();

            }

            @Override
            public void onError(Call<SimpleResp> call, String errCode, String resultDesc) {
                super.onError(call, errCode, resultDesc);
                // On error only the dialog is dismissed, so the user can tap submit again.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Serialises each fragment's OrderProductAppraise, in fragment order, as a JSON array.
     */
    private String getOrderDetailAppraise() {
        List<OrderProductAppraise> productAppraises = new ArrayList<>();
        if (null != commentProductFragments && commentProductFragments.size() > 0) {
            for (CommentProductFragment productFragment : commentProductFragments) {
                productAppraises.add(productFragment.getOrderDetailAppraise());
            }
        }
        return new GsonBuilder().create().toJson(productAppraises);
    }

    /**
     * An empty value is returned; initialized() sets the visible title through mBigTitleContainer.
     */
    @Override
    public String getBigTitle() {
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: request code 100 goes to the order picker, while 0 goes to the first product
        // fragment.
        if (requestCode == chooseCode) {
            mPhotoChoose.setImageList(requestCode, resultCode, data);
        } else {//商品评价图
            commentProductFragments.get(requestCode).setOrderProductAppraiseImg(requestCode, resultCode, data);
        }
    }

    /**
     * Sends one order-level event, then one event per product. Each product's price and flash
     * price are found by matching productId to an order item's itemId, and stay 0 if nothing
     * matches.
     */
    private void eventTrack() {
        if (orderInfo == null) {
            return;
        }
        String orderId = orderInfo.getOrderId();
        int appraiseQuality = (int) ratingbar_quality.getRating();
        int appraiseSpeed = (int) ratingbar_speed.getRating();
        boolean isAppraiseAgain = "1".equals(appraiseAgain);
        OrderAssessEventTrackUtils.serviceAssess(orderId, appraiseQuality, appraiseSpeed, isAppraiseAgain);

        if (commentProductFragments == null || commentProductFragments.size() == 0) {
            return;
        }
        List<MyOrderInfo> orderItems = orderInfo.getOrderItem();
        if (orderItems == null || orderItems.size() == 0) {
            return;
        }
        double orderMoneyTotal = StringUtils.stringToDouble(orderInfo.getOrderMoneyTotal());
        double orderMoneyReal = StringUtils.stringToDouble(orderInfo.getOrderMoneyReal());
        double orderMoneyDiscount = StringUtils.stringToDouble(orderInfo.getOrderMoneyDiscount());
        for (CommentProductFragment productFragment : commentProductFragments) {
            OrderProductAppraise orderProductAppraise = productFragment.getOrderDetailAppraise();
            String productId = orderProductAppraise.getProductId();
            // Returning here ends the whole loop, so no product events are sent for this fragment
            // or any after it.
            if (productId == null || productId.isEmpty()) {
                return;
            }

            //商品单价、抢购价默认为0
            double productPrice = 0;
            double productFlashPrice = 0;
            //遍历所有商品订单项，找到productId对应的商品价格信息
            for (MyOrderInfo orderItem : orderItems) {
                if (productId.equals(orderItem.getItemId())) {
                    productPrice = StringUtils.stringToDouble(orderItem.getItemPrice());
                    productFlashPrice = StringUtils.stringToDouble(orderItem.getItemRedOverPrice());
                    break;
                }
            }

            OrderAssessEventTrackUtils.productAssess(
                    orderId,
                    productId,
                    orderProductAppraise.getProductName(),
                    productPrice,
                    productFlashPrice,
                    orderProductAppraise.getProductScore(),
                    orderMoneyTotal,
                    orderMoneyReal,
                    orderMoneyDiscount);
        }
    }

}
