/*
 * Binds a discovery feed of threads as two row kinds: type 2 shows an image carousel with
 * expandable text and a page counter, and type 3 shows a video cover sized to the screen width.
 * Both kinds share bindCardFields for the author, counts and action buttons, and most taps go to
 * ItemActionListener; video-area taps go to ItemChildClickListener instead. The partial convert
 * handles the payload keys "isPay", "like", "follow" and "replies" without a full rebind. A
 * carousel swipe marks one row open through openPosition and shows its counter, and
 * closeOpenItemTask, posted on the shared handler, hides it 3 seconds later.
 */
package com.lanterix.club.mvvm.ui.discovery.adapter

import com.bumptech.glide.signature.ObjectKey

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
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
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import anim.BounceEffect

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daimajia.androidanimations.library.YoYo
import com.ruffian.library.widget.RTextView
import com.stx.xhb.androidx.XBanner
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

import format.CountFormatter
import java.util.WeakHashMap

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

class HotLatPotAdapter(
    private val listener: ItemActionListener,
    private val fragmentManager: FragmentManager
) : BaseMultiItemQuickAdapter<MemberItem<*>, BaseViewHolder>(null) {

    /**
     * Set through setOnItemChildClickListener and called only from taps on a video row's
     * videoContainer.
     */
    private var onItemChildClickListener: ItemChildClickListener? = null
    /**
     * Each type 3 bind overwrites this field and the next two, so they refer to the most recently
     * bound video row.
     */
    private var videoContainer: FrameLayout? = null
    private var videoThumb: ImageView? = null
    private var prepareView: PrepareView? = null
    /**
     * Data index of the row whose page counter is showing; -1 means none. It is read by the page
     * listener and by closeOpenItemTask.
     */
    private var openPosition = -1
    /**
     * One flag shared by every carousel row. It turns true once a swipe passes the scale threshold
     * in onPageScrolled and false when the offset returns to zero.
     */
    private var bannerSettled = false
    private val handler = Handler()
    /**
     * Keyed by each carousel's inner ViewPager, so a rebind can remove the listener added by an
     * earlier bind of that same recycled view. Weak keys let the map drop pagers that are no
     * longer referenced.
     */
    private val pageListeners = WeakHashMap<ViewPager, ViewPager.OnPageChangeListener>()

    /**
     * Item type 2 is the carousel row and type 3 the video row; convert switches on these same
     * numbers.
     */
    init {
        addItemType(2, R.layout.discovery_hot_item_long_pic)
        addItemType(
            3,
            R.layout.item_discovery_video
        )
    }

    override fun convert(holder: BaseViewHolder, item: MemberItem<*>) {
        when (item.itemType) {
            2 -> {
                val circleItem = item.model as ThreadList
                val bannerView = holder.getView<XBanner>(R.id.banner)
                val packShowContent = holder.getView<ExpandableTextView>(R.id.expandTv)
                val tipTextView = holder.getView<IndicatorView>(R.id.tipTv)
                val textTView = holder.getView<RTextView>(R.id.textTView)
                val is_hot = holder.getView<TextView>(R.id.is_hot)

                // Any nonzero is_hot shows the badge.
                is_hot.visibility = if (circleItem.is_hot != 0) View.VISIBLE else View.GONE

                // textTView is the "n/N" page counter; isOpen is set by the carousel page listener
                // and cleared by closeOpenItemTask.
                if (circleItem.isOpen) {
                    textTView.visibility = View.VISIBLE
                } else {
                    textTView.visibility = View.GONE
                }
                // Passes the bind-time layoutPosition; the page listener later uses it as the row
                // index for openPosition.
                initBanner(circleItem, bannerView, tipTextView, holder.layoutPosition, textTView)

                packShowContent.setMovementMethod(LinkMovementMethod.getInstance())
                val spannableStringBuilder = VooUtils.showSpan(context, circleItem.message)
                packShowContent.setText(spannableStringBuilder)
                // Taps open the thread only when isContentClick reports true.
                packShowContent.setOnClickListener {
                    if (packShowContent.isContentClick()) {
                        listener.onThreadClick(
                            holder.layoutPosition + 0,
                            item,
                            0
                        )
                    }
                }
                bindCardFields(holder, item)
            }

            3 -> {
                // Overwrites the adapter-wide video fields with this row's views.
                videoContainer = holder.getView<FrameLayout>(R.id.videoContainer)
                val packShowContent = holder.getView<ExpandableTextView>(R.id.expandTv)
                prepareView = holder.getView(R.id.prepare_view)
                videoThumb = prepareView?.findViewById(R.id.thumb)
                videoContainer?.setOnClickListener {
                    onItemChildClickListener?.onItemChildClick(
                        holder.layoutPosition
                    )
                }
                // The empty listener consumes taps on the row, so only the explicit child views
                // react.
                holder.itemView.setOnClickListener { }
                // The tag stores the holder, so code holding only the row view can map it back to
                // its holder.
                holder.itemView.tag = holder

                val circleItem = item!!.model as ThreadList
                // The first image's attachment is the video; the x-oss-process query asks the
                // object storage service for a JPEG frame at time 0 to use as the cover.
                val url = circleItem.images!!.get(0).attachment + "?x-oss-process=video/snapshot,t_0,f_jpg"

                GlideUtils.videoThumb(
                    context, url, videoThumb, circleItem.images!!.get(
                        0
                    ).width!!.toInt(), circleItem.images!!.get(0).height!!.toInt()
                )

                packShowContent.setMovementMethod(LinkMovementMethod.getInstance())
                val spannableStringBuilder = VooUtils.showSpan(context, circleItem.message)
                packShowContent.setText(spannableStringBuilder)

                packShowContent.setOnClickListener {
                    if (packShowContent.isContentClick()) {
                        listener.onThreadClick(
                            holder.layoutPosition + 0,
                            item,
                            0
                        )
                    }
                }


                bindCardFields(holder, item)
                val params = videoContainer?.layoutParams as ViewGroup.LayoutParams
                val videoWidth = circleItem!!.images!!.get(0).width!!.toInt()
                // Scales the video's height to full screen width. For example, a 720x1280 video on
                // a 1080 px wide screen gives 1080*1280/720 = 1920. A width of 0 yields height 0
                // rather than a division error.
                var height = if (videoWidth == 0) 0 else PxUtils.getDeviceWidthInPixel() * circleItem!!.images!!.get(0).height!!.toInt() / videoWidth

                val range = PxUtils.dpToPx(375)
                val range2 = PxUtils.dpToPx(375)
                // Both bounds are dpToPx(375), so any computed height, including 0 or 1920, leaves
                // this block as dpToPx(375).
                if (range > height) {
                    height = range
                } else if (range2 < height) {
                    height = range2
                }
                params.width = PxUtils.getDeviceWidthInPixel()
                params.height = height
                videoContainer?.layoutParams = params
            }
        }
    }
    /**
     * Each payload string updates only the views it names, and a row can receive several keys in
     * one call. Unknown keys are ignored; an empty payload list falls back to the superclass.
     */
    override fun convert(holder: BaseViewHolder, item: MemberItem<*>, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            for (b in payloads) {
                val circleItem = item.model as ThreadList
                if ("isPay" == b) {
                    // Only type 2 layouts have the counter view, so type 3 rows skip this payload.
                    if (item.itemType == 2) {
                        val textTView = holder.getView<RTextView>(R.id.textTView)
                        textTView.visibility = if (circleItem.isOpen) View.VISIBLE else View.GONE
                    }
                } else if ("like" == b) {
                    val imageView = holder.getView<ImageView>(R.id.recommendIv)
                    holder.getView<TextView>(R.id.recommendTv).text = VooUtils.formatBigNum(
                        CountFormatter.format(
                            circleItem.recommends
                        )
                    ) + " " + context.getString(R.string.like)
                    // icon_cai marks a thread the user has liked and icon_cai_bai one they have
                    // not, matching bindCardFields.
                    if (circleItem.thread_is_recommend) {
                        imageView.setImageResource(R.drawable.icon_cai)
                    } else {
                        imageView.setImageResource(R.drawable.icon_cai_bai)
                    }
                } else if ("follow" == b) {
                    val cmFL = holder.getView<TextView>(R.id.cmFL)
                    // The follow button hides once the user follows the author.
                    if (circleItem.user_is_follow) {
                        cmFL.visibility = View.GONE
                    } else {
                        cmFL.visibility = View.VISIBLE
                    }
                } else if ("replies" == b) {
                    holder.getView<TextView>(R.id.commentTv).text =
                        context.getString(R.string.num_of_replies) + " (" + circleItem.replies + ")"
                }
            }
        } else {
            super.convert(holder, item, payloads)
        }
    }

    /**
     * 绑定轮播图
     */
    private fun initBanner(
        bannerData: ThreadList,
        viewPager: XBanner,
        tipTextView: IndicatorView,
        position: Int,
        headText: TextView
    ) {
        // h and w stay 0 when the first image's width or height is "0", and that choice later
        // selects BannerImageTarget over AspectRatioBitmapTarget.
        var h = 0
        var w = 0
        if (bannerData.images!!.get(0).width != "0" && bannerData.images!!.get(
                0
            ).height != "0"
        ) {
            val left = viewPager.layoutParams
            val width = PxUtils.getDeviceWidthInPixel()
            // A special-image thread takes its height from max_img_height rather than the first
            // image's own height.
            val image_height =
                (if (bannerData.is_special_img) bannerData.max_img_height else bannerData.images!!.get(
                    0
                ).height).toInt()
            // The carousel spans the screen, and its height is clamped between dpToPx(281) and
            // dpToPx(500). For example, on a 1080 px screen a 1000x2000 image gives h = 2160. If
            // dpToPx(500) were 1500, h drops to 1500 and w = 1500*1000/2000 = 750.
            h = width * image_height / bannerData.images!!.get(0).width.toInt()
            val range = PxUtils.dpToPx(281)
            val range2 = PxUtils.dpToPx(500)
            if (range > h) {
                h = range
            } else if (range2 < h) {
                h = range2
            }
            w = h * bannerData.images!!.get(0).width.toInt() / image_height
            left.width = PxUtils.getDeviceWidthInPixel()
            left.height = h
            viewPager.setLayoutParams(left)
        }

        // One indicator dot per image.
        tipTextView.setIndicatorCount(bannerData.images!!.size)

        // The position given here is the carousel page index, not the adapter row.
        viewPager!!.setOnItemClickListener { banner: XBanner, model: Any?, view: View?, position: Int ->
            listener.onBannerClick(
                position,
                bannerData.images,
                viewPager.viewPager
            )
        }

        viewPager!!.setBannerData(R.layout.item_img, bannerData.images)

        // Copied into vals so the loadImage lambda captures this bind's sizes.
        val finalScaleWidth = w
        val finalHeight = h
        viewPager.loadImage { banner: XBanner?, model: Any?, view: View, position: Int ->
            val myImageView = view.findViewById<ImageView>(R.id.iv_del)!!
            val image = model as Image

            // A width of 0 means the size step above was skipped. Glide then loads at override(0,
            // 0), and BannerImageTarget hands off to GlideUtils.acquiesceImg with the bitmap's
            // real size.
            if (finalScaleWidth == 0) {
                // 没有宽高的图片，使用普通处理方式
                com.bumptech.glide.Glide.with(context!!)
                    .asBitmap()
                    .load(image.attachment)
                    .override(0, 0)
                    .into(
                        BannerImageTarget(
                            this,
                            image,
                            myImageView,
                            position,
                            viewPager
                        )
                    )
            } else {
                // 有宽高的图片，使用 Target 计算比例
                com.bumptech.glide.Glide.with(context!!)
                    .asBitmap()
                    .load(image.attachment)
                    .override(finalScaleWidth, finalHeight)
                    .placeholder(R.drawable.banner_default_xhb)
                    .error(R.drawable.banner_default_xhb)
                    .fallback(R.drawable.banner_default_xhb)
                    .signature(ObjectKey(image.attachment))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(
                        AspectRatioBitmapTarget(
                            this,
                            myImageView
                        )
                    )
            }
        }


        // Each bind resets the counter to the first page; onPageSelected keeps it current
        // afterwards.
        headText.setText("1" + "/" + bannerData.images!!.size)

        // Removes this pager's listener from an earlier bind first, so a recycled view never runs
        // stale listeners tied to another row's data.
        pageListeners.remove(viewPager.viewPager)?.let { viewPager.viewPager.removeOnPageChangeListener(it) }
        viewPager.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(pagePosition: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The scale drops by six times the swipe offset and is floored at 0.5. With an
                // offset of 0.05 the scale is 0.7, so nothing happens; at 0.1 it would be 0.4,
                // floored to 0.5, which sets bannerSettled. When the offset returns to 0 the scale
                // is 1 and the flag clears.
                val scale = Math.max(0.5, (1 - positionOffset * 6).toDouble()).toFloat()
                if (scale == 0.5f && !bannerSettled) {
                    bannerSettled = true
                } else if (bannerSettled && scale == 1f) {
                    bannerSettled = false
                }
                if (bannerSettled) {
                    try {
                        // position is this row's bind-time index, not the page. Any other open row
                        // is closed first, this row is marked open, and its counter is shown.
                        if (openPosition < data.size) {
                            if (openPosition != -1 && openPosition != position) {
                                val openItem = data[openPosition]
                                val openCircleItem: ThreadList = openItem.model as ThreadList
                                openCircleItem.isOpen = false
                                notifyItemChanged(openPosition, "isPay")
                            }
                            openPosition = position
                            val openItem = data[openPosition]
                            val openCircleItem: ThreadList = openItem.model as ThreadList
                            openCircleItem.isOpen = true
                            notifyItemChanged(openPosition, "isPay")
                            headText.visibility = View.VISIBLE
                            // Cancels any pending close so the 3000 ms countdown restarts on every
                            // settled scroll callback.
                            handler.removeCallbacksAndMessages(null)
                            handler.removeCallbacks(closeOpenItemTask)
                            handler.postDelayed(closeOpenItemTask, 3000)
                            notifyItemChanged(position, "isPay")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                tipTextView.setCurrentIndicator(position)
                headText.text = "${position + 1}/${bannerData.images!!.size}"
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }.also { pageListeners[viewPager.viewPager] = it })

    }

    /**
     * 绑定卡片通用字段
     */
    private fun bindCardFields(helper: BaseViewHolder, item: MemberItem<*>) {
        // Listeners below read helper.layoutPosition when tapped, not at bind time, so they report
        // the row's current position.
        val llUser = helper.getView<View>(R.id.llUser)
        val iv_headImg = helper.getView<ShapeImageView>(R.id.iv_headImg)
        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val tv_money = helper.getView<TextView>(R.id.tv_money)
        val cmFL = helper.getView<TextView>(R.id.cmFL)
        val iv_del = helper.getView<ImageView>(R.id.iv_del)
        val bottomCl = helper.getView<ConstraintLayout>(R.id.bottomCl)
        val recommendIv = helper.getView<ImageView>(R.id.recommendIv)
        val recommendTv = helper.getView<TextView>(R.id.recommendTv)
        val shareTv = helper.getView<TextView>(R.id.shareTv)
        val commentTv = helper.getView<TextView>(R.id.commentTv)
        val adressTv = helper.getView<TextView>(R.id.adressTv)
        val itemData = item.model as ThreadList

        // 根据userId判断是否显示删除按钮
        if (SpUtils.decodeString("userId").equals(itemData.user_id)) {
            iv_del.visibility = View.VISIBLE
        } else {
            iv_del.visibility = View.GONE
        }
        if (itemData.user_is_follow) {
            cmFL.visibility = View.GONE
        } else {
            cmFL.visibility = View.VISIBLE
        }
        GlideUtils.headTest(
            context,
            itemData.user.avatar,
            iv_headImg
        )
        tv_name.text = itemData.user.username
        // publish_time is multiplied by 1000 before homeTime formats it.
        tv_money.text = TimeUtils.homeTime(itemData.publish_time * 1000)
        recommendTv.text =
            VooUtils.formatBigNum(CountFormatter.format(itemData.recommends)) + " " + context.getString(R.string.like)
        if (!TextUtils.isEmpty(itemData.location_name)) {
            adressTv.visibility = View.VISIBLE
            adressTv.text = itemData.location_name
        } else {
            adressTv.visibility = View.GONE
        }

        commentTv.text =
            context.getString(R.string.num_of_replies) + " (" + itemData.replies + ")"
        if (itemData.thread_is_recommend) {
            recommendIv.setImageResource(R.drawable.icon_cai)
        } else {
            recommendIv.setImageResource(R.drawable.icon_cai_bai)
        }
        recommendIv.setOnClickListener { v: View ->
            YoYo.with(BounceEffect()).duration(200).playOn(v)
            listener.onLikeClick(helper.layoutPosition + 0, item, 1)
        }
        recommendTv.setOnClickListener { v: View? ->
            listener.onLikeClick(helper.layoutPosition + 0, item, 2)
        }
        commentTv.setOnClickListener { v: View? ->
            listener.onThreadClick(helper.layoutPosition + 0, item, 2)
        }
        shareTv.setOnClickListener { v: View? ->
            listener.onThreadClick(helper.layoutPosition + 0, item, 1)
        }
        cmFL.setOnClickListener { v: View? ->
            listener.onFollowClick(helper.layoutPosition + 0, item)
        }
        adressTv.setOnClickListener { v: View? ->
            listener.onThreadClick(helper.layoutPosition + 0, item, 0)
        }
        bottomCl.setOnClickListener { v: View? ->
            listener.onThreadClick(helper.layoutPosition + 0, item, 0)
        }
        // Opens the author's homepage directly with user_id in the bundle, without going through
        // the listener.
        llUser.setOnClickListener { v: View? ->
            val bundle = Bundle()
            bundle.putString("user_id", itemData.user_id)
            startActivityKt(context!!, HomepageActivity::class.java, bundle)
        }
        iv_del.setOnClickListener { v: View? ->
            listener.onDeleteClick(helper.layoutPosition + 0, item)
        }
    }
    /**
     * Closes whichever row is open when the 3000 ms delay posted by the page listener runs. The
     * bounds check covers a list that shrank in the meantime.
     */
    private val closeOpenItemTask = Runnable {
        if (openPosition != -1 && openPosition < data.size) {
            val openItem: MemberItem<*> = data[openPosition]
            val openCircleItem = openItem.model as ThreadList
            openCircleItem.isOpen = false
            notifyItemChanged(openPosition, "isPay")
        }
    }

    /**
     * 设置轮播图加载策略
     */
    private class AspectRatioBitmapTarget(
        private val adapter: HotLatPotAdapter,
        private val view: ImageView
    ) : CustomTarget<Bitmap>() {

        /**
         * wScale is width over height as returned by CountFormatter.divide with scale 2. A ratio
         * from 0.75 to 1.33 loads the bitmap as-is; from 0.66 up to 0.75 it is set straight on the
         * view; below 0.66 it is cropped to 2:3; above 1.33 it is cropped to 4:3. For example, a
         * 1080x1920 bitmap gives about 0.56 and gets the 2:3 crop.
         */
        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            val wScale = CountFormatter.divide(
                bitmap.width.toString(),
                bitmap.height.toString(), 2
            )!!
            if (0.75 <= wScale.toDouble() && wScale.toDouble() <= 1.33) {
                GlideUtils.loadBitmap(adapter.context, bitmap, view)
            } else {
                if (0.66 <= wScale.toDouble() && wScale.toDouble() <= 0.75) {
                    view.setImageBitmap(bitmap)
                } else {
                    if (wScale.toDouble() < 0.66) {
                        GlideUtils.loadBitmap(
                            adapter.context,
                            GlideUtils.centerCrop2To3(bitmap),
                            view
                        )
                    } else {
                        if (wScale.toDouble() > 1.33) {
                            GlideUtils.loadBitmap(
                                adapter.context,
                                GlideUtils.centerCrop4To3(bitmap),
                                view
                            )
                        } else {
                            GlideUtils.loadBitmap(
                                adapter.context,
                                GlideUtils.centerCrop3To4(bitmap),
                                view
                            )
                        }
                    }
                }
            }
        }

        /**
         * Nothing to release, because the bitmap has already been handed to the ImageView or
         * GlideUtils.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    /**
     * 轮播图的（普通）图片加载目标类
     */
    private class BannerImageTarget(
        private val adapter: HotLatPotAdapter,
        private val image: Image,
        private val view: ImageView,
        private val position: Int,
        private val banner: XBanner
    ) : CustomTarget<Bitmap>() {

        /**
         * Forwards the bitmap's decoded width and height, with the page position and banner, to
         * GlideUtils.acquiesceImg, which loads image.attachment into the view.
         */
        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            GlideUtils.acquiesceImg(
                adapter.context!!, image.attachment, view,
                position, banner, bitmap.width, bitmap.height
            )
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }
    /**
     * Replaces any earlier listener; only video container taps call it.
     */
    fun setOnItemChildClickListener(onItemChildClickListener: ItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener
    }

    fun setOnItemClickListener(onItemClickListener: ItemClickListener) {
    }

    /**
     * Row actions. onThreadClick flag: 0 content, 1 share, 2 comments; onLikeClick flag: 1 like,
     * 2 likers list.
     */
    interface ItemActionListener {
        fun onThreadClick(position: Int, item: MemberItem<*>?, flag: Int)
        /**
         * position is the tapped carousel page, and viewPager is the carousel's inner pager.
         */
        fun onBannerClick(position: Int, images: List<Image>, viewPager: ViewPager)
        fun onLikeClick(position: Int, item: MemberItem<*>?, flag: Int)
        fun onFollowClick(position: Int, item: MemberItem<*>?)
        fun onDeleteClick(position: Int, item: MemberItem<*>?)
    }

    /** A tap on a video row's player area. */
    interface ItemChildClickListener {
        fun onItemChildClick(position: Int)
    }

    /** Row taps are handled through ItemActionListener; this listener is not called. */
    interface ItemClickListener

    companion object
}
