/*
 * Binds the setting_activity layout to ten child views plus its ConstraintLayout root so the
 * settings screen can use them by field. Creation runs inflate, then bind, then the constructor,
 * and bind can also take a root inflated by other means. bind checks the ids one after another,
 * and the first absent one aborts with a NullPointerException carrying its resource name. A partly
 * filled binding is never returned.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.lanterix.club.view.TopBar;

/**
 * 设置页面布局绑定
 * The activity's click handler compares the ids: accountTv is account_tv, deactivateTv is
 * deactivate_tv and profileTv is profile_tv.
 */
public final class SettingActivityBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootLayout;
    public final TextView accountTv;
    public final ConstraintLayout headerLayout;
    public final RTextView deactivateTv;
    /**
     * Bound to id dividerView.
     */
    public final View divider;
    /**
     * Bound to id countText, not to an id named for a version.
     */
    public final TextView versionText;
    public final TextView profileTv;
    public final ConstraintLayout contentLayout;
    public final TopBar topBar;
    /**
     * Bound to the id named view, not to one named after this field.
     */
    public final View bottomDivider;
    public final ImageView arrowIcon;

    /**
     * Assigns each argument unchanged; nothing here rejects null, so non-null fields are only
     * guaranteed when the binding comes from bind.
     */
    public SettingActivityBinding(ConstraintLayout rootLayout,
            TextView accountTv,
            ConstraintLayout headerLayout,
            RTextView deactivateTv,
            View divider,
            TextView versionText,
            TextView profileTv,
            ConstraintLayout contentLayout,
            TopBar topBar,
            View bottomDivider,
            ImageView arrowIcon) {
        this.rootLayout = rootLayout;
        this.accountTv = accountTv;
        this.headerLayout = headerLayout;
        this.deactivateTv = deactivateTv;
        this.divider = divider;
        this.versionText = versionText;
        this.profileTv = profileTv;
        this.contentLayout = contentLayout;
        this.topBar = topBar;
        this.bottomDivider = bottomDivider;
        this.arrowIcon = arrowIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without a parent, leaving the root unattached and without parent-derived layout
     * parameters.
     */
    public static SettingActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the inflater only uses parent for layout parameters;
        // attachToParent decides the attach below, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.setting_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingActivityBinding bind(View rootView) {
        int id;
        // id is updated before every lookup, so breaking out leaves it equal to the first id in
        // this sequence that was not found.
        missingId: {
            id = R.id.account_tv;
            // findChildViewById looks only below the root and returns null when no descendant has
            // the id; a view of a different class under the id throws ClassCastException on
            // assignment.
            TextView accountTv = ViewBindings.findChildViewById(rootView, id);
            if (accountTv == null) {
                break missingId;
            }

            id = R.id.headerLayout_0f2;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.deactivate_tv;
            RTextView deactivateTv = ViewBindings.findChildViewById(rootView, id);
            if (deactivateTv == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.profile_tv;
            TextView profileTv = ViewBindings.findChildViewById(rootView, id);
            if (profileTv == null) {
                break missingId;
            }

            id = R.id.contentLayout_4ab;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.topBar;
            TopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.view;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.arrowIcon_5c7;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            // Runs only after all ten lookups succeed; a layout root that is not a
            // ConstraintLayout makes this cast throw ClassCastException.
            return new SettingActivityBinding((ConstraintLayout) rootView, accountTv, headerLayout,
                    deactivateTv, divider, versionText, profileTv, contentLayout, topBar,
                    bottomDivider, arrowIcon);
        }
        // getResourceName gives the qualified package:type/name of the missing id, which becomes
        // part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
