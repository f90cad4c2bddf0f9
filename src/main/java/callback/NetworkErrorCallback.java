package callback;

import com.kingja.loadsir.callback.Callback;
import com.lanterix.club.R;

/**
 * The page a screen shows when the network is lost; its retry_button calls the screen's onRetry.
 */
public class NetworkErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }
}
