/*
 * Shows a vertically paged feed of video threads in a ViewPager2 and plays one item at a time
 * through a single VideoView that is moved into the container of whichever page is selected. The
 * intent chooses the source: types 1 to 6 seed the list from a shared in-memory list, up to the
 * opened thread, and then page in more threads through HomeModel, while type -1 loads one thread's
 * detail by id. Server results arrive through LiveData observers and are appended to videoList,
 * the list the VideoAdapter reads, so each change is followed by a notify call. Likes, comments
 * and deletes change local state at once and post event-bus codes so other screens can follow.
 */
package com.lanterix.club.mvvm.ui.home.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.config.ServerConfig
import format.CountFormatter
import com.lxj.xpopup.XPopup
import com.lanterix.club.databinding.VideoFragmentBinding
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.VideoBaseActivity
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.CommentPop
import com.lanterix.club.mvvm.dialog.EditDeletePop
import com.lanterix.club.mvvm.dialog.EditTextBottomPop
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.entity.CommentListx
import com.lanterix.club.mvvm.entity.EventTest
import com.lanterix.club.mvvm.entity.InDetailEntity
import com.lanterix.club.mvvm.entity.ThreadEntity
import com.lanterix.club.mvvm.entity.ThreadList
import com.lanterix.club.mvvm.ext.cancelLike
import com.lanterix.club.mvvm.ext.delThread
import com.lanterix.club.mvvm.ext.saveImgVideo
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ext.supLike
import com.lanterix.club.mvvm.ui.activity.MainActivity
import com.lanterix.club.mvvm.ui.home.HomeModel
import com.lanterix.club.mvvm.ui.home.adapter.VideoAdapter
import com.lanterix.club.mvvm.ui.home.dkvideo.dkplayer.TikTokController
import com.lanterix.club.mvvm.ui.posted.activity.PostedActivity
import com.lanterix.club.request.show
import com.lanterix.club.utils.LogPt
import com.lanterix.club.utils.ToastUtil
import com.lanterix.club.utils.cache.PreloadManager
import com.lanterix.club.utils.cache.ProxyVideoCacheManager
import xyz.doikki.videoplayer.render.TextureRenderViewFactory
import player.VideoPlayerUtils
import im_actions.ErrorListener
import videocache.VideoListCache
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.toFlow
import xyz.doikki.videoplayer.player.VideoView

@EventSubscribe
class VideoActivity2 : VideoBaseActivity<VideoView>(), VideoAdapter.VideoActionListener {

    /**
     * Created in initContent; every load and observe goes through safe calls, so if the factory
     * returns null the screen gets no server data.
     */
    private var homeModel: HomeModel? = null
    /**
     * Held as fields so the same observer instances are registered on the LiveData; they hand
     * results to onInDetailLoaded and onThreadLoaded.
     */
    private val inDetailObserver = Observer<InDetailEntity> { resp -> onInDetailLoaded(resp) }
    private val threadObserver = Observer<ThreadEntity> { resp -> onThreadLoaded(resp) }

    private val binding by lazy { VideoFragmentBinding.inflate(layoutInflater) }
    private var controller: TikTokController? = null
    /**
     * Last page reported by onPageSelected; onEventMessage refreshes this page.
     */
    private var currentPosition = 0
    /**
     * Page whose container holds videoView; only playAt sets it, and only after it finds a
     * matching holder. It starts at 0, which onPageSelected treats as already playing.
     */
    private var playingPosition = 0
    private var adapter: VideoAdapter? = null
    private var recyclerView: RecyclerView? = null
    /**
     * The same instance is given to VideoAdapter, so it is changed only in step with a notify
     * call, as appendList does.
     */
    private var videoList = ArrayList<ThreadList>()
    /**
     * Set when a page comes back shorter than pageSize; while true, onPageSelected requests no
     * more.
     */
    private var reachedEnd = false
    /**
     * Next page to request; it advances only after a full page arrives, e.g. 1 becomes 2 once 5
     * items come back.
     */
    private var pageNum = 1
    private val pageSize = 5
    private var type = 0
    private var isTopics = false
    private var topicSortType = 0
    private var topicId: String? = null
    private var currentThread: ThreadList? = null
    /**
     * Index of the opened thread in the seeding list; stays 0 when no id matches.
     */
    private var startIndex = 0
    private var commentPopType = 0
    private var videoType = 0

