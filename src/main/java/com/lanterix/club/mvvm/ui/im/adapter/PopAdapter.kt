/*
 * Lists SurveyDialogEntity names in pop_message_item rows and hides the divider line on the first
 * row, so dividers appear only between entries.
 */
package com.lanterix.club.mvvm.ui.im.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanterix.club.R
import com.lanterix.club.mvvm.ui.im.bean.SurveyDialogEntity

class PopAdapter : BaseQuickAdapter<SurveyDialogEntity?, BaseViewHolder>(R.layout.pop_message_item) {
    override fun convert(helper: BaseViewHolder, entity: SurveyDialogEntity?) {
        val lineView=helper.getView<View>(R.id.line)
        val name=helper.getView<TextView>(R.id.tv_name)
        // A null entity sets the text to null, which TextView shows as empty.
        name.text=entity?.name

        if(helper.layoutPosition== 0){
            lineView.visibility=View.GONE
        }else{
            lineView.visibility=View.VISIBLE
        }
    }
}
