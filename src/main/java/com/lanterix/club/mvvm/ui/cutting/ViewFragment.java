/*
 * Full-screen image page that shows one URL, handed in through the fragment arguments, in a
 * zoomable PhotoView. Create it with newInstance, because onCreateView reads the URL back from the
 * arguments. The view shows a progress bar at once and starts a Glide bitmap request that uses one
 * image for placeholder, error and fallback. The request listener hides the bar when loading
 * succeeds or fails.
 */
package com.lanterix.club.mvvm.ui.cutting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.luck.picture.lib.photoview.PhotoView;
import com.yalantis.ucrop.R;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public class ViewFragment extends Fragment {

    public String url;
    public PhotoView photoView;
    public ProgressBar progressBar;

    /**
     * Static accessor that the anonymous Glide listener uses to reach the progress bar.
     */
    public static ProgressBar getProgressBar(ViewFragment fragment) {
        return fragment.progressBar;
    }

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

        View inflate = layoutInflater.inflate(R.layout.view_image_fragment, viewGroup, false);
        // getArguments() is null if the fragment was not built through newInstance, which would
        // make this line throw.
        this.url = getArguments().getString("url");
        photoView = (PhotoView) inflate.findViewById(R.id.previewImage);
        progressBar = (ProgressBar) inflate.findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this).asBitmap().load(url).placeholder(R.mipmap.mutiple_perch_icon)).error(R.mipmap.mutiple_perch_icon)).fallback(R.mipmap.mutiple_perch_icon)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).listener(new RequestListener() {
            @Override
            public boolean onResourceReady(Object obj, Object obj2, Target target, com.bumptech.glide.load.DataSource dataSource, boolean z) {
                return onBitmapReady((Bitmap) obj, obj2, target, dataSource, z);
            }

            @Override
            public boolean onLoadFailed(GlideException exception, Object obj, Target target, boolean z) {
                getProgressBar(ViewFragment.this).setVisibility(View.GONE);
                // Returning false lets Glide go on to show the error image in the PhotoView.
                return false;
            }

            public boolean onBitmapReady(Bitmap bitmap, Object obj, Target target, com.bumptech.glide.load.DataSource dataSource, boolean z) {
                getProgressBar(ViewFragment.this).setVisibility(View.GONE);
                // Returning false lets Glide put the bitmap into the PhotoView with the fade-in
                // transition.
                return false;
            }
        }).transition(GenericTransitionOptions.with(R.anim.fade_in)).into(this.photoView);
        return inflate;
    }
}
