/*
 * Copies ARouter route extras into a PostedActivity: inject casts the target and then reads
 * thread_id, type and imageList from its launch intent into the matching fields. A missing key
 * leaves that field's current value in place, except imageList, which becomes null when the extra
 * is absent.
 */
package com.lanterix.club.mvvm.ui.posted.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.entity.LocalMedia
import java.util.ArrayList

class `PostedActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PostedActivity
        substitute.threadId =
            if (null == substitute.intent.extras) substitute.threadId else substitute.intent.extras!!.getString(
                "thread_id",
                substitute.threadId
            )
        substitute.postType = substitute.intent.getIntExtra("type", substitute.postType)
        substitute.imageList =
            substitute.intent.getSerializableExtra("imageList") as ArrayList<LocalMedia>?
    }
}
