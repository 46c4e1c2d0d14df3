/*
 * Shows a full-screen popup in which the user swipes through images given as web URLs or local
 * file paths, with a "current/total" counter and an optional download button. The constructors
 * store their arguments and then build everything through init and initView. A ViewPager driven by
 * the inner adapter makes one zoomable page per string. mPosition is shared state: the page-change
 * listener writes it, and the download handler reads it to choose which cached image to copy into
 * the save directory.
 */
package com.belvabex.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.R;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.utils.StatusBarCompat;
import com.belvabex.common.utils.permission.PermissionCheckUtils;
import com.belvabex.common.view.photeview.MultiTouchViewPager;
import com.belvabex.common.view.photeview.OnPhotoTapListener;
import com.belvabex.common.view.photeview.OnViewTapListener;
import com.belvabex.common.view.photeview.PhotoDraweeView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

public class ImagePreviewPopup extends PopupWindow {

    /**
     * Static, so it is shared by every instance: setSaveDir changes the target folder, and the
     * toast text, for all later saves.
     */
    private static String mDir = Constants.ALBUM_PATH;

    private List<String> mUrls;
    private Context mContext;
    /**
     * Index of the page on screen. It starts at the constructor value, is updated by
     * onPageSelected, and is read when the download button is pressed.
     */
    private int mPosition = 0;
    private ImageView imgDownload;

    private boolean isNeedDownload = true;

    private TextView tvPhotoNum;

    public ImagePreviewPopup(Context context, List<String> urls) {
        this(context, urls, 0);
    }

    public ImagePreviewPopup(Context context, List<String> urls, int currentPosition) {
        this(context, urls, currentPosition, true);
    }

    /**
     * Every field is assigned before init because initView reads mUrls, mPosition and
     * isNeedDownload while it builds the views.
     */
    public ImagePreviewPopup(Context context, List<String> urls, int currentPosition, boolean isNeedDownload) {
        this.mUrls = urls;
        this.mContext = context;
        this.mPosition = currentPosition;
        this.isNeedDownload = isNeedDownload;
        init(context);
    }


    public void show() {
        // Shows nothing unless the context is an Activity that AppUtils reports alive. It anchors
        // to the decor view at offset 0,0 and switches the status bar to light mode while the
        // preview is open.
        if (mContext instanceof Activity && AppUtils.activityIsAlive((Activity) mContext)) {
            showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            StatusBarCompat.setStatusBarLightMode(((Activity) mContext));
        }
    }

    @Override
    public void dismiss() {
        // Puts the status bar back into dark mode before closing, undoing show(). It requires
        // mContext to be an Activity.
        StatusBarCompat.setStatusBarDarkMode(((Activity) mContext));
        super.dismiss();
    }

    public void show(View view) {
        // Unlike show(), this uses the root of the given view and leaves the status bar mode
        // alone.
        showAtLocation(view.getRootView(), Gravity.NO_GRAVITY, 0, 0);
    }

    public static void setSaveDir(String dir) {
        mDir = dir;
    }

