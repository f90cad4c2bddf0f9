/*
 * Runs the post composer, where the user writes text and attaches up to 12 images or one video,
 * then publishes the post or saves it as a draft through PostedModel.addThread. Media arrive from
 * the picture selector, from event-bus messages or, for a saved thread, from a /post/getThread
 * fetch. Edited images are first compressed one at a time with Luban and then uploaded one at a
 * time to OSS, with a fresh STS token fetched for each file. The shared items list feeds the grid
 * adapter and supplies the image ratios at publish time. currentIndex, editIndexes, editProgress,
 * mediaMap and failedIndexes hold the state of that compress-then-upload chain, and EventMessage
 * codes fill in topics, mentions, category and location.
 */
package com.lanterix.club.mvvm.ui.posted.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Scroller
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import cache.MediaCache
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.lanterix.club.mvvm.ext.image
import com.lanterix.club.mvvm.ext.isEdit
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lanterix.club.R
import com.lanterix.club.databinding.NewPostActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.dialog.PostedPop
import com.lanterix.club.mvvm.entity.AliStsToken
import com.lanterix.club.mvvm.entity.Child
import com.lanterix.club.mvvm.entity.FriendList
import com.lanterix.club.mvvm.entity.ImageModel
import com.lanterix.club.mvvm.entity.ImgRatio
import com.lanterix.club.mvvm.entity.InDetailEntity
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.entity.PicEntity
import com.lanterix.club.mvvm.entity.ResultList
import com.lanterix.club.mvvm.entity.TagList
import com.lanterix.club.mvvm.ext.getStsToken
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ext.urlPath
import com.lanterix.club.mvvm.ui.cutting.PreviewEditActivity
import com.lanterix.club.mvvm.ui.im.look.PreviewActivity
import com.lanterix.club.mvvm.ui.posted.PostedModel
import com.lanterix.club.mvvm.ui.posted.adapter.PostedAdapter
import com.lanterix.club.request.show
import com.lanterix.club.utils.LogPt
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.utils.ToastUtil
import com.lanterix.club.utils.VooUtils
import java.io.File
import java.io.Serializable
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import preview.PreviewData
import selector.PictureSelectorHelper
import im_actions.StsTokenListener
import app.oss.upload.FileUploader
import app.oss.upload.MediaUploadListener
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.toFlow

