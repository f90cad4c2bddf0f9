package com.lanterix.club.mvvm.ui.im.look.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.danikula.videocache.HttpProxyCacheServer
import com.lanterix.club.R
import com.lanterix.club.databinding.PreviewVideoFragmentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.ext.showSave
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.VooUtils
import com.lanterix.club.utils.cache.ProxyVideoCacheManager
import preview.PreviewData
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.BaseVideoView

@EventSubscribe
class VideoFragment : BaseFragment() {

    private val binding: PreviewVideoFragmentBinding by lazy {
        PreviewVideoFragmentBinding.inflate(layoutInflater)
    }

    override fun createRootView(): View {
        return binding.root
    }

    private var previewData: PreviewData? = null
    private var thumbView: ImageView? = null
    private var placeholderView: ImageView? = null
    private var controlsLayout: LinearLayout? = null
    override fun initView(savedInstanceState: Bundle?) {
        // Click on playIv is routed to onViewClick.
        bindClickListeners(binding.playIv)
        arguments?.let {
            previewData = it.getSerializable("previewData") as PreviewData
        }

        // The player does not request audio focus.
        binding.videoView.setEnableAudioFocus(false)
        // With no activity the controller is null, so the player gets no controls and the three
        // views below stay null.
        val controller = activity?.let { StandardVideoController(it) }
        controller?.addDefaultControlComponent("", false)
        binding.videoView.setVideoController(controller)
        binding.videoView.setPlayerFactory(AndroidMediaPlayerFactory.create())
        binding.videoView.setScreenScaleType(0)

        // These views come from the controller's default components, so they exist only after
        // addDefaultControlComponent.
        thumbView = controller?.findViewById(R.id.thumb)
        placeholderView = controller?.findViewById(R.id.title_back)
        controlsLayout = controller?.findViewById(R.id.bottom_container)


        placeholderView?.visibility = View.GONE
        // The OSS snapshot parameter turns the first video frame into a JPEG thumbnail
        if (previewData?.mFilePath != null){
            // Uses mThumbnailPath when mFilePath is null; if both are null, the URL starts with
            // the text "null".
            GlideUtils.loadTest(context, previewData?.mFilePath + "?x-oss-process=video/snapshot,t_0,f_jpg", thumbView)
        }else{
            GlideUtils.loadTest(context, previewData?.mThumbnailPath + "?x-oss-process=video/snapshot,t_0,f_jpg", thumbView)
        }
        // Playback goes through this local caching proxy instead of hitting the remote URL
        // directly.
        proxyServer = ProxyVideoCacheManager.getProxy(activity)
        binding.videoView.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
            }

            override fun onPlayStateChanged(playState: Int) {
                // Only state 3 shows the bottom controls; the play button shows only in state 4.
                when (playState) {
                    3 -> {
                        binding.playIv.visibility = View.GONE
                        controlsLayout?.visibility = View.VISIBLE
                    }

                    4 -> {
                        binding.playIv.visibility = View.VISIBLE
                    }

                    else -> {
                        binding.playIv.visibility = View.GONE
                    }
                }
            }
        })
        // Same source order as the thumbnail; a null proxy leaves url null.
        val url = if (previewData?.mFilePath != null) {
            proxyServer?.getProxyUrl(previewData?.mFilePath)
        } else {
            proxyServer?.getProxyUrl(previewData?.mThumbnailPath)
        }

        // Only sets the source; playback begins from onViewClick.
        binding.videoView.setUrl(url)
        thumbView?.setOnLongClickListener {
            activity?.let { act ->
                VooUtils.openShake(10)
                // Video long press goes to showSave with 0 and runs no recognition.
                showSave(act, 0)
            }
            true
        }
    }

    override fun onViewClick(v: View?) {
        v?.let {
            when (v.id) {
                R.id.image_view -> {
                    binding.videoView.start()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player when the fragment is destroyed, e.g. when the pager drops this page.
        binding.videoView.release()
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume follow the fragment lifecycle so a hidden page stops playing.
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.resume()
    }

    private var proxyServer: HttpProxyCacheServer? = null

    companion object {
        fun newInstance(previewData: PreviewData, mid: Int): Fragment {
            return VideoFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("previewData", previewData)
                }
            }
        }
    }

    override fun onEventReceived(h: EventMessage?) {
        h?.let {
            when (h.code) {
                260 -> {
                    (h.data as Boolean).also {
                        if (!it) {
                            binding.videoView.pause()
                        }
                    }
                }
            }
        }
    }

}
