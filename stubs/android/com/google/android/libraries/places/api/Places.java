// Stand-in for Google Places (com.google.android.libraries.places): the Places service can't be
// reached here, so initialising does nothing.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    public static void initialize(Context context, String apiKey) {
    }
}
