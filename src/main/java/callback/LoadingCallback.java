package callback;

import com.kingja.loadsir.callback.Callback;
import com.lanterix.club.R;

/**
 * The loading page, LoadSir's default page until showSuccess.
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.base_layout_loading;
    }
}
