/*
 * Builds the signed-in user's "mine" screen, with a profile header, counts for posts, followers
 * and following, two rolling counters, and taps that open other screens. MineModel.loadUserInfo
 * feeds the view model's userInfo LiveData. Its observer stores the entity in the userInfo field
 * and fills the views. Loads start on resume, on pull-to-refresh and on some event codes. Every
 * click branch except aboutTv first passes VooUtils.noLoginJump, and several read the stored
 * userInfo, which stays null until the first load arrives. initView must run before any load,
 * because it creates the view model and registers the observer.
 */
package com.lanterix.club.mvvm.ui.mine

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClipboardUtils
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.lanterix.club.R
import com.lanterix.club.databinding.MineFragmentBinding
import com.lanterix.club.mvvm.base.BaseFragment
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.EventSubscribe
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.ExtendPop
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.dialog.QuitLoginPop
import com.lanterix.club.mvvm.entity.UserInfoEntity
import com.lanterix.club.mvvm.ext.setFontBlack
import com.lanterix.club.mvvm.ext.startActivityKt
import com.lanterix.club.mvvm.ui.activity.MainActivity
import com.lanterix.club.mvvm.ui.coupon.activity.MyCouponActivity
import com.lanterix.club.mvvm.ui.home.activity.FollowingActivity
import com.lanterix.club.mvvm.ui.integral.activity.VCoinActivity
import com.lanterix.club.mvvm.ui.login.activity.RegisterLoginActivity
import com.lanterix.club.mvvm.ui.mine.activity.AboutActivity
import com.lanterix.club.mvvm.ui.mine.activity.DraftBoxActivity
import com.lanterix.club.mvvm.ui.mine.activity.GroupActivity
import com.lanterix.club.mvvm.ui.mine.activity.MyCirclesActivity
import com.lanterix.club.mvvm.ui.mine.activity.ProfileActivity
import com.lanterix.club.mvvm.ui.mine.activity.SettingsActivity
import com.lanterix.club.utils.AppManager
import com.lanterix.club.utils.GlideUtils
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.ToastUtil
import com.lanterix.club.utils.VooUtils
import com.yy.mobile.rollingtextview.strategy.Direction
import com.yy.mobile.rollingtextview.strategy.Strategy
import popup.DefaultPopupAnimator

/**
 * Messages reach onEventReceived, which acts only on the codes it lists and ignores the rest.
 */
@EventSubscribe
class MineFragment : BaseFragment(), OnRefreshListener {
    /**
     * Nullable because ViewModelFactory.getInstance() may return null. Every use is a safe call,
     * so without a view model nothing loads and logout does nothing.
     */
    var viewModel: MineModel? = null
    /**
     * Holds the last entity delivered to userInfoObserver. The click handlers read it, so their
     * values are null until the first load completes.
     */
    var userInfo: UserInfoEntity? = null

