/*
 * Shows a bottom-anchored dialog for picking one province string from two grids, which are paged
 * in a ViewPager under a segmented tab bar. onViewCreated builds both grids from string arrays and
 * wires each item tap to the same path: report the string to the listener, dismiss, then log the
 * tap. The tab bar and the pager each listen to the other, so switching either one moves the other
 * to the same index. Call setOnItemClickListener before the user taps an item, because a tap only
 * reaches whatever listener is stored at that moment.
 */
package com.braberel.activity.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.braberel.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ChoosePlateNumberProvinceDialog : DialogFragment() {

    /**
     * Stays null until setOnItemClickListener is called. When it is null, a tap still dismisses
     * the dialog but delivers no value. It is a plain field that is not put in arguments, so an
     * instance recreated by the fragment manager starts with no listener.
     */
    private var listener: OnItemClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ChoosePlateNumberProvinceDialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The dialog is null when the fragment is not shown as a dialog, and the gravity step is
        // then skipped.
        val window = dialog?.window ?: return
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.dialog_choose_plate_number_province,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tab titles come in array order and must line up with the page order given to the pager
        // below, because the two sync listeners treat tab index and page index as the same number.
        requireView().findViewById<SegmentTabLayout>(R.id.tabLayout)
            .setTabData(resources.getStringArray(R.array.plate_number_choose_province_tabs))

        // The pager is passed only so the grid gets its layout params, and attachToRoot is false
        // because the pager adapter adds the view itself. The layout's root must be a GridView, or
        // the cast throws.
        val gridView1 = LayoutInflater.from(context).inflate(
            R.layout.dialog_choose_plate_number_province_gridview,
            requireView().findViewById(R.id.viewPager),
            false
        ) as GridView
        val commonOptions = resources.getStringArray(R.array.plate_number_common_provinces)
        gridView1.adapter = ProvinceGridAdapter(commonOptions)
        // The position indexes commonOptions directly, so the adapter must present the array in
        // its own order. For example, a tap at position 0 reports commonOptions[0].
        gridView1.onItemClickListener = AdapterView.OnItemClickListener { parent, itemView, position, _ ->
            val selectedProvince = commonOptions[position]
            listener?.onItemClick(selectedProvince)
            dismiss()
            SensorsDataAutoTrackHelper.trackListView(parent, itemView, position)
        }

        val gridView2 = LayoutInflater.from(context).inflate(
            R.layout.dialog_choose_plate_number_province_gridview,
            requireView().findViewById(R.id.viewPager),
            false
        ) as GridView
        val specialOptions = resources.getStringArray(R.array.plate_number_special_provinces)
        gridView2.adapter = ProvinceGridAdapter(specialOptions)
        gridView2.onItemClickListener = AdapterView.OnItemClickListener { parent, itemView, position, _ ->
            val selectedProvince = specialOptions[position]
            listener?.onItemClick(selectedProvince)
            dismiss()
            SensorsDataAutoTrackHelper.trackListView(parent, itemView, position)
        }

        // Page 0 is the common grid and page 1 is the special grid, which matches tab indexes 0
        // and 1.
        requireView().findViewById<ViewPager>(R.id.viewPager).apply {
            adapter = ProvincePagerAdapter(listOf(gridView1, gridView2))
        }
        requireView().findViewById<SegmentTabLayout>(R.id.tabLayout)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabReselect(position: Int) {
                }

                override fun onTabSelect(position: Int) {
                    requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = position
                }

            })
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                requireView().findViewById<SegmentTabLayout>(R.id.tabLayout).currentTab = position
            }
        })
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Returns the same instance so a caller can chain this onto construction before showing the
     * dialog.
     */
    fun setOnItemClickListener(listener: OnItemClickListener): ChoosePlateNumberProvinceDialog {
        this.listener = listener
        return this
    }

    interface OnItemClickListener {
        fun onItemClick(value: String)
    }

    /**
     * This and the next two overrides only forward fragment visibility changes to the analytics
     * helper after the superclass call.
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
}
