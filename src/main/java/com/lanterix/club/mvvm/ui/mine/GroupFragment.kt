/*
 * Shows one page-by-page list of users (the follow list selected by type) for a user id, loaded
 * through MineModel and drawn by GroupAdapter. initView reads the arguments, wires pull-to-refresh
 * and load-more, and subscribes followObserver to mineModel.userFollow. onRefresh, onResume and
 * onLoadMore set page and request data, and each result reaches onListLoaded, which replaces or
 * appends rows and posts the total count on the event bus. Follow and unfollow taps from the
 * adapter run in lifecycleScope, and their callbacks update the tapped item in place and redraw
 * only that row.
 */
package com.lanterix.club.mvvm.ui.mine

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.lanterix.club.R
import com.lanterix.club.databinding.GroupFragmentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.GmEntity
import com.lanterix.club.mvvm.entity.UserFollowEntity
import com.lanterix.club.mvvm.entity.UserFollowList
import com.lanterix.club.mvvm.ext.cancelFollowUser
import com.lanterix.club.mvvm.ext.followUser
import com.lanterix.club.mvvm.ext.getEmptyView
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.home.activity.HomepageActivity
import com.lanterix.club.mvvm.ui.home.adapter.GroupAdapter
import im_actions.ErrorListener
import kotlinx.coroutines.launch
import format.CountFormatter

@EventSubscribe
class GroupFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener, GroupAdapter.OnFollowListener {
    var type = 0
    var adapter: GroupAdapter? = null
    var mineModel: MineModel? = null
    val binding: GroupFragmentBinding by lazy { GroupFragmentBinding.inflate(layoutInflater) }
    var page = 1
    private val pageSize = 20
    private var userId = ""

    override fun createRootView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A Bundle without the key yields 0, but missing arguments throw here; newInstance always
        // supplies both keys.
        type = arguments?.getInt("type")!!

        // toString() turns a null extra into the text "null", so the next check maps it and an
        // empty value to "".
        userId = arguments?.getString("user_id").toString()
        if (TextUtils.isEmpty(userId) || userId == "null") {
            userId = ""
        }

        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)

        mineModel = ViewModelFactory.getInstance()?.create(MineModel::class.java)
        mineModel?.run {
            collectUiState(uiState)
        }
        adapter = GroupAdapter(this)
        binding.list.setAdapter(adapter)

        adapter?.run {
            // The empty-state text uses follow_you when type is 1 and you_follow otherwise.
            adapter?.setEmptyView(getEmptyView(requireActivity(),R.mipmap.ic_empty,getString(if(type == 1)R.string.follow_you else R.string.you_follow)))
        }

        mineModel?.loadUserFollow(page, pageSize, type,userId)
        mineModel?.userFollow?.observe(this, followObserver)
        adapter?.addChildClickViewIds(R.id.userHead,R.id.userName,R.id.userBriefView)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.userHead,R.id.userName,R.id.userBriefView->{
                    val bundle = Bundle()
                    // The lambda's own adapter parameter shadows the field, so the fragment's
                    // adapter is qualified explicitly; this local userId likewise shadows the
                    // field.
                    val userId = this@GroupFragment.adapter?.data?.get(position)?.user_id
                    bundle.putString("user_id", userId)
                    requireActivity().startActivityKt(HomepageActivity::class.java, bundle)
                }
            }


        }
    }


    private fun onListLoaded(bean: UserFollowEntity) {
        binding.refreshLayout.finishRefresh()

        // Page 1 replaces the whole list, and later pages are appended, so onRefresh and onResume
        // must reset page first.
        if (page == 1) {
            adapter?.setList(bean.data)
        } else {
            adapter?.addData(bean.data)
        }

        if(type == 1){
            // The total is posted under code 660 when type is 1 and under 661 otherwise.
            EventBusUtils.postEvent(EventMessage(660,bean.total))
        }else{
            EventBusUtils.postEvent(EventMessage(661,bean.total))
        }
        // Fewer than pageSize items ends paging
        if (bean.data.size < pageSize) {
            // With pageSize 20, a page of 12 items disables further load-more, while exactly 20
            // keeps it enabled.
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }else{
            binding.refreshLayout.finishLoadMore()
        }
    }


    /**
     * Holds the item and the row position captured at tap time; on success it changes that same
     * object and redraws that position.
     */
    class FollowCallback(val item:UserFollowList,val fragment:GroupFragment,val position:Int) : ErrorListener<String>{
        override fun onSuccess(t: String?) {
            item.is_following = true
            item.follow_num = CountFormatter.add(item.follow_num,"1",2)
            // The "follow" payload asks the adapter for a partial rebind of this row instead of a
            // full redraw.
            fragment.adapter?.notifyItemChanged(position,"follow")
            // Other subscribers learn the user id and the new following state;
            // CancelFollowCallback posts the same code with false.
            EventBusUtils.postEvent(EventMessage(882,GmEntity(true,item.user_id)))
        }
        override fun onError() {

        }


    }

    class CancelFollowCallback(val item:UserFollowList,val fragment:GroupFragment,val position:Int) : ErrorListener<String>{

        override fun onSuccess(t: String?) {
            item.is_following = false
            item.follow_num = CountFormatter.sub(item.follow_num,"1",2)
            fragment.adapter?.notifyItemChanged(position,"follow")
            EventBusUtils.postEvent(EventMessage(882,GmEntity(false,item.user_id)))
        }

        override fun onError() {

        }


    }
    override fun onFollow(position: Int, item: UserFollowList) {
        // The request is tied to the fragment's lifecycle and is cancelled when that lifecycle
        // ends.
        lifecycleScope.launch {
            followUser(item.user_id, FollowCallback(item,this@GroupFragment,position))
        }
    }

    override fun onUnfollow(position: Int, item: UserFollowList) {
        lifecycleScope.launch {
            cancelFollowUser(item.user_id, CancelFollowCallback(item,this@GroupFragment,position))
        }
    }

    // Loads the next page
    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // page is advanced before the request, so onListLoaded sees a value above 1 and appends.
        ++page
        mineModel?.loadUserFollow(page, pageSize,type,userId)
    }

    // Reloads from the first page
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        page = 1
        mineModel?.loadUserFollow(page, pageSize,type,userId)
    }


    /**
     * This property is initialised when the fragment is constructed, so it already exists when
     * initView registers it, even though it is declared below initView.
     */
    private val followObserver = Observer<UserFollowEntity> {
        onListLoaded(it)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads from page 1, which also replaces rows whose follow state changed
        // while another screen, such as HomepageActivity, was open.
        page = 1
        mineModel?.loadUserFollow(page, pageSize,type,userId)
    }

    companion object {
        /**
         * Builds the fragment with the "type" and "user_id" arguments that initView reads.
         */
        fun newInstance(type: Int, userId:String): GroupFragment {
            val groupFragment = GroupFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("user_id",userId)
            groupFragment.arguments = bundle
            return groupFragment
        }
    }
}
