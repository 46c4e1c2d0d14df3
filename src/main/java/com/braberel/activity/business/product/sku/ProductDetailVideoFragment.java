/*
 * Plays one product video with a cover image through a NiceVideoPlayer and reports controller
 * visibility on the EventBus. The urls go from newInstance into the arguments; initialized
 * registers with the bus, reads them and calls init to set up the player and controller, and
 * onDestroyView unregisters. pause records in preStatus whether the video was playing, and
 * onResumeStatus restarts it only in that case. onStop and any RefreshProductDetailEvent release
 * the player held by the NiceVideoPlayerManager singleton.
 */
package com.braberel.activity.business.product.sku;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.braberel.R;
import com.braberel.activity.business.product.sku.event.ProductEvent;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.videoplayer.NiceVideoPlayer;
import com.belvabex.videoplayer.NiceVideoPlayerManager;
import com.belvabex.videoplayer.TBVideoPlayerController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailVideoFragment extends BaseFragment {

    private static final String ARG_VIDEO_URL = "video_url";
    private static final String ARG_COVER_URL = "cover_url";

    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    String videoUrl;
    String coverUrl;
    /**
     * True only when the last pause() call found the video playing.
     */
    boolean preStatus = false;

    public static ProductDetailVideoFragment newInstance(String videoUrl, String coverUrl) {
        ProductDetailVideoFragment fragment = new ProductDetailVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VIDEO_URL, videoUrl);
        args.putString(ARG_COVER_URL, coverUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(RefreshProductDetailEvent event) {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * This stores the url and sets the player up again with it, so the new video is played.
     */
    public void refresh(String videoUrl) {
        this.videoUrl = videoUrl;
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer.setUp(videoUrl, null);
        }
    }

    @Override
    protected void initialized() {
        // EventBus throws if this object is already registered, so initialized must run at most
        // once between onDestroyView calls.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            videoUrl = getArguments().getString(ARG_VIDEO_URL);
            coverUrl = getArguments().getString(ARG_COVER_URL);
        }
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_detail_video;
    }

    private void init() {
        mNiceVideoPlayer.setPlayerType(111); // IjkPlayer or MediaPlayer
        mNiceVideoPlayer.setUp(videoUrl, null);
        TBVideoPlayerController controller = new TBVideoPlayerController(mContext);
        // The cover loads into the controller's image view, showing the placeholder until it
        // arrives and then fading in.
        Glide.with(mContext)
                .load(coverUrl)
                .placeholder(R.drawable.place_holder)
                .crossFade()
                .into(controller.imageView());
        controller.addControllerViewVisibleListener(new TBVideoPlayerController.ControllerViewVisibleListener() {
            @Override
            public void onControllerViewVisibleChange(boolean visible) {
                // Each change in controller visibility is posted so other subscribers can adjust
                // the toggle layout to match.
                EventBus.getDefault().post(new ProductEvent.SetToggleLayoutParamsEvent(visible));
            }
        });
        mNiceVideoPlayer.setController(controller);
        controller.findViewById(R.id.length).setVisibility(View.GONE);
    }

    public void onResumeStatus() {
        if( preStatus){
            mNiceVideoPlayer.restart();
        }
    }

    public boolean getBottomVisible(){
        // Before binding or after unbind the player is null, and false is returned then.
        if(mNiceVideoPlayer == null){
            return false;
        }

        return mNiceVideoPlayer.getBottomVisible();
    }

    public void pause() {
        if(mNiceVideoPlayer != null){
            // preStatus is read before pausing, since pause() changes isPaused: a playing video
            // gives true and is paused, while an already paused one gives false and posts nothing.
            preStatus = !mNiceVideoPlayer.isPaused();
            if(!mNiceVideoPlayer.isPaused()) {
                mNiceVideoPlayer.pause();
                // false is posted, the same value the controller listener sends when it hides.
                EventBus.getDefault().post(new ProductEvent.SetToggleLayoutParamsEvent(false));
            }
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Each stop releases the manager's current player, the same step handleRefresh takes.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

}
