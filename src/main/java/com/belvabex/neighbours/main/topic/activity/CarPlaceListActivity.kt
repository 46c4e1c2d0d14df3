/*
 * Shows the parking and storage list as two tabs and opens the neighbour publish page with the
 * chosen images. The publish button starts the image picker with request code 1943.
 * onActivityResult builds a Label whose title depends on selectedPosition, and the page listener
 * keeps that field up to date. The picker's skip result and its success result both go to the same
 * publish route. Analytics events are sent on the button click and on each picker outcome.
 */
package com.belvabex.neighbours.main.topic.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.braberel.utils.SenSorsUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.belvabex.common.base.NormalBigTitleActivity
import com.belvabex.common.commonAdapter.CommonFragmentAdapter
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.PreferenceUtils
import com.belvabex.common.utils.SelectImageUtils
import com.belvabex.common.utils.Tool
import com.belvabex.common.utils.safe
import com.belvabex.common.view.UMTabLayout
import com.belvabex.neighbours.R
import com.belvabex.neighbours.main.publish.entity.Label
import kotlinx.android.synthetic.main.activity_car_place_list.*
import uama.hangzhou.image.album.Matisse
import java.io.Serializable
import java.util.HashMap

/**
 * 车位库房列表页
 */
class CarPlaceListActivity : NormalBigTitleActivity() {

    private var topicId: String = ""
    /**
     * Index of the current tab. It starts at 0, so a publish made before any tab change is
     * labelled as the lease page.
     */
    private var selectedPosition: Int = 0

    override fun getBigTitle(): String {
        return getString(R.string.car_place_title)
    }

    override fun initialized() {
        topicId = intent.getStringExtra("topicId").safe()

        // Titles and fragments are matched by index: position 0 is the lease tab with argument
        // "0", and position 1 is the rent-seeking tab with "1". getSelectedPageTitle depends on
        // this order.
        val titles: Array<String?> = arrayOf(getString(R.string.neighbours_car_lease), getString(R.string.neighbours_car_rent_seeking))
        val fragmentList: MutableList<CarPlaceFragment> = mutableListOf();
        fragmentList.add(CarPlaceFragment.newInstance("0"))
        fragmentList.add(CarPlaceFragment.newInstance("1"))

        viewpager.adapter = CommonFragmentAdapter(supportFragmentManager, fragmentList, titles)
        um_tab.setViewPage(viewpager)
        bindFloatButton()

        mBigTitleContainer.setTabView(um_tab)
        um_tab.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                selectedPosition = position
            }

        })
    }

    fun bindFloatButton() {
        mBigTitleContainer.getPublishBtn().visibility = View.VISIBLE;
        mBigTitleContainer.getPublishBtn().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A quick second tap is still reported to the click tracker, but the method
                // returns before the picker opens or the add event is sent.
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return
                }
                // Request code 1943 must match the check in onActivityResult, or the picker's
                // reply is never handled.
                SelectImageUtils.goToChooseImageInActivity(this@CarPlaceListActivity, 9, true, 1943)
                val map = HashMap<String, String>()
                // The page name comes from preferences and is empty when nothing is stored.
                map["pageName"] = PreferenceUtils.getPrefString(mContext, "pageName", "")
                SenSorsUtils.onV40MapEvent(mContext, "topic_add_click", map)
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //选择图片页面回调
        if (requestCode == 1943) {
            val label = Label()
            // The topic id is left blank, and the title follows the tab that was selected when the
            // picker was opened.
            label.topicId = ""
            label.topicTitle = getSelectedPageTitle()
            label.topicType = "3"
            label.topicCategoryName = getString(R.string.neighbour_publish_topic)
            val sendParams = Bundle()
            sendParams.putSerializable("LABEL", label)
            // Result code 1999 is the skip action: the publish page opens with the label only,
            // with no chooseImages entry.
            if (resultCode == 1999) {//执行跳过功能:直接跳到下一个页面
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", sendParams)
                sensorsEvent("跳过")
            }
            if (resultCode == Activity.RESULT_OK) {//如果有选择图片，则先存起来，然后再跳到下一个页面
                // If the result is RESULT_OK but data is null, nothing is opened, yet the
                // completion event below is still sent.
                data?.let {
                    val paths = Matisse.obtainPathResult(data)
                    // The path list is cast to Serializable so it can go into the Bundle.
                    sendParams.putSerializable("chooseImages", paths as Serializable)
                    ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", sendParams)
                }
                sensorsEvent("完成")
            }
        }
    }

    private fun sensorsEvent(operateType: String) {
        val map = HashMap<String, String>()
        map["operateType"] = operateType
        SenSorsUtils.onV40MapEvent(mContext, "topic_add_select_picture", map)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_car_place_list
    }

    /**
     * Position 1 gives the rent-seeking title; every other value, including the starting 0, gives
     * the lease title.
     */
    private fun getSelectedPageTitle(): String {
        return if (selectedPosition == 1) {
            "车位库房-求租"
        } else {
            "车位库房-出租"
        }
    }
}