    private var threadId: String? = null
    private var fromMessage: Int = 0
    private var postId: String = ""
    private var commentId: String = ""

    private var preloadManager: PreloadManager? = null
    private var pendingList: List<ThreadList>? = null

    override fun createContentView(): View = binding.root

    /**
     * The pager and the player are built before any list is appended, because appendList notifies
     * the adapter and playAt uses recyclerView and videoView. A failure while reading extras is
     * logged, and the remaining fields keep their defaults.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        try {
            type = intent.getIntExtra("type", type)
            threadId = intent.getStringExtra("thread_id")
            videoType = intent.getIntExtra("videoType", videoType)
            // A missing extra becomes the string "null" through toString; loadData maps that back
            // to an empty topic id.
            topicId = intent.getStringExtra("topic_id").toString()
            topicSortType = intent.getIntExtra("topic_sort_type", 0)
            // A missing or non-ThreadList "videoBean" leaves currentThread null, and the reads
            // below it still run.
            currentThread = intent.getSerializableExtra("videoBean") as? ThreadList
            commentPopType = intent.getIntExtra("isCommentPop", 0)
            isTopics = intent.getBooleanExtra("isTopics", false)
            fromMessage = intent.getIntExtra("from_message", 0)
            postId = intent.getStringExtra("post_id") ?: ""
            commentId = intent.getStringExtra("message_comment_id") ?: ""
        } catch (e: Exception) {
            LogPt.eh("异常捕获", "$e")
        }
        initViewPager()
        initPlayer()
        preloadManager = PreloadManager.getInstance(this)
        homeModel = ViewModelFactory.getInstance()?.create(HomeModel::class.java)
        homeModel?.let { collectUiState(it.uiState) }
        // Each type seeds from its own shared list; any other value, including the default 0,
        // seeds nothing.
        when (type) {
            1 -> locateThread(VideoListCache.videoList)
            2 -> locateThread(ServerConfig.followingVideo)
            3 -> locateThread(ServerConfig.allVideo)
            4 -> locateThread(ServerConfig.postsVideo)
            5 -> locateThread(ServerConfig.hottestVideo)
            6 -> locateThread(ServerConfig.latestVideo)
            -1 -> homeModel?.loadThreadDetail(threadId.toString())
        }
        // Both observers are registered for every type; thread pages are requested only by
        // loadData, and detail only for type -1.
        homeModel?.thread?.observe(this, threadObserver)
        homeModel?.threadDetail?.observe(this, inDetailObserver)
        initActions()
        // The post waits until the pager has laid out its pages, since playAt only finds holders
        // among attached children. Type -1 skips this and plays from onInDetailLoaded instead.
        if (type != -1) {
            binding.viewPager.post(Runnable { scrollToStart() })
            loadData()
        }
    }

    override fun onEventMessage(message: EventMessage?) {
        when (message?.code) {
            // Code 663 rebinds the current page with the "comment" payload.
            663 -> adapter?.notifyItemChanged(currentPosition, "comment")
        }
    }

    /**
     * The flag and count change at once, without waiting for supLike, whose callback does nothing
     * here. Event 670 carries the thread id.
     */
    override fun onLike(position: Int, item: ThreadList) {
        item.thread_is_recommend = true
        lifecycleScope.launch {
            supLike(item.thread_id) { }
        }
        item.recommends = CountFormatter.add(item.recommends, "1", 2)
        adapter?.notifyItemChanged(position, "like")
        EventBusUtils.postEvent(EventMessage(670, item.thread_id))
    }

