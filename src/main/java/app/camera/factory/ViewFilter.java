/*
 * Two yes-or-no checks that an implementer answers for a given View.
 */
package app.camera.factory;

import android.view.View;

public interface ViewFilter {
    boolean isSelectable(View view);

    boolean isEnabled(View view);

}
