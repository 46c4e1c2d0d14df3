/*
 * Hosts a two-page pager: a download-sharing page and a register page built from the room address
 * and id in the launching intent. Tab clicks go through a custom listener that can refuse the
 * second page. The starting page comes from an intent extra. Every activity result is handed on to
 * UamaShare as well as the base class.
 */
package com.braberel.activity.setting

import android.content.Intent
import androidx.fragment.app.Fragment
import com.braberel.R
import com.braberel.uamautil.common.ToastUtil
import com.braberel.utils.StyleUtil
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.constant.DataConstants
import com.belvabex.life.home.CustomFragmentPagerAdapter
import kotlinx.android.synthetic.main.invite.*
import uama.share.UamaShare

class InviteActivity : BaseActivity() {

    /**
     * Filled in initialized() in the same order as the fragments list, so index 0 is download and
     * 1 is register; the adapter pairs titles and fragments by position.
     */
    private val titles = ArrayList<String>()

    override fun getLayoutId(): Int {
        return R.layout.invite
    }

    override fun initialized() {
        titles.add(getString(R.string.invite_lc_download))
        titles.add(getString(R.string.invite_quickly_register))
        StyleUtil.customStyleWithLeft1(this, getString(R.string.invite)) { finish() }
        val fragments = ArrayList<Fragment>()
        fragments.add(InviteDownloadFragment.newInstance())
        // If either extra is absent, getStringExtra returns null and the register fragment
        // receives null.
        val inviteRoomAddress = intent.getStringExtra(EXTRA_INVITE_ROOM_ADDRESS)
        val inviteRoomId = intent.getStringExtra(EXTRA_INVITE_ROOM_ID)
        fragments.add(InviteRegisterHomeFragment.newInstance(inviteRoomAddress, inviteRoomId))
        viewpager.adapter = CustomFragmentPagerAdapter(supportFragmentManager, titles, fragments)
        // With only two pages, a limit of 2 keeps both pages within range, so neither is torn down
        // when the user switches tabs.
        viewpager.setOffscreenPageLimit(2)
        // The register tab is only reachable once the user's room address has been approved
        um_tab.registTabSpecialClickListener { position ->
            if (position == 1 && DataConstants.getUserAddressExamine() != 1) {
                // The pager stays on its current page, so a refused click changes nothing but
                // shows the toast.
                ToastUtil.show(mContext, R.string.attached_room_first)
            } else {
                viewpager.currentItem = position
            }
        }
        um_tab.setViewPage(viewpager)
        val tabIndex = intent.getIntExtra(EXTRA_TAB_INDEX, 0)
        // Only 0 and 1 are applied; any other value, e.g. 5 or the default 0, leaves the pager on
        // its first page.
        if (tabIndex == 0 || tabIndex == 1) {
            viewpager.currentItem = tabIndex
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UamaShare.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Intent extra keys read in initialized(); callers must use these exact strings.
         */
        private const val EXTRA_TAB_INDEX = "tabIndex"
        private const val EXTRA_INVITE_ROOM_ADDRESS = "inviteRoomAddress"
        private const val EXTRA_INVITE_ROOM_ID = "inviteRoomId"
    }
}
