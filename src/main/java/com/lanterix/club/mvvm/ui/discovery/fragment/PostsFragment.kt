/*
 * Shows a paged list of posts from a search and plays one inline video in whichever video row is
 * visible enough. Refresh, load-more and event code 777 call DiscoveryModel.searchDiscover with
 * the current page. The JSON reply arrives through the model's keyword LiveData in resultObserver,
 * where collectThreads turns posts into MemberItem rows and fills ServerConfig.postsVideo. A
 * single VideoView is moved between row containers by playVideoAt. The scroll listener, lifecycle
 * callbacks and the player's idle listener share playingPosition, pendingPosition, visiblePos and
 * shouldRefresh. Event-bus messages find rows by thread_id and update or remove them.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.youth.banner.Banner
import com.lanterix.club.R
import com.lanterix.club.databinding.UsersFragmentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.EditDeletePop
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.entity.EventTest
import com.lanterix.club.mvvm.entity.Image
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.entity.SearchEntity
import com.lanterix.club.mvvm.entity.ThreadEntity
import com.lanterix.club.mvvm.entity.ThreadList
import com.lanterix.club.mvvm.ext.cancelLike
import com.lanterix.club.mvvm.ext.delThread
import com.lanterix.club.mvvm.ext.followUser
import com.lanterix.club.mvvm.ext.getEmptyView
import com.lanterix.club.mvvm.ext.glancePostNum
import com.lanterix.club.mvvm.ext.saveImgVideo
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ext.supLike
import com.lanterix.club.mvvm.ui.discovery.DiscoveryModel
import com.lanterix.club.mvvm.ui.home.activity.DetailActivity
import com.lanterix.club.mvvm.ui.home.activity.LikesActivity
import com.lanterix.club.mvvm.ui.home.activity.VideoActivity2
import com.lanterix.club.mvvm.ui.home.activity.VisibleRangeTracker
import com.lanterix.club.mvvm.ui.home.adapter.FollowingAdapter
import com.lanterix.club.mvvm.ui.home.dkvideo.CompleteView
import com.lanterix.club.mvvm.ui.home.dkvideo.ControlView
import com.lanterix.club.mvvm.ui.home.dkvideo.ErrorView
import com.lanterix.club.mvvm.ui.home.dkvideo.PrepareView
import com.lanterix.club.mvvm.ui.home.dkvideo.StandardVideoController
import com.lanterix.club.mvvm.ui.im.look.PreviewActivity
import com.lanterix.club.mvvm.ui.sign.SignInActivity
import com.lanterix.club.utils.JsonUtil
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.cache.ProxyVideoCacheManager
import com.lanterix.club.mvvm.ui.posted.activity.PostedActivity
import preview.PreviewData
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import app.config.ServerConfig
import player.ProgressManagerImpl
import im_actions.ErrorListener
import xyz.doikki.videoplayer.render.TextureRenderViewFactory
import player.VideoPlayerUtils
import format.CountFormatter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videoplayer.controller.GestureVideoController
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager
import java.io.Serializable

/**
 * Handles the adapter's row callbacks, pull-to-refresh, load-more and inline video clicks;
 * event-bus messages that reach the fragment through BaseFragment are handled in onEventReceived.
 */
@EventSubscribe
class PostsFragment : BaseFragment(), FollowingAdapter.ItemActionListener, OnRefreshListener, OnLoadMoreListener, FollowingAdapter.OnVideoClickListener {
    /**
     * Set to a new empty list on every successful reply before collectThreads fills it, so it
     * stays null until the first success; collectThreads relies on that order.
     */
    private var items: MutableList<MemberItem<*>>? = null
    private lateinit var adapter: FollowingAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * The one player shared by all rows; playVideoAt moves it into the container of the row that
     * plays.
     */
    private var videoView: VideoView? = null
    private lateinit var videoController: StandardVideoController
    private lateinit var errorView: ErrorView
    private lateinit var completeView: CompleteView
    private lateinit var titleView: TitleView
    private var previewList = mutableListOf<PreviewData>()
    /**
     * Search text sent with every request; it comes from the arguments or from event 777, and
     * result.toString() sends "null" when it is unset.
     */
    private var result: String? = null
    /**
     * Sent unchanged with every request; event 777 starts a search only when this equals 3.
     */
    private var type = 0

