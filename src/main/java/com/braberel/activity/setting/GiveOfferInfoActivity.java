/*
 * Shows one submitted feedback item and the reply to it. setupViews reads the item id from the
 * launching intent and requests the detail once. On success the callback fills the text views and
 * hides the reply block when there is no reply text. It then fills two image grids, one for the
 * user's attachments and one for reply images. Both grids use ImageAdapter, which loads each image
 * by name into cells of a computed height, and tapping a cell opens a preview over every image of
 * that grid. The activity field is set in setupViews and read by the helpers that the callback
 * uses.
 */
package com.braberel.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.FeedbackInfo;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.StyleUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.view.ImagePreviewPopup;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/***
 * 意见反馈详情
 */
public class GiveOfferInfoActivity extends BaseActivity {

    @BindView(R.id.tv_feedback_date)
    TextView tvFeedbackDate;
    @BindView(R.id.tv_feedback_content)
    TextView tvFeedbackContent;
    @BindView(R.id.tv_braberel)
    TextView tvBraberel;
    @BindView(R.id.tv_reply_date)
    TextView tvReplyDate;
    @BindView(R.id.rl_replay)
    RelativeLayout rlReplay;
    @BindView(R.id.tv_reply_content)
    TextView tvReplyContent;
    @BindView(R.id.gv_feedback)
    GridView gvFeedback;
    @BindView(R.id.gv_replay)
    GridView gvReplay;
    @BindView(R.id.replay_layout)
    LinearLayout replayLayout;
    /**
     * Set in setupViews before the request starts. setImages and the span helpers run only from
     * the response callback, so they see it non-null.
     */
    private Activity activity;
    /**
     * Item id taken from the intent extra "sugId". It stays null if the extra is absent and is
     * passed as is to the detail request.
     */
    private String sugId;

    @Override
    protected void initialized() {

    }

    @Override
    protected void setupViews() {
        activity = this;
        sugId = getIntent().getStringExtra("sugId");
        StyleUtil.customStyleWithLeft(this, getString(R.string.mine_setting_feedback_history));
        requestData(true);
    }

