/*
 * Shows the picked images in a full-screen pager above a draggable thumbnail strip, and lets the
 * user crop, delete, reorder or add images before passing the list on. mediaList, the pager
 * adapter's data and memberItems (which feeds the thumbnail adapter) are kept index-aligned.
 * memberItems also holds a trailing add tile of type 1 while fewer than 12 images are held. A crop
 * goes out through a UCrop-based engine and comes back through onActivityResult, processCutResult
 * and dispatchMedia, sometimes via a background sandbox copy, before replaceMediaAt writes the
 * result into all three lists. initContent must run first, because the handlers dereference the
 * adapters and lists it creates.
 */
package com.lanterix.club.mvvm.ui.cutting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import anim.BounceEffect
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.daimajia.androidanimations.library.YoYo
import com.gyf.immersionbar.ktx.immersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.thread.PictureThreadUtils
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.FileDirMap
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.SdkVersionUtils
import com.lanterix.club.databinding.PreviewLayoutBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.entity.ImageModel
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.ext.cutPath
import com.lanterix.club.mvvm.ext.urlPath
import com.lanterix.club.mvvm.ext.image
import com.lanterix.club.mvvm.ext.isEdit
import com.lanterix.club.mvvm.ext.mpath
import com.lanterix.club.mvvm.ext.isOpen
import com.lanterix.club.utils.AppManager
import com.lanterix.club.utils.ToastUtil
import com.lanterix.club.utils.VooUtils
import com.yalantis.ucrop.R
import com.yalantis.ucrop.UCrop
import format.CountFormatter
import java.io.File
import java.util.ArrayList
import selector.PictureSelectorHelper
import picker.CropEngine

/**
 * The route path lets ARouter open this screen by path rather than by class.
 */
@Route(path = "/com/PreviewEditActivity")
class PreviewEditActivity : BaseActivity(),OnResultCallbackListener<LocalMedia>,PreviewAdapter.PreviewListener {

