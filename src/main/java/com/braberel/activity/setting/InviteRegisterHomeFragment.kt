/*
 * Shows a form for registering a person into a room and sends it to the server. In onViewCreated
 * the click handlers are wired up. The room is then either fixed from the fragment arguments or
 * loaded by getRooms, and the fragment registers on the event bus. The identity and room choices
 * arrive through the event handlers chooseIdentity and roomChange, which update identity,
 * addressBean and the form views. The submit button runs checkInputValid first; if that passes,
 * submit sends a string map to registerFamily, and on success a dialog finishes the host activity.
 */
package com.braberel.activity.setting

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.R
import com.braberel.domain.resp.UserAddressResp
import com.braberel.net.service.ServiceService
import com.braberel.net.service.UserService
import com.braberel.uamautil.arraytype.ListUtils
import com.braberel.uamautil.common.TipAlertDialog
import com.braberel.uamautil.common.ToastUtil
import com.braberel.uamautil.listener.SuccessListener
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.entity.AddressBean
import com.belvabex.common.ktx.gone
import com.belvabex.common.ktx.visible
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.ChooseEditMenu
import com.belvabex.common.view.ChooseTwoView
import com.belvabex.common.view.RentDurationSelectView
import com.belvabex.user.entity.UserIdentityEnum
import com.belvabex.user.view.IdentifyChooseActivity
import com.belvabex.user.view.IdentityChooseEvent

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call

class InviteRegisterHomeFragment : BaseFragment() {

    /**
     * Used only by submit, for the registerFamily request.
     */
    val userService =
        RetrofitManager.createService(
            UserService::class.java
        )
    /**
     * Filled by getRooms from the response's passList and handed to SelectBuildActivity as the
     * "list" extra; it is cleared before refilling so repeated loads do not duplicate rooms.
     */
    val passRoomList: ArrayList<AddressBean> = ArrayList()
    /**
     * Used only by getRooms, for queryUserAddress.
     */
    val service = RetrofitManager.createService(ServiceService::class.java)

    /**
     * Stays null until chooseIdentity runs, and a null value blocks submission in checkInputValid.
     */
    private var identity: UserIdentityEnum? = null
    /**
     * Replaced by the default room in getRooms or by the picked room in roomChange; when the room
     * comes from the arguments only roomId is set on it. Its roomId becomes the houseId that
     * submit sends.
     */
    var addressBean: AddressBean = AddressBean()
    /**
     * Null when arguments are absent or the key is missing; onViewCreated treats null and empty
     * alike.
     */
    private val inviteRoomAddress by lazy {
        arguments?.getString(
            EXTRA_INVITE_ROOM_ADDRESS
        )
    }
    private val inviteRoomId by lazy { arguments?.getString(
        EXTRA_INVITE_ROOM_ID
    ) }

    override fun getLayoutId(): Int {
        return R.layout.invite_register_fragment
    }

    /**
     * Left empty; all setup is done in onViewCreated.
     */
    override fun initialized() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ChooseEditMenu>(R.id.cem_choose_room)
            .setOnClickListener {
                val intent = Intent(mContext, SelectBuildActivity::class.java)
                // Passes the current selection and the loaded list so the picker can work from
                // them.
                intent.putExtra("selectId", addressBean.id)
                intent.putExtra("list", passRoomList as Serializable)
                startActivity(intent)
            }
        requireView().findViewById<ChooseEditMenu>(R.id.cem_choose_identity)
            .setOnClickListener {
                // Passes the current identity, which is null before any choice has been made.
                IdentifyChooseActivity.start(mContext, 1, identity)
            }
        requireView().findViewById<TextView>(R.id.submit_deal).setOnClickListener {
            // On the first failed check, checkInputValid shows a toast and returns false, so
            // submit never runs with an incomplete form.
            if (checkInputValid()) {
                submit()
            }
        }

