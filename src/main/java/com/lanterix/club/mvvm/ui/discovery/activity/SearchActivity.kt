/*
 * Runs a search screen that switches between an editing state (title view shown, results row
 * hidden) and a results state (return icon, tab row and pager shown). Submitting from the keyboard
 * hides it, builds four result tabs and their fragments for the query, and posts an event with
 * code 777 carrying the text. The selected tab lives in selectedIndex and is mirrored in each
 * TitleEntity's isOpen flag. Tab clicks and pager swipes keep the two in step, and each selection
 * posts a pair of event codes. A "firstShow" preference is set true on entry and false on destroy,
 * and the cancel button reads it.
 */
package com.lanterix.club.mvvm.ui.discovery.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.lanterix.club.R
import com.lanterix.club.databinding.SearchActivityBinding
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.VideoBaseActivity
import com.lanterix.club.mvvm.entity.TitleEntity
import com.lanterix.club.mvvm.ui.coupon.adapter.FragmentAdapter
import com.lanterix.club.mvvm.ui.discovery.fragment.AllFragment
import com.lanterix.club.mvvm.ui.discovery.fragment.CirclesFragment
import com.lanterix.club.mvvm.ui.discovery.fragment.PostsFragment
import com.lanterix.club.mvvm.ui.discovery.fragment.UsersFragment
import com.lanterix.club.mvvm.ui.posted.adapter.TitleAdapter
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.VooUtils
import xyz.doikki.videoplayer.player.VideoView

@EventSubscribe
class SearchActivity : VideoBaseActivity<VideoView>() {
    private val binding by lazy { SearchActivityBinding.inflate(layoutInflater) }
    override fun createContentView(): View = binding.root

    var fragments: MutableList<Fragment>? = null
    var titles: MutableList<TitleEntity>? = ArrayList()

    var titleAdapter: TitleAdapter? = null

