/*
 * Compound view that displays one appraisal: two star ratings, optional text, a time and a
 * four-column image grid whose items open a full-screen pager. The constructors inflate and wire
 * the children once. setOldApprise or setNewApprise then picks the header title and fills the
 * fields through setAppriseView.
 */
package com.belvabex.neighbours.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvabex.common.entity.AppraiseBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.adapter.EvaluatePicAdapter;

public class AppraiseView extends LinearLayout{

    RatingBar ratingbar_quality,ratingbar_speed;
    TextView asses,tvAssesTime,tvServerTitle;
    private EvaluatePicAdapter mAdapter;
    RecyclerView gvOrderReply;
    Context context;

    public AppraiseView(Context context) {
        super(context);
        initView(context);
    }

    public AppraiseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without attaching, so the returned layout root can be added explicitly as this
        // view's child by addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_appraise, this, false);
        ratingbar_quality = (RatingBar) view.findViewById(R.id.ratingbar_quality);
        ratingbar_speed = (RatingBar) view.findViewById(R.id.ratingbar_speed);
        asses = (TextView) view.findViewById(R.id.asses);
        tvAssesTime = (TextView) view.findViewById(R.id.tv_asses_time);
        tvServerTitle = (TextView) view.findViewById(R.id.tv_server_title);
        gvOrderReply = (RecyclerView) view.findViewById(R.id.gv_order_reply);
        // Images are laid out four per row.
        gvOrderReply.setLayoutManager(new GridLayoutManager(context, 4));
        mAdapter = new EvaluatePicAdapter();
        gvOrderReply.setAdapter(mAdapter);
        addView(view);
    }

    /**
     * Fills every child from the bean; a null bean changes nothing, so values from an earlier call
     * stay on screen.
     */
    private void setAppriseView(final AppraiseBean appraiseInfo) {
        if (appraiseInfo != null) {
            ratingbar_quality.setRating(appraiseInfo.appraiseQuality);
            ratingbar_speed.setRating(appraiseInfo.appraiseSpeed);
            // Empty or null text hides the text view so it takes no space, and the text is also
            // cleared so nothing old shows if it becomes visible later.
            if(TextUtils.isEmpty(appraiseInfo.appraiseContent)){
                asses.setText("");
                asses.setVisibility(View.GONE);
            }else{
                asses.setText(appraiseInfo.appraiseContent);
                asses.setVisibility(View.VISIBLE);
            }
            tvAssesTime.setText(appraiseInfo.appraiseTime);
            // An empty or missing image list only hides the grid; the adapter keeps whatever list
            // it held before.
            if(CollectionUtils.hasData(appraiseInfo.appraiseImgList)){
                gvOrderReply.setVisibility(View.VISIBLE);
                mAdapter.setNewData(appraiseInfo.appraiseImgList);
                // The click listener is replaced on each call, so it always reads the image list
                // of the latest bean.
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Copies the list into an array and passes it with the tapped position;
                        // tapping the third of five images sends all five and position 2, so the
                        // pager opens there.
                        String[] images = new String[appraiseInfo.appraiseImgList.size()];
                        for(int i=0;i<images.length;i++){
                            images[i] = appraiseInfo.appraiseImgList.get(i);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putStringArray("com.braberel.universalimageloader.IMAGES", images);
                        bundle.putInt("com.braberel.universalimageloader.IMAGE_POSITION", position);
                        ArouterUtils.startActivity("/image_common/ImagePagerActivity", bundle);
                    }
                });
            }else{
                gvOrderReply.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both public setters differ only in the header text, and the title is set even when the bean
     * is null.
     */
    public void setOldApprise(AppraiseBean appraiseInfo){
        tvServerTitle.setText("活动评价");
        if(appraiseInfo != null) {
            setAppriseView(appraiseInfo);
        }
    }

    public void setNewApprise(AppraiseBean appraiseInfo){
        tvServerTitle.setText("修改活动评价");
        if(appraiseInfo != null) {
            setAppriseView(appraiseInfo);
        }
    }
}