    private void init(Context context) {
        View rootView = View.inflate(context, R.layout.common_image_preview_popup, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // An empty BitmapDrawable gives the window a non-null background that draws nothing.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        setAnimationStyle(R.style.common_popup_anim);
        // 设置全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Sets PopupWindow's private mLayoutInScreen flag by reflection so the content is laid
            // out against the whole screen. If the field is missing or cannot be accessed, the
            // stack trace is printed and the popup keeps its default layout.
            try {
                Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                field.setAccessible(true);
                field.set(this, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        initView(rootView);
    }

    private void initView(View rootView) {
        tvPhotoNum = (TextView) rootView.findViewById(R.id.tv_photo_num);
        // The counter is 1-based: starting at position 0 with 5 URLs, it reads "1/5".
        tvPhotoNum.setText(String.format("%d/%d", mPosition + 1, mUrls.size()));

        MultiTouchViewPager pager = (MultiTouchViewPager) rootView.findViewById(R.id.view_pager);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Saves the new index for the download handler, then refreshes the counter;
                // selecting page 2 of 5 shows "3/5".
                mPosition = position;
                tvPhotoNum.setText(String.format("%d/%d", position + 1, mUrls.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pager.setAdapter(new PreviewPaperAdapter(mUrls));
        // Called after setAdapter so the pager has pages to move to when it opens on the starting
        // image.
        pager.setCurrentItem(mPosition);

        imgDownload = (ImageView) rootView.findViewById(R.id.img_download);
        // A GONE button takes no clicks, so the listener set below never fires when downloads are
        // off.
        if (!isNeedDownload) {
            imgDownload.setVisibility(View.GONE);
        }

        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save runs only inside the permission callback's success(). It looks up the
                // file that ImageLoader has cached for the URL of the current page.
                PermissionCheckUtils.checkExternalPermission(mContext, new SuccessListener() {
                    @Override
                    public void success() {
                        File file = ImageLoader.getInstance().getCache(Uri.parse(mUrls.get(mPosition)));
                        // With no cached file, the user gets the failure toast and nothing is
                        // written.
                        if (file == null) {
                            Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // An IOException from saveFile is only printed, and no toast is shown in
                        // that case.
                        try {
                            saveFile(file);
                            Toast.makeText(mContext, "文件保存到" + mDir, Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Runs on every click, right after the permission check is started, whether or not
                // a file is then saved.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Makes one page per string in the list. Each inflated page view also serves as that page's
     * key object.
     */
    private class PreviewPaperAdapter extends PagerAdapter {
        private List<String> mUrls;

        public PreviewPaperAdapter(List<String> urls) {
            this.mUrls = urls;
        }

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates the page, loads its image, and adds it at full size before returning it to
            // the pager.
            View rootView = View.inflate(container.getContext(), R.layout.common_image_preview_layout, null);
            initView(rootView, position);
            container.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return rootView;
        }

        private void initView(View rootView, int position) {
            Uri uri = getUri(mUrls.get(position));
            final PhotoDraweeView photoDraweeView = (PhotoDraweeView) rootView.findViewById(R.id.pdv_photo);

            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setUri(uri);
            // Passing the view's existing controller lets Fresco reuse it instead of starting from
            // scratch.
            controller.setOldController(photoDraweeView.getController());
            controller.setControllerListener(new BaseControllerListener<ImageInfo>(){

                /**
                 * 完成时回调
                 */
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // Once the image has loaded, its decoded width and height go to
                    // PhotoDraweeView.update so zooming matches the image size. A null ImageInfo
                    // is ignored.
                    if (imageInfo == null) return;
                    photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                }
            });
            photoDraweeView.setController(controller.build());

            // A tap on the image itself or on the empty area around it both close the popup.
            photoDraweeView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    dismiss();
                }
            });
            photoDraweeView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    dismiss();
                }
            });
        }
    }

    private Uri getUri(String url) {
        Uri uri;
        if (TextUtils.isEmpty(url)) {
            uri = Uri.parse("www:");
        } else if (url.startsWith("http")) {
            uri = Uri.parse(url);
        } else {
            uri = Uri.fromFile(new File(url));
        }
        return uri;
    }

    private void saveFile(File sourceFile) throws IOException {
        String name = sourceFile.getName();
        // Swaps the extension after the last dot for ".png", so "a1.jpg" becomes "a1.png". The
        // bytes are copied unchanged, so only the name changes. An existing file with that name in
        // mDir is overwritten.
        name = name.substring(0, name.lastIndexOf(".")) + ".png";
        // Creates any missing folders in the path; the result of mkdirs is not checked before the
        // copy starts.
        File file = new File(mDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        FileInputStream inputStream = new FileInputStream(sourceFile);
        FileOutputStream outputStream = new FileOutputStream(new File(mDir, name));
        byte buffer[] = new byte[2048];
        // Copies in 2048-byte chunks until read returns -1 at end of file.
        for(;;) {
            int len = inputStream.read(buffer);
            if (len == -1) break;
            outputStream.write(buffer,0,len);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }
}