    /**
     * Inflated on first access, so createContentView and every handler share one binding instance.
     */
    private val binding by lazy { PreviewLayoutBinding.inflate(layoutInflater) }
    private var buttonText: String? = null
    /**
     * onDeleteClick sets this so that the onPageSelected callbacks raised while the pager shrinks
     * skip highlighting; highlightThumb clears it again.
     */
    private var suppressPageSelect = false
    private var dragStartPos: Int = 0            // 开始拖动的位置
    private var currentDragPos: Int = 0          // 当前viewPager选中的位置
    private var draggedMedia: LocalMedia? = null // 开始拖动的数据
    /**
     * Keeps the pager in step with the thumbnail strip while a thumbnail is dragged; only image
     * rows (itemType 2) react, and the add tile does not.
     */
    private var dragListener: OnItemDragListener = object : OnItemDragListener {
        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder,
            from: Int,
            target: RecyclerView.ViewHolder,
            to: Int
        ) {
        }
        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            // pos indexes the thumbnail data, so a drag that starts on the add tile does nothing.
            // The remembered media is the pager's current page, and its URL is later used to find
            // the page's new index.
            if (thumbnailAdapter!!.data[pos].itemType == 2) {
                // 记录起始拖动的位置
                dragStartPos = pos
                //发送通知
                LiveEventBus.get("startPos", Int::class.java).post(dragStartPos)
                // 当前viewPager选中的位置
                currentDragPos = binding.viewPager.currentItem
                // 拖动的viewPager的数据
                draggedMedia = pagerAdapter!!.data[currentDragPos]
            }
        }
        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, endPos: Int) {
            // After the drop, mediaList is rebuilt from the thumbnail order, keeping only image
            // rows, so the pager follows the new order. memberItems is refilled with the same rows
            // so that later index-based edits still line up.
            if (thumbnailAdapter!!.data[endPos].itemType == 2) {
                // 发送结束拖动事件位置通知
                LiveEventBus.get("endPos2", Int::class.java).post(endPos)
                //获取拖动到的url地址
                val draggedUrlPath: String = urlPath(draggedMedia!!)
                // 根据拖动的最终位置重新排序
                mediaList!!.clear()
                (0 until thumbnailAdapter!!.data.size).forEach { index ->
                    if (thumbnailAdapter!!.data[index].itemType == 2) {
                        mediaList!!.add(thumbnailAdapter!!.data[index].model as LocalMedia)
                    }
                }
                memberItems?.clear()
                memberItems?.addAll(thumbnailAdapter!!.data as List<MemberItem<Any?>>)
                // 重新赋值viewPager
                pagerAdapter!!.setList(mediaList)
                // 根据拖动的url重置 mViewPager选中位置
                var newPosition: Int = -1
                // Both scans leave newPosition at -1 when no page has the dragged URL. Otherwise
                // the second scan runs last and sets it to the last index with that URL; for
                // example, pages with URLs a, b, a and a dragged a give 2.
                pagerAdapter!!.data.forEach {
                    newPosition = if (draggedUrlPath == urlPath(it!!)) {
                        pagerAdapter!!.data.indexOf(it)
                    } else {
                        newPosition
                    }
                }
                (0 until pagerAdapter!!.data.size).forEach {
                    pagerAdapter!!.data[it].let { item ->
                        newPosition = if (draggedUrlPath == urlPath(item)) {
                            it
                        } else {
                            newPosition
                        }
                    }
                }
                binding.viewPager.setCurrentItem(newPosition, false)
            }
        }
    }
    /**
     * Thumbnail index that is currently marked open; -1 means none, so the first highlightThumb
     * call has nothing to clear.
     */
    private var lastSelectedIndex = -1
    /**
     * Text forms of the width and height that checkSmallImages measured last, passed to
     * CountFormatter.divide.
     */
    var cropWidthText: String = ""
    var cropHeightText: String = ""
    /**
     * Created during field setup, so it posts to this activity's thread; it hides the small-image
     * hint after a delay, and onDestroy drops any pending post.
     */
    private val hideHandler = Handler()
    private val hideTask = Runnable { hideSmallHint() }
    /**
     * Number of images found outside the 3:4 to 4:3 band; checkSmallImages only increases it, so
     * the hint shows a running total.
     */
    var smallImageCount = 0
    var thumbnailAdapter: PreviewAdapter? = null
    /**
     * Thumbnail rows: one type-2 item for each image in mediaList order, plus a type-1 add tile at
     * the end while fewer than 12 images are held.
     */
    var memberItems: MutableList<MemberItem<Any?>>? = null
    var currentPosition: Int = 0
    var pagerAdapter: ViewpagerAdapter? = null
    /**
     * The images being previewed; entry i here is page i in the pager and row i in memberItems.
     */
    var mediaList: ArrayList<LocalMedia>? = null
    /**
     * From the type extra. 1 makes Add return to the selector, 8 hides the thumbnail strip, and 4
     * makes the confirm click post event 814.
     */
    var entryType: Int = 0
    /**
     * From the isType extra, -1 when absent. 0 and 1 make confirm post event 9882; 1 also makes
     * Add return to the selector and stops delete from posting event 818.
     */
    var selectType: Int = -1
    private var thumbLayoutManager: CenterLayoutManager? = null


    /**
     * True only on Android 10 or later when a URI-to-file engine is configured; in that case crop
     * results are copied in the background before they replace the page.
     */
    @Suppress("DEPRECATION")
    private val needsSandboxTransform: Boolean
        get() = SdkVersionUtils.isQ() && SelectorProviders.getInstance().selectorConfig.uriToFileTransformEngine != null

    @Suppress("DEPRECATION")
    private fun returnToSelector() {
        super.finish()
        AppManager.getAppManager().isHere(PictureSelectorSupporterActivity::class.java)?.let { activity ->
            if (activity.localClassName == "com.luck.picture.lib.basic.PictureSelectorSupporterActivity") {
                AppManager.getAppManager().finishActivity(PictureSelectorSupporterActivity::class.java)
                startActivity(Intent(this, PictureSelectorSupporterActivity::class.java).apply {
                    putExtra("type", entryType)
                    putExtra("isType", selectType)
                })
                overridePendingTransition(R.anim.ps_anim_enter,R.anim.ps_anim_exit)
            }
        }
    }

    /**
     * Thumbnail tap: bounces the tapped view for 200 ms, shows the same index in the pager without
     * animation and marks that thumbnail open.
     */
    override fun onPreview(pos: Int, item: LocalMedia, view: ImageView) {
        YoYo.with(BounceEffect()).duration(200).playOn(view)
        currentPosition = pos
        binding.viewPager.setCurrentItem(currentPosition, false)
        highlightThumb(pos)
    }

    /**
     * Add tile handler. Outside the selector entry modes it clears earlier selections and
     * configures the picker for images, limited to 12 minus the current count; for example, 9 held
     * allows 3 more. initContent registers this activity as the picker's result listener.
     */
    override fun onAdd() {
        //来自相册列表
        if (entryType == 1 || selectType == 1) returnToSelector() else {
            SelectorProviders.getInstance().selectorConfig.selectedResult.clear()
            PictureSelectorHelper.getInstance().configure(this, SelectMimeType.ofImage(),12 - mediaList!!.size)
            startActivity(Intent(this, PictureSelectorSupporterActivity::class.java).apply {
                putExtra("type", 666)
                putExtra("isType", selectType)
            })
            overridePendingTransition(R.anim.ps_anim_enter,R.anim.ps_anim_exit)
        }
    }

    @Suppress("DEPRECATION")
    private fun applyOriginalFlag(media: LocalMedia) {
        // Applies only when the original-image option is on: it marks the media as original and
        // points originalPath at its current path.
        if (SelectorProviders.getInstance().selectorConfig.isCheckOriginalImage) {
            media.setOriginal(true)
            media.originalPath = media.path
        }
    }

    // 根据pos替换
    private fun replaceCurrentMedia(media: LocalMedia) {
        replaceMediaAt(binding.viewPager.currentItem, media)
    }

    /**
     * Writes one media at the same index into mediaList, the pager data and the thumbnail row,
     * which is rebuilt as a type-2 MemberItem. The index must be valid in each list, or the
     * indexed set throws.
     */
    private fun replaceMediaAt(index: Int, media: LocalMedia) {
        mediaList!![index] = media
        pagerAdapter!!.setData(index, media)
        memberItems?.let {
            it[index] = MemberItem(2, media)
        }
        thumbnailAdapter?.setData(index, memberItems!![index])
    }

    private fun processCutResult(media: LocalMedia?) {
        // A null media only shows a toast. A remote cut path or original-skip-compress mode also
        // stops here, so the page is not replaced.
        if (media == null) {
            ToastUtil.show("Picture is empty"); return
        }
        val cutPath: String? = media.cutPath
        if (PictureMimeType.isHasHttp(cutPath)) return
        val isOriginalSkipCompress = SelectorProviders.getInstance().selectorConfig.isCheckOriginalImage && SelectorProviders.getInstance().selectorConfig.isOriginalSkipCompress
        // If it's the original image and skips compression
        if (isOriginalSkipCompress) return
        // Android 10 and above
        if (SdkVersionUtils.isQ()) {
            // On Android 10 and later, only a non-empty cut file under Android/data/ or data/user/
            // becomes the compress and sandbox path; other paths keep their earlier values.
            if (!TextUtils.isEmpty(cutPath) && (cutPath!!.contains("Android/data/") || cutPath.contains("data/user/"))) {
                media.setCompressPath(cutPath)
                media.setCompressed(!TextUtils.isEmpty(cutPath))
                media.sandboxPath = media.compressPath
            }

        } else {
            // Below Android 10 the cut path becomes the compress path as it is, and the compressed
            // flag is true only when that path is non-empty.
            media.setCompressPath(cutPath)
            media.setCompressed(!TextUtils.isEmpty(cutPath))
        }
        // Continue to process the crop results
        dispatchMedia(media)
    }

    /**
     * Either hands the media to a background sandbox copy, which replaces it when done, or applies
     * the original flag and replaces the current page at once.
     */
    private fun dispatchMedia(media: LocalMedia) {
        // Get whether to copy to the sandbox
        if (needsSandboxTransform) {
            runSandboxTask(media)
        } else {
            applyOriginalFlag(media)
            replaceCurrentMedia(media)
        }
    }

    /**
     * Moves the open mark: it clears isOpen on the previously marked row, sets it on index and
     * rewrites both rows so the adapter redraws them. An index that holds the add tile leaves the
     * mark and suppressPageSelect unchanged.
     */
    private fun highlightThumb(index: Int) {
        if (thumbnailAdapter!!.data[index].itemType == 2) {
            if (lastSelectedIndex != -1) {
                val oldItem = thumbnailAdapter!!.data[lastSelectedIndex].model as LocalMedia
                oldItem.isOpen = false
                thumbnailAdapter!!.setData(lastSelectedIndex, MemberItem(2, oldItem))
            }
            lastSelectedIndex = index
            val newItem = thumbnailAdapter!!.data[lastSelectedIndex].model as LocalMedia
            newItem.isOpen = true
            thumbnailAdapter?.setData(lastSelectedIndex, MemberItem(2, newItem))
            // Turns page-selection highlighting back on after onDeleteClick switched it off.
            suppressPageSelect = false
        }

    }

    /**
     * Counts images whose width-to-height ratio lies outside 3:4 to 4:3 and flashes a counter
     * hint. Sizes come from mediaList at the same index: the crop size once an image has been
     * cropped, otherwise the original size. For example, 1080 by 1920 gives about 0.56, which is
     * below 0.75, so that image counts.
     */
    private fun checkSmallImages(it: ArrayList<LocalMedia>) {
        it.indices.forEach { position ->
            if (it[position].cropImageWidth > 0 || it[position].width > 0) {
                val list = mediaList?.get(position)
                val notCropped = mediaList != null && list != null && list.cropImageWidth == 0
                if (notCropped) {
                    cropWidthText = mediaList?.get(position)?.width.toString()
                    cropHeightText = mediaList?.get(position)?.height.toString()

                } else {
                    cropWidthText = mediaList?.get(position)?.cropImageWidth.toString()
                    cropHeightText = mediaList?.get(position)?.cropImageHeight.toString()

                }

                val bb =CountFormatter.divide(cropWidthText, cropHeightText, 2)
                val data1 = CountFormatter.divide("3", "4", 2)
                val data2 = CountFormatter.divide("4", "3", 2)

                // Each image outside the band raises the count and restarts a 3-second timer, so
                // the hint hides 3 s after the last such image.
                if (bb!!.toDouble() < data1!!.toDouble() || bb.toDouble() > data2!!.toDouble()) {
                    smallImageCount++
                    binding.firstText.visibility = View.VISIBLE
                    binding.firstText.text = smallImageCount.toString()+" "+getString(R.string.lanterix11221950)
                    hideHandler.removeCallbacksAndMessages(null)
                    hideHandler.removeCallbacks(hideTask)
                    hideHandler.postDelayed(hideTask, 3000)
                }
            }

        }
    }

    private fun refreshAddItem(){
        // Iterates over a copy and removes one element from the end for each add tile it finds,
        // then appends a single fresh tile and pushes the list to the adapter.
        memberItems!!.toList().forEach { item ->
            if (item.itemType == 1) {
                memberItems?.let {
                    it.removeAt(it.size - 1)
                }
            }
        }
        memberItems?.add(MemberItem(1, ""))
        thumbnailAdapter!!.setList(memberItems)
    }

    private fun runSandboxTask(media: LocalMedia) {
        // The result list starts empty; the background task fills it with the media.
        val list = ArrayList<LocalMedia>()
        PictureThreadUtils.executeByIo(SandboxCopyTask(media,list,this@PreviewEditActivity))
    }

    /**
     * Background step for crop results. It copies the media into the sandbox when needed, then
     * onSuccess finds that exact object in mediaList and replaces it at its own index.
     */
    class SandboxCopyTask(private val media: LocalMedia,private val list :ArrayList<LocalMedia>,private val activity:PreviewEditActivity) : PictureThreadUtils.SimpleTask<ArrayList<LocalMedia>>(){
        /**
         * The transform runs when original images are wanted or no sandbox path exists yet, and
         * its callback fills the paths through applyResultPaths. The media is returned either way.
         */
        override fun doInBackground(): ArrayList<LocalMedia> {
            // 先将手动裁剪进行copy sandbox 目录内
            if (SelectorProviders.getInstance().selectorConfig.isCheckOriginalImage || TextUtils.isEmpty(
                    media.sandboxPath
                )
            ) {
                SelectorProviders.getInstance().selectorConfig.uriToFileTransformEngine.onUriToFileAsyncTransform(
                    VooUtils.getApp(),
                    media.path,
                    media.mimeType
                ) { srcPath: String?, resultPath: String? -> applyResultPaths(media, srcPath, resultPath) }
            }
            list.add(media)
            return list
        }

        override fun onSuccess(result: ArrayList<LocalMedia>) {
            PictureThreadUtils.cancel(this)
            val copiedMedia = result[0]
            // This replaces the media at its own index in the list when the copy finishes.
            val index = activity.mediaList?.indexOfFirst { it === copiedMedia } ?: -1
            if (index >= 0) {
                activity.replaceMediaAt(index, copiedMedia)
            }
        }
        companion object {
            /**
             * An empty source path leaves the media untouched. resultPath fills sandboxPath only
             * when it is empty. In original mode, originalPath takes resultPath, and the original
             * flag is true only when resultPath is non-empty.
             */
            private fun applyResultPaths(media: LocalMedia, srcPath: String?, resultPath: String?) {
                if (TextUtils.isEmpty(srcPath)) {
                    return
                }
                if (TextUtils.isEmpty(media.sandboxPath)) {
                    media.sandboxPath = resultPath
                }
                if (SelectorProviders.getInstance().selectorConfig.isCheckOriginalImage) {
                    media.originalPath = resultPath
                    media.setOriginal(!TextUtils.isEmpty(resultPath))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful UCrop request is handled. The crop output is written into the media on
        // the pager's current page, and any exception thrown on the way becomes a toast instead of
        // a crash.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            val loadingMedia = mediaList?.get(binding.viewPager.currentItem)
            loadingMedia!!.let { media ->
                try {
                    // When the output URI has no path the cut path becomes an empty string, which
                    // marks the media as not cut; null data throws into the catch below.
                    media.cutPath = Crop.getOutput(data!!)?.path ?: ""
                    media.setCut(!TextUtils.isEmpty(media.cutPath))
                    media.setCropImageWidth(Crop.getOutputImageWidth(data))
                    media.setCropImageHeight(Crop.getOutputImageHeight(data))
                    media.setCropOffsetX(Crop.getOutputImageOffsetX(data))
                    media.setCropOffsetY(Crop.getOutputImageOffsetY(data))
                    media.setCropResultAspectRatio(Crop.getOutputCropAspectRatio(data))
                    media.setCustomData(Crop.getOutputCustomExtraData(data))
                    // The cut path is also stored as sandboxPath and mpath, so later steps use the
                    // cropped file as the media's working file.
                    media.sandboxPath = media.cutPath
                    media.image = mediaList?.get(binding.viewPager.currentItem)!!.image
                    media.isEdit = true
                    media.mpath = media.cutPath
                    Log.e("hhh", "--裁剪的信息-->$media")
                    processCutResult(media)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.show(e.message)
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        hideHandler.removeCallbacksAndMessages(null)
        hideHandler.removeCallbacks(hideTask)
    }

    /**
     * On a back key-down, returnToSelector runs before the default key handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                returnToSelector()
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Picker result: removes the trailing add tile, then adds each picked image to the selector's
     * selections, to mediaList and to memberItems, marked as edited and with mpath set to its real
     * path. The add tile comes back only while fewer than 12 images are held.
     */
    override fun onResult(result: ArrayList<LocalMedia>) {
        Log.e("hhh", "-----result------->$result")
        // Expects the last row to be the add tile; removing it first lets the new images go in
        // ahead of the tile.
        memberItems!!.removeAt(memberItems!!.size - 1)
        (result.indices).forEach {
            SelectorProviders.getInstance().selectorConfig.addSelectResult(result[it])
            result[it].isEdit = true
            result[it].mpath = result[it].realPath
            mediaList!!.add(result[it])
            memberItems!!.add(MemberItem(2, result[it]))
        }
        pagerAdapter!!.setList(mediaList)
        if (mediaList?.size!! < 12) {
            memberItems?.add(MemberItem(1, ""))
        }
        thumbnailAdapter?.setList(memberItems)
    }

    override fun onCancel() {}
    override fun createContentView(): View = binding.root

    /**
     * Replaces the drag listener; the adapter only receives the listener that is set when
     * initContent runs.
     */
    fun setListener(listener: OnItemDragListener) {
        this.dragListener = listener
    }
    @Suppress("DEPRECATION")
    override fun initContent(savedInstanceState: Bundle?) {
        immersionBar {
            statusBarDarkFont(false)
        }
        entryType = intent.getIntExtra("type",0)
        selectType = intent.getIntExtra("isType",-1)
        currentPosition = intent.getIntExtra("position", 0)
        mediaList = intent.getParcelableArrayListExtra("imageList")
        buttonText =  intent.getStringExtra("butText")
        debounceClicks(binding.returnIv,binding.fourthText,binding.secondText)
        PictureSelectorHelper.onResultCallListener =this

        // An empty or missing butText falls back to the default label.
        if (!com.alibaba.android.arouter.utils.TextUtils.isEmpty(buttonText)) {
            binding.fourthText.text = buttonText
        }else{
            binding.fourthText.setText(com.yalantis.ucrop.R.string.lanterix11221820)
        }
        if (entryType == 8) {
            binding.recyclerView.visibility = View.INVISIBLE
        }

        //适配ViewPage2
        pagerAdapter = ViewpagerAdapter()
        binding.viewPager.adapter = pagerAdapter
        pagerAdapter?.setList(mediaList)
        binding.viewPager.setCurrentItem(currentPosition,false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // While the current page scrolls, highlighting is skipped whenever
                // isFastDoubleClick(200) reports a recent call.
                if (position == currentPosition) {
                    if (!VooUtils.isFastDoubleClick(200)) {
                        highlightThumb(position)
                    }
                }
            }
            // Keeps currentPosition and the thumbnail strip in step with the page, and skips
            // highlighting while a delete is in progress.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                thumbLayoutManager?.smoothScrollToPosition(binding.recyclerView, null, position)
                if (suppressPageSelect) {
                    return
                }
                highlightThumb(position)
            }
        })
        //底部缩略图列表
        thumbLayoutManager = CenterLayoutManager(this, 1).apply { orientation = RecyclerView.HORIZONTAL }
        binding.recyclerView.layoutManager = thumbLayoutManager
        // Dragging is enabled for the whole strip; dragListener ignores the add tile.
        thumbnailAdapter = PreviewAdapter(this)
        // 设置 开启拖动
        thumbnailAdapter?.draggableModule?.isDragEnabled = true
        // 设置拖动监听器
        thumbnailAdapter?.draggableModule?.setOnItemDragListener(dragListener)
        binding.recyclerView.adapter = thumbnailAdapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false  // 关闭默认的 RecyclerView 动画
        thumbLayoutManager?.smoothScrollToPosition(binding.recyclerView,null,currentPosition)

        // One type-2 row per image in order, plus an add tile below 12 images; for example, 5
        // images give 6 rows.
        memberItems = ArrayList()
        mediaList?.forEach {
             memberItems?.add(MemberItem(2, it))
        }
        if (mediaList?.size!! < 12) {
            memberItems?.add(MemberItem(1, ""))
        }
        thumbnailAdapter?.setList(memberItems)

        binding.thirdText.setOnClickListener {
            onDeleteClick(it)
        }
        // Runs after the lists are built, so the hint reflects the images as the screen opened.
        checkSmallImages(mediaList!!)
    }

    /**
     * Unless currentPosition is the add tile, this notifies listeners and removes that entry from
     * mediaList, the thumbnail adapter, memberItems and the pager adapter. If the pager ends up
     * empty, it shows a toast and returns to the selector.
     */
    private fun onDeleteClick(view: View?) {
        if (thumbnailAdapter!!.data[currentPosition].itemType != 1) {
            //来自相册列表图片预览删除图片时
            if (selectType != 1) {
                // Event 818 with the index is posted unless selectType is 1; the removed media
                // goes out on the delete channel in every case.
                EventBusUtils.postEvent(EventMessage(818, currentPosition))
            }
            LiveEventBus.get<Any>("PreviewEditActivity_delete_image").post(pagerAdapter?.data?.get(currentPosition))
            // Mutes the selection callbacks fired while the pager shrinks; highlightThumb at the
            // end turns them back on.
            suppressPageSelect = true
            mediaList?.removeAt(currentPosition)
            thumbnailAdapter!!.removeAt(currentPosition)
            memberItems?.let {
                it.removeAt(currentPosition)
            }
            pagerAdapter!!.removeAt(currentPosition)
            if (pagerAdapter!!.itemCount==0){
                ToastUtil.show(getString(R.string.lanterix11221748))
                returnToSelector()
            }
            // If the index is now the last page the move is instant, otherwise it is animated.
            // Deleting index 1 of 3 leaves 2 pages and jumps to the last one; deleting index 0 of
            // 3 animates.
            if (currentPosition ==pagerAdapter!!.data.size-1){
                binding.viewPager.setCurrentItem(currentPosition,false)
            }else{
                binding.viewPager.setCurrentItem(currentPosition)
            }
            thumbLayoutManager?.smoothScrollToPosition(binding.recyclerView, null, currentPosition)
            refreshAddItem()
            // Setting the mark index to the current index first means an earlier index, which may
            // no longer exist, is not touched; highlightThumb then clears and re-marks this same
            // row.
            lastSelectedIndex = currentPosition
            highlightThumb(lastSelectedIndex)
        }
    }

    private fun hideSmallHint() {
        binding.firstText.visibility = View.GONE
    }

    override fun onViewClicked(view: View?) {
        when (view?.id) {
            R.id.returnIv -> returnToSelector()
            // Builds a source URI from the current page's cut path and a destination CROP_*.jpg
            // file in the app's file directory, and installs a CropEngine if none is configured.
            // It then starts the crop with UCrop.REQUEST_CROP so that onActivityResult receives
            // the result. For a non-image MIME type both URIs stay null.
            R.id.secondText_17a -> {
                val selectResult = ArrayList<String>()
                val media = mediaList!![binding.viewPager.currentItem]
                val cutPath = cutPath(media)
                val mimeType = MediaUtils.getMimeTypeFromMediaHttpUrl(cutPath)
                selectResult.add(cutPath)
                var destinationUri: Uri? = null
                var inputUri: Uri? = null
                if (PictureMimeType.isHasImage(mimeType)) {
                    // Content and http paths are parsed as URIs directly; plain file paths are
                    // wrapped in a file URI.
                    inputUri = if (PictureMimeType.isContent(cutPath) || PictureMimeType.isHasHttp(cutPath)) {
                        cutPath.toUri()
                    } else {
                        File(cutPath).toUri()
                    }
                    val destinationFileName = DateUtils.getCreateFileName("CROP_") + ".jpg"
                    val outputFile = File(FileDirMap.getFileDirPath(this, 1))
                    destinationUri = Uri.fromFile(File(outputFile.absolutePath, destinationFileName))
                }
                if (SelectorProviders.getInstance().selectorConfig.cropFileEngine == null) {
                    PictureSelectorHelper.init()

                    SelectorProviders.getInstance().selectorConfig.cropFileEngine = CropEngine(0)

                }
                (SelectorProviders.getInstance().selectorConfig.cropFileEngine as CropEngine)
                    .onStartCrop(this, inputUri, destinationUri, selectResult, UCrop.REQUEST_CROP, media)
            }

            // A selectType of 0 or 1 posts event 9882 with the list. Otherwise, entryType 4 posts
            // event 814 with the button text, and any other entryType opens the posting screen
            // with the list. Each path then clears the selections, closes the selector and
            // finishes.
            R.id.fourthText_38f -> {
                val selectType1 = selectType
                if (selectType1 == 1){
                    EventBusUtils.postEvent(EventMessage(9882,ImageModel(selectType1.toString(),mediaList)))
                }else if(selectType1 ==0){
                    EventBusUtils.postEvent(EventMessage(9882,ImageModel(selectType1.toString(),mediaList)))
                } else{
                    if (entryType == 4){
                        EventBusUtils.postEvent(EventMessage(814,ImageModel(buttonText,mediaList)))
                    }else{
                        val bundle = Bundle().apply {
                            putInt("type", entryType)
                            putString("thread_id","")
                            putParcelableArrayList("imageList",mediaList)
                        }
                        ARouter.getInstance().build("/com/PostedActivity").with(bundle).navigation()
                    }
                }
                SelectorProviders.getInstance().selectorConfig.selectedResult.clear()
                AppManager.getAppManager().finishActivity(PictureSelectorSupporterActivity::class.java)
                finish()
            }

        }
    }

}
