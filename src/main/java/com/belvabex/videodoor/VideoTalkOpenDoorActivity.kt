/*
 * Runs the incoming door-intercom video call screen. It shows the caller's device name and picture
 * and vibrates until the user declines, answers or opens the door. Each choice is sent to
 * VideoTalkApi with the call id and sn read from the launch intent. A successful answer returns
 * stream URLs: the pull URL plays remote video through TXLivePlayer, and an optional push URL
 * sends microphone audio through TXLivePusher. hangUp is the common exit. A VideoTalkHangupEvent
 * from EventBus also closes the screen, first playing a tone and waiting one second when isOnCall
 * is set.
 */
package com.belvabex.videodoor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import cn.jpush.android.api.JPushInterface

import com.bumptech.glide.Glide
import com.braberel.R
import com.braberel.jpush.MyJPushMessageReceiver
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.TXLivePushConfig
import com.tencent.rtmp.TXLivePusher
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.event.VideoTalkHangupEvent
import com.belvabex.common.ktx.gone
import com.belvabex.common.ktx.throttleFirstClick
import com.belvabex.common.ktx.visible
import com.belvabex.common.utils.PreferenceUtils
import com.belvabex.common.utils.ToastUtil
import com.belvabex.videodoor.api.VideoTalkApi
import com.belvabex.videodoor.bean.VideoTalkAnswerCallRequest
import com.belvabex.videodoor.bean.VideoTalkCallRequest
import com.yanzhenjie.permission.AndPermission

import kotlinx.android.synthetic.main.activity_video_door.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Expects the four extras that startIntent sets; a missing extra is read as an empty string, not
 * null.
 */
class VideoTalkOpenDoorActivity : BaseActivity() {
    /**
     * Becomes true only after answerCall receives a non-empty pull URL; onHangupEvent uses it to
     * choose between closing at once and playing the hang-up tone first.
     */
    private var isOnCall = false
    private var mediaPlayer: MediaPlayer? = null
    private val mLivePlayer by lazy { TXLivePlayer(this) }
    private val mLivePusher by lazy { TXLivePusher(this) }
    /**
     * Nullable so that vibrate() does nothing on a device without a vibrator service.
     */
    private val vibrator: Vibrator? by lazy { getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? }
    private var isSpeakerOn = true
    private val callId: String by lazy { intent.getStringExtra(EXTRA_CALL_ID) ?: "" }
    private val sn: String by lazy { intent.getStringExtra(EXTRA_SN) ?: "" }
    private val deviceName by lazy { intent.getStringExtra(EXTRA_DEVICE_NAME) ?: "" }
    private val callerPic by lazy { intent.getStringExtra(EXTRA_CALLER_PIC) ?: "" }
    private val apiService by lazy { RetrofitManager.createService(VideoTalkApi::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without a stored token the screen does not set itself up: it finishes at once and
        // initialized() returns early.
        if (PreferenceUtils.getToken().isNullOrEmpty()) {
            finish()
        }
        super.onCreate(savedInstanceState)
    }

    override fun initialized() {
        if (isFinishing) {
            return
        }
        deviceNameView.text = deviceName
        Glide.with(this).load(callerPic).into(callerPicView)
        declineButton.throttleFirstClick {
            ToastUtil.show(R.string.call_hung_up)
            hangUp()
        }
        openDoorBeforeAnswerButton.throttleFirstClick {
            openDoor(true)
        }
        answerButton.throttleFirstClick {
            answerCall()
        }
        hangupButton.throttleFirstClick {
            hangUp()
        }
        openDoorInCallButton.throttleFirstClick {
            openDoor(false)
        }
        // Setup order: the audio permission request and EventBus registration come before the
        // status check and vibration, so a hang-up event or an expired status can close the screen
        // while it is still ringing.
        requestAudioPermission()
        EventBus.getDefault().register(this)
        getCallStatus()
        // Vibration keeps looping until clearNotification() cancels it.
        vibrate(true)
    }

    @SuppressLint("MissingPermission")
    private fun vibrate(enable: Boolean) {
        vibrator?.takeIf { it.hasVibrator() }?.apply {
            if (enable) {
                // Timings alternate off and on, starting with off: wait 1000 ms, vibrate 1000 ms;
                // repeat index 0 loops the whole pattern until cancel().
                val vibrationPattern = longArrayOf(1000, 1000)
                // VibrationEffect exists only from API 26; older devices use the long-array
                // overload with the same timing and repeat meaning.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrate(VibrationEffect.createWaveform(vibrationPattern, 0))
                } else {
                    vibrate(vibrationPattern, 0)
                }
            } else {
                cancel()
            }
        }
    }

