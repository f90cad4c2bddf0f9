/*
 * Shared top-level helpers for the app's screens: anchored popups, routing of push and menu taps
 * to activities, font setters, view toggles, network and media-path checks, and suspend wrappers
 * around RxHttp requests. The push and menu routers funnel into the startActivityKt overloads,
 * which build an explicit Intent and optionally add extras and flags; most push routes pass
 * FLAG_ACTIVITY_NEW_TASK. Each request helper collects one RxHttp flow and reports to a listener,
 * usually calling show() on the error before onError(). The only mutable state at file level is
 * isLoadingAdvertisement, which saveImgVideo reads and sets so that only one download runs at a
 * time.
 */
@file:JvmName("ToutKt")

package com.lanterix.club.mvvm.ext

import com.lanterix.club.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lanterix.club.databinding.BaseLayoutEmptyBinding
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.dialog.HomeAddPop
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.dialog.SaveImgVideoPop
import com.lanterix.club.mvvm.dialog.ScreenPop
import com.lanterix.club.mvvm.entity.AliStsToken
import com.lanterix.club.mvvm.entity.UserInfoEntity
import com.lanterix.club.mvvm.ui.activity.WebActivity
import com.lanterix.club.mvvm.ui.coupon.activity.MyCouponActivity
import com.lanterix.club.mvvm.ui.coupon.activity.StoreListActivity
import com.lanterix.club.mvvm.ui.discovery.activity.CircleDetailsActivity
import com.lanterix.club.mvvm.ui.discovery.activity.TopicsActivity
import com.lanterix.club.mvvm.ui.home.activity.DetailActivity
import com.lanterix.club.mvvm.ui.home.activity.HomepageActivity
import com.lanterix.club.mvvm.ui.home.activity.VideoActivity2
import com.lanterix.club.mvvm.ui.im.activity.ChatActivity
import com.lanterix.club.mvvm.ui.im.bean.AgeNumEntity
import com.lanterix.club.mvvm.ui.integral.activity.VCoinActivity
import com.lanterix.club.mvvm.ui.mine.activity.GroupActivity
import com.lanterix.club.mvvm.ui.sign.SignInActivity
import com.lanterix.club.request.show
import com.lanterix.club.utils.LogPt
import com.lanterix.club.utils.PxUtils
import com.lanterix.club.utils.SaveUtils
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.ToastUtil
import com.lanterix.club.view.progress.CircleProgressDialog
import com.yy.mobile.rollingtextview.RollingTextView
import chat.MediaFileNames
import im_actions.ErrorListener
import im_actions.StsTokenListener
import com.hjq.permissions.XXPermissions
import rxhttp.wrapper.param.RxHttp
import rxhttp.toDownloadFlow
import rxhttp.toFlow
import popup.DefaultPopupAnimator
import animator.RotateAnimator
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.timeout
import java.io.File
import kotlin.time.Duration.Companion.seconds

/**
 * Asset file names handed to Typeface.createFromAsset by the font setters below; each must name a
 * file at the top of the app's assets, or createFromAsset throws.
 */
const val regular = "regular.otf"
const val bold = "bold.otf"
const val medium = "medium.otf"
const val black = "black.otf"
/**
 * Busy flag for saveImgVideo: set just before a download starts and cleared on failure, on
 * completion or after the success dismiss. It is read and written without locking.
 */
var isLoadingAdvertisement = false

//Home添加
fun addPush(context:Context,view:View){
    // Anchors HomeAddPop to view, shifted 30 dp right and 10 dp up, with no dimmed background;
    // isDestroyOnDismiss makes each call build a fresh popup rather than reuse one.
    XPopup.Builder(context)
        .hasShadowBg(false)
        .isDestroyOnDismiss(true)
        .offsetY(PxUtils.dpToPx(-10))
        .offsetX(PxUtils.dpToPx(30))
        .animationDuration(300)
        .atView(view)
        .asCustom(HomeAddPop(context))
        .show()
}

// The store list opens once both location permissions are granted; otherwise the reason is toasted.
fun openStoreListOrToast(context: Context, list: List<*>, isPermissGranted: Boolean) {
    // Only the flag, computed by the caller, decides between opening the list and the toast.
    if (isPermissGranted) {
        startActivityKt(context, StoreListActivity::class.java)
    } else {
        ToastUtil.show(context.getString(R.string.location_permission))
    }
}

