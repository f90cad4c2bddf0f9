/*
 * Shows one banner picture and reports taps on it. The fragment is built through newInstance,
 * which packs an Image, a JSON string and an int into the arguments Bundle. initView reads those
 * values back under the same keys and loads the image's attachment with Glide. A tap posts event
 * 820 with a TestModel built from the JSON string, the image and the position.
 */
package com.lanterix.club.mvvm.ui.discovery.fragment

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.lanterix.club.R
import com.lanterix.club.databinding.MorePictureBannerAdapterBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.entity.Image
import com.lanterix.club.mvvm.entity.TestModel

@EventSubscribe
class BannerImageFragment : BaseFragment() {
    private val binding: MorePictureBannerAdapterBinding by lazy {
        MorePictureBannerAdapterBinding.inflate(
            layoutInflater
        )
    }
    private var position = 0
    private var image: Image? = null
    private var json: String? = null
    override fun createRootView(): View {
        return binding.root
    }


    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            position = it.getInt("position")
            json = it.getString("json")
            image = it.getSerializable("image") as Image?
        }

        // All three fallbacks use the same default icon, so a loading, failed or null attachment
        // shows the same picture.
        val builder = Glide.with(this).asBitmap()
            .placeholder(R.mipmap.default_icon)
            .error(R.mipmap.default_icon)
            .fallback(R.mipmap.default_icon)
        builder.load(image?.attachment).into(binding.pictureImage)
        binding.pictureImage.setOnClickListener {
            // The TestModel is built from the values read in initView, so a fragment created
            // without arguments posts a null JSON string and image with position 0.
            EventBusUtils.postEvent(EventMessage(820, TestModel(json, image,position)))
        }
    }

    companion object {
        fun newInstance(
            previewData: Image,
            type: Int,
            json: String
        ): BannerImageFragment {

            val bundle = Bundle().also {
                // The `type` parameter is stored under "position", and initView reads it back as
                // the position.
                it.putInt("position", type)
                it.putSerializable("image", previewData)
                it.putString("json", json)
            }
            return BannerImageFragment().apply { arguments = bundle }
        }
    }
}