    private var model: DiscoveryModel? = null
    /**
     * Inflated on first access and kept for the life of the fragment instance.
     */
    private val binding by lazy { UsersFragmentBinding.inflate(layoutInflater) }

    // 页码
    private var page = 1

    // 条数
    private val pageSize = 10

    // 记录播放的位置
    private var playingPosition = -1

    // 播放器回到空闲状态时记录的位置，用于恢复播放
    private var pendingPosition = -1

    // 是否需要刷新
    private var shouldRefresh:Boolean? = false

    companion object {
        /**
         * Packs type and result into the arguments, which initView reads back.
         */
        fun newInstance(type: Int, result: String): PostsFragment {
            val fragment = PostsFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", type)
                putString("result", result)
            }
            return fragment
        }
    }
    override fun createRootView(): View {
        return binding.root
    }

    /**
     * Arguments are read first so type and result are set before any request, and initVideoPlayer
     * runs before anything can call playVideoAt.
     */
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            type = it.getInt("type")
            result = it.getString("result")
        }

        initRefreshController()
        initVideoPlayer()
        val factory = ViewModelFactory.getInstance()
        model = factory?.create(DiscoveryModel::class.java)
        model?.let { collectUiState(it.uiState) }
        // Every search reply for this fragment comes through resultObserver.
        model?.keyword?.observe(this, resultObserver)
        layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.layoutManager = layoutManager
        adapter = FollowingAdapter(this)
        binding.recyclerView.adapter = adapter
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        adapter.setOnItemChildClickListener(this)
        // 关闭条目刷新时的默认动画
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter.setEmptyView(getEmptyView(requireActivity(), R.mipmap.ic_upload_nodata,getString(R.string.prompt_comment_zambia)))

        binding.recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}
            // When a row leaves the window and its container's first child is the shared player,
            // playback is released; in fullscreen the player keeps running.
            override fun onChildViewDetachedFromWindow(view: View) {
                val playerContainer = view.findViewById<FrameLayout>(R.id.container)
                val v: View? = playerContainer?.getChildAt(0)
                // Identity check works because playVideoAt inserts the player at index 0 of the
                // container.
                if (v != null && v === videoView && !videoView!!.isFullScreen) {
                    releaseVideo()
                }
            }
        })

        // 滚动滑动
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Each scroll step checks again which video should play.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                playVisibleVideo()
            }
        })


        // Each time a row enters view, glancePostNum is sent for its thread; the cast holds
        // because both row types carry a ThreadList.
        val tracker = VisibleRangeTracker()
        tracker.attachTo(binding.recyclerView)
        tracker.setOnScrollStatusListener(object : VisibleRangeTracker.VisibilityListener {
            override fun onItemEntered(position: Int) {
                // 条目进入可视区域时记录浏览
                val item = adapter?.data!![position] as MemberItem<*>
                val itemData = item.model as ThreadList
                lifecycleScope.launch {
                    glancePostNum(itemData.thread_id)
                }
            }
            override fun onItemExited(position: Int) {
            }
        })

    }


    /**
     * Only code 2000 counts as success. Any other code stops both refresh animations and moves
     * page back one step, so with page 3 failing, page becomes 2 and the next load-more asks for
     * page 3 again.
     */
    private val resultObserver = Observer<String> { json ->
        val bean = JsonUtil.fromJson(json, SearchEntity::class.java)
        if (bean.code == 2000) {
            binding.refreshLayout.finishRefresh()
            // A fresh list here means addData on later pages receives only the new rows.
            items = mutableListOf()
            // The first page replaces the list and rebuilds ServerConfig.postsVideo from scratch,
            // then tries to autoplay row 0.
            if (page == 1) {
                ServerConfig.postsVideo.clear()
                adapter.setList(collectThreads(bean.data.threads))
                scheduleVideoAt(0)
            } else {
                adapter.addData(collectThreads(bean.data.threads))
            }
            // Counts raw posts before filtering: with pageSize 10, a reply of 10 posts where 3
            // have type 5 still allows more pages even though only 7 rows are added.
            if (bean.data.threads.data.size < pageSize) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            // 只有一条结果时记录浏览
            if (bean.data.threads.data.size == 1) {
                lifecycleScope.launch {
                    glancePostNum(bean.data.threads.data[0].thread_id)
                }
            }
        } else {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Undoes the increment made in onLoadMore; page never goes below 1.
            if (page > 1) page -= 1
        }
    }

    /**
     * The fragment itself receives both pull-to-refresh and load-more.
     */
    private fun initRefreshController(){
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
    }

    /**
     * Builds the single player and its controller once; the layers added here stay on the
     * controller, and playVideoAt adds each row's PrepareView.
     */
    private fun initVideoPlayer() {
        videoView = VideoView(activity!!)
        videoView?.setRenderViewFactory(TextureRenderViewFactory.create())
        videoView?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(i: Int) {
                // On idle the player leaves its row and the row index moves from playingPosition
                // to pendingPosition, so with row 4 playing, pendingPosition becomes 4 and
                // onResume can start it again.
                if (i == BaseVideoView.STATE_IDLE) {
                    VideoPlayerUtils.removeFromParent(videoView)
                    pendingPosition = playingPosition
                    playingPosition = -1
                }
            }
        })

        videoController = StandardVideoController(activity!!)
        // 关闭根据屏幕方向自动进入/退出全屏
        videoController.setEnableOrientation(false)
        errorView = ErrorView(activity!!)
        videoController.addControlComponent(errorView)
        completeView = CompleteView(activity!!)
        videoController.addControlComponent(completeView)
        titleView = TitleView(activity!!)
        videoController.addControlComponent(titleView)
        val controlView=ControlView(activity!!)
        videoController.addControlComponent(controlView)
        videoController.addControlComponent(GestureView(activity!!))
        (videoController as GestureVideoController).setDoubleTapTogglePlayEnabled(false)
        videoView?.setVideoController(videoController)
        videoView?.setProgressManager(ProgressManagerImpl())
        // Registered under "postsList" here; playVideoAt registers the same view again under
        // "postsFragment".
        VideoViewManager.instance().add(videoView, "postsList")
        // Any "volume" event refreshes the volume shown by the control view while the view
        // lifecycle is active.
        LiveEventBus.get("volume",Int::class.java).observe(viewLifecycleOwner){
            controlView.updateVolume()
        }
    }

    /**
     * Plays only when the index exists and the row is a video row (itemType 3); with 5 rows, index
     * 5 does nothing. Posting to the RecyclerView lets layout finish first so findViewByPosition
     * can find the row.
     */
    private fun scheduleVideoAt(position: Int) {
        if (adapter?.data?.size!! > 0 && adapter?.data?.size!! > position) {
            val item = adapter?.data?.get(position) as MemberItem<*>?
            if (item?.itemType == 3) {
                binding.recyclerView.post {
                    playVideoAt(position)
                }
            }
        }
    }

    /**
     * Swaps the player to the given row: stops any other row, sets URL and title, finds the row's
     * views, moves the player in and starts it. If the row has no laid-out view, it returns after
     * setting the URL without starting playback or changing playingPosition.
     */
    private fun playVideoAt(position: Int) {
        if (playingPosition == position) return  // 已在播放
        if (playingPosition != -1) releaseVideo()
        // 设置播放地址
        val item = adapter?.data?.get(position) as MemberItem<*>
        val videoBean = item.model as ThreadList
        // The first image's attachment is the video address, routed through the cache proxy.
        val videoUrl = ProxyVideoCacheManager.getProxy(activity).getProxyUrl((videoBean.images[0] as Image).attachment)
        videoView?.setUrl(videoUrl)
        titleView.setTitle(videoBean.message)

        // 把 VideoView 等放进列表对应 item 的 FrameLayout
        layoutManager.findViewByPosition(position) ?: return
        // The row view's tag is cast to the BaseViewHolder; a missing tag also ends here without
        // playing.
        val holder = (layoutManager.findViewByPosition(position)?.tag ?: return) as BaseViewHolder
        val palyLayout = holder.getView<FrameLayout>(R.id.container)
        val prepareView = holder.getView<PrepareView>(R.id.prepare_view)
        // The row's PrepareView joins the controller; tapping the video opens the detail screen
        // with viewType 0.
        videoController?.addControlComponent(prepareView, true)
        videoController?.setListener {
            // 点击视频
            openVideoDetail(videoBean, position,0)
        }

        // A View can have only one parent, so the player is detached first or addView would throw.
        VideoPlayerUtils.removeFromParent(videoView)
        palyLayout.addView(videoView, 0)
        VideoViewManager.instance().add(videoView, "postsFragment")
        videoView?.start()
        playingPosition = position
    }

    /**
     * Stops playback, leaves fullscreen, forces portrait and clears playingPosition;
     * pendingPosition is left for the idle listener.
     */
    private fun releaseVideo() {
        videoView?.release()
        // 退出全屏
        if (videoView?.isFullScreen!!) {
            videoView?.stopFullScreen()
        }
        if (activity?.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        playingPosition = -1
    }

    // 继续播放
    private fun resumePlaying() {
        // -1 means no row was stopped while idle, so there is nothing to resume.
        if (pendingPosition == -1) return
        playVideoAt(pendingPosition)
    }


    /**
     * Playback stops whenever the fragment pauses; the idle listener keeps the row for onResume.
     */
    override fun onPause() {
        super.onPause()
        releaseVideo()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Resumes only while shouldRefresh is false; if the last scroll check released a video that
     * left view, nothing restarts here.
     */
    override fun onResume() {
        super.onResume()
        if (shouldRefresh == false) {
            if (adapter?.data?.size!! > 0) {
                // 恢复播放
                resumePlaying()
            }
        }
    }

    /**
     * Each code is handled on its own: 777 searches again, 123 pauses, 456 resumes, and 662, 680,
     * 670 and 669 find a row by thread_id and change it, stopping at the first match.
     */
    override fun onEventReceived(message: EventMessage?) {
        when (message?.code) {
            777 -> {
                result = message?.data as String
                // A new search always starts again from page 1.
                if (type == 3) {
                    page = 1
                    model?.searchDiscover(page, pageSize, result.toString(), type)
                }
            }
            123 -> {
                videoView?.pause()
            }
            456 -> {
                videoView?.resume()
            }
            662 -> {
                val data = message?.data as String
                // With no rows the range 0..-1 is empty and nothing runs.
                for (i in 0..adapter?.data?.size!! - 1) {
                    val memberItem = adapter?.data!![i] as MemberItem<*>
                    val model = memberItem.model as ThreadList
                    if (data == model.thread_id) {
                        adapter.removeAt(i)
                        // 延迟自动播放
                        Handler().postDelayed(Runnable { scheduleVideoAt(i) }, 500)
                        break
                    }
                }
            }
            680 -> {
                val data = message?.data as String
                for (i in 0..adapter?.data?.size!! - 1) {
                    val memberItem = adapter?.data!![i] as MemberItem<*>
                    val model = memberItem.model as ThreadList
                    if (data == model.thread_id) {
                        model.apply {
                            // Flips the recommend flag and moves the string count by one in the
                            // matching direction.
                            recommends = if (model.thread_is_recommend) {
                                model.thread_is_recommend = false
                                CountFormatter.sub(recommends, "1", 2)
                            } else {
                                model.thread_is_recommend = true
                                CountFormatter.add(recommends, "1", 2)
                            }
                        }
                        // The "like" payload lets the adapter rebind only that part of the row.
                        adapter.notifyItemChanged(i, "like")
                        break
                    }
                }
            }

            670 -> {
                val data = message?.data as String
                for (i in 0..adapter?.data?.size!! - 1) {
                    val memberItem = adapter?.data!![i] as MemberItem<*>
                    val model = memberItem.model as ThreadList
                    if (data == model.thread_id) {
                        adapter.notifyItemChanged(i, "like")
                        break
                    }
                }
            }
            669 -> {
                val data = message?.data as EventTest
                for (i in 0..adapter?.data?.size!! - 1) {
                    val memberItem = adapter?.data!![i] as MemberItem<*>
                    val model = memberItem.model as ThreadList
                    if (data.thread_id == model.thread_id) {
                        // Takes the reply count from the event, rebinds that part, then posts code
                        // 663.
                        model.replies=data.replies
                        adapter.notifyItemChanged(i, "replies")
                        EventBusUtils.postEvent(EventMessage(663))
                        break
                    }
                }
            }
        }
    }

    /**
     * Text rows (itemType 2) open DetailActivity with viewType passed as isCommentPop; video rows
     * go to openVideoDetail; other types are ignored.
     */
    override fun onAction(position: Int, item: MemberItem<*>?, viewType: Int) {
        if (item?.itemType == 2) {
            val thread = item?.model as ThreadList
            val bundle = Bundle()
            bundle.putString("thread_id", thread.thread_id)
            bundle.putInt("type", 1)
            bundle.putInt("isCommentPop", viewType)
            startActivityKt(requireActivity(), DetailActivity::class.java, bundle)
        } else if (item?.itemType == 3) {
            val thread = item?.model as ThreadList
            openVideoDetail(thread, position,viewType)
        }
    }

    /**
     * Saves the row under "postsIndex" (removed in onDestroy) and passes the playback position as
     * "plan", read before release() so it reflects where playback is. After resetting the
     * controller to idle, playingPosition is set to the opened row.
     */
    private fun openVideoDetail(thread: ThreadList,position: Int,viewType: Int) {
        SpUtils.encode("postsIndex",position)
        val intent = Intent(requireActivity(), VideoActivity2::class.java)
        intent.putExtra("plan", videoView?.currentPosition)
        videoView?.release()
        videoController.setPlayState(BaseVideoView.STATE_IDLE)
        intent.putExtra("type", 4)
        intent.putExtra("videoBean", thread)
        intent.putExtra("isCommentPop",viewType)
        playingPosition = position
        startActivity(intent)
        // Zero resources turn off the transition animation.
        requireActivity().overridePendingTransition(0, 0)
    }

    /**
     * Only the sign-in view (tv_sign) is handled and opens SignInActivity.
     */
    fun onItemChildClick(view: View?) {
        // 登录
        if (view?.id == R.id.tv_sign) {
            startActivityKt(requireActivity(),SignInActivity::class.java)
        }
    }

    /**
     * A tap on a video row plays it inline instead of opening it.
     */
    override fun onVideoClick(position: Int) {
        playVideoAt(position)
    }

    /**
     * viewType 1 toggles the like: the flag, the count and the row change before the request is
     * sent, and the request's result goes to the empty bridge hooks. Any other viewType opens
     * LikesActivity for the thread.
     */
    override fun onStateChange(position: Int, item: MemberItem<*>?, viewType: Int) {
        val bannerData = item?.model as ThreadList
        if (viewType==1){
            val recommends: String
            if (bannerData.thread_is_recommend) {
                recommends = CountFormatter.sub(bannerData.recommends, "1", 2)
                bannerData.thread_is_recommend = false
                lifecycleScope.launch {
                    // 取消点赞
                    cancelLike(bannerData.thread_id) { CancelLikeCoroutine.bridgeLike(it) }
                }
            } else {
                recommends = CountFormatter.add(bannerData.recommends, "1", 2)
                bannerData.thread_is_recommend = true
                lifecycleScope.launch {
                    // 点赞
                    supLike(bannerData.thread_id) { SupportLikeCoroutine.bridgeLike(it) }
                }
            }
            bannerData.recommends=recommends
            adapter.notifyItemChanged(position,"like")
        }else{
            val bundle = Bundle()
            bundle.putString("thread_id", bannerData.thread_id)
            startActivityKt(requireActivity(), LikesActivity::class.java, bundle)
        }
    }

    /**
     * Marks the author as followed and rebinds the "follow" part of the row on success; errors
     * change nothing. position is the adapter index when the follow was tapped.
     */
    class FollowUserCallback(
            private val thread: ThreadList,
            private val fragment: PostsFragment,
            private val position: Int
    ) : ErrorListener<Any> {
        override fun onSuccess(result: Any?) {
            // The success result is cast to String.
            handleFollow(result as String)
        }

        override fun onError() {

        }

        private fun handleFollow(result: String) {
            thread.user_is_follow = true
            fragment.adapter.notifyItemChanged(position,"follow")
        }
    }

    /**
     * Sends the follow request from the fragment's lifecycle scope with a callback holding this
     * row.
     */
    override fun onFollow(position: Int, item: MemberItem<*>?) {
        val threadList = item?.model as ThreadList
        lifecycleScope.launch {
            // 关注用户
            followUser(threadList.user_id, FollowUserCallback(threadList, this@PostsFragment, position))
        }
    }

    /**
     * Video rows get popup type 2 and all others type 1; the popup is destroyed once dismissed.
     */
    override fun onMore(position: Int, item: MemberItem<*>?) {
        val threadList = item?.model as ThreadList
        val builder = XPopup.Builder(requireActivity()).isDestroyOnDismiss(true)
        // 视频帖与图文帖使用不同的弹窗类型
        val popType = if (item?.itemType == 3) 2 else 1
        builder.asCustom(EditDeletePop(requireActivity(), popType, threadList, ItemMenuCallback(threadList, this, position))).show()
    }


    /**
     * Rebuilds previewList from this banner's images on every tap and sends it with the tapped
     * index; the ArrayList behind mutableListOf is Serializable.
     */
    override fun onBannerClick(position: Int, list: List<Image>, listBanner: Banner<*, *>) {
        previewList = mutableListOf()
        for (image in list) {
            previewList.add(PreviewData("image", image.attachment, "", 0))
        }
        var intent = Intent(requireActivity(), PreviewActivity::class.java)
        val bundle = Bundle()
        // 当前的位置
        bundle.putInt("position", position)
        bundle.putSerializable("previewList", previewList as Serializable)
        intent.putExtras(bundle)
        startActivity(intent)
        // 页面间的切换动画
        requireActivity().overridePendingTransition(0, 0)
    }


    /**
     * Menu actions for one post: edit opens PostedActivity with type 3 and isIssue true, download
     * saves the first attachment, and delete removes the row once delThread returns.
     */
    class ItemMenuCallback(private val threadList: ThreadList, private val fragment: PostsFragment, private val position: Int) : PopupActionListener {
        override fun edit() {
            val bundle = Bundle().apply {
                putInt("type", 3)
                putString("thread_id", threadList.thread_id)
                putBoolean("isIssue", true)
            }
            startActivityKt(fragment.requireActivity(), PostedActivity::class.java, bundle)
        }

        override fun download() {
            fragment.lifecycleScope.launch {

                // Saves the first image's attachment, which for a video post is the video address
                // used by playVideoAt.
                saveImgVideo(fragment.requireActivity(), (threadList.images[0] as Image).attachment)
            }
        }

        override fun delete() {
            fragment.lifecycleScope.launch {
                delThread(threadList.thread_id, 1) {
                    Deletion.DeleteThreadCoroutine.removeItemAt(fragment, position, it)
                }
            }
        }
    }

    /** Success hooks of the like requests: the row was already changed before the request. */
    object CancelLikeCoroutine {
        @JvmStatic
        fun bridgeLike(result: String) {
        }
    }

    /**
     * Like the cancel hook, this body is empty, so the request result changes nothing.
     */
    object SupportLikeCoroutine {
        @JvmStatic
        fun bridgeLike(result: String) {
        }
    }

    /**
     * Removes the row at the index captured when the menu opened, then after 500 ms tries to
     * autoplay the row that moved into that index.
     */
    object Deletion {
        object DeleteThreadCoroutine {
            @JvmStatic
            fun removeItemAt(fragment: PostsFragment, position: Int, result: String) {
                // 删除成功后移除列表中的数据项
                fragment.adapter.removeAt(position)
                // 延迟自动播放
                Handler().postDelayed(Runnable { fragment.scheduleVideoAt(position) }, 500)
            }
        }
    }

    /**
     * Increments page before asking; resultObserver takes it back on a failed reply.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page += 1
        model?.searchDiscover(page, pageSize, result.toString(), type)
    }

    /**
     * With page 1 the reply replaces the whole list and clears ServerConfig.postsVideo.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        model?.searchDiscover(page, pageSize, result.toString(), type)
    }


    /**
     * Clears the row list, the preview list and the saved "postsIndex" key when the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        items?.clear()
        previewList.clear()
        SpUtils.removeKey("postsIndex")
        // ServerConfig.postsVideo is shared outside this fragment, so the video entries it
        // gathered are cleared here.
        ServerConfig.postsVideo.clear()
    }

    /**
     * Post type 1 becomes item type 2 and post type 2 becomes item type 3, which is also appended
     * to ServerConfig.postsVideo. Other types are dropped. For types [1, 2, 5] this gives items
     * [2, 3] and adds one address.
     */
    private fun collectThreads(threadEntity: ThreadEntity): MutableList<MemberItem<*>> {
        // Adds into the items field, so it needs resultObserver to have set items first; an empty
        // page gives an empty list.
        for (i in 0..threadEntity.data.size - 1) {
            if (threadEntity.data[i].type == 1) {
                items?.add(MemberItem(2, threadEntity.data[i]))
            }else if(threadEntity.data[i].type == 2){
                ServerConfig.postsVideo.add(threadEntity.data[i])
                items?.add(MemberItem(3, threadEntity.data[i]))
            }
        }
        // Returns the field itself, so setList and addData receive the same list object.
        return items!!
    }

    // 可视的位置
    private var visiblePos = -1
    /**
     * First releases the video if the last chosen row is outside the visible range, then plays the
     * first visible video container, from the top, that shows more than a third of its height.
     */
    private fun playVisibleVideo() {
        //确定需要的播放的视频
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (visiblePos < first || visiblePos > last) {
            if (visiblePos != -1) {
                shouldRefresh = true
                releaseVideo()
            }
        }
        for (i in first..last) {
            //i就是当前可见范围内的 index
            val itemView = layoutManager.findViewByPosition(i)
            // Rows without a video container are skipped.
            val palyLayout: FrameLayout = itemView?.findViewById(R.id.container) ?: continue
            val rect = Rect()
            if (palyLayout != null && palyLayout.getLocalVisibleRect(rect)) {
                val visibleHeight = rect.bottom - rect.top
                val halfHeight = palyLayout.height / 3
                // A 600 px container with 250 px showing plays, since 250 > 600 / 3 = 200; with
                // 150 px showing the scan moves to the next row.
                if (visibleHeight > halfHeight) {
                    shouldRefresh = false
                    // 可见高度大于三分之一则开始播放
                    playVideoAt(i)
                    visiblePos = i
                    break
                }
            } else {
                // 播放容器已不可见，正在播放的条目需要释放，之后需要重新刷新
                if (visiblePos == i) {
                    shouldRefresh = true
                    releaseVideo()
                }
            }
        }
    }

}
