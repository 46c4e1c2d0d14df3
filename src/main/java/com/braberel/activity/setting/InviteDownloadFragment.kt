/*
 * Shows an invite panel whose tap opens a share menu, then shares a fixed download page through
 * the chosen channel with a title, description and app-icon thumbnail. The share action is created
 * in onViewCreated and reconfigured on every menu choice, with a callback that toasts success,
 * cancel or error. One menu entry skips the share library and sends plain text through the system
 * chooser instead.
 */
package com.braberel.activity.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.braberel.view.MessageDialog
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.utils.ImageUtils
import uama.share.UamaShareAction
import uama.share.callback.UamaShareCallback

class InviteDownloadFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated; buildShare reads it and only runs from a click on this fragment's
     * view, which exists only after that assignment.
     */
    lateinit var uamaShareAction: UamaShareAction

    override fun getLayoutId(): Int {
        return R.layout.fragment_invite_download
    }

    override fun initialized() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the host activity.
        uamaShareAction = UamaShareAction(activity)
        requireView().findViewById<LinearLayout>(R.id.ll_invite).setOnClickListener {
            // The menu reports the chosen entry's index, which buildShare maps to a channel.
            MessageDialog.showShareMenu(mContext, 0) { index -> buildShare(index) }
        }
    }

    private fun buildShare(index: Int) {
        // The same action object is reused, so each call overwrites URL, text, thumbnail and
        // callback before any share starts.
        uamaShareAction
                .setWebpageUrl("http://www.download.example/dapp.html")
                .setDescription(getString(R.string.share_content))
                .setTitle("示例社区")
                .setThumbBitmap(
                        ImageUtils.drawableToBitmap(mContext.resources.getDrawable(R.drawable.app_icon_layer)))
                .setCallback(object : UamaShareCallback {
                    override fun onShareSuccess(shareType: Int) {
                        ToastUtil.show(mContext, R.string.share_success)
                    }

                    override fun onShareCanceled(shareType: Int) {
                        ToastUtil.show(mContext, R.string.share_cancel)
                    }

                    override fun onShareError(shareType: Int, errorCode: Int) {
                        ToastUtil.show(mContext, R.string.share_error)
                    }
                })

        // Indices 1 to 3 go through UamaShare and report to the callback above; 4 uses a plain
        // Android intent, so no callback toast follows; any other index configures the action but
        // shares nothing.
        when (index) {
            1 -> uamaShareAction.shareToWechatSession()
            2 -> uamaShareAction.shareToQQ()
            3 -> uamaShareAction.shareToWechatCircle()
            4 -> {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                // The resource string's placeholder is filled with the download URL.
                val shareContent = String.format(getString(R.string.share_content_sms),
                        "https://www.download.example/dapp.html")
                intent.putExtra(Intent.EXTRA_TEXT, shareContent)
                // The chooser gets an empty title, leaving the system to show only the target
                // apps.
                val openIntent = Intent.createChooser(intent, "")
                mContext.startActivity(openIntent)
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): InviteDownloadFragment {
            val fragment = InviteDownloadFragment()
            val bundle = Bundle()
            // An empty bundle is attached so the fragment's arguments are not null.
            fragment.arguments = bundle
            return fragment
        }
    }


}