    /**
     * Inflated on first access. createRootView and every later view lookup share this single
     * binding instance.
     */
    private val binding by lazy { MineFragmentBinding.inflate(layoutInflater) }
    override fun createRootView(): ConstraintLayout = binding.getRoot()
    /**
     * Picks a branch by v?.id. A null view matches no branch and does nothing.
     */
    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.logoutTv -> {
                // Each gated branch continues only when VooUtils.noLoginJump returns true.
                if (VooUtils.noLoginJump(activity)) {
                    // isDestroyOnDismiss(true) throws the popup away after it closes, so every tap
                    // on logout builds a new one.
                    val popup = XPopup.Builder(requireActivity())
                            .isDestroyOnDismiss(true)
                            .customAnimator(DefaultPopupAnimator())
                            .asCustom(
                                    QuitLoginPop(
                                            requireActivity(),
                                            getString(R.string.text_confirm_to_exit_login),
                                            object : PopupActionListener {
                                                override fun onClick() {
                                                    // logout() returns LiveData owned by the fragment.
                                                    // When it emits, the stored login is cleared, the
                                                    // login screen opens and MainActivity is finished
                                                    // through AppManager, in that order.
                                                    viewModel?.logout()?.observe(
                                                            this@MineFragment
                                                    ) {
                                                        VooUtils.clearLogin()
                                                        activity!!.startActivityKt(
                                                                RegisterLoginActivity::class.java
                                                        )
                                                        AppManager.getAppManager()
                                                                .finishActivity(MainActivity::class.java)
                                                    }
                                                }
                                            })
                                    )
                    popup.show()
                }
            }
            R.id.myCouponCl ->{
                if (VooUtils.noLoginJump(activity)) {
                    val bundle=Bundle()
                    // The user id comes from SpUtils under "userId", not from userInfo, so the
                    // coupon screen gets an id even before user info has loaded.
                    bundle.putString("user_id", SpUtils.decodeString("userId"))
                    getAttachedContext()?.startActivityKt(MyCouponActivity::class.java, bundle)
                }

            }
            R.id.aboutTv ->{
                activity?.startActivityKt(AboutActivity::class.java)
            }
            R.id.vCoinCl ->{
                if (VooUtils.noLoginJump(activity)) {
                    activity?.startActivityKt(VCoinActivity::class.java)
                }
            }
            // Followers and following both open GroupActivity. They differ only in mItem, 0 here
            // and 1 below, and pass the username as the title, which is null if no data has
            // arrived.
            R.id.followersTv, R.id.oweShowTv ->{
                if (VooUtils.noLoginJump(activity)) {
                    activity?.let {
                        val bundle = Bundle()
                        bundle.putInt("mItem", 0)
                        bundle.putString("title",userInfo?.username)
                        it.startActivityKt(GroupActivity::class.java, bundle)
                    }
                }
            }
            R.id.followingTv, R.id.wingShowTv ->{
                if (VooUtils.noLoginJump(activity)) {
                    activity?.let {
                        val bundle = Bundle()
                        bundle.putInt("mItem", 1)
                        bundle.putString("title",userInfo?.username)
                        it.startActivityKt(GroupActivity::class.java, bundle)
                    }
                }
            }
            R.id.meHeadIv,R.id.meNameTv ->{
                if (VooUtils.noLoginJump(activity)) {
                    activity?.let {
                        val bundle = Bundle()
                        // While userInfo is still null the profile opens without it; it loads its
                        // own user info.
                        userInfo?.let { info -> bundle.putSerializable("userInfoData", info) }
                        it.startActivityKt(ProfileActivity::class.java, bundle)
                    }
                }
            }
            R.id.postsTv,R.id.postsShowTv ->{
                if (VooUtils.noLoginJump(activity)) {
                    val bundle = Bundle()
                    // FollowingActivity receives type 3, the cached user_id and an empty
                    // thread_id. The user_id is null while userInfo is unloaded.
                    bundle.putInt("type", 3)
                    bundle.putString("title", userInfo?.username)
                    bundle.putString("user_id", userInfo?.user_id)
                    bundle.putString("thread_id", "")
                    getAttachedContext()?.startActivityKt(FollowingActivity::class.java, bundle)
                }
            }
            R.id.circlesTv ->{
                if (VooUtils.noLoginJump(activity)) {
                    activity?.startActivityKt(MyCirclesActivity::class.java)
                }


            }
            R.id.boxTv ->{
                if (VooUtils.noLoginJump(activity)) {
                    activity?.let { activity?.startActivityKt(DraftBoxActivity::class.java) }
                }
            }
            R.id.shareTv -> {
                if (VooUtils.noLoginJump(activity)) {

                            // Any exception while copying or building the popup is printed and
                            // swallowed, so no popup appears.
                            try {
                                // The download URL is copied at once, or null when info is
                                // missing. Tapping OK in the popup later replaces it on the
                                // clipboard with the referral link.
                                ClipboardUtils.copyText(userInfo?.download_url)
                                val pop = ExtendPop.Builder(requireActivity())
                                pop.setShowCancel(false)
                                        .setTitle(getString(R.string.tx_copy_success))
                                        .setConfirmText("OK")
                                        .setConfirmColor(R.color.main_blue)
                                        .setListener(object : PopupActionListener {
                                            override fun onClick() {
                                                // The referral link takes user_id as is. For user_id
                                                // "42" it ends in "referralid=42", and if user info
                                                // has not loaded nothing is copied.
                                                val userId = userInfo?.user_id ?: return
                                                ClipboardUtils.copyText("https://h5.app.example/#/pages/login/share?referralid=" + userId)
                                                ToastUtil.show(getString(R.string.copy_success))
                                            }
                                        });
                                XPopup.Builder(getAttachedContext())
                                        .customAnimator(DefaultPopupAnimator())
                                        .asCustom(pop.build())
                                        .show();
                            } catch (e: Exception) {
                                e.printStackTrace();
                            }
                        }

                    }
                    R.id.setIv -> {//设置
                if (VooUtils.noLoginJump(activity)) {
                    val bundle = Bundle()
                    // The same applies here: opening settings before user info has arrived
                    // does nothing.
                    val info = userInfo ?: return
                    bundle.putSerializable("userInfoData", info)
                    requireActivity().startActivityKt(SettingsActivity::class.java, bundle)
                }

            }
        }
    }

    /**
     * refreshLoginState runs first, so a logged-out user sees placeholders and pull-to-refresh is
     * off before any data arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        refreshLoginState()
        bindClickListeners(
            binding.logoutTv,
            binding.myCouponCl,
            binding.aboutTv,
            binding.vCoinCl,
            binding.meNameTv,
            binding.circlesTv,
            binding.boxTv,
            binding.shareTv,
            binding.followersTv,
            binding.followingTv,
            binding.setIv,
            binding.oweShowTv,
            binding.wingShowTv,
            binding.meHeadIv,
            binding.postsShowTv,
            binding.postsTv,

        )

        //数据刷新
        binding.refreshLayout.setOnRefreshListener(this)
        // The cast throws if the layout's header is not a MaterialHeader. The three colour entries
        // are all the same blue.
        refreshHeader = binding.refreshLayout.refreshHeader as MaterialHeader
        refreshHeader?.setColorSchemeResources(
            R.color.blue,
            R.color.blue,
            R.color.blue
        )

        viewModel = ViewModelFactory.getInstance()?.create(
            MineModel::class.java
        )
        // Passes the view model's uiState to collectUiState and the refresh layout to initLoadSir.
        // Neither is called when the view model is null.
        viewModel?.let { collectUiState(it.uiState) }
        initLoadSir(binding.refreshLayout)
        // The fragment itself is the lifecycle owner, so the observer receives updates only while
        // the fragment is active.
        viewModel?.userInfo?.observe(this, userInfoObserver)

        //开启动画
        binding.coinsCounter.addCharOrder("0123456789")
        binding.coinsCounter.setAnimationDuration(1000L)
        binding.coinsCounter.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN))
        setFontBlack(requireActivity(), binding.coinsCounter)
        // pointsCounter gets the same digit order, duration, scroll direction and font as
        // coinsCounter.
        binding.pointsCounter.addCharOrder("0123456789")
        binding.pointsCounter.setAnimationDuration(1000L)
        binding.pointsCounter.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN))
        setFontBlack(requireActivity(), binding.pointsCounter)

    }

    /**
     * finishRefresh runs first so the pull spinner stops on every delivery. The entity is then
     * stored for the click handlers.
     */
    private val userInfoObserver = Observer<UserInfoEntity> { it ->
        binding.refreshLayout.finishRefresh()
        userInfo=it
        GlideUtils.headTest(activity, it.avatar, binding.meHeadIv)
        binding.meNameTv.text = it.username
        binding.postsTv.text = it.thread_num
        binding.followersTv.text = it.follow_num
        binding.followingTv.text = it.following_num
        // coinsCounter shows the entity's points and pointsCounter shows its coupons. setText
        // triggers the rolling animation set up in initView.
        binding.coinsCounter.setText(it.points)
        binding.pointsCounter.setText(it.coupons)
    }

    /**
     * Also stops the spinner on a failed load, so a pull does not hang waiting for data that will
     * not come.
     */
    override fun onLoadError() {
        binding.refreshLayout.finishRefresh()
    }

    override fun onEventReceived(message: EventMessage?) {
        // Codes 1122 and 816 recheck login state and then reload. Code 871 only reloads. A null
        // message falls through to the empty else branch.
        when (message?.code) {
            1122, 816 -> {
                refreshLoginState()
                viewModel?.loadUserInfo()
            }
            871 -> {
                viewModel?.loadUserInfo()
            }
            else -> {}
        }
    }

    /**
     * When logged out, this disables pulling, writes placeholder text and hides logout. When
     * logged in, it only re-enables pulling and shows logout. The real name and counts are written
     * later by userInfoObserver, not here.
     */
    fun refreshLoginState() {
        if (!VooUtils.isLogin()) {
            binding.refreshLayout.setEnableRefresh(false)
            binding.meNameTv.text = getString(R.string.text_learn_more)
            binding.postsTv.text = "一"
            binding.followersTv.text = "一"
            binding.followingTv.text = "一"
            binding.logoutTv.visibility = View.GONE
        } else {
            binding.logoutTv.visibility = View.VISIBLE
            binding.refreshLayout.setEnableRefresh(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // User info reloads on every resume, so changes made on the screens opened from here show
        // up when the user comes back.
        viewModel?.loadUserInfo()
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull-to-refresh simply reloads. userInfoObserver or onLoadError then ends the refresh.
        viewModel?.loadUserInfo()
    }

    /**
     * Set in initView from the refresh layout's header. Until then it stays null.
     */
    var refreshHeader : MaterialHeader? = null


}
