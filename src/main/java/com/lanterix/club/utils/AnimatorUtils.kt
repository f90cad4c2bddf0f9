/*
 * Fans out and folds back a three-item menu, sliding the first three views up by 140, 280 and 420
 * pixels while the toggle view turns to 45 degrees. A list with fewer than three views throws.
 */
package com.lanterix.club.utils

import android.animation.ObjectAnimator
import android.view.View

/**
 * 收起动画
 * @param view 伸缩显示的按钮
 * @param list 伸缩显示的按钮的容器
 */
fun endAnimator(view:View, list:List<View>){
    val headerImgAnim: ObjectAnimator = ObjectAnimator.ofFloat(view, "rotation", 45f, 0f).setDuration(100)
    headerImgAnim.start()
    //容器收起
    for (i in 0..2) {
        // The views are hidden at once, so the slide back runs unseen.
        list[i].visibility = View.INVISIBLE
        ObjectAnimator.ofFloat(list[i], "translationY", -140f*(i+1), 0f).setDuration(100).start()
    }
}
/**
 * 展开动画
 * @param view 伸缩显示的按钮
 * @param list 伸缩显示的按钮的容器
 */
fun startAnimator(view:View, list:List<View>){

    for (i in 0..2) {
        ObjectAnimator.ofFloat(list[i], "translationY", 0f, -140f*(i+1)).setDuration(100).start()
    }
    for (i in 0..2) {
        list[i].visibility = View.VISIBLE
    }
    ObjectAnimator.ofFloat(view, "rotation", 0f, 45f).setDuration(100).start()
}
