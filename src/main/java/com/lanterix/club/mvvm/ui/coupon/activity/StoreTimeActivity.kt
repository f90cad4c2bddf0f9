/*
 * Takes the StoreInfoEntity handed over in the intent, puts its name in the top bar and its
 * address in the header text, then feeds its opening_time entries to a WeekAdapter shown in a
 * vertical RecyclerView.
 */
package com.lanterix.club.mvvm.ui.coupon.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanterix.club.databinding.WeekPopBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.entity.StoreInfoEntity
import com.lanterix.club.mvvm.ui.coupon.adapter.WeekAdapter

/**
 * A store's opening hours, one row a weekday. The store comes as the Serializable extra
 * "opening_time" (a StoreInfoEntity) from StoreInfoActivity.
 */
class StoreTimeActivity : BaseActivity() {

    private val binding by lazy { WeekPopBinding.inflate(layoutInflater) }
    private var adapter: WeekAdapter? = null

    override fun createContentView(): View = binding.root

    override fun initContent(bundle: Bundle?) {
        binding.topBar.setOnLeftAndRightClickListener(this)
        // A missing extra yields null; the title and header then fall back to empty text, and the
        // adapter is given a null list.
        val storeInfo = intent.getSerializableExtra("opening_time") as StoreInfoEntity?
        binding.topBar.setTitle(storeInfo?.name ?: "")
        binding.tvTitle.text = storeInfo?.address ?: ""
        adapter = WeekAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter?.setList(storeInfo?.opening_time)
    }
}
