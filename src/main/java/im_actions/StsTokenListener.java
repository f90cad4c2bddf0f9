package im_actions;

import com.lanterix.club.mvvm.entity.AliStsToken;

/**
 * Result of the STS token request: onSuccess gets the temporary upload credentials; onError runs
 * after the error has been shown (or after the 10-second timeout).
 */
public interface StsTokenListener {
    void onSuccess(AliStsToken token);

    void onError();
}
