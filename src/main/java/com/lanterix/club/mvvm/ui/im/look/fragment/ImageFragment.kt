/*
 * Shows one preview image and lets the user scan it for barcodes. initView reads the serialized
 * PreviewData that newInstance put in the arguments, loads its file path through Glide, and keeps
 * the decoded bitmap in a field once the load succeeds. The long-press handler and the event
 * handler both share that bitmap and pass it to barcode recognition. Long-press results go to the
 * save prompt, and event results open a web page. Tapping the image posts event 271 to the bus.
 */
package com.lanterix.club.mvvm.ui.im.look.fragment

import com.bumptech.glide.signature.ObjectKey
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.king.mlkit.vision.camera.analyze.Analyzer
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.lanterix.club.R
import com.lanterix.club.databinding.PreviewImageFragmentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.ext.showSave
import com.lanterix.club.mvvm.ui.activity.WebActivity
import com.lanterix.club.utils.VooUtils
import preview.PreviewData
import app.vision.BitmapSearch
import com.google.mlkit.vision.barcode.Barcode

@EventSubscribe
class ImageFragment : BaseFragment() {

    private val binding: PreviewImageFragmentBinding by lazy {
        PreviewImageFragmentBinding.inflate(layoutInflater)
    }

    override fun createRootView(): View {
        return binding.root
    }

    private var previewData: PreviewData? = null
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // The cast throws if the arguments hold no previewData entry, so the fragment has to
            // be built through newInstance.
            previewData = it.getSerializable("previewData") as PreviewData
        }
        binding.progress.visibility = View.VISIBLE

        // The file path is also the cache signature, so it must be non-null or the !! throws. With
        // DiskCacheStrategy.ALL, each distinct path gets its own cache entry. A single default
        // drawable serves as both the placeholder and the error image.
        Glide.with(this).asBitmap()
            .load(previewData?.mFilePath)
            .error(R.drawable.icon_default_img)
            .placeholder(R.drawable.icon_default_img)
            .fallback(R.drawable.icon_default_img)
            .signature(ObjectKey(previewData?.mFilePath!!))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: com.bumptech.glide.request.target.Target<Bitmap>,
                    isFirstResource: Boolean,
                ): Boolean {
                    binding.progress.visibility = View.GONE
                    // Returning false lets Glide go on to put the error drawable into the view, so
                    // this listener only hides the spinner.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: com.bumptech.glide.request.target.Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    // The bitmap is stored only here, so it stays null after a failed load, and
                    // the long-press handler then skips recognition.
                    bitmap = resource
                    binding.progress.visibility = View.GONE
                    return false
                }
            })
            .transition(GenericTransitionOptions.with<Bitmap>(R.anim.fade_in))
            .into(binding.photoView)
        // Long-press calls VooUtils.openShake(10) and, once a bitmap is loaded, runs recognition
        // that reports to SaveCallback. Returning true consumes the press, so no click follows it.
        binding.photoView.setOnLongClickListener {
            activity?.let { act ->
                VooUtils.openShake(10)
                bitmap?.let { SaveCallback(act).also { it1 -> BitmapSearch.recognizeAsync(it, it1) } }
            }
            true
        }
        binding.photoView.setOnClickListener {
            EventBusUtils.postEvent(EventMessage(271))
        }
    }

    private var bitmap: Bitmap? = null

    companion object {
        fun newInstance(previewData: PreviewData): ImageFragment {
            return ImageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("previewData", previewData)
                }
            }
        }
    }

    /**
     * Code 373 rescans the current bitmap. Unlike the long-press path, it passes the field as it
     * is, even before any load has succeeded, and it sends the result to WebActivity instead of
     * showSave.
     */
    override fun onEventReceived(h: EventMessage?) {
        h?.let {
            when (h.code) {
                373 -> {
                    BitmapSearch.recognizeAsync(bitmap,
                        object : Analyzer.OnAnalyzeListener<List<*>> {
                            override fun onSuccess(data: List<*>) {
                                // The first barcode's raw value is handed to WebActivity;
                                // failures are ignored.
                                activity?.let { act ->
                                    (data.firstOrNull() as? Barcode)?.rawValue?.let { WebActivity.start(act, it) }
                                }
                            }

                            override fun onFailure(e: Exception?) {
                            }
                        })
                }
            }
        }
    }

    /**
     * Routes a recognition result to showSave. On success it passes 1 with the found barcodes, and
     * on failure it passes 0 with none.
     */
    class SaveCallback(private val activity: FragmentActivity) :
        Analyzer.OnAnalyzeListener<List<Barcode>> {
        override fun onSuccess(data: List<Barcode>) {
            showSave(activity, 1, data)

        }

        override fun onFailure(e: Exception?) {
            showSave(activity, 0)
        }

    }

}
