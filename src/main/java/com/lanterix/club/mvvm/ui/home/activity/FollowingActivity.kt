/*
 * Shows a paged feed of thread posts in a RecyclerView and plays video posts inline with one
 * shared VideoView, which is moved into the container of whichever row should play.
 * HomeModel.loadThreadList fetches a page and onThreadsLoaded either replaces the adapter data
 * (page 1) or appends to it. Refresh, load-more and the 656 event set the page counter before each
 * load. Scrolling runs checkVisibleItems, which releases the player when its row leaves view and
 * starts the first row whose container is more than a third visible. The lifecycle callbacks pause
 * and resume playback through playingPosition and pendingPosition, and event-bus messages update
 * rows found by thread id.
 */
package com.lanterix.club.mvvm.ui.home.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lanterix.club.R
import com.lanterix.club.databinding.FollowingActivityBinding
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.VideoBaseActivity
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.EditDeletePop
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.entity.EventTest
import com.lanterix.club.mvvm.entity.Image
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.entity.ThreadEntity
import com.lanterix.club.mvvm.entity.ThreadList
import com.lanterix.club.mvvm.ext.glancePostNum
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ext.saveImgVideo
import com.lanterix.club.mvvm.ext.delThread
import com.lanterix.club.mvvm.ext.followUser
import com.lanterix.club.mvvm.ext.cancelLike
import com.lanterix.club.mvvm.ext.supLike
import com.lanterix.club.mvvm.ui.home.HomeModel
import com.lanterix.club.mvvm.ui.home.adapter.FollowingAdapter
import com.lanterix.club.mvvm.ui.home.dkvideo.CompleteView
import com.lanterix.club.mvvm.ui.home.dkvideo.ControlView
import com.lanterix.club.mvvm.ui.home.dkvideo.ErrorView
import com.lanterix.club.mvvm.ui.home.dkvideo.PrepareView
import com.lanterix.club.mvvm.ui.home.dkvideo.StandardVideoController
import com.lanterix.club.mvvm.ui.im.look.PreviewActivity
import com.lanterix.club.mvvm.ui.posted.activity.PostedActivity
import com.lanterix.club.mvvm.ui.sign.SignInActivity
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.VooUtils
import com.lanterix.club.utils.cache.ProxyVideoCacheManager
import com.youth.banner.Banner
import app.config.ServerConfig
import format.CountFormatter
import im_actions.ErrorListener
import xyz.doikki.videoplayer.render.TextureRenderViewFactory
import player.VideoPlayerUtils
import preview.PreviewData
import player.ProgressManagerImpl
import java.io.Serializable
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager
import kotlinx.coroutines.launch

/**
 * 关注
 */
