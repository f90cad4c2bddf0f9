/*
 * Gives the search screen typed references to the views of the search_activity layout. inflate
 * creates the layout and hands its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind resolves ten child ids in a fixed order and throws at the first one it cannot
 * find. When all ten are present it passes them to the constructor, which sets each final field
 * once.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ruffian.library.widget.REditText;

/**
 * 搜索页面布局绑定
 */
public final class SearchActivityBinding implements ViewBinding {
    /**
     * The view bind received as rootView, cast to ConstraintLayout; getRoot returns this same
     * object, and every other field is a descendant found by id.
     */
    public final ConstraintLayout rootLayout;
    public final LinearLayout linearLayout;
    /**
     * Despite its name, this field is bound to the view with id cancelTv.
     */
    public final TextView titleView;
    public final ImageView imageView;
    public final View divider;
    public final RecyclerView recyclerView;
    public final ImageView returnIv;
    /**
     * Bound to id searchButton, not to an id named after the field.
     */
    public final ConstraintLayout contentLayout;
    public final REditText searchEditText;
    public final View bottomDivider;
    public final ViewPager viewPager;

    public SearchActivityBinding(ConstraintLayout rootLayout,
            LinearLayout linearLayout,
            TextView titleView,
            ImageView imageView,
            View divider,
            RecyclerView recyclerView,
            ImageView returnIv,
            ConstraintLayout contentLayout,
            REditText searchEditText,
            View bottomDivider,
            ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.linearLayout = linearLayout;
        this.titleView = titleView;
        this.imageView = imageView;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.returnIv = returnIv;
        this.contentLayout = contentLayout;
        this.searchEditText = searchEditText;
        this.bottomDivider = bottomDivider;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root is attached nowhere and gets no layout parameters
     * derived from a parent.
     */
    public static SearchActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false still lets the inflater derive layout parameters from parent when one is
        // given, while attaching is left to attachToParent; with attachToParent true, parent must
        // not be null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.search_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchActivityBinding bind(View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves it holding the id that was not
        // found; when several views are missing, only the first in this order is reported.
        missingId: {
            id = R.id.linearLayout;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null on no match; the result is cast to the declared type, so a view of another
            // class under this id throws ClassCastException.
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.cancelTv;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.msgClearIv;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.divider_3a9;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.returnIv;
            ImageView returnIv = ViewBindings.findChildViewById(rootView, id);
            if (returnIv == null) {
                break missingId;
            }

            id = R.id.searchButton;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.searchEt;
            REditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.bottomDivider_4d1;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the cast fails with ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new SearchActivityBinding((ConstraintLayout) rootView, linearLayout, titleView,
                    imageView, divider, recyclerView, returnIv, contentLayout, searchEditText,
                    bottomDivider, viewPager);
        }
        // getResourceName turns the int id into its qualified package:type/name form, so the
        // message names the missing view's id rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
