/*
 * Runs a lucky-draw spinner on a RecyclerView laid out as a three-column grid, whose adapter
 * highlights one prize cell at a time. startDraw installs a listener; when its onDrawResult gets a
 * DrawEntity, the view stores it, derives the won index and starts a ValueAnimator whose values
 * are mapped onto indices 0 to 7. When the animation ends, the highlight settles on the won index.
 * Half a second later an event carrying the result is posted and the adapter is rebuilt.
 */
package com.lanterix.club.mvvm.ui.integral.lucky

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.entity.DrawEntity
import com.lanterix.club.mvvm.entity.Prize

class LuckyDrawView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var drawState: Int = 0//抽奖状态 0未抽奖 1抽奖中

    private var adapter: LuckyDrawAdapter? = null

    private var drawEntity: DrawEntity? = null//动画结束，抽到的奖励
    private var drawType: Int = 0
    private var mode: Int = 0

    var listener: DrawResultListener? = null
    private val animator = ValueAnimator()

    //默认为4
    var luckNum: Int = 4
        set(value) {
            field = value
            animator.duration = 3000
            // The last value lands on the won cell: with luckNum 4 the range is 0 to 36, and 36 %
            // 8 is 4, after four full passes over the eight indices.
            animator.setIntValues(0, slotCount * 8 + luckNum)
            animator.interpolator = AccelerateDecelerateInterpolator()
            // Setting luckNum rebuilds the adapter, so listener must already be non-null here.
            initUI()
        }

    //转动圈数
    private val slotCount: Int = 4
    private var prizeList: List<Prize> = ArrayList()


    private fun setCurrentPosition(i: Int) {
        adapter?.setSelectedPrize(i)
    }

    fun initUI() {
        adapter = LuckyDrawAdapter(listener!!, prizeList, mode, context)
        setAdapter(adapter)
        layoutManager = object : GridLayoutManager(context, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
    }

    /**
     * 开始抽奖
     */
    fun startDraw(type: Int) {
        drawType = type
        //通过插值器分配每一次绘制的值，动画过程中变换
        animator.addUpdateListener {
            val process = it.animatedValue as Int
            // Wraps the running count onto indices 0 to 7, so the highlight cycles around.
            setCurrentPosition(process % 8)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Pins the highlight to the won index and lets a new draw start.
                setCurrentPosition(luckNum)
                drawState = 0
                rebuildAdapter()
            }
        })
        //先获取结果
        listener = object : DrawResultListener {
            override fun onDrawResult(drawEntity: DrawEntity) {
                this@LuckyDrawView.drawEntity = drawEntity
                //开始播放动画
                //奖励下标 = 每个的position - 1
                this@LuckyDrawView.luckNum = drawEntity.position - 1
                // Ignores a result that arrives while a spin is still running.
                if (drawState == 0) {
                    animator.start()
                    drawState = 1
                }
            }
        }
    }

    //大概半秒重置adapter
    fun rebuildAdapter() {
        handler.postDelayed({
            // The event code depends on the type passed to startDraw: 868 for type 1, 869
            // otherwise; drawEntity must already have been set by onDrawResult.
            val code = if (drawType == 1) 868 else 869
            EventBusUtils.postEvent(EventMessage(code, drawEntity!!))
            adapter = LuckyDrawAdapter(listener!!, prizeList, mode, context)//再次重构
            setAdapter(adapter)
        }, 500L)
    }

    fun setPrizes(list: List<Prize>, mode: Int) {
        (this.prizeList as MutableList<Prize>).clear()
        this.prizeList = list
        this.mode = mode
        initUI()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the spin so no further updates reach a detached view.
        animator.cancel()
    }

    //抽奖结果回调
    interface DrawResultListener {
        fun onDrawResult(drawEntity: DrawEntity)
    }
}