    override fun initContent(savedInstanceState: Bundle?) {
        // Set true on entry; onViewClicked reads it for the cancel button and onDestroy resets it
        // to false.
        SpUtils.encode("firstShow", true)
        debounceClicks(binding.returnIv, binding.titleView, binding.imageView)
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.black_000000)
            .init()
        // Starts in the editing state: return icon and results row hidden, title view shown, and
        // focus placed in the search field.
        binding.returnIv.visibility = View.GONE
        binding.bottomDivider.visibility = View.VISIBLE
        binding.linearLayout.visibility = View.GONE
        binding.titleView.visibility = View.VISIBLE
        binding.searchEditText.requestFocus()
        binding.searchEditText.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(view, actionId, event)
        }

        binding.searchEditText.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocus(v, hasFocus)
        }

        binding.searchEditText.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocusChange(v, hasFocus)
        }

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the field holds text, so an empty field never
                // offers it.
                binding.imageView.visibility =
                    if (binding.searchEditText.length() > 0) View.VISIBLE
                    else View.GONE
            }
        })

    }

    /**
     * The value -1 means no tab is selected yet; setupTabs sets it to 0, and the highlight code
     * skips clearing the old entry while it is -1.
     */
    private var selectedIndex: Int = -1

    private fun onEditorAction(view: TextView, i: Int, event: KeyEvent?): Boolean {
        // A hardware Enter arrives as both a key-down and a key-up event, while an IME send may
        // come with a null event.
        if (i == EditorInfo.IME_ACTION_SEND || (event?.keyCode == KeyEvent.KEYCODE_ENTER)) {
            // The search runs on anything other than ACTION_UP, including a null event, and the
            // key-up is still consumed with true. This makes a single Enter press search once, not
            // twice.
            if (event?.action != KeyEvent.ACTION_UP) {
                // 安全关闭键盘的方式（先失去焦点，然后再关闭键盘）
                binding.searchEditText.clearFocus()
                VooUtils.HideKeyboard(view)
                val searchText = binding.searchEditText.text.toString()
                // setupTabs reads the field text itself and rebuilds every tab and fragment, so
                // each new submission starts over on the first tab.
                setupTabs()
                // 处理搜索按钮的逻辑
                binding.returnIv.visibility = View.VISIBLE
                binding.bottomDivider.visibility = View.GONE
                binding.linearLayout.visibility = View.VISIBLE
                binding.titleView.visibility = View.GONE
                val editParams: ViewGroup.LayoutParams = binding.searchEditText.getLayoutParams()
                // The cast assumes the field sits in a ConstraintLayout and would throw otherwise;
                // in the results state the field gets an 18 dp right margin.
                val constraintParams = editParams as ConstraintLayout.LayoutParams
                constraintParams.rightMargin = PxUtils.dpToPx(18)
                binding.searchEditText.setLayoutParams(editParams)
                // Posted only after the tabs and fragments are built for this query.
                EventBusUtils.postEvent(EventMessage(777, searchText))
                return true
            } else {
                return true
            }

        }

        return false
    }

    private fun onSearchFocus(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // 编辑状态
            binding.returnIv.visibility = View.GONE
            binding.bottomDivider.visibility = View.VISIBLE
            binding.linearLayout.visibility = View.GONE
            binding.titleView.visibility = View.VISIBLE
            binding.searchEditText.setText("")
            binding.searchEditText.requestFocus()
        }
    }

    /**
     * Returning focus to the field switches back to the editing state but keeps the current text,
     * and the clear icon follows whether text is present. Losing focus always hides the clear
     * icon.
     */
    private fun onSearchFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.imageView.visibility =
                if (binding.searchEditText.length() > 0) View.VISIBLE
                else View.GONE
            // 编辑状态
            binding.returnIv.visibility = View.GONE
            binding.bottomDivider.visibility = View.VISIBLE
            binding.linearLayout.visibility = View.GONE
            binding.titleView.visibility = View.VISIBLE
            binding.searchEditText.requestFocus()
        } else {
            binding.imageView.visibility = View.GONE
        }
    }

    private fun setupTabs() {
        // Titles and fragments must share one order: 0 All, 1 Users, 2 Circles, 3 Posts. The index
        // passed to each factory and the pages chosen in onEventMessage depend on that order.
        titles?.clear()
        // 添加标题到列表
        titles?.add(TitleEntity("All", false))
        titles?.add(TitleEntity("Users", false))
        titles?.add(TitleEntity("Circles", false))
        titles?.add(TitleEntity("Posts", false))

        fragments = ArrayList()
        val searchText = binding.searchEditText.text.toString()
        (fragments as ArrayList<Fragment>).add(
            AllFragment.createFragment(0, searchText)
        )
        (fragments as ArrayList<Fragment>).add(UsersFragment.newInstance(1, searchText))

        (fragments as ArrayList<Fragment>).add(CirclesFragment.newInstance(2, searchText))

        (fragments as ArrayList<Fragment>).add(PostsFragment.newInstance(3, searchText))

        titleAdapter = TitleAdapter()
        binding.recyclerView.adapter = titleAdapter
        // The first tab is marked before setList, so it is drawn highlighted from the start.
        selectedIndex = 0
        titles?.get(0)?.isOpen = true
        titleAdapter?.setList(titles)
        titleAdapter?.setOnItemClickListener { adapter, view, position ->
            onTitleClick(adapter, view, position)
        }
        // ViewPager 适配器
        val adapter = FragmentAdapter(
            supportFragmentManager, fragments
        )
        binding.viewPager.adapter = adapter
        // A limit equal to the page count (4) keeps every result fragment alive while the user
        // moves between tabs.
        binding.viewPager.setOffscreenPageLimit(adapter.count)

        // ViewPager 页面滑动监听
        binding.viewPager.clearOnPageChangeListeners()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The highlight is moved only when the page differs from selectedIndex, but the
                // events below are posted either way.
                if (selectedIndex != position) {
                    if (selectedIndex != -1) {
                        // 原选中项设置为未选中状态（原始值）
                        (titleAdapter?.data?.get(selectedIndex) as TitleEntity?)?.isOpen = false
                        titleAdapter?.notifyItemChanged(selectedIndex)
                    }
                    // 设置新选中项的状态
                    selectedIndex = position
                    (titleAdapter?.data?.get(selectedIndex) as TitleEntity?)?.isOpen = true
                    titleAdapter?.notifyItemChanged(selectedIndex)
                }
                // Page 0 posts 123 and 787, page 3 posts 456 and 786, and pages 1 and 2 post 123
                // and 786.
                when (selectedIndex) {
                    0 -> {
                        EventBusUtils.postEvent(EventMessage(123))
                        EventBusUtils.postEvent(EventMessage(787))
                    }

                    3 -> {
                        EventBusUtils.postEvent(EventMessage(456))
                        EventBusUtils.postEvent(EventMessage(786))
                    }

                    else -> {
                        EventBusUtils.postEvent(EventMessage(123))
                        EventBusUtils.postEvent(EventMessage(786))
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun onTitleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Same highlight update as onPageSelected, done here first so the tap is reflected at
        // once.
        if (selectedIndex != position) {
            if (selectedIndex != -1) {
                // 原选中项设置为未选中状态（原始值）
                (titleAdapter?.data?.get(selectedIndex) as TitleEntity?)?.isOpen = false
                titleAdapter?.notifyItemChanged(selectedIndex)
            }
            // 设置新选中项的状态
            selectedIndex = position
            (titleAdapter?.data?.get(selectedIndex) as TitleEntity?)?.isOpen = true
            titleAdapter?.notifyItemChanged(selectedIndex)
        }
        // For another page, onPageSelected posts these events.
        if (binding.viewPager.currentItem == selectedIndex) when (selectedIndex) {
            0 -> {
                EventBusUtils.postEvent(EventMessage(123))
                EventBusUtils.postEvent(EventMessage(787))
            }

            3 -> {
                EventBusUtils.postEvent(EventMessage(456))
                EventBusUtils.postEvent(EventMessage(786))
            }

            else -> {
                EventBusUtils.postEvent(EventMessage(123))
                EventBusUtils.postEvent(EventMessage(786))
            }
        }
        // For example, tapping tab 2 while on page 0 sets selectedIndex to 2 and posts nothing
        // above. This call then fires onPageSelected(2), which finds selectedIndex already 2,
        // skips the highlight and posts 123 and 786.
        binding.viewPager.setCurrentItem(selectedIndex)
    }

    override fun onViewClicked(v: View?) {
        if (v?.id == R.id.returnIv) {
            finish()
        } else if (v?.id == R.id.msgClearIv) {
            binding.searchEditText.setText("")
        } else if (v?.id == R.id.cancelTv) {
            // When the flag is true the screen closes. Otherwise the keyboard is dismissed and the
            // results state is shown again without running a new search.
            val firstShow = SpUtils.decodeBoolean("firstShow")
            if (firstShow) {
                finish()
            } else {
                // 安全关闭键盘的方式（先失去焦点，然后再关闭键盘）
                binding.searchEditText.clearFocus()
                VooUtils.HideKeyboard(v)
                binding.returnIv.visibility = View.VISIBLE
                binding.bottomDivider.visibility = View.GONE
                binding.linearLayout.visibility = View.VISIBLE
                binding.titleView.visibility = View.GONE
            }

        }
    }

    override fun finish() {
        super.finish()
        // Zero resource ids remove the exit transition animation.
        overridePendingTransition(0, 0)
    }

    override fun onEventMessage(message: EventMessage?) {
        // Moving the pager fires onPageSelected, which updates the tab highlight and posts that
        // page's events.
        when (message?.code) {
            790 -> {//用户
                binding.viewPager.setCurrentItem(1)
            }

            789 -> {//圈子
                binding.viewPager.setCurrentItem(2)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the video views registered under the four tags used by the result lists, and
        // resets the flag for the next entry.
        SpUtils.encode("firstShow", false)
        getVideoViewManager().releaseByTag("allList")
        getVideoViewManager().releaseByTag("allFragment")
        getVideoViewManager().releaseByTag("postsList")
        getVideoViewManager().releaseByTag("postsFragment")
    }
}