@EventSubscribe
class FollowingActivity : VideoBaseActivity<VideoView>(), FollowingAdapter.OnVideoClickListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener,
    FollowingAdapter.ItemActionListener {
    private var followingAdapter: FollowingAdapter? = null
    private var layoutManager: LinearLayoutManager? = null//线性布局管理器
    private var videoController: StandardVideoController? = null
    private var errorView: ErrorView? = null
    private var completeView: CompleteView? = null
    private var titleView: TitleView? = null
    /**
     * Rebuilt on every banner click and handed to PreviewActivity as a Serializable extra.
     */
    private var previewList: MutableList<PreviewData>? = null
    /**
     * Read from the "type" intent extra, then passed to loadThreadList and to VideoActivity2 as
     * "videoType".
     */
    private var type = 0
    private var title: String? = null
    private var homeModel: HomeModel? = null
    private val binding by lazy { FollowingActivityBinding.inflate(layoutInflater) }
    /**
     * Recreated empty in onThreadsLoaded before buildItems appends into it; the same instance
     * becomes the list passed to setList or addData.
     */
    private var memberItems: MutableList<MemberItem<*>>? = null
    /**
     * One-based page counter: refresh and event 656 reset it to 1, and load-more increments it
     * before requesting. onThreadsLoaded reads it to choose between replacing and appending.
     */
    private var page = 1
    /**
     * onThreadsLoaded checks for the last page against the literal 10, not this field.
     */
    private val pageSize = 10
    /**
     * Filled with toString() on a nullable extra, so a missing "user_id" becomes the text "null";
     * the same applies to threadId.
     */
    private var userId = ""
    private var threadId: String = ""
    /**
     * Set true when the player is released because its row scrolled out of view, and false when
     * checkVisibleItems starts a row; onResume only resumes while it is false.
     */
    private var pageVisible = false
    /**
     * Adapter position the shared player is attached to, or -1; startPlayback does nothing when
     * asked for this same position.
     */
    private var playingPosition = -1 //正在播放的位置
    /**
     * Copied from playingPosition when the player goes idle, then used by resumePlayback to
     * restart that row.
     */
    private var pendingPosition = -1 //将要播放的位置


    /**
     * Dispatches on the message code. Each row-updating branch scans the adapter data in order,
     * casts every model to ThreadList, acts on the first row whose thread_id matches the payload,
     * and stops there. Code 656 reloads page 1 unless VooUtils.isFastClick reports a rapid repeat.
     * That load uses type 0 and empty ids, not the intent values.
     */
    override fun onEventMessage(eventBusMessage: EventMessage?) {
        when (eventBusMessage?.code) {
            656 -> {
                if (!VooUtils.isFastClick()) {
                    page = 1
                    homeModel?.loadThreadList(page, pageSize, 0, "", "", 0)
                }
            }

            // Removes the matching row, then after 500 ms plays the row that has moved into that
            // index if it is a video, as removeAndDelay does.
            662 -> {
                val id = eventBusMessage.data as String
                for (i in 0 until followingAdapter!!.data.size) {
                    val list = followingAdapter?.data!![i].model as ThreadList
                    if (id == list.thread_id) {
                        followingAdapter?.removeAt(i)
                        Handler().postDelayed({ playIfVideo(i) }, 500)
                        break
                    }
                }
            }

            // Toggles the row's recommend flag and shifts its recommends string by "1" through
            // CountFormatter. For example, a row with the flag false gets one added and the flag
            // set true. The "like" payload lets the adapter rebind only that part of the row.
            680 -> {
                val id = eventBusMessage.data as String
                for (i in 0 until followingAdapter!!.data.size) {
                    val list = followingAdapter?.data!![i].model as ThreadList
                    if (id == list.thread_id) {
                        val recommendNum: String
                        if (list.thread_is_recommend) {
                            recommendNum = CountFormatter.sub(list.recommends, "1", 2)
                            list.thread_is_recommend = false
                        } else {
                            recommendNum = CountFormatter.add(list.recommends, "1", 2)
                            list.thread_is_recommend = true
                        }
                        list.recommends = recommendNum
                        followingAdapter?.notifyItemChanged(i, "like")
                        break
                    }
                }
            }

            // Copies the reply count from the EventTest payload into the matching row and posts
            // event 663 only when a row matched.
            688 -> {
                val eventTest = eventBusMessage.data as EventTest
                for (i in 0 until followingAdapter!!.data.size) {
                    val list = followingAdapter?.data!![i].model as ThreadList
                    if (eventTest.thread_id == list.thread_id) {
                        list.replies = eventTest.replies
                        followingAdapter?.notifyItemChanged(i, "replies")
                        EventBusUtils.postEvent(EventMessage(663))
                        break
                    }
                }
            }

            // Rebinds the matching row with the "like" payload without changing its model here.
            670 -> {
                val id = eventBusMessage.data as String
                for (i in 0 until followingAdapter!!.data.size) {
                    val list = followingAdapter?.data!![i].model as ThreadList
                    if (id == list.thread_id) {
                        followingAdapter?.notifyItemChanged(i, "like")
                        break
                    }
                }
            }
        }
    }

    /**
     * Index of the row checkVisibleItems last started. releaseCurrentPlayer does not reset it, so
     * later checks compare against that last started row.
     */
    private var visiblePosition = -1

    /**
     * A likeCount of 1 toggles the like, and any other value opens LikesActivity for the thread.
     * The flag and count change in the UI at once, and the like or unlike request then runs in
     * lifecycleScope with an empty callback.
     */
    override fun onStateChange(adapterPosition: Int, memberItem: MemberItem<*>?, likeCount: Int) {

        val bean = memberItem?.model as ThreadList
        if (likeCount == 1) {
            val thumbsUp: String
            if (bean.thread_is_recommend) {
                thumbsUp = CountFormatter.sub(bean.recommends, "1", 2)
                bean.thread_is_recommend = false
                lifecycleScope.launch {
                    cancelLike(bean.thread_id) { }
                }
            } else {
                thumbsUp = CountFormatter.add(bean.recommends, "1", 2)
                bean.thread_is_recommend = true
                lifecycleScope.launch {
                    supLike(bean.thread_id) { }
                }
            }
            bean.recommends = thumbsUp
            followingAdapter?.notifyItemChanged(adapterPosition, "like")
        } else {
            val bundle = Bundle()
            bundle.putString("thread_id", bean.thread_id)
            startActivityKt(this, LikesActivity::class.java, bundle)
        }
    }

    /**
     * 检查可视区域的
     */
    private fun checkVisibleItems() {
        // Returns before initContent has created the layout manager.
        val lm = layoutManager ?: return

        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()

        //在滑动过程中,如果当前视频所在位置已经不在可见区域内,则释放播放器
        if (visiblePosition !in first..last && visiblePosition != -1) {
            pageVisible = true
            releaseCurrentPlayer()
        }

        //播放第一个可见高度超过三分之一的item
        for (i in first..last) {
            // Rows that are not laid out, or whose view has no R.id.container, are skipped.
            val child = lm.findViewByPosition(i) ?: continue
            val container = child.findViewById<FrameLayout>(R.id.container) ?: continue
            val rect = Rect() //可见区域
            val visible = container.getLocalVisibleRect(rect)
            // getLocalVisibleRect returns false when no part of the container is on screen, so the
            // player is released if it belongs to that row.
            if (!visible) {
                if (visiblePosition == i) {
                    pageVisible = true
                    releaseCurrentPlayer()
                }
                continue
            }
            val height = rect.bottom - rect.top
            if (height > container.height / 3) {
                pageVisible = false
                startPlayback(i)
                visiblePosition = i
                return
            }
        }
    }

    override fun onVideoClick(position: Int) {
        startPlayback(position)
    }

    /**
     * 设置播放器
     */
    private fun setupPlayer() {

        // Builds the single VideoView that is shared by all rows, rendering through a TextureView.
        // initContent calls this once before any playback, and the later videoView!! uses rely on
        // that.
        videoView = VideoView(this).apply { setRenderViewFactory(TextureRenderViewFactory.create()) }

        // When the player goes idle, detaches it from its row and moves the row index into
        // pendingPosition. releaseCurrentPlayer calls release() before clearing playingPosition,
        // so an idle callback raised during release still sees the old index.
        videoView?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                if (playState == BaseVideoView.STATE_IDLE) {
                    VideoPlayerUtils.removeFromParent(videoView)
                    pendingPosition = playingPosition
                    playingPosition = -1
                }
            }
        })

        // These components stay on the controller for the activity's lifetime; each row's
        // PrepareView is added separately in startPlayback.
        videoController = StandardVideoController(this)

        errorView = ErrorView(this)
        videoController?.addControlComponent(errorView)
        completeView = CompleteView(this)
        videoController?.addControlComponent(completeView)
        titleView = TitleView(this)
        videoController?.addControlComponent(titleView)
        val controlView = ControlView(this)
        videoController?.addControlComponent(controlView)
        videoController?.addControlComponent(GestureView(this))
        //根据屏幕方向自动进入/退出全屏
        videoController?.setEnableOrientation(false)
        videoController?.setDoubleTapTogglePlayEnabled(false)

        videoView?.setVideoController(videoController)
        videoView?.setProgressManager(ProgressManagerImpl())
        // Registered under "follList"; onDestroy releases both this tag and "follActivity".
        VideoViewManager.instance().add(videoView, "follList")
        // Refreshes the control view's volume display on each "volume" bus event while the
        // activity's lifecycle is active.
        LiveEventBus.get("volume", Int::class.java).observe(this) { controlView.updateVolume() }
    }


    /**
     * Sets the follow flag and rebinds the row only in onSuccess; onError leaves the row as it
     * was.
     */
    override fun onFollow(adapterPosition: Int, memberItem: MemberItem<*>?) {
        val bean = memberItem?.model as ThreadList
        lifecycleScope.launch {
            followUser(bean.user_id, object : ErrorListener<String?> {
                override fun onSuccess(result: String?) {
                    bean.user_is_follow = true
                    followingAdapter?.notifyItemChanged(adapterPosition, "follow")
                }

                override fun onError() {
                }
            })
        }
    }


    /**
     * 停止播放
     */
    private fun stopPlayback() {
        releaseCurrentPlayer()
    }

    /**
     * 播放视频
     */
    private fun playIfVideo(position: Int) {
        // The size check avoids reading past the end after a removal, such as when the last row
        // was deleted. Item type 3 marks video rows, because buildItems maps thread type 2 to item
        // type 3. Posting to the RecyclerView defers startPlayback until after the pending layout,
        // so findViewByPosition can find the row.
        if (followingAdapter!!.data.size > 0 && followingAdapter!!.data.size > position) {
            val listData2 = followingAdapter?.data?.get(position)
            if (listData2 != null) {
                if (listData2.itemType == 3) {
                    binding.recyclerView.post { startPlayback(position) }
                }
            }
        }
    }

    /**
     * Wraps every banner image as an "image" PreviewData; the "position" extra carries the row's
     * adapter position.
     */
    override fun onBannerClick(adapterPosition: Int, imageList: List<Image>, listBanner: Banner<*, *>) {
        previewList = arrayListOf()
        for (i in imageList.indices) {
            val resource = imageList[i]
            previewList!!.add(PreviewData("image", resource.attachment, "", 0))
        }
        val intent = Intent(this, PreviewActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("position", adapterPosition)
        bundle.putSerializable("previewList", previewList as Serializable)
        intent.putExtras(bundle)
        startActivity(intent)
        overridePendingTransition(0, 0) //取消activity之间跳转的动画

    }

    /**
     * Releases playback, leaves fullscreen, forces portrait and clears playingPosition; it leaves
     * visiblePosition and pendingPosition unchanged.
     */
    private fun releaseCurrentPlayer() {
        videoView?.release()
        if (videoView!!.isFullScreen) {
            videoView?.stopFullScreen()
        }
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        playingPosition = -1
    }

    /**
     * 恢复播放
     */
    private fun resumePlayback() {
        // -1 means no row was attached when the player last went idle.
        if (pendingPosition == -1) return
        startPlayback(pendingPosition)
    }


    /**
     * 开始播放
     */
    private fun startPlayback(position: Int) {
        // Asking for the row that is already playing does nothing; any other playing row is
        // released first. The URL comes from the first image's attachment through the cache proxy,
        // so a video thread needs a non-empty images list. If the row's view is not laid out, the
        // method returns after setting the URL and title, without starting, and playingPosition
        // keeps its old value.
        if (playingPosition == position) return
        if (playingPosition != -1) {
            releaseCurrentPlayer()
        }
        val listData = followingAdapter?.data?.get(position)!!
        val bean = listData.model as ThreadList
        val proxyUrl = ProxyVideoCacheManager.getProxy(this).getProxyUrl((bean.images[0] as Image).attachment)
        videoView?.setUrl(proxyUrl)
        titleView?.setTitle(bean.message)
        val child = layoutManager?.findViewByPosition(position) ?: return
        // The row view's tag is cast to BaseViewHolder to reach the container and the prepare view
        // of this row.
        val holder = child.tag as BaseViewHolder
        val container = holder.getView<FrameLayout>(R.id.container)
        val prepareView = holder.getView<PrepareView>(R.id.prepare_view)
        // Attaches this row's PrepareView to the shared controller for the current playback.
        videoController?.addControlComponent(prepareView, true)
        // A controller click opens the video detail screen for this row with isCommentPop 0.
        videoController?.setListener { openVideoActivity(bean, position, 0) }
        // The VideoView must be detached from its previous parent before addView, because Android
        // throws when adding a view that already has a parent. Index 0 places it below the
        // container's other children.
        VideoPlayerUtils.removeFromParent(videoView)
        container.addView(videoView, 0)
        VideoViewManager.instance().add(videoView, "follActivity")
        videoView?.start()
        playingPosition = position
    }


    /**
     * 上拉加载
     */
    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // The page is incremented before the request, so onThreadsLoaded sees a page above 1 and
        // appends.
        page++
        homeModel?.loadThreadList(page, pageSize, type, userId, threadId, 0)
    }

    /**
     * 打开视频详情
     * @param videoBean 视频帖子
     */
    private fun openVideoActivity(videoBean: ThreadList, position: Int, isCommentPop: Int) {
        // Stores the row index under "follIndex", which onDestroy removes. Setting playingPosition
        // here makes startPlayback ignore this row until releaseCurrentPlayer clears it, for
        // example in onPause once the new screen covers this one.
        SpUtils.encode("follIndex", position)
        val videoIntent = Intent(this, VideoActivity2::class.java)
        videoView?.release()

        videoController?.setPlayState(BaseVideoView.STATE_IDLE)
        // currentPosition is read after release() above and is sent as "plan".
        videoIntent.putExtra("plan", videoView!!.currentPosition)
        videoIntent.putExtra("type", 2)
        videoIntent.putExtra("videoBean", videoBean)
        videoIntent.putExtra("videoType", type)
        videoIntent.putExtra("isCommentPop", isCommentPop)
        playingPosition = position
        startActivity(videoIntent)
        overridePendingTransition(0, 0) //取消activity之间跳转的动画
    }


    /**
     * Item type 2 opens DetailActivity with type 2 and item type 3 opens the video screen; other
     * item types are ignored.
     */
    override fun onAction(adapterPosition: Int, memberItem: MemberItem<*>?, isCommentPop: Int) {
        if (memberItem?.itemType == 2) {
            val bean = memberItem.model as ThreadList

            val bundle = Bundle()
            bundle.putString("thread_id", bean.thread_id)
            bundle.putInt("isCommentPop", isCommentPop)
            bundle.putInt("type", 2)
            startActivityKt(this, DetailActivity::class.java, bundle)
        } else if (memberItem?.itemType == 3) {
            openVideoActivity(memberItem.model as ThreadList, adapterPosition, isCommentPop)
        }
    }

    /**
     * The popup gets mode 2 for video rows and 1 for others, and it is destroyed on dismiss.
     * Delete removes the row at the position captured when the menu opened, once delThread calls
     * back. Download saves the first image attachment. Edit opens PostedActivity with type 3 and
     * isIssue set.
     */
    override fun onMore(adapterPosition: Int, memberItem: MemberItem<*>?) {
        val bean = memberItem?.model as ThreadList
        XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(
            EditDeletePop(this, if (memberItem.itemType == 3) 2 else 1, bean, object : PopupActionListener {
                override fun delete() {
                    lifecycleScope.launch {
                        delThread(bean.thread_id, 1) {
                            removeAndDelay(adapterPosition)
                        }
                    }
                }

                override fun download() {
                    lifecycleScope.launch {
                        saveImgVideo(this@FollowingActivity, (bean.images[0] as Image).attachment)
                    }

                }

                override fun edit() {
                    val bundle = Bundle()
                    bundle.putInt("type", 3)
                    bundle.putString("thread_id", bean.thread_id)
                    bundle.putBoolean("isIssue", true)
                    startActivityKt(this@FollowingActivity, PostedActivity::class.java, bundle)
                }
            })
        ).show()
    }

    /**
     * Removes a deleted thread's row; after a delete, the row that now holds the deleted slot's
     * index plays if it is a video.
     */
    fun removeAndDelay(adapterPosition: Int) {
        followingAdapter?.removeAt(adapterPosition)
        // Handler() without a looper argument binds to the calling thread's looper, which is the
        // main thread here.
        Handler().postDelayed({ playIfVideo(adapterPosition) }, 500)
    }

    /**
     * Clears local lists, drops the saved "follIndex", releases the players under both tags and
     * empties the shared ServerConfig.followingVideo list.
     */
    override fun onDestroy() {
        super.onDestroy()
        memberItems?.clear()
        previewList?.clear()
        SpUtils.removeKey("follIndex")
        getVideoViewManager().releaseByTag("follList")
        getVideoViewManager().releaseByTag("follActivity")
        ServerConfig.followingVideo.clear()
    }

    override fun onPause() {
        super.onPause()
        // Releasing here also lets the idle listener copy the playing row into pendingPosition for
        // onResume.
        stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        // Skips resuming when the player was last released because its row scrolled away.
        if (!pageVisible) {
            resumePlayback()
        }
    }

    override fun onStart() {
        super.onStart()
    }


    /**
     * 初始化数据,加载数据
     */
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Resetting to page 1 makes onThreadsLoaded replace the list and clear
        // ServerConfig.followingVideo.
        page = 1
        homeModel?.loadThreadList(page, pageSize, type, userId, threadId, 0)
    }

    override fun createContentView(): View {
        return binding.root
    }


    /**
     * 初始化viewModel
     */
    override fun initContent(savedInstanceState: Bundle?) {

        // Intent extras are read first because the loadThreadList call at the end uses them.
        // setupPlayer runs before the adapter and scroll listeners so that videoView exists when
        // they fire, and the thread observer is registered before the first load.
        type = intent.getIntExtra("type", 0)
        title = intent.getStringExtra("title")
        userId = intent.getStringExtra("user_id").toString()
        threadId = intent.getStringExtra("thread_id").toString()
        binding.topBar.setOnLeftAndRightClickListener(this)
        binding.topBar.setTitle(title)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        setupPlayer()
        val factory = ViewModelFactory.getInstance()
        homeModel = factory?.create(HomeModel::class.java)
        homeModel?.let { collectUiState(it.uiState) }
        setLoadSir(binding.refreshLayout)
        homeModel?.thread?.observe(this) { bean ->
            this.onThreadsLoaded(bean)
        }
        layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager

        followingAdapter = FollowingAdapter(this)
        binding.recyclerView.adapter = followingAdapter
        followingAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn) //动画
        followingAdapter?.setOnItemChildClickListener(this)
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        followingAdapter?.setEmptyView(R.layout.empty_content)

        /**
         *
         * 对于要播放的视频，会直接加载到布局中的FrameLayout里；普通的Item，在滑动时，就会被回收，此时总会去判断回收的
        holder.itemView是否是要播放的视频View，如果是，就移除。
        下面就是RecyclerView的一个监听方法：onChildViewDetachedFromWindow()
         *
         * */
        // 设置子item attach/detach监听器
        binding.recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}

            override fun onChildViewDetachedFromWindow(view: View) {
                //当视图和屏幕分离时会回调这个方法
                val container = view.findViewById<FrameLayout>(R.id.container)
                val controllerView = container?.getChildAt(0)
                // Releases only when the detached row is the one holding the shared player at
                // index 0; in fullscreen the player keeps playing.
                if (controllerView != null && controllerView === videoView) {
                    if (!videoView!!.isFullScreen) {
                        releaseCurrentPlayer()
                    }
                }
            }
        })


        // Every scroll callback re-runs checkVisibleItems, including small moves within the same
        // rows.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                checkVisibleItems()
            }
        })
        //加载数据
        homeModel?.loadThreadList(page, pageSize, type, userId, threadId, 0)
        // The tracker reports positions to scrollStatusListener; only onItemEntered does any work.
        val tracker = VisibleRangeTracker()
        tracker.attachTo(binding.recyclerView)
        tracker.setOnScrollStatusListener(scrollStatusListener)

    }

    /**
     * Although declared after initContent, this property is initialized when the object is
     * constructed, so it is already set when initContent passes it to the tracker. The entered
     * position indexes adapter data and is cast to ThreadList before glancePostNum is sent.
     */
    private val scrollStatusListener = object : VisibleRangeTracker.VisibilityListener {
        override fun onItemExited(position: Int) {
        }

        override fun onItemEntered(position: Int) {
            val listData2 = followingAdapter?.data?.get(position)
            val bean = listData2?.model as ThreadList
            lifecycleScope.launch { glancePostNum(bean.thread_id) }
        }
    }

    override fun onViewClicked(view: View?) {
        when (view?.id) {
            R.id.iv_right -> {
                startActivityKt(this, SignInActivity::class.java)
            }
        }
    }

    /**
     * Ends the refresh animation in both cases. Fewer than 10 rows ends load-more with no more
     * data, so a page of 7 stops further loading while a page of 10 allows it. A result holding
     * exactly one thread also gets glancePostNum sent here.
     */
    private fun onThreadsLoaded(bean: ThreadEntity) {
        // 更新视图
        binding.refreshLayout.finishRefresh()
        // Reset first because buildItems appends into memberItems and returns that same list.
        memberItems = mutableListOf()
        if (page == 1) {
            ServerConfig.followingVideo.clear()
            followingAdapter?.setList(buildItems(bean))
        } else followingAdapter?.addData(buildItems(bean))
        if (bean.data.size < 10) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
        if (bean.data.size == 1) {
            val bean1 = bean.data[0] as ThreadList
            lifecycleScope.launch {
                glancePostNum(bean1.thread_id)
            }
        }
    }
    /**
     * Thread type 2 becomes item type 3 (video) and type 1 becomes item type 2; threads of any
     * other type are left out of the returned list.
     */
    private fun buildItems(beanList: ThreadEntity): MutableList<MemberItem<*>> {
        for (index in 0 until beanList.data.size) {
            when ((beanList.data[index] as ThreadList).type) {
                2 -> memberItems?.add(MemberItem(3, beanList.data[index]))
                1 -> memberItems?.add(MemberItem(2, beanList.data[index]))
            }
            if ((beanList.data[index] as ThreadList).type == 2){
                // Video threads are collected into the shared ServerConfig.followingVideo. It is
                // cleared only on page 1, so it grows across pages until onDestroy.
                ServerConfig.followingVideo.add(beanList.data[index])
            }
        }
        return memberItems!!
    }
}
