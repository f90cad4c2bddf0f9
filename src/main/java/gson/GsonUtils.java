package gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's one Gson, for JsonUtil.
 */
public final class GsonUtils {

    private static final Gson instance = new GsonBuilder().create();

    private GsonUtils() {
    }

    public static Gson getInstance() {
        return instance;
    }
}
