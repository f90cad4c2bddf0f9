/*
 * Binds a feed list with two row types: type 2 shows a post's images in a swipeable carousel and
 * type 3 shows a video post with a fixed-height player area. The full convert builds a whole row
 * and wires every tap to ItemActionListener. The payload convert redraws only the part named by
 * the payload string. Carousel swipes open the row's page counter through the shared
 * expandedPosition, scrolling flag and handler. Only one row is open at a time, and a delayed task
 * closes it after 3000 ms by sending the "isPay" payload back through the payload convert.
 */
package com.lanterix.club.mvvm.ui.home.adapter

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daimajia.androidanimations.library.YoYo
import com.ruffian.library.widget.RTextView
import com.lanterix.club.mvvm.entity.Image
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.entity.ThreadList
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.home.activity.HomepageActivity
import com.lanterix.club.mvvm.ui.home.dkvideo.PrepareView
import com.lanterix.club.mvvm.ui.im.widget.IndicatorView
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.TimeUtils
import com.lanterix.club.utils.VooUtils
import com.lanterix.club.view.ExpandableTextView
import com.lanterix.club.widget.shapeImageView.ShapeImageView
import com.yalantis.ucrop.R
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import format.CountFormatter
import anim.BounceEffect
import kotlin.math.max
import java.util.WeakHashMap

