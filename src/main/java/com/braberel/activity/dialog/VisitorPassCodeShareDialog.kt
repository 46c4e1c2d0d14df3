/*
 * Shows a bottom-anchored sheet of share targets, where each tap passes one of the SHARE_TYPE_
 * integer constants to onItemClickListener and then dismisses. The smsRemind argument set by
 * newInstance decides which of two SMS entries appears: the reminder entry (SHARE_TYPE_SMS_REMIND)
 * or the plain one (SHARE_TYPE_SMS). The other entry is hidden. The listener is a public property
 * assigned directly rather than through a chaining setter.
 */
package com.braberel.activity.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import com.braberel.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class VisitorPassCodeShareDialog : DialogFragment() {

    /**
     * When it is null, taps still dismiss the dialog but report nothing, and it is not kept if the
     * fragment is recreated.
     */
    var onItemClickListener: OnItemClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses the style of the province picker dialog rather than a style of its own.
        setStyle(STYLE_NORMAL, R.style.ChoosePlateNumberProvinceDialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When the fragment is not shown as a dialog there is no window, so the bottom gravity is
        // skipped.
        val window = dialog?.window ?: return
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_visitor_pass_code_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.wechatView).setOnClickListener {
            onItemClickListener?.onItemClick(SHARE_TYPE_WECHAT)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        requireView().findViewById<TextView>(R.id.qqView).setOnClickListener {
            onItemClickListener?.onItemClick(SHARE_TYPE_QQ)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Comparing with true sends missing arguments to the else branch. An instance created
        // without newInstance therefore shows the plain SMS entry.
        if (arguments?.getBoolean(EXTRA_SMS_REMIND) == true) {
            requireView().findViewById<Group>(R.id.smsRemindGroup).visibility = View.VISIBLE
            // Both groups are set in each branch so that exactly one SMS entry is visible,
            // whatever visibility the layout declares.
            requireView().findViewById<Group>(R.id.smsGroup).visibility = View.GONE

            requireView().findViewById<TextView>(R.id.smsRemindView).setOnClickListener {
                onItemClickListener?.onItemClick(SHARE_TYPE_SMS_REMIND)
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            requireView().findViewById<Group>(R.id.smsGroup).visibility = View.VISIBLE
            requireView().findViewById<Group>(R.id.smsRemindGroup).visibility = View.GONE

            requireView().findViewById<TextView>(R.id.smsView).setOnClickListener {
                onItemClickListener?.onItemClick(SHARE_TYPE_SMS)
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * 点击监听器。
     */
    interface OnItemClickListener {

        /**
         * 当点击某项时。
         *
         * @param type 点击的项对应的类型，分享类型（如[SHARE_TYPE_WECHAT]）
         */
        fun onItemClick(type: Int)
    }

    /**
     * This and the next two overrides only forward visibility changes to the analytics helper.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * The integer values 0 to 3 are what onItemClick receives, so listeners should compare against
     * these names instead of raw numbers.
     */
    companion object {

        /**
         * 微信。
         */
        const val SHARE_TYPE_WECHAT = 0

        /**
         * QQ。
         */
        const val SHARE_TYPE_QQ = 1

        /**
         * 短信。
         */
        const val SHARE_TYPE_SMS = 2

        /**
         * 短信（发出提醒）。
         */
        const val SHARE_TYPE_SMS_REMIND = 3

        private const val EXTRA_SMS_REMIND = "smsRemind"

        /**
         * 创建一个访客通行证码分享对话框的实例。
         *
         * @param smsRemind 是否显示短信提醒项
         */
        @JvmStatic
        fun newInstance(smsRemind: Boolean) =
            VisitorPassCodeShareDialog().apply {
                // Only the smsRemind flag is stored, which onViewCreated reads to choose between
                // the two SMS entries.
                arguments = Bundle().apply {
                    putBoolean(EXTRA_SMS_REMIND, smsRemind)
                }
            }
    }
}
