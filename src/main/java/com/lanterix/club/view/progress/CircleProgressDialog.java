/*
 * A centered XPopup dialog that shows a circular progress view and a status line from the
 * xpopup_circle_progress_dialog layout. onCreate binds both views. setProgress forwards the value
 * and shows a downloading message, showSucceed switches the text to Succeed, and getProgress reads
 * the value back from the progress view.
 */
package com.lanterix.club.view.progress;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lanterix.club.R;

public class CircleProgressDialog extends CenterPopupView {


    public CircleProgressView progressView;
    public TextView  statusText;


    public CircleProgressDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Both fields are null until onCreate() has run, so showSucceed and setProgress must come after
        // it.
        progressView = findViewById(R.id.progress);
        statusText = findViewById(R.id.std_progress_txt);
    }


    public void showSucceed(){
        statusText.setText("Succeed");
    }

    public float getProgress(){
        return progressView.getProgress();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Sets the status text on every call, so a later setProgress replaces the Succeed message.
     */
    public void setProgress(float process){
        progressView.setProgress(process);
        statusText.setText("DownLoading...");
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.xpopup_circle_progress_dialog;
    }


}
