/*
 * Shows a list of image path strings, giving each one to the image view of a row built from the
 * item_evalute_pic layout; the adapter starts with no data.
 */
package com.belvabex.neighbours.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belvabex.common.view.UamaImageView
import com.belvabex.neighbours.R

class EvaluatePicAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_evalute_pic,null){
    override fun convert(helper: BaseViewHolder?, item: String?) {
       helper?.getView<UamaImageView>(R.id.iv_pic)?.setImage(item)
    }
    
}
