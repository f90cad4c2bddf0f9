/*
 * Binds interaction notifications into item_interactive rows. Each row's action_type decides
 * whether a thread thumbnail or a follow button appears, and how the content text is prefixed.
 * Taps on the content and on the follow button go to the host through ItemActionListener. After
 * the host changes is_follow on a bean, it can notify that row with the payload "follow", and the
 * payload convert then re-toggles only the follow button instead of rebinding the whole row.
 */
package com.lanterix.club.mvvm.ui.im.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanterix.club.R
import com.lanterix.club.mvvm.ui.im.bean.InteractiveList
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.TimeUtils
import com.lanterix.club.view.autolink.AutoLinkTextView
import linkmode.HashtagMode
import linkmode.LinkColors

/**
 * Every row inflates item_interactive, and the click handlers of all rows share the listener
 * passed in here.
 */
class InteractiveAdapter(val listener: ItemActionListener) :BaseQuickAdapter<InteractiveList, BaseViewHolder>(R.layout.item_interactive) {

    /**
     * The host's side of a row: a tap on the content, and the follow button of the row at position.
     */
    interface ItemActionListener {
        fun onContentClick(item: InteractiveList?)
        fun onFollowClick(position: Int, item: InteractiveList?)
    }

    /**
     * Runs on each full bind. Because holders are recycled, branches 1 to 7 each set the
     * visibility of both the thumbnail and the follow button, so these views do not keep state
     * from the row last shown in this holder.
     */
    override fun convert(helper: BaseViewHolder, bean: InteractiveList) {

        val headIv=helper.getView<ImageFilterView>(R.id.head_civ)
        val ivSquare=helper.getView<ImageFilterView>(R.id.iv_square)
        val tvTime=helper.getView<TextView>(R.id.tv_time)
        val tvUsername=helper.getView<TextView>(R.id.tv_username)
        val atvContent=helper.getView<AutoLinkTextView>(R.id.atv_content)
        GlideUtils.headTest(context, bean.sender_avatar, headIv)
        val tvFollow=helper.getView<TextView>(R.id.tv_follow)
        tvTime.text= TimeUtils.getTimeFormat7(bean.send_time)
        tvUsername.text=bean.sender_name

        // Link modes and colors are applied again on every bind, so a recycled view gets the same
        // hashtag, mention and pressed coloring each time.
        atvContent.addAutoLinkModes(HashtagMode, LinkColors)
        atvContent.setPressedTextColor(context.resources.getColor(R.color.color_0C9DFE))
        atvContent.setHashTagModeColor(context.resources.getColor(R.color.color_0C9DFE))
        atvContent.setMentionModeColor(context.resources.getColor(R.color.color_0C9DFE))


        // These listeners replace the ones from this holder's previous bind, so a tap reports the
        // bean that is bound now.
        atvContent.setOnClickListener {
            listener.onContentClick(bean)
        }
        // layoutPosition is read when the tap happens, not at bind time, so the host gets the
        // row's current position even if items have moved since binding.
        tvFollow.setOnClickListener {
            listener.onFollowClick(helper.layoutPosition,bean)
        }
        // Types 1-6 show the thread image; type 7 shows the follow button while not yet followed
        when(bean.action_type){
            1->{
                tvFollow.visibility = View.GONE
                ivSquare.visibility= View.VISIBLE
                atvContent.text= bean.content
                GlideUtils.squareTest(context, bean.param?.thread_img, ivSquare)

            }
            2->{
                tvFollow.visibility = View.GONE
                ivSquare.visibility= View.VISIBLE
                atvContent.text= "Commented on your post: ${bean.content}"
                GlideUtils.squareTest(context, bean.param?.thread_img, ivSquare)
            }
            3->{
                tvFollow.visibility = View.GONE
                ivSquare.visibility= View.VISIBLE
                atvContent.text= bean.content
                GlideUtils.squareTest(context, bean.param?.thread_img, ivSquare)
            }
            4->{
                tvFollow.visibility = View.GONE
                ivSquare.visibility= View.VISIBLE
                // Prefixes the reply with the name stored under the "username" key; for example,
                // content "ok" with a stored name "x" shows "Reply @x: ok".
                atvContent.text= "Reply @${SpUtils.decodeString("username")}: ${bean.content}"

                GlideUtils.squareTest(context, bean.param?.thread_img, ivSquare)
            }
            5->{
                tvFollow.visibility = View.GONE
                ivSquare.visibility= View.VISIBLE
                atvContent.text= bean.content
                GlideUtils.squareTest(context, bean.param?.thread_img, ivSquare)
            }
            6->{
                tvFollow.visibility = View.GONE
                ivSquare.visibility= View.VISIBLE
                atvContent.text= bean.content
                GlideUtils.squareTest(context, bean.param?.thread_img, ivSquare)
            }
            7->{
                // Type 7 has no thread image, and its follow button shows only while is_follow is
                // false, which is the same rule the "follow" payload path applies.
                if(!bean.is_follow){
                    atvContent.text= bean.content
                    ivSquare.visibility= View.GONE
                    tvFollow.visibility = View.VISIBLE
                }else{
                    atvContent.text= bean.content
                    ivSquare.visibility= View.GONE
                    tvFollow.visibility = View.GONE
                }
            }
            else->{}

        }
    }

    /**
     * Handles partial rebinds. For each payload equal to "follow", it reads is_follow again and
     * shows or hides the button, and every other view keeps what the last full bind set; payloads
     * with any other value are ignored.
     */
    override fun convert(holder: BaseViewHolder, item: InteractiveList, payloads: List<Any>) {

        if (payloads.isNotEmpty()) {
            // partial update of the follow button
            payloads.forEach { payload ->
                when (payload) {
                    "follow" -> {
                        val tvFollow=holder.getView<TextView>(R.id.tv_follow)

                        // Rows of other action types never show the follow button here, so the
                        // payload changes nothing for them.
                        if(item.action_type==7){
                            if(item.is_follow){
                                tvFollow.visibility = View.GONE
                            }else{
                                tvFollow.visibility = View.VISIBLE
                            }
                        }

                    }
                }
            }
        } else {
            super.convert(holder, item, payloads)
        }
    }
}
