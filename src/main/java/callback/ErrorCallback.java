package callback;

import com.kingja.loadsir.callback.Callback;
import com.lanterix.club.R;

/**
 * The error page a screen shows when a request fails; its retry_button calls the screen's onRetry.
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.base_layout_error;
    }
}
