/*
 * Wraps Fresco's image pipeline behind a lazily created singleton. Every string goes through
 * toUri, so empty text, absolute paths and URLs follow one rule. The listener variant subscribes a
 * bitmap subscriber on the UI-thread executor. getCache looks up the encoded-image key in the main
 * disk cache. Fresco must be initialized before any call.
 */
package com.belvabex.common.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;

/**
 * Loads pictures through Fresco: into a drawee view, as a bitmap, or from Fresco's disk cache.
 * A local path is loaded as a file URI.
 */
public class ImageLoader {
    private static ImageLoader instance;

    public interface LoaderListener {
        void onSuccess(Bitmap bitmap);

        void onFailed(String errMsg);
    }

    /**
     * Creation isn't synchronized. The class holds no state, so a second instance made in a race
     * would behave the same.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void load(SimpleDraweeView view, String url) {
        // An empty url becomes Uri.EMPTY rather than null, and Fresco does the fetching and
        // caching.
        view.setImageURI(toUri(url));
    }

    /**
     * The listener is called on the main thread; the bitmap is only valid during onSuccess.
     */
    public void load(String url, final LoaderListener listener) {
        ImageRequest request = ImageRequest.fromUri(toUri(url));
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, null);
        // The UI-thread executor runs the callbacks on the main thread. The bitmap is owned by a
        // CloseableReference that the base subscriber releases after onNewResultImpl returns, so
        // keep a copy if it's needed later.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null) {
                    // The base subscriber passes null when the decoded image isn't a plain bitmap.
                    listener.onFailed("bitmap is null");
                } else {
                    listener.onSuccess(bitmap);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                Throwable t = dataSource.getFailureCause();
                // getFailureCause may be null, so a fixed message is used instead of reading it
                // from a missing throwable.
                listener.onFailed(t == null ? "load failed" : t.getMessage());
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * The file Fresco keeps for a downloaded picture; null when it isn't cached.
     */
    public File getCache(Uri uri) {
        // The key is built the same way as the one for the fetch, so it must come from the same
        // URI or the lookup misses.
        CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(uri), null);
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(key);
        // Only a file-backed resource exposes a File; a miss or any other resource kind gives
        // null.
        if (resource instanceof FileBinaryResource) {
            return ((FileBinaryResource) resource).getFile();
        }
        return null;
    }

    private static Uri toUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return Uri.EMPTY;
        }
        // A leading slash marks an absolute local path, which becomes a file URI. Anything else,
        // such as an http or content URI, is parsed as it is.
        if (url.startsWith("/")) {
            return Uri.fromFile(new File(url));
        }
        return Uri.parse(url);
    }
}
