/*
 * Scans barcodes from the live camera feed, through the BarcodeCameraScanActivity base, or from a
 * gallery image picked once media permissions are granted. A live result pauses analysis, shows
 * the captured frame in preview and marks each barcode's center on the viewfinder. A single code
 * is returned at once, while several wait for the user to tap a marker. Gallery images are decoded
 * by BarcodeDecoder and go to ScanResultCallback instead. Every path ends in returnResult, and the
 * close button either resets a paused preview back to live scanning or closes the screen.
 */
package com.lanterix.club.mvvm.ui.scanqr

import android.Manifest
import android.graphics.BitmapFactory
import android.graphics.Point
import android.view.View
import android.widget.ImageView
import com.gyf.immersionbar.ImmersionBar
import com.king.mlkit.vision.barcode.BarcodeCameraScanActivity
import com.king.mlkit.vision.barcode.ViewfinderView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lanterix.club.R
import com.lanterix.club.utils.LogPt
import com.lanterix.club.utils.ToastUtil
import com.hjq.permissions.XXPermissions
import com.king.mlkit.vision.barcode.BarcodeDecoder
import com.google.mlkit.vision.barcode.Barcode
import com.king.mlkit.vision.camera.AnalyzeResult
import com.king.mlkit.vision.camera.analyze.Analyzer
import com.king.mlkit.vision.camera.util.PointUtils
import selector.PictureSelectorHelper

class MLKitQrCodeActivity : BarcodeCameraScanActivity(), View.OnClickListener {

    /**
     * Filled from the "type" intent extra in initUI, defaulting to 0 when absent.
     */
    private var type = 0

    /**
     * Filled from the "barcode" intent extra in initUI, and stays null when absent.
     */
    private var barcode: String? = null

    private var albumButton: ImageView? = null
    private var flashButton: ImageView? = null
    private var closeButton: ImageView? = null

    /**
     * Used both as the target size for mapping barcode centers and as the surface that shows and
     * reports taps on the result points.
     */
    private var viewfinder: ViewfinderView? = null
    private var preview: ImageView? = null

    /**
     * 记录扫码结果并关闭界面
     */
    fun returnResult(text: String) {
        // The text is only written to the log before the screen closes.
        LogPt.eh("扫码回调",text)
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mlkit_qrcode
    }

    override fun initCameraScan() {
        super.initCameraScan()

        // Every detection the camera pipeline reports then beeps and vibrates.
        cameraScan.setPlayBeep(true).setVibrate(true)

    }

    override fun initUI() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        type = intent.getIntExtra("type", 0)
        barcode = intent.getStringExtra("barcode")


