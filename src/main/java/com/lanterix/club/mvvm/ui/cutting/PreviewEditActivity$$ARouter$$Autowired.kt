/*
 * Fills a PreviewEditActivity from its launch intent: inject casts the target, reads the imageList
 * extra as a serializable list and reads the type extra into entryType.
 */
package com.lanterix.club.mvvm.ui.cutting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.entity.LocalMedia
import java.util.ArrayList

class `PreviewEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as PreviewEditActivity
        // A missing imageList extra leaves mediaList null, and a missing type extra keeps the
        // current entryType.
        substitute.mediaList = substitute.intent.getSerializableExtra("imageList") as ArrayList<LocalMedia>?
        substitute.entryType = substitute.intent.getIntExtra("type", substitute.entryType)


    }

}
