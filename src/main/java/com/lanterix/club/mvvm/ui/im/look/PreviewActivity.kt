/*
 * Shows a swipeable pager of PreviewData items passed in by intent, with an "n/total" counter, and
 * on request saves the current item to the device album. Intent extras seed the list and the
 * starting page. Page changes update currentPosition and the counter and post an event. Event code
 * 272 runs downloadFile, which streams the current item's mFilePath through RxHttp into the app's
 * Downloads folder, shows percent progress, then passes the saved path to SaveUtils.
 * currentPosition and isDownloading are shared by the page listener, the event handler and the
 * download coroutine.
 */
package com.lanterix.club.mvvm.ui.im.look

import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.lanterix.club.R
import com.lanterix.club.databinding.ActivityPreviewBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.ui.im.look.adapter.PreviewAdapter
import preview.PreviewData
import com.lanterix.club.utils.LogPt
import com.lanterix.club.utils.SaveUtils
import com.lanterix.club.utils.ToastUtil
import chat.MediaFileNames
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.RxHttp
import rxhttp.toDownloadFlow

@EventSubscribe
class PreviewActivity : BaseActivity() {
    lateinit var mAdapter: PreviewAdapter
    private var currentPosition: Int = 0
    private var previewList: MutableList<PreviewData> = mutableListOf()

    private val binding: ActivityPreviewBinding by lazy {
        ActivityPreviewBinding.inflate(layoutInflater)
    }

    override fun createContentView(): View {
        return binding.root
    }

    /**
     * Passing 0, 0 turns off the exit animation, so the preview closes without a transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .navigationBarColor(R.color.white)
            .init()

        debounceClicks(binding.imageView)

        // The caller must put a serializable list under "previewList". A missing extra gives null,
        // and casting null to this non-null type throws.
        previewList = intent.getSerializableExtra("previewList") as MutableList<PreviewData>
        currentPosition = intent.getIntExtra("position", 0)
        mAdapter = PreviewAdapter(supportFragmentManager, previewList)
        binding.viewPager.adapter = mAdapter
        // false jumps straight to the requested page without a scroll animation.
        binding.viewPager.setCurrentItem(currentPosition, false)
        postCounterUpdate()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // During a drag, position is the left-most visible page, so currentPosition
                // follows the page under the finger before onPageSelected confirms it.
                currentPosition = position
            }
            override fun onPageSelected(position: Int) {
                currentPosition = position
                postCounterUpdate()
                EventBusUtils.postEvent(EventMessage(260, false))
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })

    }

    private fun postCounterUpdate() {
        // Posting defers the update until the view's queue runs, after the pager has applied
        // setCurrentItem.
        binding.tv.post(::updateCounterText)
    }

    private fun updateCounterText() {
        // Uses the pager's own current item, not currentPosition; item 2 of a 5-item list shows
        // "3/5".
        binding.tv.text = "${binding.viewPager.currentItem + 1}/${previewList.size}"
    }
    override fun onViewClicked(v: View?) {
        when (v?.id) {
            R.id.image_view -> {
                finish()
            }

        }
    }
    override fun onEventMessage(event: EventMessage?) {
        when {
            // Code 271 goes through the back dispatcher, so any registered back callbacks run
            // before the activity closes.
            event != null && event.code == 271 -> { 
                onBackPressedDispatcher.onBackPressed()
            }
            event != null && event.code == 272 -> {
                downloadFile()
            }
        }
    }

    private var isDownloading = false

    private fun downloadFile() {
        val saveDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // The file is named from the current item's path and placed in the app-specific Downloads
        // directory.
        val saveFile = File(saveDir, MediaFileNames.fileName(previewList[currentPosition].mFilePath.toString()))
        // Only one download runs at a time. The flag is cleared again on success (emit) and on
        // error (catch).
        if (isDownloading) {
            ToastUtil.show("DownLoading...")
        } else {
            isDownloading = true
            lifecycleScope.launch {
                val request = RxHttp.get(previewList[currentPosition].mFilePath.toString())
                val call = request.toDownloadFlow(saveFile.toString())
                // Each progress tick re-shows the wait dialog with the whole-number percent, e.g.
                // 42.7 shows "42%".
                val flow = call.onProgress { progress ->
                    val currentSize = progress.progress
                    LogPt.eh("下载进度", "" + currentSize)
                    WaitDialog.show("" + currentSize.toInt() + "%")
                        .setMaskColor(this@PreviewActivity.resources.getColor(R.color.black_0p7_v1))
                }.catch { e ->
                    isDownloading = false
                    WaitDialog.dismiss()
                    ToastUtil.show(e.message)
                }
                flow.collect(object : FlowCollector<String> {
                    // value is the saved file path. Images go to the album directly, and anything
                    // else is saved as a video after a 100 ms delay.
                    override suspend fun emit(value: String) {
                        isDownloading = false
                        TipDialog.show(
                            this@PreviewActivity.getString(R.string.Saved_successfully),
                            WaitDialog.TYPE.SUCCESS
                        )
                        if (previewList[currentPosition].isImage) {
                            SaveUtils.saveImgFileToAlbum(this@PreviewActivity, value)
                        } else {
                            delay(100)
                            SaveUtils.saveVideoToAlbum(this@PreviewActivity, value)
                        }
                    }
                })
            }
        }
    }

}
