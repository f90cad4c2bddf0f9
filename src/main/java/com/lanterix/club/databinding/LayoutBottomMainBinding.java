/*
 * Wraps an already-inflated FrameLayout that holds a BottomNavigationView and five
 * BottomNavigationItemView children. There is no inflate method, so the caller inflates the layout
 * itself and then calls bind. bind finds all six children under the given root and passes them to
 * the constructor, which just stores its arguments. All the null checks live in bind.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanterix.club.view.buttom.BottomNavigationItemView;
import com.lanterix.club.view.buttom.BottomNavigationView;

public final class LayoutBottomMainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    /**
     * Each of the five item views is found by its own id from the root, separately from the
     * bottomNavigation lookup.
     */
    @NonNull
    public final BottomNavigationItemView navItem1;

    @NonNull
    public final BottomNavigationItemView navItem2;

    @NonNull
    public final BottomNavigationItemView navItem3;

    @NonNull
    public final BottomNavigationItemView navItem4;

    @NonNull
    public final BottomNavigationItemView navItem5;

    public LayoutBottomMainBinding(@NonNull FrameLayout rootView,
            @NonNull BottomNavigationView bottomNavigation,
            @NonNull BottomNavigationItemView navItem1, @NonNull BottomNavigationItemView navItem2,
            @NonNull BottomNavigationItemView navItem3, @NonNull BottomNavigationItemView navItem4,
            @NonNull BottomNavigationItemView navItem5) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.navItem1 = navItem1;
        this.navItem2 = navItem2;
        this.navItem3 = navItem3;
        this.navItem4 = navItem4;
        this.navItem5 = navItem5;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBottomMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Ids are checked in a fixed order: bottomNavigation, then navItem1 to navItem5. id is set
        // before each lookup, so if only navItem3 is absent, bottomNavigation, navItem1 and
        // navItem2 are found and the exception reports the navItem3 name.
        missingId: {
            id = R.id.bottomNavigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, R.id.bottomNavigation);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.navItem1;
            BottomNavigationItemView navItem1 = ViewBindings.findChildViewById(rootView, R.id.navItem1);
            if (navItem1 == null) {
                break missingId;
            }

            id = R.id.navItem2;
            BottomNavigationItemView navItem2 = ViewBindings.findChildViewById(rootView, R.id.navItem2);
            if (navItem2 == null) {
                break missingId;
            }

            id = R.id.navItem3;
            BottomNavigationItemView navItem3 = ViewBindings.findChildViewById(rootView, R.id.navItem3);
            if (navItem3 == null) {
                break missingId;
            }

            id = R.id.navItem4;
            BottomNavigationItemView navItem4 = ViewBindings.findChildViewById(rootView, R.id.navItem4);
            if (navItem4 == null) {
                break missingId;
            }

            id = R.id.navItem5;
            BottomNavigationItemView navItem5 = ViewBindings.findChildViewById(rootView, R.id.navItem5);
            if (navItem5 == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the view passed to bind is not a
            // FrameLayout; this happens only after all six lookups succeed.
            return new LayoutBottomMainBinding((FrameLayout) rootView, bottomNavigation, navItem1,
                    navItem2, navItem3, navItem4, navItem5);
        }
        // Reached only through break. The name is resolved through the root's Resources, so the
        // message shows the readable id instead of the number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