    /**
     * Enqueues the detail request tied to this activity. Views are filled only inside onSuccess.
     */
    private void requestData(boolean show) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class)
                .getAdviceDetail(sugId),
                new SimpleRetrofitCallback<SimpleResp<FeedbackInfo>>(){
                    @Override
                    public void onSuccess(Call<SimpleResp<FeedbackInfo>> call, SimpleResp<FeedbackInfo> resp) {
                        super.onSuccess(call, resp);
                        FeedbackInfo feedbackInfo = resp.getData();
                        // A response without data leaves every view as laid out.
                        if(feedbackInfo != null) {
                            // The content is the type label followed by the suggestion text, with
                            // only the label colored; see setSuggestInfo.
                            tvFeedbackContent.setText(setSuggestInfo(getTypeContent(feedbackInfo.getAdviceTypeDetail()), feedbackInfo.getSuggestion()));
                            tvFeedbackDate.setText(feedbackInfo.getIntime());

                            // An empty or null reply hides the whole reply block, while the reply
                            // image grid is still handled below.
                            if(TextUtils.isEmpty(feedbackInfo.getReply())) {
                                replayLayout.setVisibility(View.GONE);
                            } else {
                                replayLayout.setVisibility(View.VISIBLE);
                                tvReplyContent.setText(feedbackInfo.getReply());
                                tvReplyDate.setText(feedbackInfo.getReplyTime());
                                tvBraberel.setText(setTextInfo(getString(R.string.mine_setting_feedback_history_braberel)));
                            }
                            // Both lists go through setImages, which hides a grid whose list is
                            // null or empty.
                            List<FeedbackInfo.Annexs> images = feedbackInfo.getAnnexs();
                            setImages(images, gvFeedback);
                            List<FeedbackInfo.Annexs> replyImages = feedbackInfo.getReplyImg();
                            setImages(replyImages, gvReplay);
                        }
                    }
                });
    }

    /**
     * Attaches an adapter and a tap handler when the list has at least one entry. Otherwise the
     * grid is set GONE and gets no adapter from this call.
     */
    private void setImages(final List<FeedbackInfo.Annexs> images, final GridView gridView) {
        if (images != null && images.size() > 0) {
            ImageAdapter adapter = new ImageAdapter(activity, images);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The preview receives every image name of this grid in list order, and the
                    // tapped position picks the starting image. For example, tapping the third of
                    // four cells opens at index 2 with all four names.
                    List<String> param = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        param.add(images.get(i).getName());
                    }
                    new ImagePreviewPopup(activity, param, position).show();
                    // Reports the grid tap to the analytics SDK after the preview is shown.
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
        } else {
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Colors everything from the third character to the end gray, and the first two characters
     * keep the text view's own color. For a six-character string, indices 2 through 5 turn gray.
     */
    private SpannableString setTextInfo(String content) {
        SpannableString textSpan = new SpannableString(content);
        textSpan.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.common_color_font_gray)), 2,
                content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return textSpan;
    }

    /**
     * Joins the type label and the suggestion and colors only the label green. An empty label, as
     * for an unknown type, adds no span. Example: label "#A#" and suggestion "text" give
     * "#A#text", green over indices 0 up to 3.
     */
    private SpannableString setSuggestInfo(String content, String content2) {
        String textStr = content + content2;
        SpannableString textSpan = new SpannableString(textStr);
        if (!TextUtils.isEmpty(content)) {
            textSpan.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.common_color_green)), 0,
                    content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return textSpan;
    }

    /**
     * Maps the advice type code to a label wrapped in # characters. The codes 1, 2 and 3 each pick
     * their own string resource, and any other code yields an empty string.
     */
    private String getTypeContent(int type) {
        String typeContent;
        switch (type) {
            case 1:
                typeContent = "#" + getString(R.string.mine_setting_feedback_type_function) + "#";
                break;
            case 2:
                typeContent = "#" + getString(R.string.mine_setting_feedback_type_new_feature) + "#";
                break;
            case 3:
                typeContent = "#" + getString(R.string.mine_setting_feedback_type_other) + "#";
                break;
            default:
                typeContent = "";
                break;

        }
        return typeContent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.mine_setting_feedback_detail_activity;
    }

    /**
     * Grid adapter over attachment entries. getItemId returns the position itself, and each cell
     * shows the image named by its entry.
     */
    static class ImageAdapter extends BaseAdapter {
        private List<FeedbackInfo.Annexs> mList;
        private Context mContext;
        private int imgWidth;

        public ImageAdapter(Context context, List<FeedbackInfo.Annexs> list) {
            this.mList = list;
            this.mContext = context;
            // Cell height in pixels: the width reported by AppUtils minus 75dp, split four ways
            // with integer division. For a width of 1080 px where 75dp converts to 225 px, (1080 -
            // 225) / 4 = 213.
            this.imgWidth = (AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(context, 75)) / 4;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new cell inflates the item layout and stores its holder as the view tag. A
            // recycled cell reuses that tagged holder, so the tag must always hold a ViewHolder.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.mine_setting_single_image_item, null);
                viewHolder = new ViewHolder(convertView);
                viewHolder.sdvImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Only the height is changed, and it is set on every bind, so recycled cells also get
            // the computed height.
            ViewGroup.LayoutParams imageviewParam = viewHolder.sdvImage.getLayoutParams();
            imageviewParam.height = imgWidth;
            viewHolder.sdvImage.setLayoutParams(imageviewParam);
            // Loads the image named by this entry into the drawee view; recycled cells start a new
            // load each time they are rebound.
            ImageLoader.getInstance().load(viewHolder.sdvImage, mList.get(position).getName());
            return convertView;
        }

        /**
         * Holder for one cell's drawee view, bound through ButterKnife when created.
         */
        static class ViewHolder {
            @BindView(R.id.sdv_image)
            SimpleDraweeView sdvImage;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
}
