/*
 * Shows a two-pane list of circles: top-level categories on the left, and on the right a flat list
 * mixing category headers (type 1, a String name) and circles (type 2, a Child). The categoryList
 * observer flattens each emission into items and hands it to both adapters. A tap on the left
 * scrolls the right list to that category's header through scrollToPosition, which may leave
 * scrollPending for onScrolled to finish. Otherwise, scrolling the right list updates the title
 * and the left selection. Tapping a circle either opens its details or, when type is 1, posts it
 * back and closes; follow callbacks and bus events flip is_following on the shared Child and
 * refresh that row.
 */
package com.lanterix.club.mvvm.ui.posted.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import format.CountFormatter
import com.lanterix.club.databinding.CirclesActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.CategoryListEntity
import com.lanterix.club.mvvm.entity.Child
import com.lanterix.club.mvvm.entity.MemberItem
import com.lanterix.club.mvvm.ext.cancelFollow
import com.lanterix.club.mvvm.ext.followFollow
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.discovery.activity.CircleDetailsActivity
import com.lanterix.club.mvvm.ui.posted.PostedModel
import com.lanterix.club.mvvm.ui.posted.adapter.LeftAdapter
import com.lanterix.club.mvvm.ui.posted.adapter.RightAdapter
import com.lanterix.club.utils.PxUtils
import im_actions.ErrorListener
import kotlinx.coroutines.launch

/** 发布帖子 全部圈子  */
@EventSubscribe
class CirclesActivity : BaseActivity(), RightAdapter.OnFollowListener {
    private val binding by lazy { CirclesActivityBinding.inflate(layoutInflater) }
    /**
     * Set only by the far-below branch of scrollToPosition and cleared by the next onScrolled, so
     * one scroll callback does the final alignment.
     */
    private var scrollPending = false
    private var postedModel: PostedModel? = null

    private var leftAdapter: LeftAdapter? = null
    private var rightAdapter: RightAdapter? = null

    // 关键变量
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Index in items of the header last chosen on the left; onScrolled reads it while
     * scrollPending is set.
     */
    private var targetPosition = 0
    /**
     * Rebuilt on every categoryList emission and given to rightAdapter, so its indices are used
     * directly as right-list positions; only a footer, which comes after the data, is added.
     */
    private var items: MutableList<MemberItem<*>> = ArrayList()
    /**
     * A value of 1 puts the screen in picking mode; any other value, including the default 0 when
     * the extra is missing, opens circle details on tap.
     */
    var type: Int? = 0

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.topBar.setOnLeftAndRightClickListener(this)

        type = intent.getIntExtra("type", 0)

        // If the factory instance is null, postedModel stays null, and no state is collected and
        // nothing is loaded.
        postedModel = ViewModelFactory.getInstance()?.create(PostedModel::class.java)
        postedModel?.let { collectUiState(it.uiState) }

