/*
 * Shows a confirmation summary of a visitor pass request, built from a string map passed in
 * arguments by newInstance. onViewCreated fills in the address, the visitor name with a gendered
 * honorific and the visit date. It shows the phone, plate and purpose rows only when those values
 * are not blank. The confirm button calls the listener and then dismisses, while the return button
 * only dismisses. Create the dialog through newInstance, because without the map the views are not
 * filled and the confirm button is never wired.
 */
package com.braberel.activity.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import com.braberel.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class VisitorPassCodeConfirmDialog : DialogFragment() {

    /**
     * Set through setOnConfirmListener and not saved anywhere, so a recreated instance has none
     * and confirming then only dismisses.
     */
    private var listener: OnConfirmListener? = null

    fun setOnConfirmListener(listener: OnConfirmListener): VisitorPassCodeConfirmDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.VisitorPassCodeConfirmDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_visitor_pass_code_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The return button is wired before the argument check, so it works even when no params
        // were supplied.
        requireView().findViewById<TextView>(R.id.returnEditButton).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The map is read back from its serialized Bundle form with an unchecked cast. On the
        // missing-map path the method returns early, so the confirm button gets no click handler
        // from this code.
        val params = arguments?.getSerializable(EXTRA_PARAMS) as HashMap<String, String>?
        if (params == null) {
            SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
            return
        }
        requireView().findViewById<TextView>(R.id.roomAddressView).text = params["ownerAddress"]
        // Only gender "1" selects R.string.gentleman, and any other value, including a missing
        // one, selects R.string.lady. For example, surname "Li" with gender "2" gives "Li "
        // followed by the lady string.
        requireView().findViewById<TextView>(R.id.visitorNameView).text = "${params["surname"]} ${
            getString(
                when (params["gender"]) {
                    "1" -> R.string.gentleman
                    else -> R.string.lady
                }
            )
        }"
        // A blank or missing value leaves the group at whatever visibility the layout declares,
        // since this code only ever sets it to VISIBLE.
        if (!params["mobilePhone"].isNullOrBlank()) {
            requireView().findViewById<Group>(R.id.phoneNumberGroup).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.visitorPhoneNumberView).text =
                params["mobilePhone"]
        }
        if (!params["plateNumber"].isNullOrBlank()) {
            requireView().findViewById<Group>(R.id.plateNumberGroup).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.plateNumberView).text =
                params["plateNumber"]
        }
        if (!params["visitorPurpose"].isNullOrBlank()) {
            requireView().findViewById<Group>(R.id.visitingReasonGroup).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.visitingReasonView).text =
                params["visitorPurpose"]
        }
        requireView().findViewById<TextView>(R.id.visitingDateView).text =
            params["scheduleAt"]

        // The listener runs before dismiss, so it sees the dialog still attached.
        requireView().findViewById<Button>(R.id.confirmButton).setOnClickListener {
            listener?.onConfirm()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * 确认监听器。
     */
    interface OnConfirmListener {

        /**
         * 点击确认时回调。
         */
        fun onConfirm()
    }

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

    companion object {

        /**
         * The Bundle key under which newInstance stores the map that onViewCreated reads.
         */
        private const val EXTRA_PARAMS = "params"

        /**
         * 创建一个 [VisitorPassCodeConfirmDialog] 实例。
         *
         * @param params 参数列表
         */
        @JvmStatic
        fun newInstance(params: HashMap<String, String>) =
            VisitorPassCodeConfirmDialog().apply {
                // The map is expected to carry ownerAddress, surname, gender, mobilePhone,
                // plateNumber, visitorPurpose and scheduleAt.
                arguments = Bundle().apply {
                    putSerializable(EXTRA_PARAMS, params)
                }
            }
    }
}