class FollowingAdapter(private val itemListener: ItemActionListener) :
    BaseMultiItemQuickAdapter<MemberItem<*>, BaseViewHolder>(null) {

    /**
     * Public and overwritten by every type-3 bind, so this and the next two fields hold the views
     * of the most recently bound video row, not necessarily the row on screen.
     */
    var videoContainer: FrameLayout? = null
    var videoThumb: ImageView? = null
    var prepareView: PrepareView? = null
    /**
     * Set only through setOnItemChildClickListener; while it is null, taps on the video area do
     * nothing.
     */
    private var onItemChildClickListener: OnVideoClickListener? = null

    /**
     * Keys 2 and 3 must match MemberItem.itemType; convert handles only these two values.
     */
    init {
        //banner的布局
        addItemType(2, R.layout.item_following_banner)
        addItemType(3, R.layout.item_following_dkvideo)
    }


    override fun convert(helper: BaseViewHolder, item: MemberItem<*>) {
        when (item.itemType) {
            //banner条目
            2 -> {

                // Both row types require item.model to be a ThreadList with at least one image;
                // the casts and images[0] throw otherwise.
                val threadList = item.model as ThreadList
                val banner = helper.getView<Banner<Image, MorePictureAdapter>>(R.id.banner)
                val contentTvBanner = helper.getView<ExpandableTextView>(R.id.content_tv)
                val dotIndicator = helper.getView<IndicatorView>(R.id.dotIndicatorView)
                val tvIndex = helper.getView<RTextView>(R.id.tv_index)
                val hotTv = helper.getView<TextView>(R.id.hotTv)
                hotTv.visibility = if (threadList.is_hot != 0) View.VISIBLE else View.GONE
                tvIndex.visibility = if (threadList.isOpen) View.VISIBLE else View.GONE
                // Passes layoutPosition as a value fixed at bind time, unlike the click lambdas
                // below, which read it when tapped.
                initBanner(threadList, banner, dotIndicator, helper.layoutPosition, tvIndex)
                //--------文本-------
                val textView = contentTvBanner as ExpandableTextView
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.text = VooUtils.showSpan(context, threadList.message)
                textView.setOnClickListener {
                    if (textView.isContentClick()) {
                        // Fires only when ExpandableTextView reports a tap on the content text;
                        // flag 0 opens the post.
                        itemListener.onAction(helper.layoutPosition, item, 0)
                    }
                }
                bindUserInfo(helper, item)
            }
            //视频条目
            3 -> {
                // The fields are reassigned here, so each type-3 bind redirects them to this row's
                // views.
                videoContainer = helper.getView<FrameLayout>(R.id.container)
                val contentTvVideo = helper.getView<ExpandableTextView>(R.id.content_tv)
                prepareView = helper.getView<PrepareView>(R.id.prepare_view)
                videoThumb = prepareView?.findViewById(R.id.thumb)
                videoContainer?.setOnClickListener { v ->
                    if (onItemChildClickListener != null) {
                        onItemChildClickListener?.onVideoClick(helper.layoutPosition)
                    }
                }
                helper.itemView.setOnClickListener {
                    // Clicks on the item itself are consumed without further action.
                }
                // Stores the holder on the row view so it can be recovered from the view alone.
                helper.itemView.tag = helper
                val threadList = item.model as ThreadList


                //设置第一帧为封面
                val videoThumbUrl =
                    (threadList.images[0] as Image).attachment + "?x-oss-process=video/snapshot,t_0,f_jpg"
                GlideUtils.videoThumb(
                    context,
                    videoThumbUrl,
                    videoThumb,
                    Integer.parseInt((threadList.images[0] as Image).width),
                    Integer.parseInt((threadList.images[0] as Image).height)
                )


                contentTvVideo.movementMethod = LinkMovementMethod.getInstance()
                contentTvVideo.text = VooUtils.showSpan(context, threadList.message)
                contentTvVideo.setOnClickListener {
                    if (contentTvVideo.isContentClick()) {
                        itemListener.onAction(helper.layoutPosition, item, 0)
                    }
                }
                bindUserInfo(helper, item)

                val layoutParams = videoContainer?.layoutParams as ViewGroup.LayoutParams
                // The aspect-ratio height is skipped when width is 0, leaving 0, which the clamp
                // below raises to the minimum.
                var videoHeight = if (Integer.parseInt((threadList.images[0] as Image).width) != 0)
                    PxUtils.getDeviceWidthInPixel() * Integer.parseInt((threadList.images[0] as Image).height) / Integer.parseInt((threadList.images[0] as Image).width) else 0

                // Minimum and maximum are both 375 dp, so the clamp always yields 375 dp. For
                // example, a 1920x1080 video on a 1080 px screen computes 1080*1080/1920 = 607 px,
                // which is then replaced by dpToPx(375).
                val minHeight = PxUtils.dpToPx(375)
                val maxHeight = PxUtils.dpToPx(375)

                if (minHeight > videoHeight) {
                    videoHeight = minHeight
                } else if (maxHeight < videoHeight) {
                    videoHeight = maxHeight
                }

                layoutParams.width = PxUtils.getDeviceWidthInPixel()
                layoutParams.height = videoHeight

                videoContainer?.layoutParams = layoutParams

            }


        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: MemberItem<*>,
        payloads: List<Any>
    ) {
        // Each payload is matched as a string; unknown payloads are ignored, and several can be
        // handled in one call.
        if (payloads.isNotEmpty()) {
            payloads.forEach {

                val threadList = item.model as ThreadList


                // "isPay" only toggles the carousel counter, and only on type-2 rows; it is sent
                // by the carousel scroll callback and the collapse task.
                if ("isPay" == it) {
                    // 处理展开状态
                    if (item.itemType == 2) {
                        val tvIndex = holder.getView<RTextView>(R.id.tv_index)
                        tvIndex.visibility = if (threadList.isOpen) View.VISIBLE else View.GONE
                    }
                } else if ("like" == it) {
                    //赞
                    val likeIv = holder.getView<ImageView>(R.id.likeIv)

                    val recommends = holder.getView<TextView>(R.id.recommends)
                    // Rebuilds the same like-count text and icon as bindUserInfo, so both places
                    // must stay in step.
                    recommends.text =
                        VooUtils.formatBigNum(
                            CountFormatter.format(threadList.recommends)
                        ) + " " + context.getString(
                            R.string.str_recommend
                        )
                    if (threadList.thread_is_recommend) {
                        likeIv.setImageResource(R.drawable.ic_liked)
                    } else {
                        likeIv.setImageResource(R.drawable.ic_like2)
                    }
                } else if ("follow" == it) {
                    //关注
                    val follow = holder.getView<TextView>(R.id.follow)

                    if (threadList.user_is_follow) {
                        follow.visibility = View.GONE
                    } else {
                        follow.visibility = View.VISIBLE
                    }
                } else if ("replies" == it) {
                    //评论
                    val reply = holder.getView<TextView>(R.id.reply)
                    reply.text =
                        context.getString(R.string.str_replay) + " (" + threadList.replies + ")"
                }


            }
        } else {
            // An empty payload list falls back to the base class handling.
            super.convert(holder, item, payloads)
        }
    }

    private fun initBanner(
        threadList: ThreadList,
        banner: Banner<Image, MorePictureAdapter>,
        indicatorView: IndicatorView,
        itemPosition: Int,
        tvIndex: TextView
    ) {
        // These stay 0 when the first image's width or height is "0", and MorePictureAdapter then
        // receives 0x0.
        var bannerWidth = 0
        var bannerHeight = 0
        // Only the first image's own height is checked against "0", while the division below may
        // use max_img_height instead.
        if (threadList.images[0].width != "0" && threadList.images[0].height != "0") {
            val layoutParams = banner.layoutParams
            // Scales to the screen width, using max_img_height instead of the first image's height
            // for special posts. For example, a 1000x1500 image on a 1080 px screen gives
            // 1080*1500/1000 = 1620 px. If dpToPx(500) returns 1500, the height is clamped to
            // 1500, and the width becomes 1000*1500/1500 = 1000.
            bannerHeight =
                PxUtils.getDeviceWidthInPixel() * Integer.parseInt(if (threadList.is_special_img) threadList.max_img_height else threadList.images[0].height) / Integer.parseInt(
                    (threadList.images[0] as Image).width
                )

            val minHeight = PxUtils.dpToPx(281)
            val maxHeight = PxUtils.dpToPx(500)
            if (minHeight > bannerHeight) {
                bannerHeight = minHeight
            } else if (maxHeight < bannerHeight) {
                bannerHeight = maxHeight
            }
            bannerWidth =
                Integer.parseInt(threadList.images[0].width) * bannerHeight / Integer.parseInt(if (threadList.is_special_img) threadList.max_img_height else threadList.images[0].height)

            layoutParams.width = PxUtils.getDeviceWidthInPixel()
            layoutParams.height = bannerHeight
            banner.layoutParams = layoutParams
        }


        val morePictureAdapter =
            MorePictureAdapter(context, banner, threadList.images, bannerWidth, bannerHeight)
        banner.setAdapter(morePictureAdapter)

        // Intercept is turned off on the banner before its callbacks are attached.
        banner.setIntercept(false)

        indicatorView.setIndicatorCount(threadList.images.size)

        banner.setOnBannerListener(object : OnBannerListener<Image> {
            override fun OnBannerClick(data: Image?, position: Int) {
                // Passes the page index and the full image list, not the single tapped image.
                itemListener.onBannerClick(position, threadList.images, banner)
            }

        })

        val pageCallback = object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                //配置参数.
                val MIN_SCALE = 0.5f
                // 公式：缩放比例scale=0.5到1之间,positionOffset从1~0之间,所以应该使用positionOffset取反
                val scale = max(MIN_SCALE.toDouble(), (1 - positionOffset * 6).toDouble()).toFloat()

                /* 以下是设置滑动监听事件 ： 1，0.5，1*/
                if (scale == 0.5f && !scrolling) {
                    // scrolling is one adapter-wide flag shared by every carousel row.
                    scrolling = true
                } else if (scrolling && scale == 1.0f) {
                    scrolling = false
                }
                if (scrolling) {
                    try {
                        // Guards against an itemPosition captured at bind time that no longer fits
                        // a list that has since shrunk.
                        if (itemPosition < data.size) {
                            // 如果当前展开的是别的位置，先折叠它
                            if (expandedPosition != -1 && expandedPosition != itemPosition && expandedPosition < data.size) {
                                val expandedItem =
                                    data[expandedPosition] as MemberItem<*>
                                (expandedItem.model as ThreadList).isOpen = false
                                notifyItemChanged(expandedPosition, "isPay")
                            }

                            // 记录当前展开的位置
                            expandedPosition = itemPosition

                            // 展开当前位置
                            val currentItem =
                                data[expandedPosition] as MemberItem<*>
                            (currentItem.model as ThreadList).isOpen = true
                            notifyItemChanged(expandedPosition, "isPay")

                            // Shown directly as well as through the payload, so this counter
                            // appears even before the notify is handled.
                            tvIndex.visibility = View.VISIBLE

                            // 移除之前的定时任务（防止重复延时）
                            handler.removeCallbacksAndMessages(null)
                            // Restarting the delay on every scroll event means the collapse runs
                            // 3000 ms after the last swipe, not the first.
                            handler.removeCallbacks(collapseRunnable)

                            // 启动新的延时折叠任务
                            handler.postDelayed(collapseRunnable, 3000)

                            // 通知适配器更新该位置
                            notifyItemChanged(itemPosition, "isPay")

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }

            // For example, page index 1 of 5 images shows "2/5".
            override fun onPageSelected(position: Int) {
                indicatorView.setCurrentIndicator(position)
                tvIndex.text = "${position + 1}/${threadList.images.size}"
            }
        }
        // Recycled holders rebind the same ViewPager2, so the previous binding's callback, which
        // holds the old post and position, is unregistered before the new one is added.
        pageCallbacks.remove(banner.getViewPager2())?.let {
            banner.getViewPager2().unregisterOnPageChangeCallback(it)
        }
        banner.getViewPager2().registerOnPageChangeCallback(pageCallback)
        pageCallbacks[banner.getViewPager2()] = pageCallback
    }

    /**
     * Weak keys let a pager and its callback be dropped once the pager view is no longer
     * referenced.
     */
    private val pageCallbacks = WeakHashMap<ViewPager2, ViewPager2.OnPageChangeCallback>()

    private var scrolling = false

    /**
     * Adapter position of the single row whose counter is open; -1 means none.
     */
    private var expandedPosition = -1

    // 用于延时操作的Handler
    private val handler = Handler()

    // 折叠项目的任务
    private val collapseRunnable = Runnable {
        // Also runs if the list shrank below the stored position, but the size check then skips
        // it. expandedPosition is not reset here.
        if (expandedPosition != -1 && expandedPosition < data.size) {

            val oldExpandedItem =
                data[expandedPosition] as MemberItem<*>
            (oldExpandedItem.model as ThreadList).isOpen = false

            // 通知适配器更新折叠状态
            notifyItemChanged(expandedPosition, "isPay")
        }
    }

    private fun bindUserInfo(helper: BaseViewHolder, item: MemberItem<*>) {
        val avatarIv = helper.getView<View>(R.id.avatarIv)
        val avatar = helper.getView<ShapeImageView>(R.id.avatar)
        val username = helper.getView<TextView>(R.id.username)
        val publishTime = helper.getView<TextView>(R.id.publishTime)
        val follow = helper.getView<TextView>(R.id.follow)
        val more = helper.getView<ImageView>(R.id.more)
        val bottomCl = helper.getView<ConstraintLayout>(R.id.bottomCl)
        val likeIv = helper.getView<ImageView>(R.id.likeIv)
        val recommends = helper.getView<TextView>(R.id.recommends)
        val replay = helper.getView<TextView>(R.id.replay)
        val threadLocation = helper.getView<TextView>(R.id.threadLocation)
        val reply = helper.getView<TextView>(R.id.reply)

        val threadList = item.model as ThreadList

        // The menu button is shown only on the user's own posts, matched by the stored "userId"
        // against the post's user_id.
        if (SpUtils.decodeString("userId").equals(threadList.user_id)) {
            more.visibility = View.VISIBLE
        } else {
            more.visibility = View.GONE
        }

        if (threadList.user_is_follow) {
            follow.visibility = View.GONE
        } else {
            follow.visibility = View.VISIBLE
        }

        GlideUtils.headTest(
            context,
            threadList.user.avatar,
            avatar
        )
        username.text = threadList.user.username
        // publish_time is multiplied by 1000 before TimeUtils formats it.
        publishTime.text = TimeUtils.homeTime(threadList.publish_time * 1000)
        recommends.text =
            VooUtils.formatBigNum(CountFormatter.format(threadList.recommends)) + " " + context.getString(
                R.string.str_recommend
            )
        if (!TextUtils.isEmpty(threadList.location_name)) {
            threadLocation.visibility = View.VISIBLE
            threadLocation.text = threadList.location_name
        } else {
            threadLocation.visibility = View.GONE
        }
        reply.text =
            context.getString(R.string.str_replay) + " (" + threadList.replies + ")"

        if (threadList.thread_is_recommend) {
            likeIv.setImageResource(R.drawable.ic_liked)
        } else {
            likeIv.setImageResource(R.drawable.ic_like2)
        }

        // Each listener reads helper.layoutPosition at tap time, so it reports the row's current
        // position. onStateChange type 1 toggles the like after the bounce animation starts.
        likeIv.setOnClickListener {
            YoYo.with(BounceEffect())
                .duration(200).playOn(it)
            itemListener.onStateChange(helper.layoutPosition, item, 1)
        }
        recommends.setOnClickListener {
            itemListener.onStateChange(helper.layoutPosition, item, 2)
        }
        // replay and reply are separate views; flags 1 and 2 both open the post at its comments.
        replay.setOnClickListener {
            itemListener.onAction(helper.layoutPosition, item, 1)
        }
        reply.setOnClickListener {
            itemListener.onAction(helper.layoutPosition, item, 2)
        }
        follow.setOnClickListener {
            itemListener.onFollow(helper.layoutPosition, item)
        }
        threadLocation.setOnClickListener {
            itemListener.onAction(helper.layoutPosition, item, 0)
        }
        // The location label and the bottom bar both open the post with flag 0.
        bottomCl.setOnClickListener {
            itemListener.onAction(helper.layoutPosition, item, 0)
        }
        // Opens the author's profile directly with a user_id extra instead of going through
        // itemListener.
        avatarIv.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("user_id", threadList.user_id)
            context.startActivityKt(HomepageActivity::class.java, bundle)
        }
        more.setOnClickListener {
            itemListener.onMore(helper.layoutPosition, item)
        }

    }

    /**
     * Stores the listener that the video area's click handler calls with the row's current
     * position.
     */
    fun setOnItemChildClickListener(onItemChildClickListener: OnVideoClickListener) {
        this.onItemChildClickListener = onItemChildClickListener
    }

    fun setOnItemClickListener(onItemClickListener: OnFollowingItemClickListener) {
        // The listener is accepted but not used by this adapter.
    }

    companion object

    /**
     * The host's handlers for a row. flag of onAction: 0 opens the post, 1 and 2 open it at its
     * comments; type of onStateChange: 1 toggles the like, 2 opens the likers list.
     */
    interface ItemActionListener {
        fun onAction(position: Int, memberItem: MemberItem<*>?, flag: Int)
        /**
         * Called with the tapped page index, the post's full image list and the banner that was
         * tapped.
         */
        fun onBannerClick(position: Int, images: List<Image>, banner: Banner<*, *>)
        fun onStateChange(position: Int, memberItem: MemberItem<*>?, type: Int)
        fun onFollow(position: Int, memberItem: MemberItem<*>?)
        fun onMore(position: Int, memberItem: MemberItem<*>?)
    }

    /** A tap on a row's video: the host plays it there. */
    interface OnVideoClickListener {
        fun onVideoClick(position: Int)
    }

    /** Row taps are handled by the row's own views; nothing is called. */
    interface OnFollowingItemClickListener

}
