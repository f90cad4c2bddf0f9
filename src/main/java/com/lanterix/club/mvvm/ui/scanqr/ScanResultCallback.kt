/*
 * Handles barcodes decoded from a gallery image: it vibrates, joins the values of all codes found
 * and returns them through the activity's returnResult, which closes the scanner.
 */
package com.lanterix.club.mvvm.ui.scanqr

import android.content.Context
import android.os.Vibrator
import com.lanterix.club.utils.LogPt
import com.king.mlkit.vision.camera.analyze.Analyzer

// 相册图片的条码识别回调
class ScanResultCallback(private val activity: MLKitQrCodeActivity) : Analyzer.OnAnalyzeListener<List<com.google.mlkit.vision.barcode.Barcode>> {
    override fun onSuccess(result: List<com.google.mlkit.vision.barcode.Barcode>) {
        val barcodes = result
        // 震动反馈
        (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.vibrate(200)
        // An empty list leaves the scanner open with no message.
        if (barcodes.isNotEmpty()) {
            val resultBuilder = StringBuilder()
            barcodes.forEach { barcode ->
                resultBuilder.append(barcode.displayValue)
            }
            LogPt.eh("扫码回调", "$resultBuilder")
            activity.returnResult(resultBuilder.toString())
        }
    }

    /**
     * Decode failures are ignored, and the scanner stays open without feedback.
     */
    override fun onFailure(e: java.lang.Exception?) {
    }
}
