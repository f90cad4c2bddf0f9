/*
 * Shows a month calendar of sign-in days and the continuous sign-in count, backed by SignModel. On
 * start, loadIndex returns JSON that sets the streak text and opens an income popup when the code
 * is 2000. loadSignList is called with a "year-month" key for the shown month. The signList
 * LiveData feeds onSignDaysChanged, which rebuilds schemeMap into calendar markers tagged with
 * curYear and curMonth, so those two fields must name the month that was requested. Month changes
 * reported by the calendar listener or confirmed in the year-month popup update the label and the
 * arrow states, and these are bounded by January 2000 and the current month.
 */
package com.lanterix.club.mvvm.ui.sign

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lanterix.club.R
import com.lanterix.club.databinding.SigninActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.IncomeDialog
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.dialog.YearMonPop
import com.lanterix.club.mvvm.entity.SignReEntity
import com.lanterix.club.utils.JsonUtil
import com.lanterix.club.utils.VooUtils
import com.lanterix.club.view.calendar.EnglishWeekBar
import com.lxj.xpopup.interfaces.SimpleCallback
import animator.RotateAnimator
import popup.DefaultPopupAnimator

class SignInActivity : BaseActivity() ,View.OnClickListener{

    /**
     * Stays null if the factory returns null, and every use is null-safe, so loading and observing
     * are then skipped.
     */
    private var viewModel: SignModel? = null
    //当前显示的年月
    private var curYear: Int = 0
    /**
     * Months are 1-based here: updateArrowStates compares with 1 for January and with
     * VooUtils.getMonth().
     */
    private var curMonth: Int = 0


    /**
     * These functions take the activity as a parameter because the companion has no instance.
     * Being inside the class, they can still reach its private members.
     */
    companion object{
        /** 日历上的上下月切换*/
        fun onMonthChanged(activity: SignInActivity,year: Int, month: Int){

            activity.curYear = year
            activity.curMonth = month
            // The key is not zero-padded: year 2000, month 1 gives "2000-1".
            activity.viewModel?.loadSignList(year.toString()+"-"+month)

            activity.binding.calendarTv.text = VooUtils.getMonth2(month.toString()) + " " + year.toString()

            //更新箭头
            activity.updateArrowStates(year, month)

        }


        /** 获取到签到的数据显示*/
        fun onSignDaysChanged(activity: SignInActivity,days:List<String>) {
            try {
                val color: Int = activity.resources.getColor(R.color.textActivated)
                // Arrow states are recomputed from the stored month each time new sign-in days
                // arrive.
                activity.updateArrowStates(activity.curYear, activity.curMonth)
                // 清空旧的标记
                activity.schemeMap.clear()

                // 为每个签到日生成日历标记
                for (day in days) {
                    // Each day string goes through toInt, so a non-numeric entry throws and the
                    // catch below skips setSchemeDate. The same day listed twice replaces one
                    // entry, because the key is the Calendar's toString.
                    activity.schemeMap[activity.getSchemeDay(activity.curYear, activity.curMonth, day.toInt(), color, "假").toString()] =
                        activity.getSchemeDay(activity.curYear, activity.curMonth, day.toInt(), color, "假")
                }


                // 设置标记
                activity.binding.calendarView.setSchemeDate(activity.schemeMap)
            }catch (e:Exception){
                // After a failure, schemeMap is already cleared but the calendar keeps the markers
                // it showed before.
                e.printStackTrace()
            }
        }

    }


    // 懒加载，首次使用时才初始化
    private val binding: SigninActivityBinding  by lazy {
        // The first access happens in createContentView, so the binding exists before initContent
        // runs.
        SigninActivityBinding.inflate(layoutInflater)
    }

    /**
     * Holds only the current month's markers, because onSignDaysChanged clears it before each
     * rebuild.
     */
    private  var schemeMap: MutableMap<String, com.haibin.calendarview.Calendar> = HashMap()


    /** 是否已在年月弹窗中确认选择 */
    private var monthSelect=false

    // 创建SchemeDay对象的辅助方法
    private fun getSchemeDay(year: Int, month: Int, day: Int, color: Int, text: String): com.haibin.calendarview.Calendar {
        val schemeDay = com.haibin.calendarview.Calendar()
        schemeDay.year = year
        schemeDay.month = month
        schemeDay.day = day
        schemeDay.schemeColor = color
        return schemeDay
    }

    override fun createContentView(): View {
        // The root is inflated lazily on this first access to binding.
        return binding.root
    }
    //签到的数据
    private val signList = Observer<List<String>> {
            // Kept as a field so the same observer instance is registered with signList in
            // initContent.
            bean -> onSignDaysChanged(this@SignInActivity,bean )

    }

