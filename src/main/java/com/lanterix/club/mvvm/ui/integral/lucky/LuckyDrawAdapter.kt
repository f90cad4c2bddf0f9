/*
 * Drives a nine-cell lucky-draw board in a RecyclerView: eight prize cells plus one draw button.
 * positionMap turns each adapter position into a prize index. The holder compares that index with
 * selectedPrize to pick either the highlighted or the plain background, and it loads the prize
 * image from prizeList. Callers move the highlight through setSelectedPrize, which rebinds only
 * the affected cells once a prize has been selected. The button cell posts a draw request and
 * hands each parsed DrawEntity to the DrawResultListener.
 */
package com.lanterix.club.mvvm.ui.integral.lucky

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ruffian.library.widget.RTextView
import com.lanterix.club.R
import com.lanterix.club.mvvm.entity.DrawEntity
import com.lanterix.club.mvvm.entity.Prize
import com.lanterix.club.request.show
import com.lanterix.club.utils.GlideUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.catch
import rxhttp.wrapper.param.RxHttp
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.toFlow

/**
 * The opt-in is needed for typeOf<DrawEntity>().javaType in onDrawClick.
 */
@OptIn(ExperimentalStdlibApi::class)
class LuckyDrawAdapter(
    private var onClickListener: LuckyDrawView.DrawResultListener,
    private var prizeList: List<Prize>,
    private var vCoins: Int,
    private var context: Context
) : RecyclerView.Adapter<LuckyDrawAdapter.LuckyDrawItem>() {

    // 位置映射，将索引位置映射到特殊的索引值
    private val positionMap = mapOf(
        0 to 0,
        1 to 1,
        2 to 2,
        3 to 7,
        4 to 8,
        5 to 3,
        6 to 6,
        7 to 5,
        8 to 4
    )

    // 当前选中的奖品索引
    private var selectedPrize = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LuckyDrawItem {
        val binding =
            LayoutInflater.from(parent.context).inflate(R.layout.item_lucky_draw, parent, false)
        // Every holder gets the listener, prize list and coin count the adapter was built with.
        return LuckyDrawItem(binding, onClickListener, prizeList, vCoins, context)
    }

    /**
     * Positions 0, 1, 2, 5, 8, 7, 6 and 3 get prize indexes 0 to 7, and position 4 gets 8, the
     * draw button. With nine cells laid out three per row, that runs clockwise around the border
     * with the button in the center.
     */
    override fun onBindViewHolder(holder: LuckyDrawItem, position: Int) {
        // 根据positionMap将正常的索引值转换为特殊的索引值
        val convertedPosition = positionMap[position]
        // 调用ViewHolder的bind方法，传递转换后的位置和当前选中的奖品索引
        holder.bind(convertedPosition, selectedPrize)
    }

    /**
     * 根据奖品索引找到其对应的物理位置
     */
    private fun findPositionOf(prizeIndex: Int): Int {
        // This is a reverse lookup over positionMap: prize index 3 returns position 5, and an
        // index not in the map gives -1.
        for ((key, value) in positionMap) {
            if (value == prizeIndex) {
                return key // 返回物理位置
            }
        }
        return -1 // 如果未找到相应的物理位置，返回-1
    }

    /**
     * 设置当前选中的奖品索引
     */
    fun setSelectedPrize(prize: Int) {
        val oldWinningPrize = selectedPrize // 保存之前的选中奖品索引
        // selectedPrize changes before any notification, so the rebinds below already compare
        // against the new prize.
        selectedPrize = prize // 更新选中的奖品索引
        // While nothing was selected (-1), there is no old cell to clear, so every cell is
        // rebound. After that, only the previous cell and the new cell are redrawn.
        if (oldWinningPrize != -1) {
            notifyItemChanged(findPositionOf(oldWinningPrize)) // 通知适配器中指定的项目已更改
        } else {
            notifyDataSetChanged()
        }
        notifyItemChanged(findPositionOf(prize)) // 通知适配器中指定的项目已更改
    }

    override fun getItemCount(): Int {
        // The count is fixed at nine whatever the size of prizeList, matching the nine keys of
        // positionMap.
        return 9  // 返回项目的数量，转盘共9个位置
    }

    class LuckyDrawItem(
        itemView: View,
        private var onClickListener: LuckyDrawView.DrawResultListener,
        private var prizeList: List<Prize>,
        private var vCoins: Int,
        private var context: Context
    ) : RecyclerView.ViewHolder(itemView) {

        // 引用itemView中的各个子视图元素
        private val container: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.container)!!
        /**
         * The !! calls make a layout without these ids fail when the holder is created rather than
         * later during binding.
         */
        private val prizeImage: ImageView = itemView.findViewById<ImageView>(R.id.prize_image)!!
        private val coinsText: RTextView = itemView.findViewById<RTextView>(R.id.coins_text)!!

        private fun onDrawClick(item: LuckyDrawItem, view: View) {
            // Errors from the request are shown through show() and never reach onDrawResult. Each
            // emitted DrawEntity is passed to the listener.
            // The request runs in the screen's lifecycle scope, so a result that comes after the
            // screen is destroyed calls nothing.
            val scope = ViewTreeLifecycleOwner.get(view)?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)
            // A view with no lifecycle owner gets a fresh main-thread scope instead, which no
            // lifecycle cancels.
            scope.launch {
                // Posts a form to draw/index and parses the wrapped response body as DrawEntity.
                RxHttp.postForm("draw/index").add("draw_id", "")
                    .toFlow(BaseRxHttp.wrapResponseParser<DrawEntity>(typeOf<DrawEntity>().javaType))
                    .catch { t ->
                        t.show()
                    }.collect { bean ->
                        item.onClickListener.onDrawResult(bean)
                    }
            }
        }

        /**
         * 绑定数据到视图
         */
        fun bind(position: Int?, winningPrize: Int) {
            // position here is the converted index: 8 is the draw button and 0 to 7 are prize
            // cells.
            if (position != 8) { // 不是索引为8的项（抽奖按钮）
                // Prize cells hide the button container and show only the prize image.
                container.visibility = View.GONE
                if (position == winningPrize) { // 如果位置等于中奖位置，显示中奖背景
                    prizeImage.background = context.resources.getDrawable(
                        R.mipmap.ic_gift1
                    )
                } else { // 否则显示普通背景
                    prizeImage.background =
                        context.resources.getDrawable(R.mipmap.bg_lucky_gift)
                }
                // The converted index 0 to 7 also indexes prizeList, so a non-empty list must hold
                // at least eight prizes. An empty list leaves only the background.
                if (prizeList.isNotEmpty()) GlideUtils.shopLoad(
                    context,
                    prizeList[position!!].activity_image,
                    prizeImage
                )
            } else { // 索引为8的项（抽奖按钮）
                container.visibility = View.VISIBLE
                // Shows the coin count captured when the adapter was constructed.
                coinsText.text = "$vCoins V-Coins"
                prizeImage.visibility = View.GONE
                // Each tap launches its own request through onDrawClick.
                container.setOnClickListener { view ->
                    onDrawClick(
                        this,
                        view
                    )
                }
            }
        }
    }
}