    private fun getCallStatus() {
        apiService.getCallStatus(callId, sn).compose(AdvancedRetrofitHelper.rxObservableTransformer(this)).subscribe({ resp ->
            if (resp.data?.toBoolean() == true) {
                ToastUtil.show(R.string.call_expired)
                clearNotification()
                finish()
            }
        }, object : ErrorConsumer() {
            override fun onError(resp: BaseResp?) {
                // Only an error response with status "102" ends the call; any other error leaves
                // the screen as it is.
                if (resp?.status == "102") {
                    hangUp()
                }
            }
        })
    }

    fun requestAudioPermission() {
        AndPermission.with(this)
            .runtime()
            .permission("android.permission.RECORD_AUDIO")
            .onDenied { permissions ->
                if (AndPermission.hasPermissions(this, permissions.toTypedArray())) {
                    return@onDenied
                }
                // When the permission is permanently denied, either button ends the call, because
                // no new runtime prompt can be shown.
                if (AndPermission.hasAlwaysDeniedPermission(this@VideoTalkOpenDoorActivity, permissions)) {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.permission_request)
                        .setMessage(R.string.video_talk_audio_permission_always_denied_tip)
                        .setCancelable(false)
                        .setPositiveButton(R.string.setting_permission) {_, _ ->
                            AndPermission.with(this).runtime().setting().start(0)
                            // Launching the settings screen also hangs up immediately; the screen
                            // does not wait for the outcome of the settings visit.
                            hangUp()
                        }
                        .setNegativeButton(R.string.cancel) { _, _ -> hangUp() }
                        .show()
                } else {
                    // For a plain denial, "authorize" calls requestAudioPermission again. This
                    // repeats until the user grants it, denies it permanently or cancels.
                    AlertDialog.Builder(this)
                        .setTitle(R.string.permission_request)
                        .setMessage(R.string.video_talk_audio_permission_explanation)
                        .setCancelable(false)
                        .setPositiveButton(R.string.authorize) {_, _ -> requestAudioPermission() }
                        .setNegativeButton(R.string.cancel) { _, _ -> hangUp() }
                        .show()
                }
            }
            .start()
    }

    private fun answerCall() {
        clearNotification()
        callingTipView.setText(R.string.call_in_connection_plz_wait)
        // Blocks repeat answer requests; it is never re-enabled, because every failure path hangs
        // up.
        answerButton.isEnabled = false
        apiService.answerCall(VideoTalkAnswerCallRequest(callId, sn, "video"))
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({ resp ->
                if (!resp.data?.pullUrl.isNullOrEmpty()) {
                    ToastUtil.show(R.string.call_connected)
                    callingTipView.setText(R.string.in_calling)
                    beforeAnswerGroup.gone()
                    inCallButtons.visible()
                    isOnCall = true
                    // The !! cannot throw here, since this branch is entered only when pullUrl is
                    // non-empty.
                    pull(resp.data!!.pullUrl!!)
                    push(resp.data!!.pushUrl)
                } else {
                    answerCallFailed()
                }
            }, {
                answerCallFailed()
            })
    }

    private fun clearNotification() {
        // Removes the call's push notification by the id kept in MyJPushMessageReceiver; each
        // caller of this method also stops the vibration loop through it.
        JPushInterface.clearNotificationById(this, MyJPushMessageReceiver.videoTalkCallingId)
        vibrate(false)
    }

    private fun answerCallFailed() {
        ToastUtil.show(R.string.answer_call_failed)
        callingTipView.setText(R.string.answer_call_failed)
        hangUp()
    }

    fun hangUp() {
        clearNotification()
        // The activity finishes before the hang-up request is sent, and the request result is not
        // observed, so the screen closes whether or not the server receives it.
        finish()
        apiService.hangUpCall(
            VideoTalkCallRequest(callId, sn)
        ).compose(AdvancedRetrofitHelper.rxObservableTransformer(this, false)).subscribe()
    }

    private fun openDoor(beforeAnswer: Boolean) {
        if (beforeAnswer) {
            clearNotification()
            // Only the pressed button is disabled, which stops repeat open requests while one is
            // pending.
            openDoorBeforeAnswerButton.isEnabled = false
        } else {
            openDoorInCallButton.isEnabled = false
        }
        apiService.openDoor(VideoTalkCallRequest(callId, sn))
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({
                if (beforeAnswer) {
                    ToastUtil.show(R.string.open_door_success_call_ended)
                    // hangUp runs 500 ms later, so the success toast shows briefly before the
                    // screen closes and the call ends.
                    Handler(mainLooper).postDelayed({ hangUp() }, 500)
                } else {
                    ToastUtil.show(R.string.open_door_success)
                    openDoorInCallButton.isEnabled = true
                }
            }, {
                // On failure the button is re-enabled. Before answering, the call keeps ringing on
                // screen, but vibration already stopped in clearNotification().
                ToastUtil.show(R.string.open_door_failure)
                if (beforeAnswer) {
                    openDoorBeforeAnswerButton.isEnabled = true
                } else {
                    openDoorInCallButton.isEnabled = true
                }
            })
    }

    private fun pull(pullUrl: String) {
        val config = TXLivePlayConfig()
        mLivePlayer.setPlayerView(videoView)
        // Remote audio goes to the loudspeaker rather than the earpiece.
        mLivePlayer.setAudioRoute(TXLiveConstants.AUDIO_ROUTE_SPEAKER)
        isSpeakerOn = true
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
        mLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)
        mLivePlayer.setPlayListener(object : ITXLivePlayListener {
            override fun onPlayEvent(p0: Int, params: Bundle?) {
                // show the video instead of the caller picture once playback begins
                if (p0 == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    // The view changes are posted to the UI thread before they touch views.
                    runOnUiThread {
                        callerPicView.gone()
                        videoView.visible()
                    }
                }
            }

            override fun onNetStatus(p0: Bundle?) {
            }
        })
        // Min and max are both 1 second, so automatic adjustment holds the player cache at 1 s.
        config.setAutoAdjustCacheTime(true)
        config.setMinAutoAdjustCacheTime(1f)
        config.setMaxAutoAdjustCacheTime(1f)
        mLivePlayer.setConfig(config)
        // The URL is played as a live RTMP stream.
        mLivePlayer.startPlay(pullUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP)
    }

    private fun push(pushUrl: String?) {
        // Without a push URL no local audio is sent.
        if (pushUrl.isNullOrEmpty()) {
            return
        }
        val config = TXLivePushConfig()
        // Only microphone audio is pushed; no camera video is captured.
        config.enablePureAudioPush(true)
        mLivePusher.setConfig(config)
        mLivePusher.startPusher(pushUrl)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHangupEvent(event: VideoTalkHangupEvent) {
        // Before answering, a remote hang-up closes the screen at once without a tone.
        if (!isOnCall) {
            clearNotification()
            finish()
            return
        }
        // Releases any earlier tone player before creating a new one, so repeated events do not
        // leak players.
        releaseMediaPlayer()
        mediaPlayer = MediaPlayer.create(this, R.raw.hangup)
        mediaPlayer?.start()
        ToastUtil.show(R.string.call_ended)
        callingTipView.setText(R.string.call_ended)
        // Both in-call buttons are disabled during the one-second wait before finish().
        openDoorInCallButton.isEnabled = false
        hangupButton.isEnabled = false
        Handler(mainLooper).postDelayed({ finish() }, 1000)
    }

    private fun releaseMediaPlayer() {
        mediaPlayer?.apply {
            release()
            mediaPlayer = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses while the screen is hidden, and the screen may sleep again.
        mLivePlayer.pause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        mLivePlayer.resume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        // If the screen stops during the one-second wait in onHangupEvent, the hang-up tone is cut
        // off here.
        releaseMediaPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initialized().
        EventBus.getDefault().unregister(this)
        mLivePlayer.stopPlay(true)
        videoView.onDestroy()
        mLivePusher.setPushListener(null)
        mLivePusher.stopPusher()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_door
    }

    /**
     * Back is ignored, so the screen can be left only through its buttons, hangUp or a hang-up
     * event.
     */
    override fun onBackPressed() {
    }

    companion object {
        private const val EXTRA_CALL_ID = "callId"
        private const val EXTRA_SN = "sn"
        private const val EXTRA_DEVICE_NAME = "deviceName"
        private const val EXTRA_CALLER_PIC = "callerPic"

        @JvmStatic
        fun startIntent(
            context: Context,
            callId: String,
            sn: String,
            deviceName: String,
            callerPic: String
        ): Intent {
            return Intent(context, VideoTalkOpenDoorActivity::class.java).apply {
                // NEW_TASK lets start() work from a non-Activity context. CLEAR_TOP removes any
                // activities above an existing instance in the task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(EXTRA_CALL_ID, callId)
                putExtra(EXTRA_SN, sn)
                putExtra(EXTRA_DEVICE_NAME, deviceName)
                putExtra(EXTRA_CALLER_PIC, callerPic)
            }
        }

        @JvmStatic
        fun start(
            context: Context,
            callId: String,
            sn: String,
            deviceName: String,
            callerPic: String
        ) {
            context.startActivity(
                startIntent(context, callId, sn, deviceName, callerPic)
            )
        }
    }
}
