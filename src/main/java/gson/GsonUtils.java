package gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's one Gson: getInstance for JsonUtil, buildGson for the request layer's converter.
 */
public final class GsonUtils {

    private static final Gson instance = buildGson();

    private GsonUtils() {
    }

    public static Gson getInstance() {
        return instance;
    }

    public static Gson buildGson() {
        return new GsonBuilder().create();
    }
}