    /**
     * Mirror of onLike: the flag is cleared and the count lowered by one before the request
     * completes.
     */
    override fun onUnlike(position: Int, item: ThreadList) {
        item.thread_is_recommend = false
        lifecycleScope.launch {
            cancelLike(item.thread_id) { }
        }
        item.recommends = CountFormatter.sub(item.recommends, "1", 2)
        adapter?.notifyItemChanged(position, "like")
        EventBusUtils.postEvent(EventMessage(670, item.thread_id))
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun onCommentSent(msg: String, position: Int, item: ThreadList) {
        lifecycleScope.launch {
            val listener = ErrorListener<CommentListx> {
                onCommentAdded(item, position)
            }
            RxHttp.postForm("/post/comment")
                .add("id", item.thread_id)
                .add("message", msg)
                .add("type", 1)
                .toFlow(BaseRxHttp.wrapResponseParser<CommentListx>(typeOf<CommentListx>().javaType))
                .catch { e ->
                    show(e)
                    listener.onError()
                }.collect { listener.onSuccess(it) }
        }
    }

    override fun onCommentClick(position: Int, item: ThreadList) {
        // EditDeletePop is opened in mode 2 for this item, and its actions come back through the
        // listener below.
        XPopup.Builder(this).isDestroyOnDismiss(true)
            .asCustom(EditDeletePop(this, 2, item, object : PopupActionListener {
                override fun delete() {
                    lifecycleScope.launch {
                        delThread(item.thread_id, 1) {
                            onThreadDeleted(item, position)
                        }
                    }
                }

                override fun download() {
                    lifecycleScope.launch {
                        // Saves images[0].attachment, the same attachment playAt streams for this
                        // item.
                        val imageUrl = item.images[0].attachment
                        saveImgVideo(this@VideoActivity2, imageUrl)
                    }
                }

                override fun edit() {
                    // Opens PostedActivity with type 3 and this thread id to edit the post.
                    Bundle().apply {
                        putInt("type", 3)
                        putString("thread_id", item.thread_id)
                        putBoolean("isIssue", true)
                        this@VideoActivity2.startActivityKt(PostedActivity::class.java, this)
                    }
                }
            }))
            .show()
    }

    /** A comment was posted on item: its reply count goes up here and in the other screens. */
    fun onCommentAdded(item: ThreadList, position: Int) {
        // The count is raised locally; event 669 carries the new count with the thread id.
        item.replies = item.replies + 1L
        adapter?.notifyItemChanged(position, "comment")
        EventBusUtils.postEvent(
            EventMessage(
                669,
                EventTest(item.replies, item.thread_id)
            )
        )
    }

    /** item was deleted on the server: its page goes, and the one that takes its slot plays. */
    fun onThreadDeleted(item: ThreadList, position: Int) {
        adapter?.removeItem(binding.viewPager.currentItem)
        // The thread is also removed from the six shared lists, so a screen that later seeds from
        // them will not show it.
        removeThread(item.thread_id)
        // The 500 ms delay lets the pager lay out after the removal before playAt searches the
        // attached holders. The next thread has moved into the deleted slot, so with 3 items and
        // index 1 deleted, the old index 2 plays at 1. An empty list closes the screen, and one
        // item left shows a notice.
        binding.viewPager.postDelayed(Runnable {
            playAt(position)
            val count = adapter?.itemCount
            if (count == 0) {
                finish()
            } else if (count == 1) {
                ToastUtil.show("This is the last video")
            }
        }, 500L)
        // Event 662 announces the deletion with the thread id.
        EventBusUtils.postEvent(EventMessage(662, item.thread_id))
    }

    private fun onInDetailLoaded(bean: InDetailEntity) {
        // Wraps the detail in a one-item list; fields with no counterpart in the detail get 0, ""
        // or false.
        val dataList = arrayListOf(
            ThreadList(
                bean.created_at, bean.images, bean.message,
                bean.recommends.toString(), bean.replies,
                bean.thread_id, "", bean.type, bean.user,
                0, bean.user_id, bean.publish_time,
                bean.location_name, bean.views, false,
                bean.user_is_follow, bean.thread_is_recommend,
                bean.mentions_user, bean.topics, false, ""
            )
        )
        pendingList = dataList
        // With no "videoBean" extra, the loaded thread becomes current and initActions runs again,
        // so a comment popup asked for by the intent can now open.
        if (currentThread == null) {
            currentThread = dataList[0]
            initActions()
        }
        appendList(dataList)
        // The item lands at index 0, which is then played directly.
        binding.viewPager.post(Runnable { scrollToFirst() })
    }

    private fun onThreadLoaded(bean: ThreadEntity) {
        // With pageSize 5, a reply of 3 items marks the end and keeps pageNum; a reply of 5 moves
        // it to the next page.
        if (bean.data.size < pageSize) {
            reachedEnd = true
        } else {
            reachedEnd = false
            pageNum += 1
        }
        appendList(bean.data)
    }

    override fun onLeftClick() {
        // Type -1 starts MainActivity before closing.
        if (type == -1) {
            startActivityKt(MainActivity::class.java)
        }
        finish()
    }

    override fun finish() {
        super.finish()
        // Passing 0 and 0 turns off the closing animation.
        overridePendingTransition(0, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the first back press, the one with repeatCount 0, goes to onLeftClick and returns
        // false; repeats and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
            onLeftClick()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops preload tasks, clears the proxy video cache and empties the list the adapter
        // reads.
        preloadManager?.removeAllPreloadTask()
        ProxyVideoCacheManager.clearAllCache(this)
        videoList.clear()
    }

    private fun appendList(entity: List<ThreadList>) {
        // Only the new range is announced; 5 existing items plus 5 new ones insert at 5 with a
        // count of 5.
        val oldSize = videoList.size
        videoList.addAll(entity)
        adapter?.notifyItemRangeInserted(oldSize, entity.size)
    }

    private fun removeThread(threadId: String) {
        // Each of the six lists loses its first entry with this id; later duplicates stay.
        var index = VideoListCache.videoList.indexOfFirst { it.thread_id == threadId }
        if (index >= 0) VideoListCache.videoList.removeAt(index)

        index = ServerConfig.followingVideo.indexOfFirst { it.thread_id == threadId }
        if (index >= 0) ServerConfig.followingVideo.removeAt(index)

        index = ServerConfig.allVideo.indexOfFirst { it.thread_id == threadId }
        if (index >= 0) ServerConfig.allVideo.removeAt(index)

        index = ServerConfig.postsVideo.indexOfFirst { it.thread_id == threadId }
        if (index >= 0) ServerConfig.postsVideo.removeAt(index)

        index = ServerConfig.hottestVideo.indexOfFirst { it.thread_id == threadId }
        if (index >= 0) ServerConfig.hottestVideo.removeAt(index)

        index = ServerConfig.latestVideo.indexOfFirst { it.thread_id == threadId }
        if (index >= 0) ServerConfig.latestVideo.removeAt(index)
    }

    private fun initPlayer() {
        // One looping VideoView with a TextureView renderer and one controller serve every page;
        // playAt moves this view between holders.
        videoView = VideoView(this).apply {
            setLooping(true)
            setRenderViewFactory(TextureRenderViewFactory.create())
        }
        controller = TikTokController(this)
        videoView?.setVideoController(controller)
    }

    private fun initViewPager() {
        // Keeps 4 pages built on each side of the current one.
        binding.viewPager.offscreenPageLimit = 4
        adapter = VideoAdapter(videoList, this, type, fromMessage, postId, commentId)
        binding.viewPager.adapter = adapter
        // 去除ViewPager2默认的滑动动效
        binding.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Scroll direction: mLastPosition is saved when a drag begins, and a scrolled position
            // below it marks the move as backward.
            private var mBackward: Boolean = false
            private var mLastPosition = 0

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (position == mLastPosition) {
                    return
                }
                mBackward = position < mLastPosition
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                // Selecting the page that already plays does not restart it.
                if (position == playingPosition) {
                    return
                }
                binding.viewPager.post(Runnable { playAt(position) })
                // More data is requested when the second-to-last page is selected; with 5 items,
                // selecting index 3 gives 3 + 1 == 4. The check is an exact match, so skipping
                // over that page requests nothing.
                if (position + 1 == videoList.size - 1 && !reachedEnd) {
                    LogPt.eh("刷到第5条视频在请求网络接口", "-----pageNum--->${pageNum}")
                    loadData()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    mLastPosition = binding.viewPager.currentItem
                }
                // Preloading around playingPosition pauses while the pager drags or settles and
                // resumes, in the scroll direction, once it is idle.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    preloadManager?.resumePreload(playingPosition, mBackward)
                } else {
                    preloadManager?.pausePreload(playingPosition, mBackward)
                }
            }
        })
        // The pager's first child is its internal RecyclerView, whose attached children playAt
        // scans.
        recyclerView = binding.viewPager.getChildAt(0) as RecyclerView
    }

    private fun loadData() {
        // Only type 2 filters by the current thread's author; if currentThread is null for type 2,
        // user_id is null and nothing is requested.
        val user_id = if (type == 2) currentThread?.user_id else ""
        if (user_id != null) {
            val tid = if (topicId == "null") "" else topicId
            if (tid != null) {
                // Types 5 and 6 use the topic list or the category list depending on isTopics; the
                // other types use loadTopicThreads with videoType. All of them pass the current
                // thread id and the fixed value 2.
                if (type == 5 || type == 6) {
                    if (isTopics) {
                        homeModel?.loadTopicThreadList(
                            pageNum, pageSize, user_id,
                            currentThread?.thread_id.toString(), 2, tid, topicSortType
                        )
                    } else {
                        homeModel?.loadCategoryThreads(
                            pageNum, pageSize, user_id,
                            currentThread?.thread_id.toString(), 2, tid, topicSortType
                        )
                    }
                } else {
                    homeModel?.loadTopicThreads(
                        pageNum,
                        pageSize,
                        videoType,
                        user_id,
                        currentThread?.thread_id.toString(),
                        2,
                        tid,
                        topicSortType
                    )
                }
            }
        }
    }

    private fun initActions() {
        // The back button is wired in every case; the popups below need a current thread.
        binding.imageView.setOnClickListener { onLeftClick() }
        if (currentThread == null) return
        // Mode 1 opens a text input with the keyboard up and sends to onCommentSent at position 0;
        // mode 2 opens the comment list with the thread's reply count.
        if (commentPopType == 1) {
            XPopup.Builder(this).isDestroyOnDismiss(true).autoOpenSoftInput(true)
                .asCustom(
                    EditTextBottomPop(
                        this, object : PopupActionListener {
                            override fun sendContent(content: String?) {
                                onCommentSent(content!!, 0, currentThread!!)
                            }
                        }
                    )
                )
                .show()
        } else if (commentPopType == 2) {
            XPopup.Builder(this).hasShadowBg(false).hasStatusBarShadow(true).isDestroyOnDismiss(true).moveUpToKeyboard(false)
                .asCustom(
                    CommentPop(
                        this, currentThread?.thread_id!!, type, currentThread?.replies!!, fromMessage, postId, commentId
                    )
                )
                .show()
        }
    }

    private fun locateThread(source: List<ThreadList>) {
        // Finds the first thread with the opened id. With 10 items and a match at index 3, items 0
        // to 3 are appended and scrollToStart jumps to index 3. With no match, only the first item
        // is appended.
        for (i in source.indices) {
            if (currentThread?.thread_id == source[i].thread_id) {
                startIndex = i
                break
            }
        }
        if (source.isNotEmpty()) {
            appendList(source.subList(0, startIndex + 1))
        }
    }

    private fun scrollToFirst() {
        playAt(0)
    }

    private fun scrollToStart() {
        // Index 0 is played directly because onPageSelected skips the position equal to
        // playingPosition, which starts at 0. Other indexes jump there without animation and play
        // through onPageSelected.
        if (startIndex == 0) {
            playAt(0)
        } else {
            binding.viewPager.setCurrentItem(startIndex, false)
        }
    }

    private fun playAt(position: Int) {
        // Only attached holders are searched; if none reports this position, nothing plays and
        // playingPosition keeps its value.
        val count = recyclerView?.childCount!!
        for (i in 0 until count) {
            val viewHolder = recyclerView?.getChildAt(i)?.tag as VideoAdapter.ViewHolder
            if (viewHolder.currentPosition == position) {
                // The player is released and detached from its old parent before it is given the
                // new URL.
                videoView?.release()
                VideoPlayerUtils.removeFromParent(videoView)
                val item = videoList[position]
                // The attachment URL goes through preloadManager.getPlayUrl before the player
                // receives it.
                val realUrl = preloadManager?.getPlayUrl(item.images[0].attachment)
                videoView?.setUrl(realUrl)
                controller?.addControlComponent(viewHolder.videoView, true)
                // Inserted at index 0 so it sits beneath the page's other views.
                viewHolder.containerLayout.addView(videoView, 0)
                videoView?.start()
                playingPosition = position
                break
            }
        }
    }
}