    override fun initContent(savedInstanceState: Bundle?) {

        // Top bar left and right clicks arrive in onClick.
        binding.topBar.setOnLeftAndRightClickListener(this)
        binding.calendarView.setWeekBar(EnglishWeekBar::class.java)

        // These two views are handled in onViewClicked rather than onClick.
        debounceClicks(binding.vCoinIv,binding.calendarTv)


        binding.giftIcon.setOnClickListener(this)
        binding.rulesIcon.setOnClickListener(this)

            // FACTORY 用来创建 VIEWMODEL 对象
            val viewModelFactory = ViewModelFactory.getInstance()
            viewModel = viewModelFactory?.create(SignModel::class.java)
            // Skipped entirely when the factory produced no view model.
            viewModel?.let { collectUiState(it.uiState) }


        // 默认显示日历当前年月
        binding.calendarTv.text = VooUtils.getMonth2(binding.calendarView.curMonth.toString()) + " " + binding.calendarView.curYear.toString()


        // 观察签到日期列表
        viewModel?.signList?.observe(this,signList)

        // 观察签到结果
        viewModel?.loadIndex()?.observe(this) { content ->
            //获数据 json字符串转换为 bean实体
            val  result = JsonUtil.fromJson(content, SignReEntity::class.java)

            // Both branches set the streak text from result.data. Only code 2000 also shows the
            // income popup and reloads the shown month so today's new mark appears.
            if(result.code == 2000){
                //签到弹出弹窗
                XPopup.Builder(this).isCenterHorizontal(true).customAnimator(DefaultPopupAnimator())
                        .asCustom(IncomeDialog(this@SignInActivity, result.data.point)).show()
                //刷新签到日历
                viewModel?.loadSignList(binding.calendarView.curYear.toString()+"-"+(binding.calendarView.curMonth))
                binding.pointsText.text = getString(R.string.signin_tianshu,result.data.continuous_sign.toString())
            }else{
                binding.pointsText.text = getString(R.string.signin_tianshu,result.data.continuous_sign.toString())
            }

        }

        // 默认选中左右箭头
        binding.giftIcon.isSelected = true
        binding.rulesIcon.isSelected = true

        // Seeded before the first load so onSignDaysChanged tags the returned days with the month
        // that was requested.
        curYear = binding.calendarView.curYear
        curMonth = binding.calendarView.curMonth

        // 加载当前月份的签到记录
        viewModel?.loadSignList(binding.calendarView.curYear.toString()+"-"+(binding.calendarView.curMonth))

        // Fires for every month the calendar reports as newly shown and routes it through
        // onMonthChanged, which reloads data and refreshes the arrows.
        binding.calendarView.setOnMonthChangeListener { year, month ->
            onMonthChanged(this, year, month)

        }

        // 设置日历的起止日期（2000-01-01 至今天）
        var yearS:String = VooUtils.getYear()
        var monthS:String = VooUtils.getMonth()
        var dayS:String = VooUtils.getDay()
        // Today's date is parsed from strings, so the calendar cannot move past the current month,
        // matching the next-arrow check in updateArrowStates.
        binding.calendarView.setRange(2000,1,1,yearS.toInt(),monthS.toInt(),dayS.toInt())


    }

    /**
     * 更新当前的年月日 与选择的做比较
     */
    private fun updateArrowStates(selectedYear: Int, selectedMonth: Int) {


        // 已是最早的月份（2000年1月）时，不能点击上一个月
        val selectedGtNextMonth = ! (selectedYear == 2000 && selectedMonth == 1)

        // giftIcon acts as the previous-month arrow and is disabled only at the range start.
        // Example: (2000, 1) gives false, while (2000, 2) gives true.
        binding.giftIcon.isSelected = selectedGtNextMonth
        binding.giftIcon.isEnabled = selectedGtNextMonth

        // 如果当前选择的是今年今月，则不能点击下一个月
        val selectedLtPrevMonth = !(selectedYear == VooUtils.getYear().toInt() && selectedMonth == VooUtils.getMonth().toInt())
        // rulesIcon acts as the next-month arrow and is disabled only when the month equals the
        // current year and month.
        binding.rulesIcon.isSelected = selectedLtPrevMonth
        binding.rulesIcon.isEnabled = !(selectedYear == VooUtils.getYear().toInt() && selectedMonth == VooUtils.getMonth().toInt())
    }


    override fun onClick(v: View?) {

        when (v?.id) {
            // Scrolls the calendar back one month with animation.
            R.id.gift_icon -> {
                //上一个月
                binding.calendarView.scrollToPre(true)
            }
            R.id.rules_icon -> {
                //下一个月
                binding.calendarView.scrollToNext(true)
            }
        }
    }

    override fun onViewClicked(v: View?) {

        when (v?.id) {
            R.id.v_coin_iv -> {
                // Posts event code 5 on the bus before closing this screen.
                val action = EventMessage(5)
                //执行通知
                EventBusUtils.postEvent(action)
                finish()
            }

            R.id.calendar_tv -> {
                // 选择XXXX年XX月
                XPopup.Builder(this)
                    .isCenterHorizontal(true)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun beforeDismiss(popupView: BasePopupView) {
                            // Rotates the icon back only on a dismissal without confirmation,
                            // because onTime already rotated it on confirm.
                            if(!monthSelect)
                            RotateAnimator.rotate(binding.backIcon, false, -180f)
                        }
                        override fun beforeShow(popupView: BasePopupView) {
                            // Reset on every show so one earlier confirmation does not block the
                            // rotate-back on a later cancel.
                            monthSelect = false
                            RotateAnimator.rotate(binding.backIcon, true, -180f)
                        }
                    })
                    .asCustom(YearMonPop(this, curYear, curMonth, object : PopupActionListener {
                        // num1 is used as the year and num2 as the month.
                        override fun onTime(num1: String, num2: String) {

                        // 点击 确定后
                        monthSelect = true
                        RotateAnimator.rotate(binding.backIcon, false, -180f)
                        binding.calendarTv.text = VooUtils.getMonth2(num2) +" " + num1
                        //日历跳转到所选年月
                        var yearS:String = ""
                        var monthS:String = ""
                        // Today's day of month is used as the target day.
                        var dayS:String = VooUtils.getDay()


                        yearS =num1
                        monthS =num2

                        // The strings are parsed with toInt, so a non-numeric value from the popup
                        // would throw here.
                        binding.calendarView.scrollToCalendar(yearS.toInt(),monthS.toInt(),dayS.toInt())

                        //更新箭头
                        updateArrowStates(yearS.toInt(), monthS.toInt())
                    }

                    })).show()
            }
        }
    }



}
