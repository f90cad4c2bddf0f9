/*
 * Shows a paged list of posts for one topic or circle and auto-plays one shared video player
 * inside whichever visible video row is mostly on screen. lazyLoad, onRefresh and onLoadMore ask
 * DiscoveryModel for a page, and dataObserver turns each reply into MemberItem rows through
 * collectItems, then replaces or appends the adapter's data. Playback is tracked by
 * playingPosition, pendingPosition, activePosition and autoPlayPending, which playItem,
 * releaseVideo, the scroll listener and the pause and resume callbacks all read and change. Row
 * actions arrive through the adapter callbacks, and onEventReceived applies bus messages (like
 * toggles, reply counts, deletions, image previews, pause and resume) to the matching rows by
 * thread_id.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import format.CountFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lanterix.club.R
import com.lanterix.club.databinding.CirclesDetailsFragmentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.EditDeletePop
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.entity.EventTest
import com.lanterix.club.mvvm.entity.Image
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.entity.TestModel
import com.lanterix.club.mvvm.entity.ThreadEntity
import com.lanterix.club.mvvm.entity.ThreadList
import com.lanterix.club.mvvm.ext.cancelLike
import com.lanterix.club.mvvm.ext.delThread
import com.lanterix.club.mvvm.ext.followUser
import com.lanterix.club.mvvm.ext.glancePostNum
import com.lanterix.club.mvvm.ext.saveImgVideo
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ext.supLike
import com.lanterix.club.mvvm.ui.discovery.DiscoveryModel
import com.lanterix.club.mvvm.ui.discovery.adapter.HotLatPotAdapter
import com.lanterix.club.mvvm.ui.home.activity.DetailActivity
import com.lanterix.club.mvvm.ui.home.activity.LikesActivity
import com.lanterix.club.mvvm.ui.home.activity.VideoActivity2
import com.lanterix.club.mvvm.ui.home.activity.VisibleRangeTracker
import com.lanterix.club.mvvm.ui.home.dkvideo.CompleteView
import com.lanterix.club.mvvm.ui.home.dkvideo.ControlView
import com.lanterix.club.mvvm.ui.home.dkvideo.ErrorView
import com.lanterix.club.mvvm.ui.home.dkvideo.PrepareView
import com.lanterix.club.mvvm.ui.home.dkvideo.StandardVideoController
import com.lanterix.club.mvvm.ui.im.look.PreviewActivity
import com.lanterix.club.mvvm.ui.posted.activity.PostedActivity
import com.lanterix.club.mvvm.ui.sign.SignInActivity
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.cache.ProxyVideoCacheManager
import app.config.ServerConfig
import kotlinx.coroutines.launch
import im_actions.ErrorListener
import org.json.JSONArray
import xyz.doikki.videoplayer.render.TextureRenderViewFactory
import player.VideoPlayerUtils
import preview.PreviewData
import player.ProgressManagerImpl
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager
import java.io.Serializable

/**
 * Listens to its own refresh layout and to the adapter's row actions, so each callback below runs
 * on this one fragment instance and shares its fields.
 */
