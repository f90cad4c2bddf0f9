/*
 * Pull-to-refresh header for a SmartRefreshLayout RefreshLayout that shows a Lottie view. It
 * scales the view with the drag distance and tracks whether the pull has passed the full header
 * height. onMoving drives the scale and the pulled flag, and onFinish clears the flag.
 */
package com.lanterix.club.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.lanterix.club.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class VooHeader extends LinearLayout implements RefreshHeader {
    /**
     * True once a drag has reached or passed the full header height. It is cleared when the drag
     * falls back below that height or when a refresh finishes.
     */
    public boolean pulled = false;
    public LottieAnimationView lottieView;

    public VooHeader(Context context) {
        this(context, null);
    }

    public VooHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VooHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.refresh_header, this);
        // The layout is inflated into this header, so the lookup finds the Lottie view inside it.
        lottieView = view.findViewById(R.id.refresh_header_lottie);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        // Only user drags change the view; offsets reported while not dragging are ignored.
        if (isDragging) {
            // Below the trigger point the icon scales with the drag, so percent 0.5 gives half
            // size. At or above 1 the scale stays at its last value under 1.
            if (percent < 1) {
                lottieView.setScaleX(percent);
                lottieView.setScaleY(percent);
                if (pulled) {
                    pulled = false;
                }
            }
            // Sets pulled once per crossing. For example, percent 1.2 after 0.9 flips it to true,
            // and further moves above 1 leave it alone.
            if (percent >= 1f && !pulled) {
                pulled = true;
                return;
            }
        }

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int extendHeight) {

    }

    @Override
    public boolean autoOpen(int footerHeight, float percent, boolean override) {
        return false;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int headerHeight, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int headerHeight, int maxDragHeight) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // FixedFront keeps the header fixed in place and drawn in front of the content instead of
        // moving it with the content.
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                break;
            case Refreshing:
                break;
            case ReleaseToRefresh:
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Resetting pulled lets the next pull cross the threshold again. Returning 0 asks the
        // layout for no extra delay before closing the header.
        pulled = false;
        return 0;
    }

}
