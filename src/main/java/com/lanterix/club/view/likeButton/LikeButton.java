package com.lanterix.club.view.likeButton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import likebutton.LikeButtonListener;

/**
 * A like toggle: a tap switches it and tells the listener; setLiked sets it without telling.
 * The liked state shows as the view's selected state, so a selector drawable can draw both.
 */
public class LikeButton extends AppCompatImageView {

    private boolean liked;
    private LikeButtonListener listener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> {
            setLiked(!liked);
            if (listener != null) {
                if (liked) {
                    listener.onLiked(this);
                } else {
                    listener.onUnliked(this);
                }
            }
            if (liked) {
                animate().scaleX(1.2f).scaleY(1.2f).setDuration(100)
                        .withEndAction(() -> animate().scaleX(1f).scaleY(1f).setDuration(100));
            }
        });
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        setSelected(liked);
    }

    public void setOnLikeListener(LikeButtonListener listener) {
        this.listener = listener;
    }
}
