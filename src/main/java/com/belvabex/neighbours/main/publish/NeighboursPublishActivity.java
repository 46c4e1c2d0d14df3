/*
 * Screen for composing a neighbour post from a topic label, text and chosen photos. The title
 * bar's right text triggers commit, which checks the label and text and shows a progress dialog.
 * It uploads any chosen images, then calls publish with the returned URL string. A successful
 * publish posts a NeighbourPublishEvent on EventBus, starts a notice check, finishes the screen
 * and records an analytics event, and a failure records the error instead. The label comes from
 * the launching intent or from the picker opened by tapping the label view, whose result arrives
 * in onActivityResult.
 */
package com.belvabex.neighbours.main.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.utils.SenSorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.utils.UpLoadImagesUtil;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.main.publish.entity.Label;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

public class NeighboursPublishActivity extends BaseActivity {

    /**
     * Extra key under which the launching intent may pass a preselected Label.
     */
    public static final String LABEL = "LABEL";
    /**
     * Request code for the label picker; onActivityResult reads the "label" extra only for results
     * carrying this code.
     */
    private static final int RequestCode = 1001;

    @BindView(R.id.neighbour_publish_title_bar)
    TitleBar neighbourPublishTitleBar;
    @BindView(R.id.tv_neighbours_publish_label)
    TextView tvNeighboursPublishLabel;
    @BindView(R.id.et_neighbours_publish)
    EditText etNeighboursPublish;
    @BindView(R.id.grid_view_publish_photo)
    MyGridView myGridView;

    private NeighboursApiService apiService;
    /**
     * Null until a label is supplied; commit refuses to publish while it is null, and
     * getCarPlaceType returns "" for it.
     */
    private Label label;
    private PhotoChoose photoChoose;
    /**
     * Images chosen before this screen opened, from the "chooseImages" extra.
     */
    private ArrayList<String> imageList;

    @Override
    protected int getLayoutId() {
        return R.layout.neighbours_publish_activity;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        label = (Label) getIntent().getSerializableExtra(NeighboursPublishActivity.LABEL);
        imageList = getIntent().getExtras().getStringArrayList("chooseImages");
        neighbourPublishTitleBar.customStyleWithRightText(this, getString(R.string.neighbours_publish_title), getString(R.string.publish), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Publishing starts before the click is reported to the analytics helper.
                commit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // A missing extra becomes an empty list, so the hasData check below simply skips
        // preloading.
        if(imageList == null){
            imageList = new ArrayList<>();
        }
        if (label != null) {
            tvNeighboursPublishLabel.setText("#" + label.getTopicTitle());
        }
        neighbourPublishTitleBar.rightTv.setTextColor(ContextCompat.getColor(this,R.color.common_color_main));
        photoChoose = new PhotoChoose(this, myGridView, 9, 3);
        if(CollectionUtils.hasData(imageList)){
            photoChoose.setChooseImageList(imageList);
        }
    }

    private void commit() {
        if (label == null) {
            ToastUtil.show(R.string.neighbour_publish_label_no_tip);
            return;
        }
        // Only an empty string is rejected here; text made only of spaces still passes.
        if (etNeighboursPublish.getText().toString().isEmpty()) {
            ToastUtil.show(R.string.neighbour_publish_content_no_tip);
            return;
        }

        // The dialog stays up until the upload fails or the publish request reaches onEnd.
        ProgressDialogUtils.showProgress(this, false);
        if (CollectionUtils.hasData(photoChoose.getChosenImageList())) {
            UpLoadImagesUtil.uploadImage(this, null, photoChoose.getChosenImageList(), "nei", new UpLoadImagesUtil.UploadListener() {
                @Override
                public void success(String urls) {
                    // The text is read again when the upload finishes, so edits made during the
                    // upload are the ones sent.
                    publish(urls, etNeighboursPublish.getText().toString());
                }

                @Override
                public void error(String message) {
                    // A failed upload only closes the dialog: nothing is published and no
                    // analytics event is recorded.
                    ProgressDialogUtils.cancelProgress();
                }
            });
        } else {
            // Without photos the image URL argument is null.
            publish(null, etNeighboursPublish.getText().toString());
        }
    }

    private void publish(String confImgUrl, String content) {
        // The request sends the label's topic id and type plus the parking type derived from the
        // label title.
        AdvancedRetrofitHelper.enqueue(this, apiService.publish(confImgUrl, content, label.getTopicId(), label.getTopicType(), getCarPlaceType()), new SimpleRetrofitCallback<SimpleResp<NeighbourDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NeighbourDetailBean>> call, SimpleResp<NeighbourDetailBean> resp) {
                super.onSuccess(call, resp);
                // The event is posted only when the response carries data, but the notice check
                // and finish run either way.
                if (resp != null && resp.getData() != null) {
                    NeighbourPublishEvent neighbourPublishEvent = new NeighbourPublishEvent();
                    neighbourPublishEvent.neighbourDetailBean = resp.getData();
                    neighbourPublishEvent.carSiteType = getCarPlaceType();
                    EventBus.getDefault().post(neighbourPublishEvent);
                }
                //开始查询消息
                NoticeCheckUtil.check(NeighboursPublishActivity.this, 3);
                finish();
                // finish does not stop this method, so the success event is still recorded after
                // the screen is told to close.
                sensorsEvent(label.getTopicTitle(), label.getTopicCategoryName(), "成功", "");
            }

            @Override
            public void onError(Call<SimpleResp<NeighbourDetailBean>> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
                // The server's error message becomes the failReason of the failure event.
                sensorsEvent(label.getTopicTitle(), label.getTopicCategoryName(), "失败", errorMessage);
            }

            @Override
            public void onEnd(Call<SimpleResp<NeighbourDetailBean>> call) {
                super.onEnd(call);
                // Runs after both success and error, so the dialog opened in commit is closed in
                // either case.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void sensorsEvent(String postArea, String areaType, String isSuccess, String failReason) {
        HashMap<String, String> map = new HashMap<>();
        map.put("postArea", postArea);
        map.put("areaType", areaType);
        map.put("isSuccess", isSuccess);
        // An empty reason leaves the key out, so success events carry only postArea, areaType and
        // isSuccess.
        if (!TextUtils.isEmpty(failReason)) {
            map.put("failReason", failReason);
        }
        SenSorsUtils.onV40MapEvent(mContext, "topic_confirm_click", map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with extras replaces the label; a cancelled or empty result keeps
        // the current one.
        if (requestCode == RequestCode && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            label = (Label) data.getExtras().getSerializable("label");
            // A result without a label clears the label text, and commit will then ask for a label
            // again.
            tvNeighboursPublishLabel.setText(label != null ? "#" + label.getTopicTitle() : "");
        }
        // Every result, whatever its request code, is also forwarded to photoChoose.
        photoChoose.setImageList(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_neighbours_publish_label)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // The picker receives the current label's id and title, or empty strings when no label is
        // set.
        bundle.putString("selectedId", label != null ? label.getTopicId() : "");
        bundle.putString("selectName", label != null ? label.getTopicTitle() : "");
        ArouterUtils.startActivityForResult("/uama_neighbour/SelectPublishLabelActivity", bundle, this, RequestCode);
    }

    /**
     * 返回车位类型
     */
    private String getCarPlaceType() {
        // The label title picks the value: "车位库房-出租" gives "0", "车位库房-求租" gives "1", and any other
        // title or a null label gives "".
        if (label == null) return "";
        if ("车位库房-出租".equals(label.getTopicTitle()))
            return "0";
        else if ("车位库房-求租".equals(label.getTopicTitle()))
            return "1";
        return "";
    }

}