@Route(path = "/com/PostedActivity")
@EventSubscribe
class PostedActivity : BaseActivity(), MediaUploadListener,
    OnResultCallbackListener<LocalMedia> {
    /**
     * Built only when a video tile is tapped; holds the single PreviewData entry handed to
     * PreviewActivity.
     */
    private var previewList: MutableList<PreviewData>? = null //预览图片集合

    @JvmField
    var threadId: String = ""

    /**
     * Chooses the start path in setupRecyclerView (1 images, 2 video, 3 load a saved thread).
     * bindDetail then replaces it with the fetched thread's type, so later VooUtils.isImg checks
     * follow the loaded post.
     */
    @JvmField
    var postType: Int = 0 // 操作类型
    /**
     * Adapter position where a drag began, taken from the startPos event and read when endPos2
     * arrives.
     */
    var startPosition = 0
    var postedPop: PostedPop? = null

    @JvmField
    var imageList: ArrayList<LocalMedia>? = null
    var selectedMedia: ArrayList<LocalMedia>? = null //选中的图片集合

    /**
     * Read from the isIssue extra and passed to PostedPop, where the !! requires it to be
     * non-null.
     */
    var isIssue: Boolean? = false

    /**
     * Set when a publish starts and cleared on success or in onLoadError, so a second tap
     * meanwhile only shows a toast.
     */
    private var posting = false

    private var adapter: PostedAdapter? = null
    private var ossUploader: FileUploader? = null
    /**
     * True while the full-height text mode is on; toggled by the emoji button, reset by the right
     * button and read by the keyboard listener.
     */
    private var editMode = false
    private var viewModel: PostedModel? = null
    private var selectedFriend: FriendList? = null
    private var selectedLocation: ResultList? = null
    private var locationName = ""
    private var categoryId = ""
    /**
     * Grid contents handed to the adapter by setList: itemType 0 is the add tile, 1 the video
     * placeholder, 2 an image holding a LocalMedia and 3 a video holding a PicEntity.
     */
    private val items = ArrayList<MemberItem<*>>()
    /**
     * Width and height per medium sent with addThread: rebuilt from the image tiles for image
     * posts, and for a video the single ratio set in onSuccess or bindDetail.
     */
    private val imgRatios: MutableList<ImgRatio> = mutableListOf()
    private val topicIds: MutableList<String> = mutableListOf()
    private val mentionUserIds: MutableList<String> = mutableListOf()
    /**
     * Positions in items whose upload failed, recorded in upload order and therefore ascending;
     * uploadNext removes them when the batch ends.
     */
    private val failedIndexes: MutableList<Int> = mutableListOf()
    /**
     * Maps a position in items to the LocalMedia to compress and upload; onMediaProcessed replaces
     * each entry with the compressed media.
     */
    private val mediaMap: MutableMap<Int, LocalMedia> = HashMap()

    /**
     * Position in items of the image now being uploaded; stays -1 until a batch reaches its upload
     * phase.
     */
    private var currentIndex = -1
    /**
     * Ascending positions of media marked isEdit, in the order they are compressed and then
     * uploaded.
     */
    private val editIndexes: MutableList<Int> = mutableListOf()
    /**
     * Number of editIndexes entries compressed so far; when it reaches editIndexes.size the upload
     * phase begins.
     */
    private var editProgress = -1

    private val binding by lazy { NewPostActivityBinding.inflate(layoutInflater) }

    companion object {
        /** Result of the location permission request: the place picker opens once all are granted. */
        @JvmStatic
        fun onLocationResult(activity: PostedActivity, list: List<String>, allGranted: Boolean) {
            if (allGranted) {
                startActivityKt(activity, LocationActivity::class.java)
            } else {
                ToastUtil.show(activity.getString(R.string.location_permission))
            }
        }
    }

    override fun onUploadStart() {
        return
    }

    /**
     * For images, the current position is recorded as failed and the batch moves on, so one bad
     * file does not stop the rest. For a video, the grid is redrawn from items and the wait dialog
     * is closed.
     */
    override fun onError(
        localMedia: LocalMedia,
        request: PutObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        LogPt.eh("OSS异常", "")
        ToastUtil.show(getString(com.lanterix.club.R.string.im_check))
        if (VooUtils.isImg(postType)) {
            val index = currentIndex
            failedIndexes.add(index)
            uploadNext()
        } else {
            adapter?.setList(items)
            dismissDialog()
        }
    }

    override fun onProgress(process: Int) {
        return
    }

    /**
     * Closes at once when nothing was entered: empty text, no location, no topics and no media. In
     * image mode the add tile alone counts as one item, hence fewer than 2; in video mode any item
     * counts. Otherwise the keyboard is hidden and the draft popup toggles.
     */
    override fun onLeftClick() {
        if (TextUtils.isEmpty(binding.contentEditor.text.toString()) && locationName.isEmpty()
            && topicIds.size == 0 && (if (VooUtils.isImg(postType)) items.size < 2
            else items.size < 1)
        ) finish()
        else {
            binding.contentEditor.clearFocus()
            VooUtils.hideEditTextKeyboard(this, binding.contentEditor)
            if (!postedPop?.isShow!!) postedPop?.show() else postedPop?.dismiss()
        }
    }

    /**
     * The right title reads public0 outside edit mode, as set by applyEditMode(false), so this
     * branch publishes; in edit mode the same button only leaves edit mode.
     */
    override fun onRightClick() {
        if (binding.topBar.getRightTitle() == getString(com.lanterix.club.R.string.public0)) {
            if (posting) {
                ToastUtil.show("Posting...")
            } else {
                posting = true
                binding.contentEditor.clearFocus()
                VooUtils.hideEditTextKeyboard(this, binding.contentEditor)
                val content = binding.contentEditor.text.toString()
                // In video mode imgRatios is kept, because it holds the video's ratio and
                // collectImgRatios adds nothing when there are no type 2 items.
                if (VooUtils.isImg(postType)) imgRatios.clear()
                collectImgRatios()
                // Image posts send 1 as the type and others 2; the last argument is 1 here and 0
                // from saveDraft. The observer resets posting, posts EventMessage(656) and closes
                // the screen.
                viewModel?.addThread(
                    threadId, content, topicIds, categoryId, locationName,
                    if (VooUtils.isImg(postType)) 1 else 2, imgRatios, mentionUserIds, 1
                )?.observe(this,
                    { threadId ->
                        posting = false
                        EventBusUtils.postEvent(EventMessage(656));
                        ToastUtil.show(com.lanterix.club.R.string.public_success)
                        topicIds.clear()
                        imgRatios.clear()
                        finish()
                    })
            }
        } else {
            editMode = false
            applyEditMode(false)
        }
    }

    /**
     * Appends one ratio per image item (type 2) and never clears the list itself; callers clear it
     * before publishing or saving a draft and after a successful save. A crop size of 0 means no crop, so the original width/height
     * is used.
     */
    private fun collectImgRatios() {
        for (item in items) {
            if (item.itemType == 2) {
                val localMedia = item.model as LocalMedia
                // 仅在有裁剪尺寸时才覆盖，否则保持 width/height 的原始值
                val finalWidth = if (localMedia.cropImageWidth != 0) localMedia.cropImageWidth else localMedia.width
                val finalHeight = if (localMedia.cropImageHeight != 0) localMedia.cropImageHeight else localMedia.height

                imgRatios.add(
                    ImgRatio(
                        localMedia.image!!,
                        finalWidth,
                        finalHeight
                    )
                )
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun setupRecyclerView() {
        // Three-column grid; change animations are turned off so each setList refresh redraws
        // tiles in place.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        adapter = PostedAdapter()
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // postType 1 sends the passed images through loadMedia. 2 uploads the first passed video
        // and shows the re-upload entry. 3 fetches the saved thread by threadId and fills the form
        // in bindDetail, with fetch errors shown through show().
        when (postType) {
            1 -> {
                imageList =
                    intent.getParcelableArrayListExtra<LocalMedia>("imageList")
                loadMedia(imageList!!)
            }
            2 -> {
                binding.reuploadTv.visibility = View.VISIBLE
                imageList =
                    intent.getParcelableArrayListExtra<LocalMedia>("imageList")
                startUpload(imageList!![0])
                // Placeholder item that the video upload result replaces, since onSuccess
                // drops the last item first.
                items.add(MemberItem(1, ""))
            }
            3 -> {
                lifecycleScope.launch {
                    RxHttp.postForm("/post/getThread").add("thread_id", threadId)
                        .toFlow(BaseRxHttp.wrapResponseParser<InDetailEntity>(typeOf<InDetailEntity>().javaType))
                        .catch { e -> e.show() }
                        .collect { bindDetail(it) }
                }

            }
        }
        adapter?.setListener(object : PostedAdapter.OnItemActionListener {
            override fun onPicClick(position: Int, picEntity: PicEntity, view: ImageView) {

                // A one-entry preview list for the tapped video, opened in PreviewActivity at the
                // adapter position with the window animation turned off by
                // overridePendingTransition(0, 0).
                previewList = ArrayList()
                previewList?.add(PreviewData(
                    "video",
                    picEntity?.video,
                    picEntity?.width!!,
                    picEntity?.height!!,
                ))
                val intent = Intent(this@PostedActivity, PreviewActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("position", position)
                bundle.putSerializable("previewList", previewList as Serializable?)
                intent.putExtras(bundle)
                startActivity(intent)
                overridePendingTransition(0, 0)

            }

            // Removes the tile from both items and the adapter, then rebuilds the trailing add
            // tile.
            override fun onMediaClick(index: Int, str: String) {
                items.removeAt(index)
                adapter?.removeAt(index)
                addAddButton()
            }

            override fun onAddClick() {
                // The selector's previous selection is cleared and this activity becomes the
                // static result listener before the picker opens.
                SelectorProviders.getInstance().selectorConfig.selectedResult.clear()
                PictureSelectorHelper.onResultCallListener = this@PostedActivity
                binding.contentEditor.clearFocus()
                VooUtils.hideEditTextKeyboard(this@PostedActivity, binding.contentEditor)
                if (VooUtils.isImg(postType)) {
                    // Image mode allows 12 minus the images already present, and items also holds
                    // the add tile: 4 images plus the tile give 12 - (5 - 1) = 8 more.
                    PictureSelectorHelper.getInstance().configure(
                        this@PostedActivity,
                        SelectMimeType.ofImage(),
                        12 - (items.size - 1)
                    )
                    val intent =
                        Intent(this@PostedActivity, PictureSelectorSupporterActivity::class.java)
                    intent.putExtra("type", 4)
                    intent.putExtra("isType", 1)
                    startActivity(intent)
                    this@PostedActivity.overridePendingTransition(
                        com.yalantis.ucrop.R.anim.ps_anim_enter,
                        com.yalantis.ucrop.R.anim.ps_anim_exit
                    )
                } else {
                    // Video mode allows a single video.
                    PictureSelectorHelper.getInstance().configure(this@PostedActivity, SelectMimeType.ofVideo(), 1)
                    val intent =
                        Intent(this@PostedActivity, PictureSelectorSupporterActivity::class.java)
                    intent.putExtra("type", 0)
                    intent.putExtra("isImgVideo", true)
                    startActivity(intent)
                    this@PostedActivity.overridePendingTransition(
                        com.yalantis.ucrop.R.anim.ps_anim_enter,
                        com.yalantis.ucrop.R.anim.ps_anim_exit
                    )
                }
            }

            // Gathers every image tile from the adapter data in grid order and opens
            // PreviewEditActivity at the tapped position with that list.
            override fun onMediaPreview(position: Int, url: String, view: ImageView) {
                selectedMedia = ArrayList()
                for (i in 0 until adapter?.data?.size!!) {
                    val adapterItem = adapter?.data?.get(i)
                    if (adapterItem != null && adapterItem.itemType == 2) {
                        val localMedia = adapterItem.model as LocalMedia
                        selectedMedia?.add(localMedia)
                    }

                }
                val bundle = Bundle()
                bundle.putInt("position", position)
                bundle.putInt("type", 4)
                bundle.putInt("isType" ,0)
                bundle.putString("butText", getString(R.string.public_edit))
                bundle.putParcelableArrayList("imageList", selectedMedia)
                startActivityKt(
                    this@PostedActivity,
                    PreviewEditActivity::class.java,
                    bundle
                )
            }
        })
    }

    /**
     * Clears the screen's lists, cancels any running OSS upload, closes the wait dialog and
     * empties the global MediaCache.items.
     */
    override fun onDestroy() {
        super.onDestroy()
        imgRatios.clear()
        items.clear()
        topicIds.clear()
        mentionUserIds.clear()
        ossUploader?.cancelUpload()
        dismissDialog()
        MediaCache.items.clear()
    }

    /**
     * Only the first back event (repeatCount 0) is routed to onLeftClick, so holding the key does
     * not toggle the popup again and again; it then returns false without calling super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
            onLeftClick()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Only the first picked item is uploaded; a null result throws at the !!.
     */
    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
            VooUtils.hideEditTextKeyboard(this@PostedActivity, binding.contentEditor)
            startUpload(result!![0])

    }
    override fun onCancel() {

    }

    fun setupEditText() {
        // The editor starts at 4 lines with its own Scroller and a vertical scrollbar so longer
        // text scrolls inside it; applyEditMode lifts the limit.
        binding.contentEditor.setScroller(Scroller(this))
        binding.contentEditor.maxLines = 4
        binding.contentEditor.isVerticalScrollBarEnabled = true
    }

    override fun createContentView(): View = binding.root

    /**
     * Reads the launch extras again and wires the views. It then builds the grid, which may start
     * loading media at once, followed by the view model, the uploader, the keyboard and drag
     * listeners and the draft popup.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        postType = intent.getIntExtra("type", 0)
        // A missing thread_id extra becomes the text "null" through toString().
        threadId = intent.getStringExtra("thread_id").toString()
        isIssue = intent.getBooleanExtra("isIssue", false)
        binding.contentEditor.clearFocus()

        setupEditText()
        debounceClicks(
            binding.cancelCircleIv, binding.cancelLocationTvIv, binding.reuploadTv,
            binding.tagTv, binding.friendTv, binding.circleCL, binding.locationCL,
        )

        VooUtils.setOnTouchListener(this, binding.scrollView, binding.contentEditor)
        setupRecyclerView()

        // Picker results come back through a static listener slot on PictureSelectorHelper;
        // onAddClick and the re-upload button set it again before each pick.
        PictureSelectorHelper.onResultCallListener = this

        viewModel = ViewModelFactory.getInstance()?.create(PostedModel::class.java)
            ?.apply { collectUiState(uiState) }
        binding.topBar.setOnLeftAndRightClickListener(this)
        // The uploader reports back to this activity through MediaUploadListener, in onSuccess and
        // onError.
        ossUploader = FileUploader.initWithMediaListener(this, this)
        val activity = this

        // 软键盘弹起时上移表单，收起时复位
        com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height > 0 && editMode) {
                // In edit mode the form is raised by the keyboard height over 200 ms; any other
                // change, including the keyboard closing, snaps it back without animation.
                binding.formLayout.animate().translationY(-height.toFloat()).setDuration(200)
                    .start()
            } else {
                binding.formLayout.animate().translationY(0f).setDuration(0).start()
            }
        }
        binding.emojiButton.setOnClickListener {
            VooUtils.hideEditTextKeyboard(this, binding.contentEditor)
            binding.contentEditor.clearFocus()
            editMode = !editMode
            applyEditMode(editMode)
        }
        LiveEventBus.get<Int>("startPos").observe(this, Observer<Int> { startPos: Int ->
            startPosition = startPos
        })
        // On drop, items is reordered only when the target tile is an image, so nothing lands on
        // the add tile or a video tile. For example, dragging from 0 to 2 in [A, B, C, add]
        // removes A and inserts it at 2, giving [B, C, A, add].
        LiveEventBus.get<Int>("endPos2").observe(this, Observer<Int> { endPos: Int ->
            val item = adapter?.data?.get(endPos)!!
            if (item.itemType == 2) {
                val moved = items[startPosition]
                items.removeAt(startPosition)
                items.add(endPos, moved)
                adapter?.setList(items)
            }
        })

        // postType here is still the launch value; bindDetail may change it after the fetch.
        if (VooUtils.isImg(postType)) {
            binding.imageHintView.visibility = View.VISIBLE
        } else {
            binding.imageHintView.visibility = View.GONE
        }

        // In the draft popup, saveDraft makes the same addThread call as publishing but with 0 as
        // the last argument and without the posting guard. noSaveDraft closes the screen without
        // saving.
        postedPop = XPopup.Builder(this).isDestroyOnDismiss(true)
            .isClickThrough(false).isDarkTheme(true)
            .asCustom(PostedPop(this, isIssue!!, object : PopupActionListener {
                override fun saveDraft() {
                    binding.contentEditor.clearFocus()
                    VooUtils.hideEditTextKeyboard(this@PostedActivity, binding.contentEditor)
                    val content = binding.contentEditor.text.toString()
                    if (VooUtils.isImg(postType)) imgRatios.clear()
                    collectImgRatios()
                    viewModel?.addThread(
                        threadId, content, topicIds, categoryId, locationName,
                        if (VooUtils.isImg(postType)) 1 else 2, imgRatios, mentionUserIds, 0
                    )?.observe(activity, { threadId ->
                        EventBusUtils.postEvent(EventMessage(656))
                        ToastUtil.show(com.lanterix.club.R.string.public_success)
                        topicIds.clear()
                        imgRatios.clear()
                        activity.finish()
                    })
                }

                override fun noSaveDraft() {
                    activity.finish()
                }
            })) as PostedPop
    }

    /**
     * Switches between a full-height text mode and the normal form. Text mode sets a very large
     * maxLines and weight 1, hides the grid, topic and location, and shows public_over. The normal
     * form sets 4 lines and 121 dp height, shows those views again and shows public0. onRightClick
     * checks that right title to decide what it does.
     */
    fun applyEditMode(entering: Boolean) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        if (entering) {
            binding.contentEditor.maxLines = 40000
            binding.topBar.setRightTitle(getString(com.lanterix.club.R.string.public_over))
            binding.emojiButton.setImageResource(R.mipmap.post_keyboard)
            params.weight = 1f
            params.height = LinearLayout.LayoutParams.MATCH_PARENT
            binding.recyclerView.visibility = View.GONE
            binding.topicButton.visibility = View.GONE
            binding.locationTv.visibility = View.GONE
            // Video posts toggle the re-upload entry; image posts toggle the image hint instead.
            if (!VooUtils.isImg(postType)) {
                binding.reuploadTv.visibility = View.GONE
            } else {
                binding.imageHintView.visibility = View.GONE
            }
        } else {
            binding.contentEditor.maxLines = 4
            binding.topBar.setRightTitle(getString(com.lanterix.club.R.string.public0))
            binding.emojiButton.setImageResource(R.mipmap.post_smile)
            params.weight = 0f
            params.height = PxUtils.dpToPx(121)
            binding.recyclerView.visibility = View.VISIBLE
            binding.topicButton.visibility = View.VISIBLE
            binding.locationTv.visibility = View.VISIBLE
            if (!VooUtils.isImg(postType)) {
                binding.reuploadTv.visibility = View.VISIBLE

            } else {
                binding.imageHintView.visibility = View.VISIBLE
            }
        }
        binding.contentEditor.layoutParams = params
    }

    /**
     * Handles clicks on the views passed to debounceClicks; each click first drops focus and hides
     * the keyboard.
     */
    override fun onViewClicked(view: View?) {
        binding.contentEditor.clearFocus()
        VooUtils.hideEditTextKeyboard(this, binding.contentEditor)
        when (view?.id) {
            R.id.tagTv -> {
                startActivityKt(this@PostedActivity, HotTagSearchActivity::class.java)
            }

            R.id.friendTv -> startActivityKt(this@PostedActivity, FriendActivity::class.java)

            R.id.circleCL -> {
                val bundle = Bundle()
                bundle.putInt("type", 1)
                startActivityKt(this@PostedActivity, CirclesActivity::class.java, bundle)
            }

            // Both location permissions are requested together, and the outcome goes to
            // onLocationResult.
            R.id.locationCL -> com.hjq.permissions.XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .request { list, allGranted -> onLocationResult(this@PostedActivity, list, allGranted) }

            R.id.cancelCircleIv -> {
                categoryId = ""
                binding.topicButton.text = getString(com.lanterix.club.R.string.add_topic)
                binding.cancelCircleIv.visibility = View.GONE
            }

            R.id.cancelLocationTvIv -> {
                locationName = ""
                binding.locationTv.text = getString(com.lanterix.club.R.string.add_location)
                binding.cancelLocationTvIv.visibility = View.GONE
            }

            // Opens the same single-video picker as the add tile in video mode, so the chosen
            // video replaces the current one through onResult.
            R.id.reuploadTv -> {
                SelectorProviders.getInstance().selectorConfig.selectedResult.clear()
                PictureSelectorHelper.onResultCallListener = this
                PictureSelectorHelper.getInstance().configure(this, SelectMimeType.ofVideo(), 1)
                val intent = Intent(this, PictureSelectorSupporterActivity::class.java)
                intent.putExtra("type", 0)
                intent.putExtra("isImgVideo", true)
                startActivity(intent)
                overridePendingTransition(
                    com.yalantis.ucrop.R.anim.ps_anim_enter,
                    com.yalantis.ucrop.R.anim.ps_anim_exit
                )
            }
        }
    }

    /**
     * For each type 0 item found, the last element is dropped; then one add tile is appended and
     * the adapter gets the whole list.
     */
    private fun addAddButton() {
        // 遍历副本，避免边遍历边删除
        for (item in items.toList()) {
            if (item.itemType == 0) items.removeAt(items.size - 1)
        }
        items.add(MemberItem(0, ""))
        adapter?.setList(items)
    }


    /**
     * Shows the wait dialog and fetches a fresh STS token. StsTokenCallback then starts the OSS
     * upload of this medium, and the outcome arrives in onSuccess or onError. Every file of a
     * batch passes through here.
     */
    fun startUpload(localMedia: LocalMedia) {
        initDialog()
        lifecycleScope.launch {
            getStsToken(StsTokenCallback(this@PostedActivity, localMedia))
        }
    }

    /**
     * Clears posting after a load failure so the right button can publish again.
     */
    override fun onLoadError() {
        posting = false
    }

    /**
     * Advances the upload chain to the next position in editIndexes; it needs a non-empty
     * editIndexes that contains currentIndex. After the last position, failed tiles are removed
     * from the highest position down so lower positions stay valid: failures at [1, 3] remove 3,
     * then 1. An add tile is then appended if fewer than 12 items remain.
     */
    private fun uploadNext() {
        if (currentIndex != editIndexes.get(editIndexes.size - 1)) {
            val i = editIndexes.indexOf(currentIndex)
            val localMedia = mediaMap.get(editIndexes.get(i + 1))
            currentIndex = editIndexes.get(i + 1)
            startUpload(localMedia!!)
        } else {
            for (i in failedIndexes.size - 1 downTo 0) {
                items.removeAt(failedIndexes.get(i))
            }
            if (items.size < 12) items.add(MemberItem(0, ""))
            adapter?.setList(items)
            dismissDialog()
        }
    }

    /**
     * Starts a compress-then-upload batch for the media marked isEdit, whose positions fill
     * editIndexes and mediaMap: [A, B*, C, D*] gives [1, 3]. items is then replaced by one image
     * tile per medium, with no add tile until uploadNext finishes. With no isEdit media, only the
     * batch state is reset and items stays unchanged.
     */
    fun loadMedia(imageList: MutableList<LocalMedia>) {
        mediaMap.clear()
        editIndexes.clear()
        failedIndexes.clear()
        for (i in 0 until imageList.size) {
            if (imageList.get(i).isEdit) {
                mediaMap.put(i, imageList.get(i))
                editIndexes.add(i)
            }
        }
        if (editIndexes.size != 0) {
            editProgress = 0
            val localMedia = mediaMap.get(editIndexes.get(0))!!
            items.clear()
            for (media in imageList) {
                items.add(MemberItem(2, media))
            }
            compressMedia(editIndexes.get(0), localMedia)
        }
    }

    /**
     * Compresses the file at urlPath(localMedia) with Luban; ignoreBy(200) sets the size (in KB,
     * for Luban) below which a file is not compressed. The result or the failure comes back
     * through CompressCallback into onMediaProcessed.
     */
    fun compressMedia(index: Int, localMedia: LocalMedia) {
        top.zibin.luban.Luban.with(this)
            .load(urlPath(localMedia))
            .ignoreBy(200)
            .setCompressListener(CompressCallback(localMedia, this, index))
            .launch()
    }

    /**
     * Carries the medium and its position through Luban's asynchronous compression back to the
     * activity.
     */
    class CompressCallback(
        private val media: LocalMedia,
        private val activity: PostedActivity,
        private val index: Int
    ) : top.zibin.luban.OnCompressListener {

        override fun onStart() {
        }

        /**
         * The compressed path goes into the first field that is set: cutPath, then realPath,
         * otherwise image.
         */
        override fun onSuccess(file: File) {
            // 更新媒体文件路径
            when {
                !media.cutPath.isNullOrEmpty() -> media.cutPath = file.path
                !media.realPath.isNullOrEmpty() -> media.realPath = file.path
                else -> media.image = file.path
            }

            activity.onMediaProcessed(index, media)
        }

        /**
         * A failed compression still reports back with the unchanged medium, so the chain
         * continues with the uncompressed file.
         */
        override fun onError(e: Throwable) {
            activity.onMediaProcessed(index, media)
        }

    }

    private fun initDialog() {
        // DialogX is initialised with this activity before each wait dialog is shown.
        DialogX.init(this)
        WaitDialog.show("upload...")
    }

    private fun dismissDialog() {
        WaitDialog.dismiss(this)
    }

    /**
     * Stores the compressed medium and counts it. Once every edited position is compressed,
     * uploading starts at the first entry of editIndexes; otherwise the next one is compressed.
     * With [1, 3]: compress 1 (progress 1), compress 3 (progress 2 = size), upload 1, then
     * uploadNext uploads 3.
     */
    private fun onMediaProcessed(i: Int, localMedia: LocalMedia) {
        mediaMap[i] = localMedia
        editProgress++
        if (editProgress == editIndexes.size) {
            val localMedia = mediaMap[editIndexes[0]]
            currentIndex = editIndexes[0]
            startUpload(localMedia!!)
        } else {
            val localMedia = mediaMap[editIndexes[editProgress]]
            val intValue = editIndexes[editProgress]
            compressMedia(intValue, localMedia!!)
        }

    }

    /**
     * Fills the form from a saved thread: text with spans, category, location, then media. Image
     * threads become image tiles marked not edited, so a later loadMedia skips them. Other types
     * become one video tile whose ratio goes into imgRatios. Topics and mentions are appended to
     * the existing lists, and Integer.parseInt throws on a non-numeric width or height.
     */
    private fun bindDetail(entity: InDetailEntity) {
        postType = entity.type
        items.clear()
        binding.contentEditor.setText(
            VooUtils.showSpan(
                entity.message,
                binding.contentEditor
            )
        )
        if (entity.category != null && !TextUtils.isEmpty(entity.category.category_name)) {
            binding.topicButton.setText(entity.category.category_name)
            binding.cancelCircleIv.visibility = View.VISIBLE
            categoryId = entity.category.category_id
        } else {
            binding.cancelCircleIv.visibility = View.GONE
        }
        if (TextUtils.isEmpty(entity.location_name)) {
            binding.cancelLocationTvIv.visibility = View.GONE
        } else {
            binding.locationTv.setText(entity.location_name)
            binding.cancelLocationTvIv.visibility = View.VISIBLE
            locationName = entity.location_name
        }
        if (entity.type == 1) {
            for (i in 0 until entity.images.size) {
                items.add(
                    MemberItem<Any>(
                        2, LocalMedia.create().apply {
                            // An image of the saved post is uploaded already.
                            image = entity.images.get(i).attachment
                            width = Integer.parseInt(entity.images.get(i).width)
                            height = Integer.parseInt(entity.images.get(i).height)
                            isEdit = false
                        }
                    )
                )
            }
            // A saved thread with 12 images gets no add tile.
            if (items.size < 12) items.add(MemberItem(0, ""))
            adapter?.setList(items)
        } else {
            imgRatios.add(
                ImgRatio(
                    entity.images.get(0).attachment,
                    Integer.parseInt(entity.images.get(0).width),
                    Integer.parseInt(entity.images.get(0).height)
                )
            )
            binding.reuploadTv.visibility = View.VISIBLE
            // The second PicEntity value is the video URL with an OSS video snapshot query
            // appended, asking for a JPEG frame at time 0.
            items.add(
                MemberItem<Any>(
                    3, PicEntity(
                        entity.images.get(0).attachment,
                        entity.images.get(0).attachment + "?x-oss-process=video/snapshot,t_0,f_jpg",
                        Integer.parseInt(entity.images.get(0).width),
                        Integer.parseInt(entity.images.get(0).height)
                    )
                )
            )
            adapter?.setList(items)
        }

        for (topics in entity.topics) {
            topicIds.add(topics.topic_id)
        }
        for (mentions in entity.mentions_user) {
            mentionUserIds.add(mentions.user_id)
        }
    }

    /**
     * Uploaded: localMedia.image serves as the file's URL from here on. For images, the tile at
     * currentIndex becomes this medium, marked not edited, and the chain moves on. Any exception
     * is logged and closes the dialog.
     */
    override fun onSuccess(localMedia: LocalMedia) {
        LogPt.eh("拿到OSS网络链接", localMedia.image)
        try {
            if (VooUtils.isImg(postType)) {
                localMedia.isEdit = false
                items[currentIndex] = MemberItem(2, localMedia)
                uploadNext()
            } else {
                imgRatios.clear()
                imgRatios.add(ImgRatio(localMedia.image!!, localMedia.width, localMedia.height))
                // The last item is either the postType 2 placeholder or the video shown before, so
                // the new video tile takes its place and only one stays.
                if (items.size > 0) {
                    items.removeAt(items.size - 1)
                }
                items.add(
                    MemberItem<Any>(
                        3, PicEntity(
                            localMedia.image,
                            localMedia.image + "?x-oss-process=video/snapshot,t_0,f_jpg",
                            localMedia.width,
                            localMedia.height
                        )
                    )
                )
                adapter?.setList(items)
                dismissDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dismissDialog()
            Log.e("hhh", "---捕获异常提示-->$e")
        }
    }

    /**
     * Connects the token request to the upload. On success, the credentials and postType go to
     * FileUploader.uploadMedia. On failure it takes the same paths as the activity's onError, so
     * in image mode the file is skipped.
     */
    private class StsTokenCallback(
        private val activity: PostedActivity,
        private val localMedia: LocalMedia
    ) : StsTokenListener {
        override fun onSuccess(aliStsToken: AliStsToken?) {
            activity.ossUploader?.run {
                this.uploadMedia(localMedia, aliStsToken?.credentials?.accessKeyId,
                    aliStsToken?.credentials?.accessKeySecret, aliStsToken?.credentials?.securityToken,
                    aliStsToken?.credentials?.expiration, activity.postType)
            }
        }

        override fun onError() {
            if (VooUtils.isImg(activity.postType)) {
                val index = activity.currentIndex
                activity.failedIndexes.add(index)
                activity.uploadNext()
            } else {
                activity.adapter?.setList(activity.items)
                activity.dismissDialog()
            }
        }
    }

    override fun onEventMessage(event: EventMessage?) {
        when (event?.code) {
            654 -> {
                val child = event!!.data as Child
                categoryId = child.category_id
                binding.topicButton.text = child.category_name
                if (binding.topicButton.text.toString().length > 0) binding.cancelCircleIv.visibility =
                    View.VISIBLE
            }

            655 -> {
                val tagList = event!!.data as TagList
                topicIds.add(tagList.topic_id)
                // The span carries the topic id, and the cursor moves to the end so typing
                // continues after it.
                binding.contentEditor.insertSpan(
                    "#" + tagList.subject, tagList.topic_id.toLong()
                )
                binding.contentEditor.setSelection(
                    binding.contentEditor.getText()!!.length)
            }

            658 -> {
                selectedFriend = event!!.data as FriendList
                mentionUserIds.add(selectedFriend?.user_id.toString())
                binding.contentEditor.insertSpan(
                    "@" + selectedFriend?.username,selectedFriend?.user_id!!.toLong()
                )
                binding.contentEditor.setSelection(
                    binding.contentEditor.getText()!!.length)
            }

            659 -> {
                selectedLocation = event!!.data as ResultList
                locationName = selectedLocation?.name.toString()
                binding.locationTv.text = selectedLocation?.name
                if (binding.locationTv.getText().toString().length > 0) binding.cancelLocationTvIv.visibility =
                    View.VISIBLE
            }

            818 -> {
                val position = event!!.data as Int
                items.removeAt(position)
                adapter?.removeAt(position)
                addAddButton()
            }

            9882 -> {
                val imageModel = event!!.data as ImageModel
                // When name is "1", the incoming images follow the current image tiles and all go
                // through loadMedia, which processes only those marked isEdit; otherwise the
                // incoming list replaces the images.
                if (imageModel.name == "1") {
                    val list: MutableList<LocalMedia> = ArrayList<LocalMedia>()
                    list.clear()
                    for (item in items) {
                        if (item.itemType == 2) list.add(item.model as LocalMedia)
                    }
                    list.addAll(imageModel.localMedia)
                    loadMedia(list)
                } else loadMedia(imageModel.localMedia)
            }
        }
    }
}