@EventSubscribe
class HottestFragment : BaseFragment(),
    HotLatPotAdapter.ItemActionListener,
    com.scwang.smart.refresh.layout.listener.OnLoadMoreListener,
    com.scwang.smart.refresh.layout.listener.OnRefreshListener,
    HotLatPotAdapter.ItemChildClickListener {
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: HotLatPotAdapter? = null
    private var discoveryModel: DiscoveryModel? = null
    /**
     * Page numbers start at 1. onRefresh resets the page to 1 and onLoadMore raises it before
     * sending the request, and dataObserver reads it to choose between replacing and appending.
     */
    private var page: Int = 1
    /**
     * A reply with fewer posts than this is taken as the last page.
     */
    private val pageSize: Int = 10
    /**
     * Read from the "category_id" argument and sent as the id for both topic and circle requests.
     */
    private var topicId: String = ""
    /**
     * Sent as the sort type with every load and passed on as "topic_sort_type" when a video is
     * opened.
     */
    private var type = 0
    /**
     * Used only for an empty reply, which shrinks the list to half of this height.
     */
    private var height: Int = 0
    /**
     * Chooses loadTopicThreads when true and loadCircleThreads when false.
     */
    private var isTopics = false
    /**
     * dataObserver replaces this with a new list before each reply, and collectItems fills and
     * returns it.
     */
    private var threadItems: MutableList<MemberItem<*>>? = null
    private val binding by lazy { CirclesDetailsFragmentBinding.inflate(layoutInflater) }
    /**
     * A single player that playItem moves from one row's container to another instead of giving
     * each row its own player.
     */
    private var videoView: VideoView? = null
    private var videoController: StandardVideoController? = null
    private var errorView: ErrorView? = null
    private var completeView: CompleteView? = null
    private var titleView: TitleView? = null
    private var previewList: MutableList<PreviewData>? = null

    /**
     * Set when scrolling releases the active video. While it is true, onResume does not restart
     * playback.
     */
    private var autoPlayPending = false
    /**
     * Adapter position whose container holds the player, or -1 when nothing is playing.
     */
    private var playingPosition = -1
    /**
     * Copied from playingPosition when the player reports the idle state. resumePlaying restarts
     * this row.
     */
    private var pendingPosition = -1
    /**
     * Last row that autoPlayVisibleItem started. releaseVideo does not clear it, so it keeps
     * pointing at that row after a release.
     */
    private var activePosition = -1


    companion object {
        /**
         * Puts the values into arguments under the keys that initView reads back, so both sides
         * must use the same key strings.
         */
        fun newInstance(
            type: Int,
            category_id: String,
            isTopics: Boolean,
            height: Int
        ): HottestFragment {
            val fragment = HottestFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("category_id", category_id)
            bundle.putBoolean("isTopics", isTopics)
            bundle.putInt("height", height)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createRootView(): View = binding.root


    /**
     * Reads the arguments first because the later setup uses them, creates the player before any
     * row can ask for it, and then connects the model, adapter and scroll listeners.
     */
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            type = it.getInt("type")
            // A missing argument becomes the four-letter text "null" here, because Kotlin's
            // toString on a null value returns that text.
            topicId = it.getString("category_id").toString()
            isTopics = it.getBoolean("isTopics")
            height = it.getInt("height")
        }
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        initVideoPlayer()
        discoveryModel = ViewModelFactory.getInstance()?.create(DiscoveryModel::class.java)
        discoveryModel?.run {
            collectUiState(uiState)
        }

        initLoadSir(binding.refreshLayout)

        discoveryModel?.let { model ->
            model.threads?.observe(this, dataObserver)
        }
        layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.layoutManager = layoutManager
        adapter = HotLatPotAdapter(this, childFragmentManager)
        binding.recyclerView.adapter = adapter

        adapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        adapter?.setOnItemChildClickListener(this)
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false


        adapter?.setEmptyView(R.layout.layout_empty)
        binding.recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}

            // When the row that holds the player scrolls out of the window, playback is released.
            // A full-screen player is left alone because it is shown outside the row.
            override fun onChildViewDetachedFromWindow(view: View) {
                val frameLayout = view.findViewById<FrameLayout>(R.id.container)
                val child = frameLayout?.getChildAt(0)
                // Checks identity against the shared player. playItem always inserts it as child 0
                // of the row's container.
                if (child != null && child === videoView && !videoView!!.isFullScreen) {
                    releaseVideo()
                }
            }
        })

        // Every scroll step runs the auto-play check again. playItem returns at once for the row
        // that is already playing, so repeated calls do not restart it.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                autoPlayVisibleItem()  // 触发播放
            }
        })
        // Each time a row enters the visible range, the tracker reports a view of that post
        // through scrollStatusListener.
        val tracker = VisibleRangeTracker()
        tracker.attachTo(binding.recyclerView)
        tracker.setOnScrollStatusListener(scrollStatusListener)
    }

    /**
     * Example: a first page of 10 posts replaces the list, tries to play row 0 and leaves
     * load-more open. A third page of 4 posts is appended and then marks that no more data is
     * left.
     */
    private val dataObserver = Observer<ThreadEntity> { bean ->
        binding.refreshLayout.finishRefresh()
        // A new list each time means collectItems returns only this reply's rows, so addData does
        // not add earlier pages again.
        threadItems = ArrayList()
        if (page == 1) {
            // The shared video list is cleared on the first page so that it holds only the video
            // posts of the current list.
            ServerConfig.hottestVideo.clear()
            adapter?.setList(collectItems(bean))
            // Starts playback only if row 0 is a video row. scrollToItem does not move the list.
            scrollToItem(0)
        } else {
            adapter?.addData(collectItems(bean))
        }
        // 检查是否还有更多数据
        if (bean.data.size < pageSize) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
        if (bean.data.isEmpty()) {
            // With no posts, the list is reduced to half of the height argument, presumably so the
            // empty view fits. Nothing here sets it back on a later reply.
            val params = binding.recyclerView.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = height / 2
            binding.recyclerView.layoutParams = params
        }
        // A reply with exactly one post records a view for it at once, in addition to the
        // tracker's enter events.
        if (bean.data.size == 1) {
            lifecycleScope.launch {
                glancePostNum((bean.data[0] as ThreadList).thread_id)
            }
        }
    }


    /**
     * onItemEntered casts the row model to ThreadList and records a view of that post.
     * onItemExited does nothing.
     */
    private val scrollStatusListener = object : VisibleRangeTracker.VisibilityListener {
        override fun onItemEntered(position: Int) {
            val adapterItem = adapter?.getItem(position)
            val itemData = adapterItem?.model as ThreadList
            lifecycleScope.launch {
                glancePostNum(itemData.thread_id)
            }
        }

        override fun onItemExited(position: Int) {

        }
    }

    /**
     * The first load uses the current page, which is still 1 at that point.
     */
    override fun lazyLoad() {
        if (isTopics) {
            discoveryModel?.loadTopicThreads(page, pageSize, topicId, type)  //话题
        } else {
            discoveryModel?.loadCircleThreads(page, pageSize, topicId, type)  //圈子
        }
    }

    /**
     * Resetting to page 1 makes dataObserver replace the list and clear the shared video list.
     */
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        page = 1
        if (isTopics) {
            discoveryModel?.loadTopicThreads(page, pageSize, topicId, type)  //话题
        } else {
            discoveryModel?.loadCircleThreads(page, pageSize, topicId, type)  //圈子
        }
    }


    /**
     * The page goes up before the request is sent, so the reply to this call is appended.
     */
    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        page++
        if (isTopics) {
            discoveryModel?.loadTopicThreads(page, pageSize, topicId, type)  //话题
        } else {
            discoveryModel?.loadCircleThreads(page, pageSize, topicId, type)  //圈子
        }
    }

    private fun collectItems(
        it: ThreadEntity
    ): MutableList<MemberItem<*>> {

        // Post type 1 becomes item type 2 (image and text). Post type 2 becomes item type 3
        // (video) and joins ServerConfig.hottestVideo. Any other type is dropped, so fewer items than
        // posts may be added.
        repeat(it.data.size) { i ->
            if ((it.data[i] as ThreadList).type == 1) { //图文类型
                threadItems?.add(MemberItem(2, it.data[i]))
            } else if ((it.data[i] as ThreadList).type == 2) { //视频类型
                ServerConfig.hottestVideo.add(it.data[i])
                threadItems?.add(MemberItem(3, it.data[i]))
            }

        }
        // Returns the same list that the observer created, so the `!!` depends on dataObserver
        // setting threadItems first.
        return threadItems!!
    }


    /**
     * Image rows (type 2) open DetailActivity in mode 1. Video rows (type 3) open the full video
     * screen through openVideo. isCommentPop is passed through to both, and any other row is
     * ignored.
     */
    override fun onThreadClick(position: Int, item: MemberItem<*>?, isCommentPop: Int) {
        if (item != null && item.itemType == 2) {
            val list = item.model as ThreadList
            val bundle = Bundle()
            bundle.putString("thread_id", list.thread_id)
            bundle.putInt("type", 1)
            bundle.putInt("isCommentPop", isCommentPop)
            requireActivity().startActivityKt(DetailActivity::class.java, bundle)
        } else if (item != null && item.itemType == 3) {
            openVideo(item.model as ThreadList, position, isCommentPop)

        }
    }


    /**
     * The popup gets mode 2 for video rows and mode 1 for the rest. PopActions keeps the row
     * position as it was at the moment of the click.
     */
    override fun onDeleteClick(position: Int, item: MemberItem<*>?) {
        val list = item?.model as ThreadList
        XPopup.Builder(requireActivity()).isDestroyOnDismiss(true)
            .asCustom(
                EditDeletePop(
                    requireActivity(),
                    if (item?.itemType == 3) 2 else 1,
                    list,
                    PopActions(list, this, position)
                )
            )
            .show()
    }

    /**
     * Carries out the popup's three actions for one post, using the fragment it was given for its
     * activity, its lifecycle scope and its adapter.
     */
    class PopActions(
        private val threadList: ThreadList,
        private val fragment: HottestFragment,
        private val position: Int,
    ) : PopupActionListener {

        /**
         * Opens the post editor in mode 3 with isIssue set for this thread.
         */
        override fun edit() {
            val bundle = Bundle()
            bundle.putInt("type", 3)
            bundle.putString("thread_id", threadList.thread_id)
            bundle.putBoolean("isIssue", true)
            fragment.requireActivity().startActivityKt(PostedActivity::class.java, bundle)
        }

        /**
         * The row is removed only inside the success callback of delThread, not before the request
         * is sent.
         */
        override fun delete() {
            fragment.lifecycleScope.launch {
                delThread(
                    threadList.thread_id,
                    1
                ) {
                    Deletion.DeleteThreadCoroutine.deleteAndRemove(fragment, position, it)
                }
            }
        }

        /**
         * Saves the first attachment. For video rows, playItem uses this same images[0] attachment
         * as the video address.
         */
        override fun download() {
            fragment.lifecycleScope.launch {
                saveImgVideo(fragment.requireActivity(), (threadList.images[0] as Image).attachment)
            }
        }
    }


    /** Success hooks of the like requests: the row was already changed before the request. */
    object CancelLikeCoroutine {
        @JvmStatic
        fun notifyCancelLike(result: String) {
        }
    }

    /**
     * Success hook of the like request, left empty because onLikeClick has already flipped the
     * flag and the count.
     */
    object SupportLikeCoroutine {
        @JvmStatic
        fun notifySupportLike(result: String) {
        }
    }

    /**
     * Removes the row and, 500 ms later, tries to play the post that has moved into the same
     * index. Example: deleting row 4 of 6 plays the former row 5 if it is a video. Nothing happens
     * if that index is now past the end.
     */
    object Deletion {
        object DeleteThreadCoroutine {
            @JvmStatic
            fun deleteAndRemove(fragment: HottestFragment, position: Int, result: String) {
                fragment.adapter?.removeAt(position)
                // A Handler with no arguments posts to the looper of the current thread.
                Handler().postDelayed({
                    fragment.scrollToItem(position)
                }, 500)
            }
        }
    }

    /**
     * Clears the shared video list and the saved "hottestIndex" so they do not outlive this list.
     */
    override fun onDestroy() {
        super.onDestroy()
        threadItems?.clear()
        previewList?.clear()
        SpUtils.removeKey("hottestIndex")
        ServerConfig.hottestVideo.clear()
    }


    /**
     * flag 1 toggles the like locally: it flips thread_is_recommend, adds or subtracts one from
     * the count text, sends the matching request and redraws only the like part of the row. Any
     * other flag opens the list of users who liked the post.
     */
    override fun onLikeClick(position: Int, item: MemberItem<*>?, flag: Int) {
        val bannerData = item?.model as ThreadList
        val comment: String
        if (flag == 1) { //点赞
            if (bannerData.thread_is_recommend) {
                comment = CountFormatter.sub(bannerData.recommends, "1", 2)
                bannerData.thread_is_recommend = false
                lifecycleScope.launch {
                    cancelLike(bannerData.thread_id) { CancelLikeCoroutine.notifyCancelLike(it) }
                }
            } else {
                comment = CountFormatter.add(bannerData.recommends, "1", 2)
                bannerData.thread_is_recommend = true
                lifecycleScope.launch {
                    supLike(bannerData.thread_id) { SupportLikeCoroutine.notifySupportLike(it) }
                }
            }
            bannerData.recommends = comment
            adapter?.notifyItemChanged(position, "like")
        } else {
            val bundle = Bundle()
            bundle.putString("thread_id", bannerData.thread_id)
            requireActivity().startActivityKt(LikesActivity::class.java, bundle)
        }
    }

    /**
     * Only the sign-in layout is handled, by opening SignInActivity.
     */
    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.group_unsigned_layout -> requireActivity().startActivityKt(SignInActivity::class.java) //签到
        }
    }



    /**
     * Each case finds the row whose thread_id matches the message data. Because repeat is inline,
     * the `return` inside it leaves this whole method after the first match.
     */
    override fun onEventReceived(h: EventMessage?) {
        when (h?.code) {
            // Redraws the like part of the matching row without changing its data.
            670 -> {
                val id = h?.data as String
                repeat(adapter?.data?.size!!) { i ->
                    val item = adapter?.getItem(i)
                    val model = item?.model as ThreadList
                    if (id == model.thread_id) {
                        adapter?.notifyItemChanged(i, "like")
                        return
                    }

                }
            }
            // Toggles the like flag and count of the matching row in the same way as onLikeClick,
            // but sends no request.
            680 -> {
                val id = h?.data as String
                repeat(adapter?.data?.size!!) { i ->
                    val item = adapter?.getItem(i)
                    val list = item?.model as ThreadList
                    if (id == list.thread_id) {
                        val s: String
                        if (list.thread_is_recommend) {
                            s = CountFormatter.sub(list.recommends, "1", 2)
                            list.thread_is_recommend = false
                        } else {
                            s = CountFormatter.add(list.recommends, "1", 2)
                            list.thread_is_recommend = true
                        }
                        list.recommends = s
                        adapter?.notifyItemChanged(i, "like")
                        return
                    }

                }
            }

            // Copies the new reply count into the matching row, redraws it and posts event 663.
            669 -> { //更新评论数量
                val eventTest = h?.data as EventTest
                for (i in 0 until adapter?.data?.size!!) {
                    val item = adapter?.getItem(i)
                    val list = item?.model as ThreadList
                    if (eventTest.thread_id == list.thread_id) {
                        list.replies = eventTest.replies
                        adapter?.notifyItemChanged(i, "replies")
                        EventBusUtils.postEvent(EventMessage(663))// 更新评论数量
                        break
                    }

                }
            }
            // Removes the deleted post and, after 500 ms, tries to play the row that has moved
            // into its index, in the same way as Deletion.
            662 -> { // 帖子删除

                val id = h?.data as String
                repeat(adapter?.data?.size!!) { i ->
                    val item = adapter?.getItem(i)
                    val model = item?.model as ThreadList
                    if (id == model.thread_id) {
                        adapter?.removeAt(i)
                        Handler().postDelayed({
                            val nextPosition = i
                            scrollToItem(nextPosition)
                        }, 500)
                        return
                    }

                }
            }

            // Builds image previews from a JSON array of objects that carry "attachment" and opens
            // them at the tapped position. An empty array opens nothing.
            820 -> {
                val s = h?.data as TestModel
                val jsonArray = JSONArray(s.json)
                if (jsonArray.length() > 0) {
                    previewList = mutableListOf()
                    (0 until jsonArray.length()).forEach { i ->
                        val jsonObject = jsonArray.optJSONObject(i)
                        val attachment = jsonObject.optString("attachment")
                        previewList?.add(PreviewData("image", attachment, "", 0L))
                    }
                    val intent = Intent(requireActivity(), PreviewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putInt("position", s.position)    //点击的图片位置
                    bundle.putSerializable("previewList", previewList as Serializable)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    requireActivity().overridePendingTransition(
                        0,
                        0
                    )
                }
            }

            // 786 pauses the shared player and 787 resumes it.
            786 -> {
                videoView?.pause()
            }

            787 -> {
                videoView?.resume()
            }
        }
    }

    /**
     * Builds the one player and its controller. When the player reaches the idle state, the
     * listener detaches it from its row and moves playingPosition into pendingPosition, which
     * resumePlaying uses later.
     */
    private fun initVideoPlayer() {
        videoView = VideoView(getActivity()!!)
        videoView?.setRenderViewFactory(TextureRenderViewFactory.create())
        videoView?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                if (playState == BaseVideoView.STATE_IDLE) {
                    VideoPlayerUtils.removeFromParent(videoView)
                    pendingPosition = playingPosition
                    playingPosition = -1
                }
            }
        })
        videoController = StandardVideoController(getActivity()!!)
        errorView = ErrorView(getActivity()!!)
        videoController?.addControlComponent(errorView)
        completeView = CompleteView(getActivity()!!)
        videoController?.addControlComponent(completeView)
        titleView = TitleView(getActivity()!!)
        videoController?.addControlComponent(titleView)
        val controlView = ControlView(getActivity()!!)
        videoController?.addControlComponent(controlView)
        videoController?.addControlComponent(GestureView(getActivity()!!))
        // Turns off rotation following and double-tap play toggling on the list player.
        videoController?.setEnableOrientation(false)
        videoController?.setDoubleTapTogglePlayEnabled(false)
        videoView?.setVideoController(videoController)
        videoView?.setProgressManager(ProgressManagerImpl())
        // Registers the player under "hottestList". playItem registers it again under
        // "hottestFragment" before each start.
        VideoViewManager.instance().add(videoView, "hottestList")

        //声音控制
        LiveEventBus.get("volume", Int::class.java).observe(viewLifecycleOwner) {
            controlView.updateVolume()
        }
    }

    /**
     * Releases the player, leaves full screen if needed and forces portrait mode. playingPosition
     * is cleared last, so a state callback fired during release still sees the old position.
     */
    private fun releaseVideo() {
        videoView?.release()
        if (videoView?.isFullScreen!!) {
            videoView?.stopFullScreen()
        }
        if (activity != null && activity!!.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        playingPosition = -1
    }


    /**
     * Restarts the row kept in pendingPosition. -1 means there is nothing to restart.
     */
    private fun resumePlaying() {
        val pos = pendingPosition
        if (pos == -1) return

        playItem(pos)
    }

    /**
     * Returns without doing anything for the row that is already playing, and releases any other
     * row first. If the row's view is not laid out yet, only the address is set and
     * playingPosition stays unchanged.
     */
    private fun playItem(position: Int) {
        if (playingPosition == position) return
        if (playingPosition != -1) releaseVideo()
        val item = adapter?.data?.get(position) as MemberItem<*>
        val videoBean = item.model as ThreadList


        // 更新播放地址
        val proxyUrl = ProxyVideoCacheManager.getProxy(activity).getProxyUrl((videoBean.images[0] as Image).attachment)
        videoView?.setUrl(proxyUrl)

        titleView?.setTitle(videoBean.message)
        val layoutManager = layoutManager ?: return
        val itemView = layoutManager.findViewByPosition(position) ?: return
        val helper = itemView.tag as BaseViewHolder
        val videoContainer = helper.getView<FrameLayout>(R.id.container)
        val playButton = helper.getView<PrepareView>(R.id.prepare_view)
        // Attaches this row's prepare view to the shared controller, and tapping the controller
        // opens the full video screen for this row.
        videoController?.addControlComponent(playButton, true)
        videoController?.setListener {
            openVideo(videoBean, position, 0)
        }
        VideoPlayerUtils.removeFromParent(videoView)
        // The player is inserted as child 0. The detach listener in initView checks that child to
        // decide when to release.
        videoContainer.addView(videoView, 0)
        VideoViewManager.instance().add(videoView, "hottestFragment")

        videoView?.start()
        playingPosition = position

    }

    /**
     * Saves the row index under "hottestIndex" and passes the current playback time as "plan". The
     * time is read before release, because release would lose it.
     */
    private fun openVideo(
        list: ThreadList,
        position: Int,
        isCommentPop: Int
    ) {
        SpUtils.encode("hottestIndex", position)
        val intent = Intent(requireActivity(), VideoActivity2::class.java)
        intent.putExtra("plan", videoView?.currentPosition)
        videoView?.release()
        videoController?.setPlayState(BaseVideoView.STATE_IDLE)
        intent.putExtra("type", 5)
        intent.putExtra("videoBean", list)
        intent.putExtra("isCommentPop", isCommentPop)
        intent.putExtra("topic_id", topicId)
        intent.putExtra("topic_sort_type", type)
        intent.putExtra("isTopics", isTopics)
        // Marks this row as playing even though the player has just been released.
        playingPosition = position
        startActivity(intent)
        requireActivity().overridePendingTransition(
            0, 0
        )
    }

    /**
     * If the active row has left the visible range, it is released first. Then visible rows are
     * checked from the top, and the first video container that is more than a third visible is
     * played. Example: with a 600 px container, 250 px visible plays (250 > 200) and 150 px is
     * skipped.
     */
    private fun autoPlayVisibleItem() {
        val lm = layoutManager ?: return
        val firstVisible = lm.findFirstVisibleItemPosition()
        val lastVisible = lm.findLastVisibleItemPosition()

        // The -1 check avoids releasing when no row has been played yet.
        if (activePosition !in firstVisible..lastVisible && activePosition != -1) {
            // 之前播放的 item 不在屏幕里
            autoPlayPending = true
            releaseVideo()
        }

        for (pos in firstVisible..lastVisible) {
            val view = lm.findViewByPosition(pos) ?: continue
            // Rows without a video container are skipped.
            val container = view.findViewById<FrameLayout>(R.id.container) ?: continue

            val rect = Rect()
            // getLocalVisibleRect returns false when the container is fully clipped. The player is
            // released only if that container was the active row.
            if (!container.getLocalVisibleRect(rect)) {
                if (activePosition == pos) {
                    autoPlayPending = true
                    releaseVideo()   // 只在该 item 播过时才释放
                }
                continue
            }

            val visibleHeight = rect.bottom - rect.top
            if (visibleHeight > container.height / 3) {
                autoPlayPending = false
                playItem(pos)
                activePosition = pos
                break
            }
        }
    }

    /**
     * Tapping a video row's child view plays that row directly.
     */
    override fun onItemChildClick(pos: Int) {

        playItem(pos)
    }

    /**
     * Despite the name, this does not scroll. It plays the row only if the index exists and the
     * row is a video row, and it posts to the list so that layout finishes first and playItem can
     * find the row's view.
     */
    private fun scrollToItem(position: Int) {
        val itemCount = adapter?.data?.size!!
        if (itemCount <= 0 || itemCount <= position) return
        if (adapter?.data?.get(position)?.itemType != 3) return
        binding.recyclerView.post {
            playItem(position)
        }
    }


    /**
     * Leaving the screen always releases playback. onResume can restart it through
     * pendingPosition.
     */
    override fun onPause() {
        super.onPause()
        stopPlayback()
    }

    private fun stopPlayback() {
        // 停止播放
        releaseVideo()
    }

    /**
     * Does not restart playback when the last release came from scrolling, which leaves the choice
     * of row to the next auto-play check.
     */
    override fun onResume() {
        super.onResume()
        if (!autoPlayPending) {
            resumePlaying()
        }
    }

    override fun onStart() {
        super.onStart()
    }


    /**
     * Builds a preview list from the banner images and opens it at the tapped index with no
     * transition animation.
     */
    override fun onBannerClick(position: Int, list: List<Image>, listBanner: ViewPager) {
        previewList = mutableListOf()
        list.forEach {
            previewList?.add(PreviewData("image", it.attachment, "", 0L))
        }
        val intent = Intent(requireActivity(), PreviewActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("position", position)    //点击的图片位置
        bundle.putSerializable("previewList", previewList as Serializable)
        intent.putExtras(bundle)
        startActivity(intent)
        requireActivity().overridePendingTransition(
            0, 0
        )

    }

    /**
     * Sends a follow request for the post's author. The callback keeps this row and its position
     * so it can update them on success.
     */
    override fun onFollowClick(position: Int, item: MemberItem<*>?) {
        val threadList = item?.model as ThreadList
        lifecycleScope.launch {
            followUser(threadList.user_id, FollowUserCoroutine.FollowUserCallback(threadList, this@HottestFragment, position))
        }
    }

    private object FollowUserCoroutine {

        class FollowUserCallback(
            private val thread: ThreadList,
            private val fragment: HottestFragment,
            private val position: Int
        ) : ErrorListener<String> {

            /**
             * A failed follow leaves the row unchanged.
             */
            override fun onError() {
            }

            /**
             * Marks the author as followed and redraws only the follow part of the row at the
             * saved position.
             */
            override fun onSuccess(role: String) {
                thread.user_is_follow = true
                fragment.adapter?.notifyItemChanged(position, "follow")
            }
        }
    }



}