        // 左侧分类
        binding.circlesRecyclerView.layoutManager = LinearLayoutManager(this)
        // A blank 50dp footer leaves space below the last row so it can scroll up past the bottom
        // edge.
        leftAdapter = LeftAdapter().apply {
            // 添加空白FooterView
            val footerView = View(this@CirclesActivity)
            footerView.minimumHeight = PxUtils.dpToPx(50)
            addFooterView(footerView)
        }
        binding.circlesRecyclerView.adapter = leftAdapter
        (binding.circlesRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        // 左侧列表点击事件
        leftAdapter?.setOnItemClickListener { adapter, view, position ->
            if (binding.categoryRecyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) return@setOnItemClickListener

            // This flag is set on each left tap and cleared by the touch listener on the right
            // list.
            leftAdapter?.apply {
                setSkipSelect(true)
                selectPosition(position)
            }

            // The clicked row's tag must hold the category name, which is matched against header
            // strings. Example: items [header A, circle, circle, header B], tag "B" gives
            // targetPosition 3.
            val category = view.tag.toString()
            for (i in items.indices) {
                val item = items[i]
                // Only type-1 rows hold a String model, so the cast is reached only for headers.
                if (item.itemType == 1 && (item.model as String) == category) {
                    targetPosition = i
                    scrollToPosition(i)
                    break
                }
            }
        }

        // 右侧圈子列表
        layoutManager = LinearLayoutManager(this)
        binding.categoryRecyclerView.layoutManager = layoutManager
        (binding.categoryRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        rightAdapter = RightAdapter(this)
        // 添加空白FooterView
        val footerView = View(this)
        footerView.minimumHeight = PxUtils.dpToPx(50)
        rightAdapter?.addFooterView(footerView)
        binding.categoryRecyclerView.adapter = rightAdapter

        rightAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = rightAdapter?.data?.get(position)
            // Header rows are ignored; only type-2 rows act on a tap.
            if (item?.itemType == 2) {
                val category = item.model as Child

                if (type != 1) {
                    val bundle = Bundle()
                    bundle.putString("category_id", category.category_id)
                    startActivityKt(CircleDetailsActivity::class.java, bundle)
                } else {
                    // 选择圈子
                    EventBusUtils.postEvent(EventMessage(654, category))
                    // The event carries the whole Child, and the screen closes straight after
                    // posting it.
                    finish()
                }
            }
        }

        // 右侧滑动监听
        binding.categoryRecyclerView.setOnTouchListener { v, event ->
            leftAdapter?.setSkipSelect(false)
            // Returning false leaves the touch for RecyclerView to scroll as usual.
            false
        }
        // 监听滚动完成（确保准确）
        binding.categoryRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (scrollPending) {
                    scrollPending = false
                    // rel is the target's offset from the first visible row, checked against
                    // childCount before getChildAt. Example: target 20, first visible 17, so rel
                    // is 3; if that child's top is 240, the list smooth-scrolls 240px and the
                    // header lands at the top.
                    val rel = targetPosition - layoutManager!!.findFirstVisibleItemPosition()
                    if (rel >= 0 && rel < recyclerView.childCount) {
                        val child = recyclerView.getChildAt(rel)
                        recyclerView.smoothScrollBy(0, child.top)
                    }
                } else {
                    // Takes the row under a point at half the title width and 5px from the list
                    // top; only rows whose contentDescription is set update the title and left
                    // selection.
                    val x = (binding.rightTitleBinding.containerLayout.measuredWidth / 2).toFloat()
                    val y = 5f
                    val child = recyclerView.findChildViewUnder(x, y)
                    if (child?.contentDescription != null) {
                        binding.rightTitleBinding.textView.text = child.contentDescription.toString()
                        leftAdapter?.selectCategory(child.contentDescription.toString())
                    }
                }
            }
        })

        // 加载数据
        postedModel?.loadCategories()
        // The observer is registered after loadCategories, and LiveData still delivers the latest
        // value once this activity is active.
        postedModel?.categoryList?.observe(this, observer)
    }

    /**
     * An empty list clears items and gives both adapters empty lists, with no category
     * preselected.
     */
    private val observer = Observer<List<CategoryListEntity>> { bean ->
        // 重构数据
        items.clear()
        if (bean.isNotEmpty()) {
            // The first category starts selected on the left.
            leftAdapter?.setSelectedCategory(bean[0].category_name)
        }
        for (i in bean.indices) {
            val parent = bean[i].category_name
            items.add(MemberItem(1, parent))
            for (j in bean[i].child.indices) {
                val child = bean[i].child[j]
                // Each child is copied into a new Child, so the follow handlers mutate these
                // copies, not the entity list.
                items.add(
                    MemberItem(
                        2, Child(
                            child.category_id,
                            child.category_name,
                            child.child,
                            child.created_at,
                            child.followers,
                            child.is_following,
                            child.icon,
                            child.is_show,
                            child.parent_id,
                            child.sort,
                            child.posts,
                            child.sort
                        )
                    )
                )
            }
        }

        leftAdapter?.setList(bean)
        rightAdapter?.setList(items)
    }

    /**
     * On success the same Child held in the adapter data is changed in place, and the "follow"
     * payload lets the row rebind partially; onError leaves state untouched.
     */
    override fun onFollowClick(position: Int, model: Child) {
        lifecycleScope.launch {
            cancelFollow(model.category_id, object : ErrorListener<String> {
                // 取消关注成功
                override fun onSuccess(data: String) {
                    model.is_following = false
                    model.followers = CountFormatter.sub(model.followers, "1", 2)
                    rightAdapter?.notifyItemChanged(position, "follow")
                }

                override fun onError() {

                }
            })
        }
    }

    /**
     * Mirrors onFollowClick with followFollow: on success it sets is_following and passes
     * followers to CountFormatter.add.
     */
    override fun onUnfollowClick(position: Int, model: Child) {
        lifecycleScope.launch {
            followFollow(model.category_id, object : ErrorListener<String> {
                // 关注成功
                override fun onSuccess(data: String) {
                    model.is_following = true
                    model.followers = CountFormatter.add(model.followers, "1", 2)
                    rightAdapter?.notifyItemChanged(position, "follow")
                }

                override fun onError() {

                }
            })
        }
    }

    /**
     * Three cases, with first visible 5 and last visible 12: position 3 jumps directly; position 8
     * uses child index 3 and scrolls by its top; position 20 jumps, which leaves it at the bottom
     * edge, then sets scrollPending so onScrolled pulls it to the top.
     */
    private fun scrollToPosition(position: Int) {
        val firstVisible = layoutManager!!.findFirstVisibleItemPosition()
        val lastVisible = layoutManager!!.findLastVisibleItemPosition()

        if (position <= firstVisible) {
            // 不可见区域
            binding.categoryRecyclerView.scrollToPosition(position)
        } else if (position <= lastVisible) {
            // 可见区域
            val child = binding.categoryRecyclerView.getChildAt(position - firstVisible)
            val top = child.top
            binding.categoryRecyclerView.scrollBy(0, top)
        } else {
            // 不可见区域，先快速滚动到接近目标，再平滑滚动
            binding.categoryRecyclerView.scrollToPosition(position)
            scrollPending = true
        }
    }

    /**
     * Both codes scan the right data for the first circle with the given category_id, update only
     * that row, then stop.
     */
    override fun onEventMessage(eventMessage: EventMessage?) {
        if (eventMessage == null) return
        when (eventMessage.code) {
            836 -> { // 圈子取消关注
                val categoryId = eventMessage.data as String
                // rightAdapter is assigned in initContent, so the non-null assertion relies on
                // events arriving after that.
                for (i in 0 until rightAdapter!!.data.size) {
                    val item = rightAdapter!!.data[i]
                    if (item?.itemType == 2) {
                        val category = item.model as Child
                        if (category.category_id == categoryId) {
                            category.is_following = false
                            category.followers = CountFormatter.sub(category.followers, "1", 2)
                            rightAdapter?.notifyItemChanged(i, "follow")
                            break
                        }
                    }
                }
            }
            835 -> { // 圈子关注
                val categoryId = eventMessage.data as String
                for (i in 0 until rightAdapter!!.data.size) {
                    val item = rightAdapter!!.data[i]
                    if (item?.itemType == 2) {
                        val category = item.model as Child
                        if (category.category_id == categoryId) {
                            category.is_following = true
                            category.followers = CountFormatter.add(category.followers, "1", 2)
                            rightAdapter?.notifyItemChanged(i, "follow")
                            break
                        }
                    }
                }
            }
        }
    }
}
