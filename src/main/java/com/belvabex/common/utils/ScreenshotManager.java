/*
 * Detects screenshots by watching the internal and external image tables of MediaStore. A change
 * in either calls handleChange on the main thread. It reads the newest image row and passes its
 * path to the listener only when the image was added within the last few seconds, its path looks
 * like a screenshot, and it differs from the last path reported. init must come before start,
 * since start does nothing without a context; stop unregisters both observers so that start can
 * register them again.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store for new screenshots while started and reports each one's path once.
 */
public class ScreenshotManager {
    /**
     * Matched against the path after it has been lowercased, so these fragments must stay
     * lowercase.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screencap", "截屏"};
    /**
     * An image counts only if its DATE_ADDED, in seconds, is within 10 seconds of now, in either
     * direction.
     */
    private static final long MAX_AGE_SECONDS = 10;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ScreenshotManager instance;

    private Context context;
    private OnScreenShotListener listener;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    /**
     * Path of the last reported screenshot. One save can raise several change events that point to
     * the same newest row, so a repeat of this path is ignored.
     */
    private String lastPath;

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    public static ScreenshotManager getInstance() {
        if (instance == null) {
            instance = new ScreenshotManager();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void start() {
        // externalObserver also serves as the started flag, so a second start without a stop
        // registers nothing.
        if (context == null || externalObserver != null) {
            return;
        }
        // The observers deliver onChange on the main looper, so handleChange and the listener run
        // on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
        // notifyForDescendants is true, so changes to single image rows under the table URI are
        // reported as well.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    public void stop() {
        if (context == null) {
            return;
        }
        if (internalObserver != null) {
            context.getContentResolver().unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            context.getContentResolver().unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
    }

    private void handleChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            // Rows are sorted newest first by DATE_ADDED, so only the first row needs reading.
            cursor = context.getContentResolver().query(contentUri,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            // A null cursor or an empty table reports nothing.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
            // DATE_ADDED is in seconds, so the clock is converted to seconds too; for example, now
            // 1000 and added 995 is 5 seconds apart, which is within the limit.
            long now = System.currentTimeMillis() / 1000;
            // Any failed test drops the event: no path, older than MAX_AGE_SECONDS, already
            // reported, or no keyword in the path.
            if (path == null || Math.abs(now - dateAdded) > MAX_AGE_SECONDS || path.equals(lastPath) || !isScreenshot(path)) {
                return;
            }
            // lastPath is set even when there is no listener, so a listener set later will not
            // receive this shot.
            lastPath = path;
            if (listener != null) {
                listener.onShot(path);
            }
        } catch (Exception e) {
            // Query and column errors are printed and swallowed, so the observer callback does not
            // throw.
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the early returns.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static boolean isScreenshot(String path) {
        // Locale.ROOT keeps the lowercasing the same whatever the device language.
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An inner class, so it can call the manager's handleChange; each observer remembers the table
     * it watches and queries that same table.
     */
    private class MediaObserver extends ContentObserver {
        private final Uri contentUri;

        MediaObserver(Uri contentUri, Handler handler) {
            super(handler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleChange(contentUri);
        }
    }
}
