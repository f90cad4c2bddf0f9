/*
 * Collects the views of the signin_activity layout, including a CalendarView, a scroll area and
 * several icons, into one object for the sign-in screen. The usual route is inflate, which creates
 * the layout and passes its root to bind. bind resolves thirteen ids in turn and builds the
 * binding only once every one is found. A missing id ends the lookups at once with a
 * NullPointerException naming it. The ConstraintLayout root is kept as rootLayout and returned by
 * getRoot.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.lanterix.club.view.TopBar;
import com.yalantis.ucrop.R;

/**
 * 签到页面布局绑定
 * The click handler compares the ids: calendarTv is calendar_tv (the month title that opens the
 * month picker), vCoinIv is v_coin_iv, giftIcon is gift_icon (previous month) and rulesIcon is
 * rules_icon (next month).
 */
public final class SigninActivityBinding implements ViewBinding {
    /**
     * The root view given to bind, cast to ConstraintLayout, and the value getRoot returns.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView backIcon;
    public final RTextView calendarTv;
    /**
     * The calendar widget comes from the com.haibin.calendarview library, not the platform's
     * android.widget.CalendarView, so its API is that library's.
     */
    public final CalendarView calendarView;
    public final ConstraintLayout infoLayout;
    public final View divider;
    /**
     * RConstraintLayout is the ruffian library's ConstraintLayout variant; the view at id dateCl
     * must be that class or bind throws ClassCastException.
     */
    public final RConstraintLayout dateCl;
    public final ImageView giftIcon;
    public final ImageView rulesIcon;
    public final NestedScrollView scrollView;
    public final TextView pointsText;
    public final TopBar topBar;
    /**
     * A separate view from rulesIcon: this one is bound to id ruleIcon, the other to rules_icon,
     * so changing one leaves the other untouched.
     */
    public final ImageView ruleIcon;
    public final ImageView vCoinIv;

    /**
     * Assigns the fourteen arguments unchanged; nothing here rejects null, so non-null fields are
     * only assured when the binding comes from bind.
     */
    public SigninActivityBinding(ConstraintLayout rootLayout,
            ImageView backIcon,
            RTextView calendarTv,
            CalendarView calendarView,
            ConstraintLayout infoLayout,
            View divider,
            RConstraintLayout dateCl,
            ImageView giftIcon,
            ImageView rulesIcon,
            NestedScrollView scrollView,
            TextView pointsText,
            TopBar topBar,
            ImageView ruleIcon,
            ImageView vCoinIv) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.calendarTv = calendarTv;
        this.calendarView = calendarView;
        this.infoLayout = infoLayout;
        this.divider = divider;
        this.dateCl = dateCl;
        this.giftIcon = giftIcon;
        this.rulesIcon = rulesIcon;
        this.scrollView = scrollView;
        this.pointsText = pointsText;
        this.topBar = topBar;
        this.ruleIcon = ruleIcon;
        this.vCoinIv = vCoinIv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given parent-derived layout
     * parameters.
     */
    public static SigninActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SigninActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the inflater uses parent only to build layout parameters;
        // the attach happens below when attachToParent is true.
        View root = inflater.inflate(R.layout.signin_activity, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException before
        // bind is reached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SigninActivityBinding bind(View rootView) {
        int id;
        // id is set before every lookup, so breaking out leaves it equal to the first id in this
        // order that was absent, and later lookups are skipped.
        missingId: {
            id = R.id.backIcon;
            // findChildViewById searches only below the root and returns null when nothing has the
            // id; the cast to the declared type throws ClassCastException if the view under the id
            // has another class.
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.calendar_tv;
            RTextView calendarTv = ViewBindings.findChildViewById(rootView, id);
            if (calendarTv == null) {
                break missingId;
            }

            id = R.id.calendarView;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.infoLayout_175;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.dateCl;
            RConstraintLayout dateCl = ViewBindings.findChildViewById(rootView, id);
            if (dateCl == null) {
                break missingId;
            }

            id = R.id.gift_icon;
            ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
            if (giftIcon == null) {
                break missingId;
            }

            id = R.id.rules_icon;
            ImageView rulesIcon = ViewBindings.findChildViewById(rootView, id);
            if (rulesIcon == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.pointsText;
            TextView pointsText = ViewBindings.findChildViewById(rootView, id);
            if (pointsText == null) {
                break missingId;
            }

            id = R.id.topBar;
            TopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.ruleIcon;
            ImageView ruleIcon = ViewBindings.findChildViewById(rootView, id);
            if (ruleIcon == null) {
                break missingId;
            }

            id = R.id.v_coin_iv;
            ImageView vCoinIv = ViewBindings.findChildViewById(rootView, id);
            if (vCoinIv == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed; the cast requires the layout root
            // to be a ConstraintLayout, otherwise ClassCastException is thrown.
            return new SigninActivityBinding((ConstraintLayout) rootView, backIcon, calendarTv,
                    calendarView, infoLayout, divider, dateCl, giftIcon, rulesIcon, scrollView,
                    pointsText, topBar, ruleIcon, vCoinIv);
        }
        // getResourceName maps the int id to its qualified package:type/name form, so the message
        // identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
