/*
 * Shows the handling progress of one employee work order. setupViews fills the header labels with
 * their bare string resources, and initialized reads the workOrderId extra. It then binds a list
 * adapter to the shared infos list and starts the request. When the request succeeds, infos is
 * refilled from the response's deliveryProcessList and the header labels are formatted again with
 * the user name and serial number. The adapter only reads infos in place, so the list is mutated
 * rather than replaced.
 */
package com.braberel.activity.my.customerServer

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.R
import com.braberel.activity.BaseActivity
import com.braberel.adapter.commonAdapter.ListCommonAdapter
import com.braberel.adapter.commonAdapter.ListCommonViewHolder
import com.braberel.domain.DeliveryProcess
import com.braberel.domain.EmployeeWorkOrder
import com.braberel.net.service.OrderService
import com.braberel.utils.ListUtils
import com.braberel.utils.StyleUtil

import kotlinx.android.synthetic.main.layout_delivery_detail.*

import retrofit2.Call

class EmployeeWorkDeliveryActivity : BaseActivity() {

    /**
     * The single backing list handed to the adapter at construction; the network callback clears
     * and refills this same instance, so reassigning it would leave the adapter showing a stale
     * list.
     */
    private val infos: ArrayList<DeliveryProcess> by lazy { ArrayList<DeliveryProcess>() }

    var adapter: ListCommonAdapter<*>? = null

    /**
     * Read from the "workOrderId" intent extra in initialized and passed as-is to the request, so
     * it is null if the extra is missing.
     */
    private var workOrderId: String?=null;

    override fun setupViews() {
        tv_delivery_name.text = getString(R.string.employee_name)
        tv_delivery_no.text = getString(R.string.employee_work_num)
        tv_delivery_info.text = getString(R.string.employee_progress)
    }

    override fun initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.employee_work))
        workOrderId = intent.getStringExtra("workOrderId")
        // Row 0, the first process entry in the order the server returns them, gets the highlight
        // colour and the stage icon; every later row gets the normal colour and the hint icon.
        adapter = object : ListCommonAdapter<DeliveryProcess>(mContext, infos, R.layout.item_delivery_infomation) {
            override fun convert(ldh: ListCommonViewHolder, entity: DeliveryProcess, position: Int) {
                ldh.setText(R.id.tv_operator, entity.processContent)
                ldh.setText(R.id.tv_deal_time, entity.processTime)

                if (position == 0) {
                    ldh.setTextColor(mContext, R.id.tv_operator, R.color.common_color_money);
                    ldh.setImageBackground(R.id.iv_form_status, R.drawable.ems_status_stage)
                } else {
                    ldh.setTextColor(mContext, R.id.tv_operator, R.color.common_font_normal);
                    ldh.setImageBackground(R.id.iv_form_status, R.drawable.ems_status_stage_hint)
                }

            }
        }
        listview.adapter = adapter
        // Called last, after listview has its adapter, so the callback's notifyDataSetChanged
        // reaches an attached adapter.
        getDeliveryInfo()
    }

    fun getDeliveryInfo() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(OrderService::class.java)
                .getEmployeeWorkOrderDealList(workOrderId), object : SimpleRetrofitCallback<SimpleResp<EmployeeWorkOrder>>() {
            override fun onSuccess(call: Call<SimpleResp<EmployeeWorkOrder>>, result: SimpleResp<EmployeeWorkOrder>) {
                super.onSuccess(call, result)

                // Clearing first means a repeated call replaces the rows instead of appending to
                // them.
                infos.clear()

                if (!ListUtils.isNull(result.data.deliveryProcessList)) {
                    infos.addAll(result.data.deliveryProcessList);
                    adapter!!.notifyDataSetChanged()
                }

                // The same string resources used in setupViews, now formatted with the response
                // values, for example the user name in place of the format argument.
                tv_delivery_name.text = getString(R.string.employee_name,result.data.userName)
                tv_delivery_no.text = getString(R.string.employee_work_num,result.data.serialNumber)
            }

            override fun onError(call: Call<SimpleResp<EmployeeWorkOrder>>, errorCode: String, msg: String) {
                super.onError(call, errorCode, msg)
            }
        })
    }


    override fun getLayoutId(): Int = R.layout.layout_delivery_detail

}
