/*
 * Shows one violation notice. initContent reads message_id from the intent, asks ChatModel for
 * that message's detail and observes the result, which detailObserver writes into the title, time
 * and button text.
 */
package com.lanterix.club.mvvm.ui.im.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.lanterix.club.databinding.ViolationAoticeActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.entity.SystemDetailEntity
import com.lanterix.club.mvvm.ui.im.ChatModel
import com.lanterix.club.utils.TimeUtils

/**
 *    @title   : 违规通告
 */
class ViolationNoticeActivity : BaseActivity() {

    private val binding: ViolationAoticeActivityBinding by lazy { ViolationAoticeActivityBinding.inflate(layoutInflater) }

    //viewModel
    private var chatModel: ChatModel? = null


    private var messageId = ""

    override fun createContentView(): View {
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty id, which is still passed to loadMessageDetail.
        messageId = intent.getStringExtra("message_id") ?: ""
        binding.topBar.setOnLeftAndRightClickListener(this)
        chatModel = ViewModelFactory.getInstance()?.create(ChatModel::class.java)
        chatModel?.let { collectUiState(it.uiState) }
        chatModel?.loadMessageDetail(messageId)
        chatModel?.getSystemDetail()?.observe(this,detailObserver)

    }

    /**
     * Each detail result overwrites all three views, so a later update replaces the earlier one.
     */
    private val detailObserver = Observer<SystemDetailEntity> { bean ->
        binding.titleText.text = bean.message
        // action_time is formatted through TimeUtils.getTimeFormat8, and reason fills the action
        // button's label rather than a text line.
        binding.label3Text.text = TimeUtils.getTimeFormat8(bean.action_time)
        binding.actionButton.text = bean.reason
    }
}