        // Both invite arguments must be non-empty to fix the room; for example newInstance("A",
        // null) still loads the user's rooms. A fixed room disables the picker, hides its arrow
        // and shows the given address.
        if (inviteRoomAddress.isNullOrEmpty() || inviteRoomId.isNullOrEmpty()) {
            getRooms()
        } else {
            (requireView().findViewById<ChooseEditMenu>(R.id.cem_choose_room)).isEnabled =
                false
            (requireView().findViewById<ChooseEditMenu>(R.id.cem_choose_room)).showArrowIcon(
                false
            )
            (requireView().findViewById<ChooseEditMenu>(R.id.cem_choose_room)).setTextStr(
                inviteRoomAddress
            )
            // Only roomId is needed from a fixed room, because submit reads nothing else from
            // addressBean.
            addressBean.roomId = inviteRoomId
        }
        // Registration happens after the views are set up because the identity and room handlers
        // call requireView(). It is undone in onDestroyView, so no event reaches the handlers
        // while there is no view.
        EventBus.getDefault().register(this)
    }

    /**
     * Runs the checks in this order: identity, holder choice, rent dates, name, sex, first phone,
     * second phone, and phone match.
     */
    private fun checkInputValid(): Boolean {
        if (identity == null) {
            ToastUtil.show(mContext,
                R.string.user_empty_identify_error
            )
            return false
        }
        // The holder choice is checked only for owners and family members, the identities for
        // which identity_group is shown.
        if ((identity == UserIdentityEnum.OWNER || identity == UserIdentityEnum.FAMILY_MEMBER)
            && requireView().findViewById<ChooseTwoView>(R.id.choose_two_identity).select == -1) {
            ToastUtil.show(mContext,
                R.string.please_choose_is_hold_tip
            )
            return false
        }
        // Rent dates are required only for tenants, the one identity for which chooseIdentity
        // shows rentDurationSelectView.
        if (identity == UserIdentityEnum.TENANT) {
            if (requireView().findViewById<RentDurationSelectView>(R.id.rentDurationSelectView).startTime.isEmpty()) {
                ToastUtil.show(mContext,
                    R.string.user_rent_start_time_empty_error
                )
                return false
            }
            if (requireView().findViewById<RentDurationSelectView>(R.id.rentDurationSelectView).endTime.isEmpty()) {
                ToastUtil.show(mContext,
                    R.string.user_rent_end_time_empty_error
                )
                return false
            }
        }
        // The name needs at least two characters: "Li" passes, "L" fails.
        if ((requireView().findViewById<ChooseEditMenu>(R.id.cem_input_name)).editTextStr.length < 2) {
            ToastUtil.show(mContext,
                R.string.invite_name_input_error_tip
            )
            return false
        }
        // A select value of -1 is treated as no sex chosen.
        if (requireView().findViewById<ChooseTwoView>(R.id.choose_two_sex).select == -1) {
            ToastUtil.show(mContext,
                R.string.user_sex_empty
            )
            return false
        }

        // The first phone must have a length of 11 or more.
        if (TextUtils.isEmpty(
                (requireView().findViewById<ChooseEditMenu>(R.id.cem_input_phone1)).editTextStr
            )
            || (requireView().findViewById<ChooseEditMenu>(R.id.cem_input_phone1)).editTextStr.length < 11
        ) {
            ToastUtil.show(mContext,
                R.string.invite_please_input_11_length_tip
            )
            return false
        }
        if (TextUtils.isEmpty((requireView().findViewById<ChooseEditMenu>(R.id.cem_input_phone2)).editTextStr)) {
            ToastUtil.show(mContext,
                R.string.invite_input_phone_second_hint
            )
            return false
        }
        // The two phone fields must match exactly, so the second field, which submit sends, always
        // equals the first.
        if ((requireView().findViewById<ChooseEditMenu>(R.id.cem_input_phone1)).editTextStr != (requireView().findViewById<ChooseEditMenu>(
                R.id.cem_input_phone2
            )).editTextStr
        ) {
            ToastUtil.show(mContext,
                R.string.confirm_phone_number_error
            )
            return false
        }
        return true
    }

    /**
     * Views hidden here keep their old values, but submit and getIdentityIsHolder read the holder
     * choice only for owners and family members and the rent dates only for tenants, so the stale
     * values are not sent.
     */
    @Subscribe
    fun chooseIdentity(event: IdentityChooseEvent) {
        identity = event.identity
        requireView().findViewById<ChooseEditMenu>(R.id.cem_choose_identity)
            .setTextStr(identity?.getName() ?: "")
        requireView().findViewById<ConstraintLayout>(R.id.identity_group).visibility =
            if (identity == UserIdentityEnum.OWNER
                || identity == UserIdentityEnum.FAMILY_MEMBER
            ) View.VISIBLE else View.GONE
        if (identity == UserIdentityEnum.TENANT) {
            requireView().findViewById<RentDurationSelectView>(R.id.rentDurationSelectView)
                .visible()
        } else {
            requireView().findViewById<RentDurationSelectView>(R.id.rentDurationSelectView)
                .gone()
        }
    }

    /**
     * Every value goes into a String map, so numbers such as sex are converted with toString; the
     * validation has already ruled out a sex value of -1.
     */
    private fun submit() {
        val map = mutableMapOf<String, String>()
        map["mobileNum"] = requireView().findViewById<ChooseEditMenu>(R.id.cem_input_phone2)
            .editTextStr
        map["sex"] =
            requireView().findViewById<ChooseTwoView>(R.id.choose_two_sex).select.toString()
        // Falls back to an empty string only if identity is null, which checkInputValid already
        // rejects.
        map["userType"] = identity?.value?.toString() ?: ""
        // houseId is omitted when roomId is null, for example when getRooms found no default room
        // and none was picked.
        addressBean.roomId?.let {
            map["houseId"] = it
        }
        map["isHouseHolder"] = getIdentityIsHolder().toString()
        map["userName"] = requireView().findViewById<ChooseEditMenu>(R.id.cem_input_name)
            .editTextStr

        if (identity == UserIdentityEnum.TENANT) {
            val startTime =
                requireView().findViewById<RentDurationSelectView>(R.id.rentDurationSelectView).startTime
            // The rent keys are added only for tenants and only when the value is non-empty.
            if (startTime.isNotEmpty()) {
                map["tenantApplyStart"] = startTime
            }
            val endTime =
                requireView().findViewById<RentDurationSelectView>(R.id.rentDurationSelectView).endTime
            if (endTime.isNotEmpty()) {
                map["tenantApplyEnd"] = endTime
            }
        }
        // The progress dialog opened here is closed in onEnd.
        ProgressDialogUtils.showProgress(mContext)
        AdvancedRetrofitHelper.enqueue(this, userService.registerFamily(map), object :
            SimpleRetrofitCallback<SimpleResp<String>>() {
            override fun onSuccess(
                call: Call<SimpleResp<String>>,
                resp: SimpleResp<String>
            ) {
                super.onSuccess(call, resp)
                // Puts resp.data into the success text; confirming the dialog finishes the host
                // activity.
                TipAlertDialog.showTip(
                    mContext,
                    null,
                    String.format(
                        getString(R.string.invite_quickly_register_success_tip),
                        resp.data
                    ),
                    object : SuccessListener {
                        override fun success() {
                            activity?.finish()
                        }
                    })

            }

            // Clears both phone fields and closes the progress dialog, so the phone number must be
            // entered again before a new submit.
            override fun onEnd(call: Call<SimpleResp<String>>) {
                super.onEnd(call)
                requireView().findViewById<ChooseEditMenu>(R.id.cem_input_phone1).editTextStr = ""
                requireView().findViewById<ChooseEditMenu>(R.id.cem_input_phone2).editTextStr = ""
                ProgressDialogUtils.cancelProgress()
            }
        })
    }

    @Subscribe
    fun roomChange(event: RegisterRoomSelectEvent) {
        // Replaces the whole bean, so submit takes roomId from the picked room.
        addressBean = event.bean
        requireView().findViewById<ChooseEditMenu>(R.id.cem_choose_room)
            .setTextStr(addressBean.toStringWithCommName())

    }

    /**
     * Loads the user's addresses, keeps only passList and preselects the first room marked as
     * default.
     */
    private fun getRooms() {
        ProgressDialogUtils.showProgress(mContext)
        AdvancedRetrofitHelper.enqueue(this, service.queryUserAddress(), object : SimpleRetrofitCallback<UserAddressResp>() {
            override fun onSuccess(call: Call<UserAddressResp>, resp: UserAddressResp) {
                super.onSuccess(call, resp)
                passRoomList.clear()
                passRoomList.addAll(resp.data.passList)
                // If no room is marked as default, addressBean keeps its previous value and its
                // text is still shown. For example, with [A not default, B default], B is
                // selected.
                if (ListUtils.hasData(passRoomList)) {
                    for (bean in passRoomList) {
                        if (bean.isDefault) {
                            addressBean = bean
                            break
                        }
                    }
                    requireView().findViewById<ChooseEditMenu>(R.id.cem_choose_room)
                        .setTextStr(addressBean.toStringWithCommName())
                }
            }

            override fun onEnd(call: Call<UserAddressResp>) {
                super.onEnd(call)
                ProgressDialogUtils.cancelProgress()
            }
        })
    }

    /**
     * Matches the register call in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 0-无, 1-是住户
     */
    private fun getIdentityIsHolder(): Int {
        // Returns 1 only for an owner or family member whose holder choice is 1; a tenant, or an
        // owner with choice 0, gives 0.
        if (identity == UserIdentityEnum.OWNER
            || identity == UserIdentityEnum.FAMILY_MEMBER
        )
            return requireView().findViewById<ChooseTwoView>(R.id.choose_two_identity).select.let {
                if (it == 1) 1 else 0
            }
        return 0
    }

    /**
     * The field names match the keys that submit puts in its map.
     */
    data class RegisterFamily(
        val mobileNum: String?,
        val sex: Int?,
        val userType: Int?,
        val houseId: String?,
        val isHouseHolder: Int?, // 0-无, 1-是住户
        val userName: String?
    )

    companion object {

        /**
         * The keys under which newInstance stores its arguments and which the lazy properties read
         * back.
         */
        private const val EXTRA_INVITE_ROOM_ADDRESS = "inviteRoomAddress"
        private const val EXTRA_INVITE_ROOM_ID = "inviteRoomId"

        /**
         * @param roomAddress 房屋信息
         * @param roomId 房屋id
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(roomAddress: String? = null, roomId: String? = null): InviteRegisterHomeFragment {
            // Both keys are always stored, even when null; onViewCreated treats a null argument
            // like a missing one and loads the rooms instead.
            val fragment = InviteRegisterHomeFragment()
            fragment.arguments = Bundle().also {
                it.putString(EXTRA_INVITE_ROOM_ADDRESS, roomAddress)
                it.putString(EXTRA_INVITE_ROOM_ID, roomId)
            }
            return fragment
        }

    }

}
