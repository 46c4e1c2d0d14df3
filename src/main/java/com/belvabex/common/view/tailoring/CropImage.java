/*
 * Lets the user frame part of a picture file and writes that part back over the same file.
 * onCreate reads the path from the intent and hands it to ClipImageLayout, then wires two buttons.
 * Discard returns RESULT_CANCELED. Save crops, compresses the crop as JPEG over the original file
 * and returns RESULT_OK with the same path. A path the layout cannot load ends the screen at once
 * with RESULT_CANCELED.
 */
package com.belvabex.common.view.tailoring;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.belvabex.common.R;
import com.belvabex.common.view.image_crop.ClipImageLayout;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The crop screen: shows the picture at the "image-path" extra under a square frame; saving writes
 * the framed part back to that path and returns the path as "image-path".
 */
public class CropImage extends Activity {

    /**
     * The same key names the input extra and the result extra, so callers read back the path they
     * sent.
     */
    public static final String IMAGE_PATH = "image-path";

    private ClipImageLayout clipImageLayout;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_crop_image_activity);
        imagePath = getIntent().getStringExtra(IMAGE_PATH);
        clipImageLayout = findViewById(R.id.crop_image_clip_layout);
        // When the image cannot be loaded, the return skips wiring the buttons of a screen that is
        // already finishing.
        if (!clipImageLayout.setImagePath(imagePath)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        findViewById(R.id.crop_image_discard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.crop_image_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        Bitmap bitmap = clipImageLayout.clip();
        OutputStream out = null;
        try {
            // Opening the stream truncates the original file, so the picture that was shown is
            // replaced by the crop at quality 90.
            out = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure reports RESULT_CANCELED, but by then the file may already be
            // truncated or partly written.
            setResult(RESULT_CANCELED);
            finish();
            return;
        } finally {
            // The stream is closed on both the success path and the failure path; a close error is
            // ignored, and the result set below still goes out.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra(IMAGE_PATH, imagePath);
        setResult(RESULT_OK, intent);
        finish();
    }
}