// The same from a push, which may start outside an activity.
fun openPushStoreListOrToast(context: Context, list: List<*>, isPermissGranted: Boolean) {
    if (isPermissGranted) {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed from a context that is not an
        // Activity, such as the one a push handler holds.
        startActivityKt(context, StoreListActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK)
    } else {
        ToastUtil.show(context.getString(R.string.location_permission))
    }
}

//筛选
fun popPush(context: Context,iv:ImageView){
    // Filter popup shown below iv and 50 dp to the right, with a short 100 ms animation.
    XPopup.Builder(context)
        .hasShadowBg(false)
        .popupPosition(PopupPosition.Bottom)
        .isDestroyOnDismiss(true)
        .animationDuration(100)
        .offsetY(PxUtils.dpToPx(0))
        .offsetX(PxUtils.dpToPx(50))
        .atView(iv)
        .setPopupCallback(object : SimpleCallback() {
            // RotateAnimator.rotate is called with true here and with false before dismiss, both
            // with -180f, so the icon turns in step with the popup opening and closing.
            override fun beforeShow(popupView: BasePopupView) {
                RotateAnimator.rotate(iv, true, -180f)
            }

            override fun beforeDismiss(popupView: BasePopupView) {
                RotateAnimator.rotate(iv, false, -180f)
            }
        })
        .asCustom(ScreenPop(context))
        .show()
}

/**
 * Save/scan popup for an image whose barcodes were already decoded; onYes posts EventMessage(272)
 * to event-bus subscribers, and scanQR opens the first barcode's URL in WebActivity.
 */
fun showSave(context: Context, type: Int, list: List<com.google.mlkit.vision.barcode.Barcode>?) {
    XPopup.Builder(context)
        .isDestroyOnDismiss(true)
        .asCustom(SaveImgVideoPop(context, type,object : PopupActionListener {
            override fun onYes() {
                super.onYes()
                EventBusUtils.postEvent(EventMessage(272))
            }

            override fun scanQR() {
                super.scanQR()
                // Needs a non-null, non-empty list. A null list or a null url throws here; an
                // empty list throws on get(0).
                WebActivity.start(context, list?.get(0)?.url!!.url)
            }
        }))
        .show()
}

/**
 * Same popup without barcodes: scanQR posts EventMessage(373) instead of opening a page, so
 * handling the scan is left to whatever subscribes to that code.
 */
fun showSave(context: Context, type: Int) {
    XPopup.Builder(context)
        .isDestroyOnDismiss(true)
        .asCustom(SaveImgVideoPop(context, type,object : PopupActionListener {
            override fun onYes() {
                super.onYes()
                EventBusUtils.postEvent(EventMessage(272))
            }

            override fun scanQR() {
                super.scanQR()
                EventBusUtils.postEvent(EventMessage(373))
            }
        }))
        .show()
}

/**
 * 符号判定
 */
fun symbolJudge(context: Context, it: String, user_id: String) {
    // Opens the homepage only when the text has no '#'. For example, "alice" starts
    // HomepageActivity with user_id in the bundle, while "#topic" does nothing.
    if (!it.contains("#")) {
        val bundle = Bundle()
        bundle.putString("user_id", user_id)
        startActivityKt(context, HomepageActivity::class.java, bundle)
    }
}


/**
 * Each font setter loads the typeface from assets anew on every call; nothing is cached between
 * calls.
 */
fun setFontBlack(context: Context,textView: RollingTextView){
    //设置字体
    val typeface = Typeface.createFromAsset(context.assets, black);
    textView.typeface = typeface;
}

fun setBoldType(context: Context, textView: TextView) {
    //设置字体
    val typeface = Typeface.createFromAsset(context.assets, bold);
    textView.typeface = typeface;
}

fun setMediumType(context: Context, textView: TextView) {
    //设置字体
    val typeface = Typeface.createFromAsset(context.assets, medium);
    textView.typeface = typeface;
}

fun setRegularType(context: Context, textView: TextView) {
    //设置字体
    val typeface = Typeface.createFromAsset(context.assets, regular);
    textView.typeface = typeface;
}

