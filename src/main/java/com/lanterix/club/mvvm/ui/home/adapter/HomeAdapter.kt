/*
 * Feeds a RecyclerView of posts with two row kinds: image posts shown as a swipeable banner, and
 * video posts shown in a player frame. convert does the full bind for each kind, and both end in
 * bindThreadInfo for the author, likes, comments and follow row. The payload overload redraws only
 * the piece named by a string payload such as "like" or "replies". Swiping a banner marks that
 * row's ThreadList as open, shows its page counter and posts closeTask to close it again after
 * three seconds, through currentPosition and pageTurning, which all rows share. Taps go to the
 * ItemActionListener passed at construction, and video-frame taps go to the ChildClickListener set
 * later.
 */
package com.lanterix.club.mvvm.ui.home.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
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
import com.lanterix.club.R
import format.CountFormatter
import anim.BounceEffect
import kotlin.math.max
import java.util.WeakHashMap

/**
 * Each MemberItem must carry a ThreadList as its model, because every bind path casts to it. The
 * base adapter picks the layout from itemType.
 */
@SuppressLint("ParcelCreator")
class HomeAdapter(
    private val listener: ItemActionListener
) : BaseMultiItemQuickAdapter<MemberItem<*>, BaseViewHolder>(null) {
    /**
     * These three views are overwritten on every video bind, so they always point at the most
     * recently bound video row, not at any particular position.
     */
    private var videoContainer: FrameLayout ?= null
    private var videoPlayer: PrepareView?= null
    private var videoThumb: ImageView?= null
    private var childClickListener: ChildClickListener? = null
    /**
     * Shared by all banners. It turns true when a swipe passes the alpha floor in onPageScrolled
     * and false when a scroll settles back to alpha 1.
     */
    private var pageTurning: Boolean = false
    private var currentPosition = RecyclerView.NO_POSITION //记录当前点中的位置
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so
     * closeTask runs on that thread.
     */
    private val handler = Handler()
    /**
     * Keyed by ViewPager so that a recycled banner can drop the listener from its previous bind.
     * Weak keys let detached pagers be collected.
     */
    private val pageListeners = WeakHashMap<ViewPager, ViewPager.OnPageChangeListener>()
    /**
     * Closes the row that a swipe opened. The bounds check skips the work when nothing is open or
     * when the data has shrunk below the saved index.
     */
    private val closeTask = Runnable {
        if (currentPosition != RecyclerView.NO_POSITION && currentPosition < data.size) {
            //重置上一次操作
            val ret = data[currentPosition].model as ThreadList
            ret.isOpen = false
            // The "isPay" payload makes the payload convert hide only the page counter, without a
            // full rebind.
            notifyItemChanged(
                currentPosition,
                "isPay"
            )
        }
    }

    companion object {
        const val IMAGE = 2
        const val VIDEO = 3
    }

    init {
        // These literals match IMAGE and VIDEO, so MemberItem.itemType must use the same values.
        addItemType(2, R.layout.item_banner)
        addItemType(3, R.layout.item_video2)
    }

    /**
     * 数据绑定
     */
    override fun convert(holder: BaseViewHolder, item: MemberItem<*>) {
        when (item.itemType) {
            IMAGE -> {
                val itemData = item.model as ThreadList
                val vpBanner = holder.getView<XBanner>(R.id.xb_thread_images)
                val tvMessage = holder.getView<ExpandableTextView>(R.id.tv_message_text)
                val tvPageIndicate = holder.getView<IndicatorView>(R.id.vp_page_indicate)
                val tvPayAmount = holder.getView<RTextView>(R.id.vp_pay_amount)
                val tvHeat = holder.getView<TextView>(R.id.vp_heat_banner)
                // Any non-zero is_hot shows the heat label.
                if (itemData.is_hot != 0) {
                    tvHeat.visibility = View.VISIBLE
                } else {
                    tvHeat.visibility = View.GONE
                }
                // isOpen is set by a banner swipe and cleared by closeTask, so a rebind during the
                // three-second window keeps the counter showing.
                if (itemData.isOpen) {
                    tvPayAmount.visibility = View.VISIBLE
                } else {
                    tvPayAmount.visibility = View.GONE
                }
                // layoutPosition is read once here, so the banner's page listener holds the row
                // position from bind time.
                bindBanner(itemData, vpBanner, tvPageIndicate, holder.layoutPosition, tvPayAmount)
                tvMessage.movementMethod = LinkMovementMethod.getInstance()
                val builder = VooUtils.showSpan(context, itemData.message)
                tvMessage.text = builder
                tvMessage.setOnClickListener {
                    // isContentClick lets taps on links in the span text pass through, so only
                    // taps on plain text open the post with flag 0.
                    if (tvMessage.isContentClick()) {
                        listener.onItemAction(holder.layoutPosition, item, 0)
                    }
                }
                bindThreadInfo(holder, item)
            }
            VIDEO -> {
                videoContainer = holder.getView(R.id.fl_player_container)
                val tvMessage = holder.getView<ExpandableTextView>(R.id.tv_message_text)
                videoPlayer = holder.getView(R.id.prepare_view)
                videoThumb = videoPlayer?.findViewById(R.id.thumb)
                // The whole player frame reports the row's current layoutPosition to the host,
                // which decides what to play.
                videoContainer?.setOnClickListener {
                    childClickListener?.onChildClick(holder.layoutPosition)
                }
                holder.itemView.setOnClickListener {
                    //拦截条目点击
                }
                // The tag lets code that has only the item view reach its holder.
                holder.itemView.tag = holder
                val itemData = item.model as ThreadList
                // Requires at least one entry in images. The appended query asks the storage
                // service for a JPEG snapshot frame instead of the video file.
                val thumb =
                    itemData.images[0].attachment + "?x-oss-process=video/snapshot,t_0,f_jpg"
                // width and height are strings here and must parse as integers, or toInt throws.
                GlideUtils.videoThumb(
                    context,
                    thumb,
                    videoThumb,
                    itemData.images[0].width.toInt(),
                    itemData.images[0].height.toInt()
                )
                tvMessage.movementMethod = LinkMovementMethod.getInstance()
                val builder = VooUtils.showSpan(context, itemData.message)
                tvMessage.text = builder
                tvMessage.setOnClickListener {
                    if (tvMessage.isContentClick()) {
                        listener.onItemAction(holder.layoutPosition, item, 0)
                    }
                }
                bindThreadInfo(holder, item)
                // The existing layout params are changed in place and assigned back, which makes
                // the frame request a new layout.
                val layoutParams = videoContainer!!.layoutParams
                val width = PxUtils.getDeviceWidthInPixel()
                // Scaled height is height*screenWidth/width; a width of 0 (size not known) gives
                // 375 dp. Because min and max are both 375 dp, the result always ends
                // up as 375 dp. Example: a 1920x1080 video on a 1080 px screen gives 607 px, which
                // is replaced by dpToPx(375).
                val imageWidth = itemData.images[0].width.toInt()
                val height = if (imageWidth != 0) itemData.images[0].height.toInt() * width / imageWidth else PxUtils.dpToPx(375)
                val videoMinHeight = PxUtils.dpToPx(375)
                val videoMaxHeight = PxUtils.dpToPx(375)
                var videoHeight = 0
                videoHeight = if (videoMinHeight > height) {
                    videoMinHeight
                } else if (videoMaxHeight < height) {
                    videoMaxHeight
                } else {
                    height
                }
                // The frame always spans the full screen width, whatever the video's aspect ratio.
                layoutParams.width = PxUtils.getDeviceWidthInPixel()
                layoutParams.height = videoHeight
                videoContainer?.layoutParams = layoutParams
            }
        }
    }

    /**
     * Each payload string refreshes one part of the row, and unknown strings do nothing. With no
     * payloads the call falls through to the base class.
     */
    override fun convert(holder: BaseViewHolder, item: MemberItem<*>, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            for (action in payloads) {
                val itemData = item.model as ThreadList
                if ("isPay" == action) {
                    // Only image rows have the page counter, so "isPay" on a video row changes
                    // nothing.
                    if (item.itemType == 2) {
                        val tvPayAmount = holder.getView<RTextView>(R.id.vp_pay_amount)
                        if (itemData.isOpen) {
                            tvPayAmount.visibility = View.VISIBLE
                        } else {
                            tvPayAmount.visibility = View.GONE
                        }
                    }
                } else if ("like" == action) {
                    //点赞
                    val ivLikes = holder.getView<ImageView>(R.id.image_like)
                    val tvLikes = holder.getView<TextView>(R.id.tv_likes)
                    // Built the same way as in bindThreadInfo, so the two must stay in step or a
                    // like toggle will change the text format.
                    val amount =
                        VooUtils.formatBigNum(CountFormatter.format(itemData.recommends)) + " " + context.getString(
                            R.string.likes
                        )
                    tvLikes.text = amount
                    if (itemData.thread_is_recommend) {
                        ivLikes.setImageResource(R.mipmap.icon_had_recommend)
                    } else {
                        ivLikes.setImageResource(R.mipmap.icon_recommend)
                    }
                } else if ("follow" == action) {
                    val tvFollow = holder.getView<TextView>(R.id.tv_follow)
                    if (itemData.user_is_follow) {
                        tvFollow.visibility = View.GONE
                    } else {
                        tvFollow.visibility = View.VISIBLE
                    }
                } else if ("replies" == action) {
                    //评论数
                    val threadRepliesText = holder.getView<TextView>(R.id.tv_comment)
                    // For example, 12 replies gives the replies string followed by " (12)".
                    val replyAmount =
                        context.getString(R.string.replies) + " (" + itemData.replies + ")"
                    threadRepliesText.text = replyAmount
                }

            }
        } else {
            super.convert(holder, item, payloads)
        }
    }

    /**
     * 绑定Banner到数据
     *
     * @param itemData          数据源
     * @param banner        XBanner
     * @param pageIndicate    指示器
     * @param position      当前位置
     */
    fun bindBanner(itemData: ThreadList, banner: XBanner, pageIndicate: IndicatorView, position: Int, tvPayAmount: TextView) {
        var width = 0
        var height = 0
        // Sizing only happens when neither dimension is the string "0". Otherwise width stays 0
        // and the images load at their own size through the branch below.
        if (itemData.images[0].width != "0" && itemData.images[0].height != "0") {
            val layoutParams = banner.layoutParams
            val wight = PxUtils.getDeviceWidthInPixel()
            // For special posts the tallest image height is used in place of the first image's
            // height.
            val imageHeight = if (itemData.is_special_img) itemData.max_img_height.toInt() else  itemData.images[0].height.toInt()
            // Example: on a 1080 px screen a 1000x1500 image gives 1080*1500/1000 = 1620 px. At
            // density 3 the limits are 843 and 1500 px, so height becomes 1500.
            val resultHeight = wight * imageHeight / itemData.images[0].width.toInt()
            val videoMinHeight = PxUtils.dpToPx(281)
            val videoMaxHeight = PxUtils.dpToPx(500)
            height = if (videoMinHeight > resultHeight) {
                videoMinHeight
            } else if (videoMaxHeight < resultHeight) {
                videoMaxHeight
            } else {
                resultHeight
            }
            // Image width scaled to the clamped height, used as the Glide decode size. In the
            // example above, 1000*1500/1500 = 1000.
            width = itemData.images[0].width.toInt() * height / imageHeight
            layoutParams.width = PxUtils.getDeviceWidthInPixel()
            layoutParams.height = height
            banner.layoutParams = layoutParams
        }
        pageIndicate.setIndicatorCount(itemData.images.size)
        // The host gets the tapped page index, the full image list and the pager, so it can open a
        // viewer.
        banner.setOnItemClickListener { viewPager, model, view, index -> listener.onImageClick(index, itemData.images, banner.viewPager) }
        banner.setBannerData(R.layout.layout_banner_item, itemData.images)
        banner.loadImage { viewPager, model, view, index ->
            val imageView = view.findViewById<ImageView>(R.id.image_more)!!
            val img = model as Image
            // Without known sizes, the bitmap is decoded first and its real width and height are
            // passed to GlideUtils.acquiesceImg.
            if (width == 0) {
                Glide.with(context).asBitmap()
                    .load(img.attachment)
                    .override(0, 0)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            GlideUtils.acquiesceImg(
                                context, img.attachment, imageView, index, banner,
                                resource.width, resource.height
                            )
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            } else {
                Glide.with(context).asBitmap()
                    .load(img.attachment)
                    .override(width, height)
                    .placeholder(R.mipmap.placeholder_1)
                    .error(R.mipmap.placeholder_1)
                    .fallback(R.mipmap.placeholder_1)
                    .signature(ObjectKey(img.attachment))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Width over height, rounded to two places. For example, 1080x1920
                            // gives 0.56 and 1920x1080 gives 1.78.
                            val wh = CountFormatter.divide(
                                resource.width.toString(),
                                resource.height.toString(),
                                2
                            )
                            // Near-square images from 3:4 to 4:3 are shown without cropping. A
                            // ratio of exactly 0.75 is taken here, before the next range.
                            if (0.75 <= wh.toDouble() && wh.toDouble() <= 1.33) {
                                GlideUtils.loadBitmap(context, resource, imageView)
                            } else {
                                // Images between 2:3 and 3:4 are set straight on the view,
                                // skipping GlideUtils.loadBitmap.
                                if (0.66 <= wh.toDouble() && wh.toDouble() <= 0.75) {
                                    imageView.setImageBitmap(resource)
                                } else {
                                    // Images taller than 2:3 are centre-cropped to 2:3, so 0.56
                                    // lands here.
                                    if (wh.toDouble() < 0.66) {
                                        val bitmap = GlideUtils.centerCrop2To3(resource)
                                        GlideUtils.loadBitmap(context, bitmap, imageView)
                                    } else {
                                        // Images wider than 4:3 are centre-cropped to 4:3, so 1.78
                                        // lands here.
                                        if (wh.toDouble() > 1.33) {
                                            val bitmap = GlideUtils.centerCrop4To3(resource)
                                            GlideUtils.loadBitmap(context, bitmap, imageView)
                                        } else {
                                            val bitmap = GlideUtils.centerCrop3To4(resource)
                                            GlideUtils.loadBitmap(context, bitmap, imageView)
                                        }
                                    }
                                }
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
        }
        // Each bind resets the counter to the first page, for example "1/5".
        tvPayAmount.text = "1/" + itemData.images.size
        //注册页面改变监听
        pageListeners.remove(banner.viewPager)?.let { banner.viewPager.removeOnPageChangeListener(it) }
        banner.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                pagePosition: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                //计算透明度
                var alphaPercent = (1f - positionOffset * 6f).toDouble()
                //防越界
                alphaPercent = max(0.5, alphaPercent)
                val layoutAlpha = alphaPercent.toFloat()
                if (layoutAlpha == 0.5f && !pageTurning) {
                    pageTurning = true
                } else if (pageTurning && layoutAlpha == 1.0f) {
                    pageTurning = false
                }
                // While a turn is in progress this runs on every scroll callback, so the close
                // countdown keeps restarting until scrolling stops.
                if (pageTurning) {
                    try {
                        // Here position is the row's adapter position captured at bind, not the
                        // page index, which is pagePosition.
                        if (currentPosition < data.size) {
                            // Only one row is open at a time: the previously open row is closed
                            // before this one is opened.
                            if (currentPosition != RecyclerView.NO_POSITION && currentPosition != position) {
                                //重置上一次操作
                                val ret = data[currentPosition].model as ThreadList
                                ret.isOpen = false
                                notifyItemChanged(
                                    currentPosition,
                                    "isPay"
                                )
                            }
                            //记录新展开项
                            currentPosition = position
                            val ret = data[currentPosition].model as ThreadList
                            ret.isOpen = true
                            notifyItemChanged(
                                currentPosition,
                                "isPay"
                            )
                            // The counter on this view is shown at once, without waiting for the
                            // payload bind.
                            tvPayAmount.visibility = View.VISIBLE
                            //设置自动关闭任务
                            handler.removeCallbacksAndMessages(null)
                            handler.removeCallbacks(closeTask)
                            //一段时间后恢复
                            handler.postDelayed(closeTask, 3000)
                            //刷新绑定数据
                            notifyItemChanged(position, "isPay")
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            // This position parameter hides the row position and is the page index. Page index 2
            // of 5 shows "3/5".
            override fun onPageSelected(position: Int) {
                //切换页数改变文字
                pageIndicate.setCurrentIndicator(position)
                tvPayAmount.text = (position + 1).toString() + "/" + itemData.images.size
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }.also { pageListeners[banner.viewPager] = it })
    }

    /**
     * Binds the author, time, location, counts and the action listeners that both row kinds share.
     * Each listener reads layoutPosition when tapped, so it reports the row's position at tap
     * time.
     */
    fun bindThreadInfo(holder: BaseViewHolder, item: MemberItem<*>) {
        //创作者
        val ivAuthor = holder.getView<View>(R.id.image_avatar)
        //头像
        val ivPic = holder.getView<ShapeImageView>(R.id.iv_player_pic)
        val tvNickName = holder.getView<TextView>(R.id.tv_nickname)
        val tvPublishTime = holder.getView<TextView>(R.id.tv_publish_time)
        val tvFollow = holder.getView<TextView>(R.id.tv_follow)
        val ivMore = holder.getView<ImageView>(R.id.image_more)
        val bottomItem = holder.getView<ConstraintLayout>(R.id.bottomCl)
        val ivLikes = holder.getView<ImageView>(R.id.image_like)
        val tvLikes = holder.getView<TextView>(R.id.tv_likes)
        val tvShare = holder.getView<TextView>(R.id.tv_share)
        val ivLocation = holder.getView<TextView>(R.id.tv_location)
        //评论数
        val threadRepliesText = holder.getView<TextView>(R.id.tv_comment)
        val itemData = item.model as ThreadList
        // The more menu is shown only when the stored userId equals the post author's id.
        if (SpUtils.decodeString("userId") == itemData.user_id) {
            ivMore.visibility = View.VISIBLE
        } else {
            ivMore.visibility = View.GONE
        }
        if (itemData.user_is_follow) {
            tvFollow.visibility = View.GONE
        } else {
            tvFollow.visibility = View.VISIBLE
        }
        GlideUtils.headTest(context, itemData.user?.avatar, ivPic)
        tvNickName.text = itemData.user?.username
        // publish_time is multiplied by 1000 before it is formatted.
        val time = TimeUtils.homeTime(itemData.publish_time * 1000)
        tvPublishTime.text = time
        var amount = VooUtils.formatBigNum(CountFormatter.format(itemData.recommends)) + " " + context.getString(R.string.likes)
        tvLikes.text = amount
        // An empty or null location_name hides the location label.
        if (!TextUtils.isEmpty(itemData.location_name)) {
            ivLocation.visibility = View.VISIBLE
            ivLocation.text = itemData.location_name
        } else {
            ivLocation.visibility = View.GONE
        }
        //评论数
        amount = context.getString(R.string.replies) + " (" + itemData.replies + ")"
        threadRepliesText.text = amount
        if (itemData.thread_is_recommend) {
            ivLikes.setImageResource(R.mipmap.icon_had_recommend)
        } else {
            ivLikes.setImageResource(R.mipmap.icon_recommend)
        }
        // The like icon plays a 200 ms bounce before calling the host. The count text calls the
        // same method with type 2.
        ivLikes.setOnClickListener {
            //点赞
            YoYo.with(BounceEffect()).duration(200).playOn(it)
            listener.onLikeAction(
                holder.layoutPosition,
                item, 1
            )
        }
        tvLikes.setOnClickListener {
            listener.onLikeAction(
                holder.layoutPosition,
                item, 2
            )
        }
        threadRepliesText.setOnClickListener {
            listener.onItemAction(
                holder.layoutPosition,
                item, 2
            )
        }
        // Taps on the location label and on the bottom bar open the post, like taps on the message
        // text.
        ivLocation.setOnClickListener {
            listener.onItemAction(
                holder.layoutPosition,
                item, 0
            )
        }
        tvShare.setOnClickListener {
            listener.onItemAction(
                holder.layoutPosition,
                item, 1
            )
        }
        tvFollow.setOnClickListener {
            listener.onFollowClick(holder.layoutPosition, item)
        }
        bottomItem.setOnClickListener {
            listener.onItemAction(holder.layoutPosition, item, 0)
        }
        // The avatar opens the author's homepage directly with their user_id and does not go
        // through the listener.
        ivAuthor.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("user_id", itemData.user_id)
            startActivityKt(context, HomepageActivity::class.java, bundle)
        }
        ivMore.setOnClickListener {
            listener.onMoreClick(
                holder.layoutPosition,
                item
            )
        }

    }

    /**
     * Replaces any earlier listener. It is called only from taps on a video row's player frame.
     */
    fun setOnItemChildClickListener(onItemChildClickListener: ChildClickListener) {
        this.childClickListener = onItemChildClickListener
    }

    /**
     * The argument is ignored, so row taps reach only the views that bindThreadInfo wires.
     */
    fun setOnItemClickListener(onItemClickListener: ItemClickListener) {
        //条目点击不做处理
    }

    /**
     * The host's handlers for a row. flag of onItemAction: 0 opens the post, 1 shares it, 2 opens
     * its comments; flag of onLikeAction: 1 toggles the like, 2 opens the likers list.
     */
    interface ItemActionListener {
        fun onItemAction(position: Int, memberItem: MemberItem<*>?, flag: Int)
        /**
         * position is the tapped page index within images, not the row position.
         */
        fun onImageClick(position: Int, images: List<Image>, viewPager: ViewPager)
        fun onLikeAction(position: Int, memberItem: MemberItem<*>?, type: Int)
        fun onFollowClick(position: Int, memberItem: MemberItem<*>?)
        fun onMoreClick(position: Int, memberItem: MemberItem<*>?)
    }

    /** A tap on a row's video: the host plays it there. */
    interface ChildClickListener {
        fun onChildClick(position: Int)
    }

    /** Row taps are handled by the row's own views; nothing is called. */
    interface ItemClickListener


}
