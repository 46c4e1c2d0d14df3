/*
 * Plays a local video file full screen and restarts it each time it ends. start() requests storage
 * and camera permissions and then launches the activity with the file path in the "path" extra.
 * onCreate checks that the file exists, attaches playback controls and starts playing at once. The
 * back button and a missing file both close the screen.
 */
package com.belvabex.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.File

class UamaVideoPlayActivity : AppCompatActivity() {
    private lateinit var videoView: VideoView
    private var path: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play)
        videoView = findViewById<View>(R.id.videoView) as VideoView
        path = intent.getStringExtra("path")
        // If the file is missing, a toast is shown and finish() is called. finish() does not
        // return from onCreate, so the setup below still runs before the activity closes.
        if (FileUtils.isFileExists(path)) {
            videoView.setVideoURI(Uri.fromFile(File(path)))
        } else {
            ToastUtils.showShort("文件不存在")
            finish()
        }
        findViewById<View>(R.id.backBtn).setOnClickListener {
            finish()
        }
        // MediaController provides the on-screen play, pause and seek controls for the VideoView.
        videoView.setMediaController(MediaController(this))
        videoView.setOnPreparedListener {
        }
        // Returning false lets VideoView apply its default error handling instead of treating the
        // error as handled here.
        videoView.setOnErrorListener { mp, what, extra ->
            false
        }
        // Restarting in the completion listener makes the video loop without end until the user
        // leaves the screen.
        videoView.setOnCompletionListener { videoView.start() }
        videoView.start()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * The activity is launched only when permission is granted and path is non-null; a null
         * path with granted permission does nothing. If permission is denied, a dialog offers a
         * shortcut to the app's settings page.
         */
        fun start(context: Activity?, path: String?) {
            PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.CAMERA)
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            path?.let {
                                val intent = Intent(context, UamaVideoPlayActivity::class.java)
                                intent.putExtra("path", it)
                                context!!.startActivity(intent)
                            }
                        }

                        override fun onDenied() {
                            AlertDialog.Builder(context!!)
                                    .setTitle("需要存储权限才能正常使用")
                                    .setNegativeButton("取消", { dialog, _ -> dialog.dismiss() })
                                    .setPositiveButton("去设置", { dialog, _ ->
                                        dialog.dismiss()
                                        PermissionUtils.launchAppDetailsSettings()
                                    })
                                    .create()
                                    .show()
                        }
                    })
                    .request()
        }
    }

    /**
     * The same immersive flags are applied here as in the recording screen, and they are set again
     * on every onStart so that full screen survives returning to the activity.
     */
    override fun onStart() {
        super.onStart()
        val decorView = window.decorView
        val uiOptions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Immersive full screen, navigation bar hidden
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        decorView.systemUiVisibility = uiOptions
    }
}
