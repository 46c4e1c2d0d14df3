/*
 * Runs on a decoding looper thread: each decode message carries a camera frame with its width and
 * height. The handler rotates the frame a quarter turn and passes it to the Zbar decoder along
 * with the activity's crop rectangle. It reports the outcome to the activity's handler as
 * decode_succeeded with the text, or as decode_failed. A quit message stops this thread's looper.
 * When the activity asks for a capture, a thumbnail of the cropped area of a decoded frame is
 * written as a JPEG to external storage before the success message goes out.
 */
package com.braberel.activity.health.scan;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.braberel.R;
import com.braberel.activity.health.LanxiCaptureActivity;
import com.belvabex.lib.bitmap.PlanarYUVLuminanceSource;
import com.zbar.lib.ZbarManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 类描述：负责解码线程
 */
final class DecodeHandler extends Handler {
    /**
     * Set by the constructor; read on every frame for the crop rectangle, the capture flag and the
     * result handler.
     */
    LanxiCaptureActivity activity = null;

    DecodeHandler(LanxiCaptureActivity activity) {
        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.decode://来自解码线程
                // obj must be the frame's byte array, arg1 its width and arg2 its height, in the
                // camera's orientation before rotation.
                decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                break;
            case R.id.quit:
                // Ends the message loop of the thread this handler runs on, so decode messages
                // still queued are not handled.
                Looper.myLooper().quit();
                break;
        }
    }

    /**
     * 解码。
     */
    private void decode(byte[] data, int width, int height) {

        // Rotates the frame 90 degrees clockwise: pixel (x, y) goes to row x, column height-1-y of
        // a frame that is height wide. For a 4x3 frame, (0,0) lands at index 2 and (3,2) at index
        // 9. Only the first width*height bytes are moved; any further bytes of the new array stay
        // zero.
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++)
                rotatedData[x * height + height - y - 1] = data[x + y * width];
        }

        int tmp = width;//此处交换了宽和高，因为传过来的图像是旋转了90度的。
        width = height;
        height = tmp;

        //调用Zbar的解码函数。
        ZbarManager manager = new ZbarManager();
        // The crop rectangle is applied in the rotated frame's coordinates; a null result means no
        // code was found in this frame.
        String result = manager.decode(rotatedData, width, height, true, activity.getX(), activity.getY(),
                activity.getCropWidth(), activity.getCropHeight());

        if (result != null) {

            if (activity.isNeedCapture()) {
                // Built from the rotated buffer with the swapped size, so the saved thumbnail has
                // the same orientation that was decoded.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotatedData, width, height, activity.getX(), activity.getY(),
                        activity.getCropWidth(), activity.getCropHeight(), false);
                int[] pixels = source.renderThumbnail();
                int thumbnailWidth = source.getThumbnailWidth();
                int thumbnailHeight = source.getThumbnailHeight();
                Bitmap bitmap = Bitmap.createBitmap(pixels, 0, thumbnailWidth, thumbnailWidth, thumbnailHeight, Bitmap.Config.ARGB_8888);
                try {
                    String basepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Qrcode/";
                    File dir = new File(basepath);
                    if (!dir.exists())
                        dir.mkdirs();
                    //定义保存图片的文件名
                    String name = "Qrcode.jpg";
                    //以路径作为参数创建File对象
                    File filepic = new File(basepath + name);
                    // The file name is fixed, so each capture replaces the previous image.
                    if (filepic.exists()) {
                        filepic.delete();
                    }
                    //使用createNewFile方法创建文件
                    filepic.createNewFile();
                    //创建FileOutputStream对象
                    FileOutputStream output = new FileOutputStream(filepic);
                    //调用bitmap的compress方法，准备写入文件
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    output.flush();
                    output.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // If the activity currently has no handler, the decoded text is dropped.
            if (activity.getHandler() != null) {
                Message message = new Message();
                message.obj = result;
                message.what = R.id.decode_succeeded;
                activity.getHandler().sendMessage(message);
            }
        } else {
            //开始下一次解码
            if (activity.getHandler() != null)
                activity.getHandler().sendEmptyMessage(R.id.decode_failed);
        }


    }

}
