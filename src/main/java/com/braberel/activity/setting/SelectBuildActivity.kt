/*
 * Lists the AddressBean rooms passed in the intent, with a community header above each group and a
 * check mark on the row whose id equals the selectId extra. Tapping a row posts a
 * RegisterRoomSelectEvent carrying that bean on the default EventBus and closes the screen, so the
 * choice reaches EventBus subscribers rather than onActivityResult. An empty list shows the
 * no-data state instead of an adapter.
 */
package com.braberel.activity.setting

import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.R
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder
import com.braberel.uamautil.arraytype.ListUtils
import com.belvabex.common.base.NormalBigTitleActivity
import com.belvabex.common.entity.AddressBean
import kotlinx.android.synthetic.main.activity_select_build.*
import org.greenrobot.eventbus.EventBus

class SelectBuildActivity : NormalBigTitleActivity() {

    /**
     * Set from the intent in initialized(); showTitle reads it, so the adapter must not bind rows
     * before that.
     */
    lateinit var list: ArrayList<AddressBean>

    override fun getBigTitle(): String {
        return getString(R.string.fanghaoxuanzhe)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_select_build
    }


    override fun initialized() {
        val selectId = intent.getStringExtra("selectId")
        // Callers must put a serializable ArrayList of AddressBean under "list"; the cast to a
        // non-null list fails otherwise.
        list = intent.getSerializableExtra("list") as ArrayList<AddressBean>
        rcv_choose_string_list.layoutManager = LinearLayoutManager(this)

        if (ListUtils.isEmpty(list)) loadView!!.loadCompleteNoDataAttr()
        else {
            loadView!!.loadComplete()
            rcv_choose_string_list.adapter = object : RecycleCommonAdapter<AddressBean>(this, list, R.layout.choose_room_item) {
                override fun convert(helper: RecycleCommonViewHolder,
                                     item: AddressBean, position: Int) {
                    helper
                            .setViewVisible(R.id.tv_title, showTitle(position))
                            .setText(R.id.tv_title, item.communityName)
                            .setText(R.id.tv_choose_name, item.toStringName())
                            .setViewVisible(R.id.iv_choose_item, selectId == item.id)
                            .setOnItemClickListener(object : OnRecycleItemClickListener {
                                override fun itemClick() {
                                    val registerRoomSelectEvent = RegisterRoomSelectEvent()
                                    registerRoomSelectEvent.bean = item
                                    // Posted before finish(), so the subscriber gets the bean even
                                    // though this screen closes right after.
                                    EventBus.getDefault().post(registerRoomSelectEvent)
                                    finish()
                                }
                            })
                }
            }
        }
    }

    // A community header is shown for the first item and whenever the community changes
    internal fun showTitle(position: Int): Boolean {
        if (ListUtils.isEmpty(list)) return false
        // Guards positions past the end, returning false instead of indexing out of range.
        if (position >= list.size) return false
        if (position == 0) return true
        val oldCommunityId = list[position - 1].communityId
        val newCommunityId = list[position].communityId
        // For communityIds [A, A, B], positions 0 and 2 show a header and position 1 does not.
        return !oldCommunityId.equals(newCommunityId)
    }
}
