/*
 * Inflates a fixed layout into itself and offers setters that fill its slots: title bar, big
 * title, tabs, content, bottom bar, and a corner area holding the publish button. The header is an
 * AppBarLayout; its offset listener compares how far it has collapsed with the big title's height
 * and shows or hides the small title on a TitleBar given to setTitleBar. When sticking is on, the
 * corner area's bottom margin follows the bottom bar's height. Setters clear their slot before
 * adding, so calling one again replaces the earlier view.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belvabex.common.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The root of the "big title" screens: the title bar on top, a header with the page's big title
 * (and optional tabs), the content below it, an optional bottom bar, and a floating publish button.
 * When the content scrolls the big title out of sight, the title bar shows the title instead.
 */
public class BigTitleContainer extends FrameLayout {

    private FrameLayout titleBarContainer;
    private AppBarLayout bigHeader;
    private TextView bigTitleTv;
    private FrameLayout tabContainer;
    private FrameLayout contentContainer;
    private FrameLayout bottomContainer;
    private FrameLayout bottomRightContainer;
    private ImageButton publishBtn;
    /**
     * The view given to setTitleBar; the small-title and size logic act on it only when it is a
     * TitleBar.
     */
    private View titleBar;
    /**
     * Title text size in pixels; 0 leaves the TitleBar's own size.
     */
    private float titleBarSizePx;
    /**
     * The small title's current state, so repeated offset callbacks with the same result do
     * nothing.
     */
    private boolean smallTitleShown;
    /**
     * Whether the corner area is lifted by the bottom bar's height.
     */
    private boolean floatingViewStick;

    public BigTitleContainer(Context context) {
        this(context, null);
    }

    public BigTitleContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this view as the attached root, the layout's views become its children, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.common_big_title_container, this, true);
        titleBarContainer = findViewById(R.id.big_title_bar_container);
        bigHeader = findViewById(R.id.big_title_header);
        bigTitleTv = findViewById(R.id.big_title_tv);
        tabContainer = findViewById(R.id.big_title_tab_container);
        contentContainer = findViewById(R.id.big_title_content);
        bottomContainer = findViewById(R.id.big_title_bottom);
        bottomRightContainer = findViewById(R.id.big_title_bottom_right);
        publishBtn = findViewById(R.id.big_title_publish_btn);
        bigHeader.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the header is expanded and grows negative as it
                // collapses; for example, a 60 px title shows the small title once the offset
                // reaches -60. A zero height, before layout or while the title is gone, keeps it
                // hidden.
                showSmallTitle(bigTitleTv.getHeight() > 0 && -verticalOffset >= bigTitleTv.getHeight());
            }
        });
    }

    public void setTitleBar(View view) {
        // Any earlier title bar is removed first, so the container holds only one.
        titleBarContainer.removeAllViews();
        titleBar = view;
        if (view != null) {
            titleBarContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The stored size is applied here as well, so setTitleBarSizePx can be called before
            // or after this method.
            applyTitleBarSize();
        }
    }

    /** Inflates the page's content layout below the big title and returns it. */
    public View setContentView(int layoutId) {
        contentContainer.removeAllViews();
        // 0 means no content, and the container is left empty.
        if (layoutId == 0) {
            return null;
        }
        LayoutInflater.from(getContext()).inflate(layoutId, contentContainer, true);
        // Inflating with attach set to true returns the container, so the new root is fetched as
        // its first child.
        return contentContainer.getChildAt(0);
    }

    /** Inflates the page's bottom bar and returns it (none for 0). */
    public View setBottomView(int layoutId) {
        bottomContainer.removeAllViews();
        if (layoutId == 0) {
            // With no bottom bar the container is hidden, so placeFloatingView stops adding its
            // height.
            bottomContainer.setVisibility(GONE);
            return null;
        }
        bottomContainer.setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(layoutId, bottomContainer, true);
        return bottomContainer.getChildAt(0);
    }

    /** Puts tabs under the big title. */
    public void setTabView(View view) {
        tabContainer.removeAllViews();
        if (view != null) {
            // A view can have only one parent, so it is taken out of any earlier parent before
            // being added.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            tabContainer.addView(view);
            tabContainer.setVisibility(VISIBLE);
        }
    }

    public void setBigTitle(String title) {
        bigTitleTv.setText(title);
        // An empty title is hidden, which also makes its height 0 and keeps the small title from
        // appearing while scrolling.
        bigTitleTv.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
    }

    public void setBigTitleSizePx(float size) {
        bigTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitleBarSizePx(float size) {
        titleBarSizePx = size;
        applyTitleBarSize();
    }

    public void setBigHeaderBackgroundColor(int color) {
        bigHeader.setBackgroundColor(color);
    }

    public void setBigHeaderTextColor(int color) {
        bigTitleTv.setTextColor(color);
    }

    public ImageButton getPublishBtn() {
        return publishBtn;
    }

    public FrameLayout getBottomRightContainer() {
        return bottomRightContainer;
    }

    /** Keeps the publish button above the bottom bar rather than over it. */
    public void setFloatingViewStick(boolean stick) {
        floatingViewStick = stick;
        placeFloatingView();
        // Each call adds another listener; they all call placeFloatingView, which reads the
        // current floatingViewStick.
        bottomContainer.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only a change in height matters; moves that keep the same height leave the
                // margin as it is.
                if (bottom - top != oldBottom - oldTop) {
                    placeFloatingView();
                }
            }
        });
    }

    private void placeFloatingView() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bottomRightContainer.getLayoutParams();
        // 20 dp in pixels; for example, 60 px at density 3.
        int margin = (int) (20 * getResources().getDisplayMetrics().density);
        // For example, at density 3 with sticking on and a visible 150 px bottom bar, the margin
        // is 60 + 150 = 210 px. The height is 0 before the first layout, and the layout listener
        // corrects it afterwards.
        lp.bottomMargin = margin + (floatingViewStick && bottomContainer.getVisibility() == VISIBLE ? bottomContainer.getHeight() : 0);
        bottomRightContainer.setLayoutParams(lp);
    }

    /** Lets the page draw under the status bar (the header's colour shows behind it). */
    public void setSteepIn() {
        // With fitsSystemWindows off, the container draws from the top of the window, so the
        // padding set next is what keeps the title bar clear of the status bar.
        setFitsSystemWindows(false);
        setSteepInMargin();
    }

    /** Moves the title bar below the status bar. */
    public void setSteepInMargin() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        // This is padding, not a margin, so the title bar container's own area still reaches under
        // the status bar.
        titleBarContainer.setPadding(0, height, 0, 0);
    }

    private void applyTitleBarSize() {
        // Only a TitleBar's text is resized, and only once a positive size has been set.
        if (titleBar instanceof TitleBar && titleBarSizePx > 0) {
            ((TitleBar) titleBar).titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleBarSizePx);
        }
    }

    private void showSmallTitle(boolean show) {
        // Repeats are skipped, since the offset listener fires on every scroll step.
        if (show == smallTitleShown) {
            return;
        }
        smallTitleShown = show;
        if (titleBar instanceof TitleBar) {
            TitleBar bar = (TitleBar) titleBar;
            if (show) {
                // The title text is copied only at the moment the small title appears, so a big
                // title changed while it shows is not copied until it appears again.
                bar.setTitle(bigTitleTv.getText().toString());
            }
            // GONE removes the title bar's own title while the big title is in view.
            bar.titleTv.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
