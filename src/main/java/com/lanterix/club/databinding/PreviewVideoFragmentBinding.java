/*
 * Binds the preview_video_fragment layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up the image and video children by id and builds
 * the holder, or throws a NullPointerException naming the first child it cannot find, so every
 * field of a returned object is set. containerLayout is never looked up; it is the root view
 * itself under a second name.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 预览视频
 */
public final class PreviewVideoFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Same object as rootView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final VideoView videoView;

    public PreviewVideoFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull ConstraintLayout containerLayout,
            @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewVideoFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for parent without
        // adding the view. Attaching is done separately below, so bind always receives the
        // inflated root and not parent.
        View root = inflater.inflate(R.layout.preview_video_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewVideoFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The root is reused here rather than searched for. The cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.videoView;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new PreviewVideoFragmentBinding((ConstraintLayout) rootView, imageView,
                    containerLayout, videoView);
        }
        // id still holds the last id tried. For example, if the image was found but the video view
        // was not, id is R.id.videoView, and getResourceName turns it into a name of the form
        // package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
