/*
 * Fragment that collects one product's review for an order: a star rating with a matching text
 * label, a written comment and up to the picker's limit of photos. One of two factories stores
 * either an existing appraisal (to edit) or an order item (to review) plus a position; onCreate
 * reads them, onCreateView binds views and builds the photo picker, and onActivityCreated fills
 * the views. The host then calls hasRatingBarScore, then upLoadImg, and after the listener reports
 * success reads getOrderDetailAppraise, which packages the URLs that the upload left in
 * imageUploadUrls.
 */
package com.braberel.activity.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braberel.R;
import com.braberel.domain.OrderProductAppraise;
import com.braberel.domain.OrderProductItem;
import com.braberel.domain.PhoneInfos;
import com.braberel.utils.StringUtils;
import com.braberel.utils.ToastUtil;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.UamaImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uama.com.image.compress.ImageCompressFactory;
import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.util.CacheFileUtils;
import uama.hangzhou.image.widget.MyGridView;

//商品评价
public class CommentProductFragment extends Fragment {

    /**
     * Bundle keys written by the two newInstance factories and read back in onCreate.
     */
    private static final String ARG_APPRAISE = "orderProductAppraise";
    private static final String ARG_PRODUCT = "orderProductItem";
    private static final String ARG_POSITION = "curPosition";
    @BindView(R.id.product_img)
    UamaImageView productImg;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.comment_feel_tv)
    TextView commentFeelTv;
    @BindView(R.id.content_edt)
    EditText contentEdt;
    @BindView(R.id.my_grid_view)
    MyGridView myGridView;
    /**
     * Holds the appraisal's existing image list when editing; a successful upload replaces it with
     * the parsed server result.
     */
    ArrayList<String> commentImgUrls;

    /**
     * Set in onAttach and used by the upload callbacks to clear compressed cache files, while
     * mContext comes from getContext in onCreate and is used for compression.
     */
    Context context;
    protected Unbinder unbinder;
    private OrderProductAppraise orderProductAppraise;
    private OrderProductItem orderProductItem;
    private PhotoChoose mPhotoChoose;
    /**
     * Null until onActivityCreated replaces it with an empty list, so getImgPaths returns null
     * before that point.
     */
    ArrayList<PhoneInfos> imgPaths = null;
    private String orderId;
    private String productName;
    private String orderDetailId;
    private String productId;
    private OnUploadImgListener onUploadImgListener;
    private String tag;
    private Context mContext;
    private boolean isModify;
    /**
     * Final image URLs for submission: cleared at the start of each upload, then filled with
     * already-remote URLs and the server's URLs for newly uploaded files.
     */
    ArrayList<String> imageUploadUrls = new ArrayList<>();
    /**
     * Overwritten from the arguments in onCreate; it is passed as both picker request codes, so it
     * marks which picker requests belong to this fragment.
     */
    int curPosition = -100;

    public CommentProductFragment() {
    }

    /**
     * Factory for editing an existing appraisal; exactly one of the two data objects is placed in
     * the arguments.
     */
    public static CommentProductFragment newInstance(
            OrderProductAppraise param1, int curPosition) {
        CommentProductFragment fragment = new CommentProductFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_APPRAISE, param1);
        args.putSerializable(ARG_POSITION, curPosition);
        fragment.setArguments(args);
        return fragment;
    }

    public static CommentProductFragment newInstance(
            OrderProductItem param1, int curPosition) {
        CommentProductFragment fragment = new CommentProductFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCT, param1);
        args.putSerializable(ARG_POSITION, curPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        if (getArguments() != null) {
            orderProductAppraise = (OrderProductAppraise) getArguments().get(ARG_APPRAISE);
            orderProductItem = (OrderProductItem) getArguments().get(ARG_PRODUCT);
            // The position was stored as a boxed Integer via putSerializable, which getInt reads
            // back; if the key were absent it would give 0.
            curPosition = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_comment_product, container,
                false);
        unbinder = ButterKnife.bind(this, view);
        // Created here, before onActivityCreated, because showOrderProductAppraise immediately
        // hands the existing images to this picker.
        mPhotoChoose = new PhotoChoose(getActivity(), myGridView,4, 4);
        mPhotoChoose.setRequestCode(curPosition, curPosition);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public List<PhoneInfos> getImgPaths() {
        return this.imgPaths;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts empty on every activity creation.
        imgPaths = new ArrayList<PhoneInfos>();

        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Keeps the label in step with each rating change, including ones made by
                // setRating in showOrderProductAppraise.
                commentFeelTv.setText(Utils.getFeelComment(v));
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
            }
        });

        // Only one of the two objects is normally present; if both were set, the item runs second
        // and resets isModify to false.
        if (orderProductAppraise != null) {
            showOrderProductAppraise(orderProductAppraise);
        }
        if (orderProductItem != null) {
            showOrderProductItem(orderProductItem);
        }
    }

    /**
     * Copies the item's order identifiers into fields so getOrderDetailAppraise can later build a
     * new appraisal from them; rating and text stay at their empty defaults.
     */
    public void showOrderProductItem(OrderProductItem orderProductItem) {
        if (orderProductItem == null) return;
        isModify = false;
        this.orderProductItem = orderProductItem;
        orderId = this.orderProductItem.getOrderId();
        productName = this.orderProductItem.getProductName();
        orderDetailId = this.orderProductItem.getOrderDetailId();
        productId = this.orderProductItem.getProductId();
        productImg.setImage(StringUtils.newString(this.orderProductItem.getProductCoverimg()));
    }

    /**
     * Fills every input from a saved appraisal so it can be edited: the picker receives the old
     * image URLs, the rating and its label are restored, and the content text is restored.
     */
    public void showOrderProductAppraise(OrderProductAppraise orderProductAppraise) {
        if (orderProductAppraise == null) return;
        isModify = true;
        commentImgUrls = orderProductAppraise.getAppraiseImgs();
        mPhotoChoose.setChooseImageList(commentImgUrls);
        this.orderProductAppraise = orderProductAppraise;
        orderId = orderProductAppraise.getOrderId();
        productName = orderProductAppraise.getProductName();
        orderDetailId = orderProductAppraise.getOrderDetailId();
        productId = orderProductAppraise.getProductId();
        ratingbar.setRating(orderProductAppraise.getProductScore());
        contentEdt.setText(orderProductAppraise.getAppraiseContent());
        commentFeelTv.setText(Utils.getFeelComment(orderProductAppraise.getProductScore()));
        productImg.setImageURI(Uri.parse(StringUtils.newString(orderProductAppraise.getProductCoverimg())));
    }


    /**
     * The listener is stored so the asynchronous upload callbacks can report back; the picker's
     * current choices are what gets uploaded.
     */
    public void upLoadImg(OnUploadImgListener onUploadImgListener) {
        this.onUploadImgListener = onUploadImgListener;
        uploadImgByImageUploade(mPhotoChoose.getChosenImageList());
    }

    /**
     * Public route for a host activity to pass picker results on, doing the same as
     * onActivityResult.
     */
    public void setOrderProductAppraiseImg(int requestCode, int resultCode, Intent data) {
        mPhotoChoose.setImageList(requestCode, resultCode, data);
    }


    /**
     * Splits the chosen images into remote URLs, which are kept as they are, and local files,
     * which are compressed and uploaded. Example: one remote URL plus one local photo gives
     * imageUploadUrls of size 1 and localPaths of size 1; after a successful upload, the server's
     * list is appended, giving two URLs. A local file whose compression returns null is dropped.
     */
    private void uploadImgByImageUploade(List<String> images) {
        imageUploadUrls.clear();
        ArrayList<String> localPaths = new ArrayList<>();
        for (String imagePath : images) {
            if (CacheFileUtils.isHttpUrl(imagePath)) {
                imageUploadUrls.add(imagePath);
            } else {
                File newFile = ImageCompressFactory.getNewFile(mContext, imagePath);
                if (newFile != null) {
                    localPaths.add(newFile.getAbsolutePath());
                }
            }
        }
        if (CollectionUtils.hasData(localPaths)) {
            LMImageUploader.upload(localPaths, "order", new UploadListener() {
                @Override
                public void onSuccess(String result) {
                    // Compressed copies are cleared on both success and error once the upload
                    // finishes.
                    ImageCompressFactory.clearCacheFiles(context);
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            // The result is expected to be a JSON array of URL strings; if parsing
                            // throws, only the remote URLs kept earlier remain, and success is
                            // still reported.
                            commentImgUrls = new Gson().fromJson(result, new TypeToken<List<String>>() {
                            }.getType());
                            imageUploadUrls.addAll(commentImgUrls);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    if (onUploadImgListener != null) {
                        onUploadImgListener.onSuccess(tag);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    ImageCompressFactory.clearCacheFiles(context);
                    if (onUploadImgListener != null) {
                        onUploadImgListener.onError(tag);
                    }
                }
            });
        } else {
            // With nothing local to upload, success is reported at once, so the caller always gets
            // a callback.
            if (onUploadImgListener != null) {
                onUploadImgListener.onSuccess(tag);
            }
        }
    }

    /**
     * A rating of 0 means the user never picked one; a toast asks for a score and the caller
     * should stop submitting.
     */
    public boolean hasRatingBarScore() {
        if (ratingbar.getRating() == 0) {
            ToastUtil.show(getContext(), "请给商品打分");
            return false;
        }
        return true;
    }

    /**
     * Always builds a new object, even when editing. Blank or whitespace-only text leaves the
     * content unset, and the float rating is cut to an int, so 3.5 becomes 3.
     */
    public OrderProductAppraise getOrderDetailAppraise() {
        OrderProductAppraise appraise = new OrderProductAppraise();
        if (!TextUtils.isEmpty(contentEdt.getText().toString().trim())) {
            appraise.setAppraiseContent(contentEdt.getText().toString().trim());
        }
        appraise.setProductScore((int) ratingbar.getRating());
        appraise.setAppraiseImgs(imageUploadUrls);
        appraise.setOrderDetailId(orderDetailId);
        appraise.setOrderId(orderId);
        appraise.setProductName(productName);
        appraise.setProductId(productId);
        return appraise;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references; the bound view fields are unusable after this.
        unbinder.unbind();
    }


    /**
     * Both callbacks receive the fragment's tag field, which lets a host that uploads several
     * fragments tell them apart.
     */
    public interface OnUploadImgListener {
        void onSuccess(String tag);

        void onError(String tag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPhotoChoose.setImageList(requestCode, resultCode, data);
    }

    /**
     * These overrides forward lifecycle and visibility changes to the analytics SDK so it can
     * track fragment page views.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(CommentProductFragment.this, isVisibleToUser);
    }
}