/**
 * Routes a push payload by type. 5 opens chat, 7 opens the group screen, 11 opens url, 12 opens a
 * thread by threadType, 13 switches on url as a key, and every other type opens a thread with
 * comment extras. Each branch that starts a screen uses FLAG_ACTIVITY_NEW_TASK, because a push may
 * arrive without an activity.
 */
fun pushSkip(context: Context,type:Int,threadType:Int,user_id:String,thread_id:String,post_id:String,comment_id:String,url:String){

    LogPt.eh("","--type-->"+type+"--user_id-->"+user_id+"--threadType-->"+threadType+"--thread_id-->"+thread_id)

    when(type){
        5->{
            val bundle = Bundle().apply {
                putString("receiver_id",user_id)
                putString("talk_type","1")
                // The nickname and avatar come from the values stored locally under "username" and
                // "avatar"; user_id only fills receiver_id.
                putString("nickname", SpUtils.decodeString("username"))
                putString("user_avatar", SpUtils.decodeString("avatar"))
                putInt("signType", 1)
            }
            startActivityKt(context, ChatActivity::class.java,bundle,Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        7-> {
            val bundle = Bundle().apply {
                putInt("mItem", 0)
                putString("title", SpUtils.decodeString("username"))
                putString("user_id",user_id)
            }
            startActivityKt(context, GroupActivity::class.java, bundle, Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        11->{
            WebActivity.start(context,url)
        }

        12->{
            // Only threadType 1 (DetailActivity) and 2 (VideoActivity2) start a screen; any other
            // value makes this branch do nothing.
            if (threadType == 1) {
                val bundle=Bundle().apply {
                    putInt("type", -1)
                    putString("thread_id", thread_id)
                }
                startActivityKt(context, DetailActivity::class.java,bundle, Intent.FLAG_ACTIVITY_NEW_TASK)
            } else if (threadType == 2) {
                // Builds the Intent directly rather than through startActivityKt; the result is
                // the same explicit Intent with extras and FLAG_ACTIVITY_NEW_TASK.
                val intent = Intent(context, VideoActivity2::class.java).apply {
                    putExtra("type", -1)
                    putExtra("thread_id", thread_id)
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }

        13->{
            // Here url is a key. "share" and any unmatched value both pass the url string to
            // WebActivity as it stands.
            when(url){
                "sign"->{
                    startActivityKt(context, SignInActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                "integral"->{
                    startActivityKt(context, VCoinActivity::class.java,Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                "coupon"-> {  // 我的纸券
                    val bundle = Bundle().apply {
                        putString("user_id", SpUtils.decodeString("userId"))
                    }
                    startActivityKt(context, MyCouponActivity::class.java,bundle,Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                // 门店列表
                "storeList"-> {
                   // Asks for fine and coarse location together; ToutSecondListHandler(context)
                   // receives the outcome of the request.
                   XXPermissions.with(context)
                       .permission("android.permission.ACCESS_FINE_LOCATION")
                       .permission("android.permission.ACCESS_COARSE_LOCATION")
                       .request(ToutSecondListHandler(context))
                }

                "share"->{
                    WebActivity.start(context,url)
                }

                else->{
                    WebActivity.start(context,url)
                }
            }
        }

        // 其余类型均跳转帖子详情，2、4、6 会打开评论弹窗
        else->{
            // For example, type 4 with threadType 1 puts isCommentPop=3 into the DetailActivity
            // bundle, while type 8 puts 0. Both activities read the comment id under the exact key
            // "comemnt_id", so senders and readers must match that spelling.
            val isCommentPop = if(type==2||type==4||type==6)3 else 0
            if (threadType == 1) {
                val bundle=Bundle().apply {
                    putInt("type", -1)
                    putString("thread_id", thread_id)
                    putInt("isCommentPop",isCommentPop)
                    putInt("from_message",1)
                    putString("post_id", post_id)
                    putString("comemnt_id", comment_id)
                }
                startActivityKt(context, DetailActivity::class.java,bundle, Intent.FLAG_ACTIVITY_NEW_TASK)
            } else if (threadType == 2) {
                 val intent = Intent(context, VideoActivity2::class.java).apply {
                     putExtra("type", -1)
                     putExtra("thread_id", thread_id)
                     putExtra("from_message",1)
                     putExtra("post_id",post_id)
                     putExtra("comemnt_id", comment_id)
                     setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                 }
                context.startActivity(intent)
            }
        }

    }

}

/**
 * For types 3, 4 and 5, url carries an id (user, topic or category); for 1 and 2 it carries a key
 * or an address. Any other type does nothing. Type 1 routes add no flags, so they expect an
 * activity context.
 */
fun menuSkip(context: Context,type:Int,url:String){

    LogPt.eh("","--type-->"+type+"--url-->"+url)

    when(type){
        3->{
            val bundle = Bundle()
            bundle.putString("user_id", url)
            startActivityKt(context, HomepageActivity::class.java, bundle, Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        4->{
            val bundle = Bundle().apply {
                putString("topic_id",url)
            }
            startActivityKt(context, TopicsActivity::class.java, bundle, Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        5->{
            val bundle = Bundle().apply {
                putString("category_id",url)
            }
            startActivityKt(context, CircleDetailsActivity::class.java, bundle, Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        1->{
               when(url){
                   "sign"->{
                       startActivityKt(context, SignInActivity::class.java)
                   }

                   "integral"->{
                       startActivityKt(context, VCoinActivity::class.java)
                   }

                   "coupon"->{                //我的纸券
                       val bundle = Bundle().apply {
                           putString("user_id", SpUtils.decodeString("userId"))
                       }
                       startActivityKt(context, MyCouponActivity::class.java,bundle)
                   }

                   "storeList"->{              // 门店列表
                       // Same location request as the push route, but the outcome goes to
                       // ToutFirstListHandler(context).
                       XXPermissions.with(context)
                           .permission("android.permission.ACCESS_FINE_LOCATION")
                           .permission("android.permission.ACCESS_COARSE_LOCATION")
                           .request(ToutFirstListHandler(context))
                   }

                   "share"->{
                       WebActivity.start(context,url)
                   }

                   else->{
                       WebActivity.start(context,url)
                   }
               }
        }

        2->{
            WebActivity.start(context,url)
        }
    }

}

/**
 * GONE removes the views from layout, so surrounding views reclaim their space; showView reverses
 * this with VISIBLE.
 */
fun hideView(vararg views: View){
    for (view in views){
        view.visibility = View.GONE
    }
}

fun showView(vararg views: View){
    for (view in views){
        view.visibility = View.VISIBLE
    }
}

/**
 * Returns false when there is no active network. isAvailable reports only whether a connection is
 * possible, not whether a server is reachable. Reading network info needs the ACCESS_NETWORK_STATE
 * permission.
 */
fun isNetWorkAvailable(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val netInfo = cm.activeNetworkInfo
    return netInfo != null && netInfo.isAvailable

}

/**
 * The startActivityKt overloads differ only in adding extras and flags. setFlags replaces any
 * flags on the Intent rather than adding to them.
 */
fun startActivityKt(context: Context,className:Class<*>){
    val intent = Intent()
    intent.setClass(context, className)
    context.startActivity(intent)
}

fun startActivityKt(context: Context,className:Class<*>,flags:Int){
    val intent = Intent()
    intent.setClass(context, className)
    intent.setFlags(flags)
    context.startActivity(intent)
}

/**
 * Passing 0, 0 to overridePendingTransition right after startActivity suppresses the transition
 * animation. The cast throws ClassCastException if the context is not an Activity.
 */
fun startActivityAnimation(context: Context,className:Class<*>){
    val intent = Intent()
    intent.setClass(context, className)
    context.startActivity(intent)
    (context as Activity).overridePendingTransition(0, 0)
}

fun startActivityKt(context: Context,className:Class<*>,bundle:Bundle){
    val intent = Intent()
    intent.setClass(context, className)
    intent.putExtras(bundle)
    context.startActivity(intent)
}

fun startActivityKt(context: Context,className:Class<*>,bundle:Bundle,flags:Int){
    val intent = Intent()
    intent.setClass(context, className)
    intent.putExtras(bundle)
    intent.setFlags(flags)
    context.startActivity(intent)
}

// The forms screens call on themselves.
@JvmName("startActivityFrom")
fun Context.startActivityKt(className:Class<*>) = startActivityKt(this, className)

/**
 * Both extension forms take the JVM name startActivityFrom. On the JVM,
 * Context.startActivityKt(Class) has the same signature as the top-level startActivityKt(Context,
 * Class), so without the rename the two would clash. The two extensions still differ in
 * parameters, so they coexist as overloads.
 */
@JvmName("startActivityFrom")
fun Context.startActivityKt(className:Class<*>,bundle:Bundle) = startActivityKt(this, className, bundle)

/**
 * Posts a form with no fields. catch handles only failures upstream of collect, so an exception
 * thrown inside onSuccess is not turned into onError.
 */
suspend fun userInfo(listener: ErrorListener<in UserInfoEntity>){
    RxHttp.postForm("user/info")
        .toFlow<UserInfoEntity>()
        .catch { show(it); listener.onError() }
        .collect { listener.onSuccess(it) }
}

/**
 * 删帖
 */
suspend fun delThread(id:String, type:Int, listener: ErrorListener<in String>){
    RxHttp.postForm("/post/delPost")
        .add("id", id)
        .add("type",type)
        .toFlow<String>()
        .catch { show(it); listener.onError() }
        .collect { listener.onSuccess(it) }
}

suspend fun supLike(thread:String,listener: ErrorListener<in String>){
    // On success, the toast is shown before the listener runs; cancelLike follows the same order.
    RxHttp.postForm("post/recommendThread")
        .add("thread_id", thread)
        .toFlow<String>()
        .catch { show(it); listener.onError() }
        .collect {
            ToastUtil.show(R.string.success)
            listener.onSuccess(it)
        }

}

suspend fun cancelLike(thread:String,listener: ErrorListener<in String>){
    RxHttp.postForm("/post/cancelRecommendThread")
        .add("thread_id", thread)
        .toFlow<String>()
        .catch { show(it); listener.onError() }
        .collect {
            ToastUtil.show(R.string.success)
            listener.onSuccess(it)
        }
}

suspend fun followUser(followUserId: String, listener: ErrorListener<in String>){
    RxHttp.postForm("/user/followUser")
        .add("follow_user_id", followUserId)
        .toFlow<String>()
        .catch { show(it); listener.onError() }
        .collect {listener.onSuccess(it) }
}

suspend fun cancelFollowUser(followUserId: String, listener: ErrorListener<in String>){
    RxHttp.postForm("/user/cancelFollowUser")
        .add("follow_user_id", followUserId)
        .toFlow<String>()
        .catch { show(it); listener.onError() }
        .collect {listener.onSuccess(it) }
}

suspend fun followFollow(categoryId:String,listener: ErrorListener<in String>){
    RxHttp.postForm("/post/followCategory")
        .add("category_id", categoryId)
        .toFlow<String>()
        .catch { show(it); listener.onError()}
        .collect { listener.onSuccess(it) }
}

suspend fun cancelFollow(categoryId:String,listener: ErrorListener<in String>){
    RxHttp.postForm("/post/cancelFollowCategory")
        .add("category_id", categoryId)
        .toFlow<String>()
        .catch { show(it); listener.onError() }
        .collect { listener.onSuccess(it) }
}

/**
 * Inline and reified so that toFlow<T>() knows the response type at runtime; commentId is sent
 * under the form field "type", not under an id field.
 */
suspend inline fun <reified T> replyComment(threadId: String, message: String,commentId:Int,listener: ErrorListener<in T>){
    RxHttp.postForm("/post/comment")
        .add("id", threadId)
        .add("message", message)
        .add("type",commentId)
        .toFlow<T>()
        .catch { show(it); listener.onError()}
        .collect {
            listener.onSuccess(it)
        }
}

/**
 * Fire-and-forget: the 10-second timeout throws upstream of the empty catch, so a timeout or
 * failure ends silently and the response is ignored.
 */
suspend fun glancePostNum(id: String){
    RxHttp.postForm("post/setViews")
        .add("thread_id", id)
        .toFlow<String>()
        .timeout(10.seconds)
        .catch {}
        .collect {  }
}

suspend fun getSnapshot(listener: ErrorListener<in List<AgeNumEntity>>){
   RxHttp.postForm("message/getSnapshot")
        .toFlow<List<AgeNumEntity>>()
        .catch { show(it); listener.onError() }
        .collect { listener.onSuccess(it) }
}

/**
 * The only GET here. A request that runs past 10 seconds reaches show() and listener.onError()
 * like any other failure.
 */
suspend fun getStsToken(listener: StsTokenListener){
    RxHttp.get("upload/getStsToken")
        .toFlow<AliStsToken>()
        .timeout(10.seconds)
        .catch { show(it); listener.onError() }
        .collect { listener.onSuccess(it) }
}

/**
 * Takes the first non-empty of mpath, cutPath and realPath, and falls back to image. For example,
 * mpath "" with cutPath "/a.jpg" returns "/a.jpg". If the fallback image is null, the !! throws.
 */
fun urlPath(localMedia: LocalMedia):String{
    var mpath:String
    mpath = if (!TextUtils.isEmpty(localMedia.mpath)) {
        localMedia.mpath!!
    } else if (localMedia.cutPath!=null&&localMedia.cutPath!="") {
        localMedia.cutPath!!
    } else if (localMedia.realPath!=null&&localMedia.realPath!="") {
        localMedia.realPath!!
    } else {
        localMedia.image!!
    }

    return mpath
}

fun cutPath(localMedia: LocalMedia):String{
    // Returns realPath when it is non-null and not "", and image otherwise; a null image throws at
    // !!.
    return if (localMedia.realPath!=null&&localMedia.realPath!="")  localMedia.realPath!! else  localMedia.image!!
}

fun getEmptyView(context: Context, resId: Int, title: String): View {
    // Needs an Activity context for its layoutInflater. The view is inflated without a parent, so
    // the caller attaches it.
    val inflate = BaseLayoutEmptyBinding.inflate((context as Activity).layoutInflater)
    inflate.imageIv.setImageResource(resId)
    inflate.text.text = title
    return inflate.root
}

/**
 * Logs an event whose name is userName, with the user id as the item id. Firebase accepts only
 * event names that fit its naming rules (letters, digits and underscores, starting with a letter,
 * limited length), so other names are not logged.
 */
fun analytics(context: Context, userId: String, userName: String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, userId)
    // The served analytics library has no Param.SCREEN_NAME; this is its value.
    bundle.putString("screen_name", userName)
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    firebaseAnalytics.logEvent(userName,bundle)
}

/**
 * Unlike the other requests, a failure here is only logged; nothing is shown to the user and there
 * is no listener.
 */
suspend fun saveFcmToken(fcmToken:String){
    RxHttp.postForm("notification/saveFcmToken")
        .add("fcm_token", fcmToken)
        .toFlow<String>()
        .catch { LogPt.fcm("C端Token请求失败", it.message)}
        .collect { LogPt.fcm( "C端Token请求成功", it) }
}

suspend fun saveImgVideo(context: Context, url: String){

    // The target file lives in the app's own external Downloads directory, named from url by
    // MediaFileNames.fileName.
    val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), MediaFileNames.fileName(url))

    //-----------------------进度视图----------------------
    val popProgress: CircleProgressDialog = XPopup.Builder(context)
        .isCenterHorizontal(true)
        .dismissOnTouchOutside(false)
        .dismissOnBackPressed(false)
        .customAnimator(DefaultPopupAnimator())
        .asCustom(CircleProgressDialog(context)) as CircleProgressDialog

    // Only one download runs at a time. A second call while the flag is set shows a toast and
    // returns without requesting anything or showing the progress view built above.
    if (isLoadingAdvertisement){
        ToastUtil.show("DownLoading...")
        return
    }

    // There is no suspension between the flag check above and setting the flag, so within one
    // thread a second call cannot slip in between them.
    popProgress.show()

    isLoadingAdvertisement = true
    RxHttp.get(url)
        .toDownloadFlow(file.toString())
        .onProgress {
            //这里回调进度
            popProgress.setProgress(it.progress.toFloat())

        }.catch {
            // On failure, the flag is cleared and the dialog is dismissed before the error message
            // is toasted, so a retry can start at once.
            isLoadingAdvertisement = false
            popProgress.dismiss()
            ToastUtil.show(it.message)
        }
        .onCompletion { isLoadingAdvertisement = false }
        .collect {

            popProgress.showSucceed()
            // The flag stays set through this 300 ms wait and is cleared only after dismiss() runs. Only
            // then is the downloaded file handed to SaveUtils.
            delay(300)
            popProgress.dismiss()
            isLoadingAdvertisement = false
            // The save runs only after the dialog is gone, with the value that the download flow
            // emitted.
            SaveUtils.saveVideoToAlbum(context,it)
        }
}
