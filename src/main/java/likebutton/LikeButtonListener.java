package likebutton;

import com.lanterix.club.view.likeButton.LikeButton;

/**
 * Told when a LikeButton is switched on or off by a tap.
 */
public interface LikeButtonListener {
    void onLiked(LikeButton likeButton);

    void onUnliked(LikeButton likeButton);
}
