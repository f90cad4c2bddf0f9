/*
 * Feeds a pager with one BannerImageFragment per image, handing each fragment its image, its index
 * and the whole list serialized to JSON with Gson.
 */
package com.lanterix.club.mvvm.ui.discovery.adapter

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.gson.Gson
import com.lanterix.club.mvvm.entity.Image
import com.lanterix.club.mvvm.ui.discovery.fragment.BannerImageFragment

class BannerListAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Assign this before the pager first asks for its count; reading it while unset throws.
     */
    lateinit var images: List<Image>

    override fun getCount(): Int {
        return images.size
    }

    override fun getItem(position: Int): Fragment {
        val image = images[position]
        Log.e("hhh", "---position--->$position")
        return  BannerImageFragment.newInstance(image,position,Gson().toJson(images))
    }
}
