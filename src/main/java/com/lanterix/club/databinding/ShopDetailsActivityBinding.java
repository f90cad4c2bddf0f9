/*
 * Exposes the views of the shop details layout, among them a banner, a list and a top bar, as
 * final fields for the details screen. inflate builds the layout and hands its root to bind. bind
 * fetches eleven children by id in a fixed order and fails with a NullPointerException naming the
 * first one it cannot find. The root SmartRefreshLayout fills two fields, refreshLayout and
 * contentRefreshLayout, so both refer to one view.
 */
package com.lanterix.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.view.TopBar;
import com.yalantis.ucrop.R;
import com.youth.banner.Banner;

/**
 * 商品详情页面布局绑定
 * redeemBut (id redeem_but) is the redeem button the click handler compares.
 */
public final class ShopDetailsActivityBinding implements ViewBinding {
    public final SmartRefreshLayout refreshLayout;
    public final AppBarLayout appBarLayout;
    public final Banner banner;
    public final RTextView buyButton;
    public final View divider;
    public final RecyclerView recyclerView;
    public final RTextView redeemBut;
    /**
     * Holds the same object as refreshLayout; bind takes it from the root rather than looking it
     * up by id.
     */
    public final SmartRefreshLayout contentRefreshLayout;
    public final NestedScrollView scrollView;
    public final TextView priceText;
    public final TextView titleText;
    public final TextView sellerText;
    public final TopBar topBar;

    /**
     * Stores every argument without checks; only bind ensures the views are non-null and that both
     * refresh-layout arguments are the same root.
     */
    public ShopDetailsActivityBinding(SmartRefreshLayout refreshLayout,
            AppBarLayout appBarLayout,
            Banner banner,
            RTextView buyButton,
            View divider,
            RecyclerView recyclerView,
            RTextView redeemBut,
            SmartRefreshLayout contentRefreshLayout,
            NestedScrollView scrollView,
            TextView priceText,
            TextView titleText,
            TextView sellerText,
            TopBar topBar) {
        this.refreshLayout = refreshLayout;
        this.appBarLayout = appBarLayout;
        this.banner = banner;
        this.buyButton = buyButton;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.redeemBut = redeemBut;
        this.contentRefreshLayout = contentRefreshLayout;
        this.scrollView = scrollView;
        this.priceText = priceText;
        this.titleText = titleText;
        this.sellerText = sellerText;
        this.topBar = topBar;
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return refreshLayout;
    }

    /**
     * No-parent form: the root stays detached and gets no layout parameters from a parent.
     */
    public static ShopDetailsActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShopDetailsActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets the inflater use parent only for layout parameters; the
        // attach itself is decided by attachToParent.
        View root = inflater.inflate(R.layout.shop_details_activity, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShopDetailsActivityBinding bind(View rootView) {
        int id;
        // Storing each id before its lookup means a break leaves id set to the first missing view,
        // and no later lookup runs.
        missingId: {
            id = R.id.appBar;
            // findChildViewById searches the root's descendants and returns null on no match; the
            // generic result is cast on assignment, so a view of another class throws
            // ClassCastException.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.buyButton;
            RTextView buyButton = ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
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

            id = R.id.redeem_but;
            RTextView redeemBut = ViewBindings.findChildViewById(rootView, id);
            if (redeemBut == null) {
                break missingId;
            }

            // The root is cast instead of searched for, because findChildViewById never returns
            // the root itself; a root of another class throws ClassCastException here, before the
            // remaining lookups.
            SmartRefreshLayout contentRefreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.priceText_4b5;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.titleText_4b6;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.sellerText;
            TextView sellerText = ViewBindings.findChildViewById(rootView, id);
            if (sellerText == null) {
                break missingId;
            }

            id = R.id.topBar;
            TopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The root is passed twice, once as refreshLayout and once as contentRefreshLayout, so
            // getRoot and contentRefreshLayout return the same view.
            return new ShopDetailsActivityBinding((SmartRefreshLayout) rootView, appBarLayout,
                    banner, buyButton, divider, recyclerView, redeemBut, contentRefreshLayout,
                    scrollView, priceText, titleText, sellerText, topBar);
        }
        // getResourceName converts the stored int id to its package:type/name form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
