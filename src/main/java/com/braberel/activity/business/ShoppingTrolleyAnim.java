/*
 * Plays an add-to-cart animation: a red ball arcs from a start point to a target view, then the
 * target does a short scale bounce. Each setAnim call builds a full-window transparent overlay in
 * the activity's decor view, places the ball in it at the start point, and runs two 200 ms
 * translation phases. When the flight ends, the overlay is removed, the bounce starts, and the
 * optional success listener is called.
 */
package com.braberel.activity.business;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braberel.R;
import com.braberel.listen.SuccessListener;

public class ShoppingTrolleyAnim {
    /**
     * Cast to Activity when the overlay is built, so it must be an Activity context.
     */
    private Context context;

    public ShoppingTrolleyAnim(Context context) {
        this.context = context;
    }

    private ViewGroup createAnimLayout() {
        ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(R.id.anim_layout);
        animLayout.setBackgroundResource(android.R.color.transparent);
        // Each setAnim call adds a new overlay layout to the decor view; it is removed when the
        // flight ends.
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * The ball is placed by left and top margins inside the overlay, so the location acts as an
     * offset from the decor view's top-left corner; the same view is returned.
     */
    private View addViewToAnimLayout(View view, int[] location) {

        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    public void setAnim(int[] location, final View shopCard, final SuccessListener successListener) {
        final ImageView redBall = new ImageView(context);
        redBall.setImageResource(R.drawable.redball);
        final ViewGroup animLayout = createAnimLayout();
        animLayout.addView(redBall);

        final View redView = addViewToAnimLayout(redBall, location);
        int[] endLocation = new int[2];
        shopCard.getLocationOnScreen(endLocation);
        // The target point is the horizontal center of shopCard, moved 10 px left and 20 px up
        // from the raw difference. For example, a start of (100, 500) and a card at (300, 1000)
        // with width 80 give endLocation x 340, endX 230 and endY 480.
        endLocation[0] += shopCard.getWidth()/2;
        int endX = endLocation[0] - location[0] - 10;
        int endY = endLocation[1] - location[1] - 20;

        AnimatorSet animatorSet1 = new AnimatorSet();
        AnimatorSet animatorSet2 = new AnimatorSet();
        AnimatorSet animatorSet3 = new AnimatorSet();
        // The two phases run one after the other to draw an arc. The first moves half of endX
        // while rising 100 px with deceleration; the second covers the rest while falling to endY
        // with acceleration. endX / 2 is integer division, so endX 231 splits at 115.
        animatorSet1.playSequentially(animatorSet2, animatorSet3);
        ObjectAnimator translationX1 = ObjectAnimator.ofFloat(redView, "translationX", 0f, endX / 2);
        translationX1.setInterpolator(new LinearInterpolator());
        ObjectAnimator translationY1 = ObjectAnimator.ofFloat(redView, "translationY", 0f, -100f);
        translationY1.setInterpolator(new DecelerateInterpolator());
        animatorSet2.setDuration(200);
        animatorSet2.playTogether(translationX1, translationY1);

        ObjectAnimator translationX2 = ObjectAnimator.ofFloat(redView, "translationX", endX / 2, endX);
        translationX2.setInterpolator(new LinearInterpolator());
        ObjectAnimator translationY2 = ObjectAnimator.ofFloat(redView, "translationY", -100f, endY);
        translationY2.setInterpolator(new AccelerateInterpolator());
        animatorSet3.setDuration(200);
        animatorSet3.playTogether(translationX2, translationY2);
        animatorSet1.start();

        // The bounce lasts 200 ms in total: 80 ms up to 1.1, 80 ms down to 0.8, then 40 ms back to
        // 1.0. It is only built here and is started from the flight's end callback.
        final AnimatorSet set = new AnimatorSet();
        final AnimatorSet set1 = new AnimatorSet();
        set1.setDuration(80);
        ObjectAnimator shopCardX1 = ObjectAnimator.ofFloat(shopCard, "scaleX", 1.0f, 1.1f);
        ObjectAnimator shopCardY1 = ObjectAnimator.ofFloat(shopCard, "scaleY", 1.0f, 1.1f);
        set1.playTogether(shopCardX1, shopCardY1);
        final AnimatorSet set2 = new AnimatorSet();
        set2.setDuration(80);
        ObjectAnimator shopCardX2 = ObjectAnimator.ofFloat(shopCard, "scaleX", 1.1f, 0.8f);
        ObjectAnimator shopCardY2 = ObjectAnimator.ofFloat(shopCard, "scaleY", 1.1f, 0.8f);
        set2.playTogether(shopCardX2, shopCardY2);
        final AnimatorSet set3 = new AnimatorSet();
        set3.setDuration(40);
        ObjectAnimator shopCardX3 = ObjectAnimator.ofFloat(shopCard, "scaleX", 0.8f, 1.0f);
        ObjectAnimator shopCardY3 = ObjectAnimator.ofFloat(shopCard, "scaleY", 0.8f, 1.0f);
        set3.playTogether(shopCardX3, shopCardY3);
        set.playSequentially(set1, set2, set3);
        animatorSet1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                redBall.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Order matters here: the ball is hidden and the overlay is gone before the bounce
                // starts and before the success listener runs.
                redBall.setVisibility(View.GONE);
                ViewGroup parent = (ViewGroup) animLayout.getParent();
                if (parent != null) {
                    parent.removeView(animLayout);
                }
                set.start();
                if (successListener != null) {
                    successListener.success();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

}
