/*
 * A thin wrapper over ListCommonViewHolder that forwards view lookups and image setters and
 * returns itself so calls can be chained. Its package-private constructor means only code in this
 * package, such as CommonAdapter, can create it.
 */
package com.braberel.view.photos.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.braberel.adapter.commonAdapter.ListCommonViewHolder;

/**
 * 相册网格一格的 ViewHolder：子 View 由 ListCommonViewHolder 按 id 缓存（它存放在行 View 的 tag 中）
 */
public class ViewHolder {
    private final ListCommonViewHolder holder;

    ViewHolder(ListCommonViewHolder holder) {
        this.holder = holder;
    }

    public <T extends View> T getView(int viewId) {
        return holder.getView(viewId);
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        holder.setImageResource(viewId, drawableId);
        return this;
    }

    /**
     * 显示本地图片文件（缩小解码）；文件读不出时保留原图
     */
    public ViewHolder setImageByUrl(int viewId, String path) {
        ImageView view = getView(viewId);
        // A null path leaves the current image unchanged.
        if (path == null) {
            return this;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of the width and height, one sixteenth of the pixels; for example,
        // a 4000x3000 photo becomes about 1000x750.
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
        return this;
    }
}
