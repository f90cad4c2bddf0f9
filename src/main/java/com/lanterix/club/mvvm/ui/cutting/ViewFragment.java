package com.lanterix.club.mvvm.ui.cutting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.a_2;
import com.bumptech.glide.b_2;
import com.bumptech.glide.j_2;
import com.luck.picture.lib.photoview.PhotoView;
import com.yalantis.ucrop.R;

import i0.q_2;

import x0.g_2;

import y0.h_2;

/**
 * Shows one image by URL with a progress bar while it loads.
 */
public class ViewFragment extends Fragment {

    public String url;
    public PhotoView photoView;
    public ProgressBar progressBar;

    /**
     * Static accessor so the anonymous load listener can reach the progress bar.
     */
    public static ProgressBar getProgressBar(ViewFragment fragment) {
        return fragment.progressBar;
    }

    /**
     * The URL goes into the arguments so a re-created fragment can still read it in onCreateView.
     */
    public static ViewFragment newInstance(String url) {
        Bundle args = new Bundle();
        ViewFragment fragment = new ViewFragment();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);

        View inflate = layoutInflater.inflate(2131558827, viewGroup, false);
        // Requires creation through newInstance; otherwise the arguments hold no url.
        this.url = getArguments().getString("url");
        photoView = (PhotoView) inflate.findViewById(2131362824);
        progressBar = (ProgressBar) inflate.findViewById(R.id.progress);
        // Made visible before the request starts so it covers the whole load.
        progressBar.setVisibility(View.VISIBLE);
        ((j_2) ((j_2) ((j_2) ((j_2) b_2.w(this).b().M0(url).Z(2131755212)).j(2131755212)).k(2131755212)).f(i0.j_2.a)).F0(new g_2() {
            @Override
            public boolean a(Object obj, Object obj2, h_2 target, g0.a_2 dataSource, boolean z) {
                return onBitmapReady((Bitmap) obj, obj2, target, dataSource, z);
            }

            @Override
            public boolean b(q_2 exception, Object obj, h_2 target, boolean z) {
                // Hidden on failure as well, so the bar never stays up after a failed load.
                getProgressBar(ViewFragment.this).setVisibility(View.GONE);
                return false;
            }

            public boolean onBitmapReady(Bitmap bitmap, Object obj, h_2 target, g0.a_2 dataSource, boolean z) {
                getProgressBar(ViewFragment.this).setVisibility(View.GONE);
                return false;
            }
        }).S0(a_2.f(2130772015)).D0(this.photoView);
        return inflate;
    }
}