        // Views and their click listeners are bound before the base class setup runs.
        bindViews()
        super.initUI()
    }

    /**
     * 绑定视图
     */
    private fun bindViews() {
        albumButton = findViewById(R.id.album_button)
        closeButton = findViewById(R.id.close_button)
        flashButton = findViewById(R.id.flash_button)
        viewfinder = findViewById(R.id.viewfinder)
        preview = findViewById(R.id.preview)


        albumButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
        flashButton?.setOnClickListener(this)

    }

    override fun onScanResultCallback(result: AnalyzeResult<List<Barcode>>) {
        // Analysis stays off so later frames cannot replace these results while the user looks at
        // them. The close button turns it back on.
        cameraScan.setAnalyzeImage(false)

        val results: MutableList<Barcode> = result.result as MutableList<Barcode>
        preview?.setImageBitmap(result.bitmap)

        // 计算条码中心点
        val centers: MutableList<Point> = ArrayList()
        for (item in results) {
            val bounds = item.boundingBox
            // A barcode without a bounding box gets no marker but stays in results.
            if (bounds != null) {
                val point = viewfinder?.let {
                    // Maps the box center from bitmap pixels into viewfinder coordinates so the
                    // marker lands over the barcode as displayed.
                    PointUtils.transform(
                        bounds.centerX(), bounds.centerY(),
                        result.bitmap.width, result.bitmap.height,
                        it.width, viewfinder!!.height
                    )
                }
                if (point != null) {
                    centers.add(point)
                }
            }
        }
        // The tapped marker index is looked up in results.
        viewfinder?.setOnItemClickListener{
            i -> onBarcodeItemClick(this,results,i) }
        viewfinder?.showResultPoints(centers)

        //返回结果
        if (results.size == 1) {
            returnResult(results[0].displayValue.toString())
        }
    }


    /**
     * Reached only through handlePermissionResult after every requested media permission is
     * granted.
     */
    fun pickImageToScan() {
        PictureSelectorHelper.getInstance()
            .selectImage(
                this,
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // Only the first selected item is decoded. A file that BitmapFactory
                        // cannot decode gives null and ends with a toast.
                        val bitMap = BitmapFactory.decodeFile(result[0].realPath)
                        if (bitMap == null) {
                            ToastUtil.show("Unable to read the image")
                            return
                        }
                        val callback: Analyzer.OnAnalyzeListener<List<Barcode>> = ScanResultCallback(this@MLKitQrCodeActivity)
                        // Decoded results go to ScanResultCallback, not onScanResultCallback, so
                        // no markers or preview are shown for gallery images.
                        BarcodeDecoder.process(bitMap,callback)
                    }
                    override fun onCancel() {

                    }
                })
    }

    //开关
    private fun toggleFlash() {

        if(cameraScan != null){
            // Flips the current torch state, and the button's selected state mirrors the new
            // value.
            val newState = !cameraScan!!.isTorchEnabled
            cameraScan!!.enableTorch(newState)
            flashButton?.isSelected = newState // 更新按钮状态
        }

    }

    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.close_button -> {
                //如果是预览 ，点击关闭按钮就清空预览
                val isPreview = viewfinder?.isShowPoints == true
                // The reset runs only when isShowPoints reports true; otherwise the screen closes.
                if(isPreview){
                    // Resource id 0 clears the frozen frame from the preview.
                    preview?.setImageResource(0)
                    viewfinder?.showScanner()
                    // Re-enables the analysis that onScanResultCallback switched off.
                    cameraScan.setAnalyzeImage(true)

                } else {
                    finish()
                }
            }
            R.id.flash_button -> {
                toggleFlash()
            }

            R.id.album_button -> {
                // isAllGranted is true only if all three media permissions are granted.
                XXPermissions.with(this)
                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                    .permission(Manifest.permission.READ_MEDIA_VIDEO)
                    .permission(Manifest.permission.READ_MEDIA_AUDIO)
                    .request { permissions, isAllGranted ->
                        onPermissionRequestResult(this@MLKitQrCodeActivity,permissions,isAllGranted)
                    }
            }
        }
    }
}

// 相册权限确认的回调
private fun onPermissionRequestResult(
    mLKitQrCodeActivity: MLKitQrCodeActivity,
    permissions: MutableList<String>,
    isAllGranted: Boolean
) {
    // Forwards unchanged, keeping the permission lambda in onClick short.
    handlePermissionResult(mLKitQrCodeActivity, permissions, isAllGranted)
}

private fun handlePermissionResult(activity: MLKitQrCodeActivity, list: MutableList<String>, allGranted: Boolean) {
    // A partial grant counts as a refusal and only shows the no-permission toast.
    if (allGranted) {
        activity.pickImageToScan()
    } else {
        ToastUtil.show(activity.getString(R.string.zs_no_permissions))
    }
}

// 点击屏幕，选择的回调
private fun onBarcodeItemClick(
    mLKitQrCodeActivity: MLKitQrCodeActivity,
    results: MutableList<Barcode>,
    i: Int
) {
    val barcode = results[i]
    // A null displayValue becomes the text "null" through toString.
    mLKitQrCodeActivity.returnResult(barcode.displayValue.toString())
}
