package picker

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.yalantis.ucrop.UCrop
import java.util.ArrayList

/**
 * The picker's crop engine (its callers name it PictureSelectorHelper.CropEngine): opens uCrop's
 * crop screen on srcUri, writing to destinationUri; the result comes back to the caller's
 * onActivityResult under requestCode. The picker calls it with a Fragment, the photo editor with
 * its Activity and the media being cropped. type is the caller's crop kind; there is one crop.
 */
class CropEngine(type: Int) : CropFileEngine {

    override fun onStartCrop(fragment: Fragment, srcUri: Uri?, destinationUri: Uri?, dataSource: ArrayList<String>?, requestCode: Int) {
        UCrop.of(srcUri, destinationUri).start(fragment.requireContext(), fragment, requestCode)
    }

    fun onStartCrop(activity: Activity, srcUri: Uri?, destinationUri: Uri?, dataSource: ArrayList<String>?, requestCode: Int, media: LocalMedia?) {
        UCrop.of(srcUri, destinationUri).start(activity, requestCode)
    }
}
