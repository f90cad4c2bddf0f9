/*
 * Gives the profile setup screen typed access to seventeen child views of
 * set_your_profile_activity, with the SmartRefreshLayout root held in an eighteenth field. inflate
 * creates the layout and forwards its root to bind, which may also be given a root inflated
 * elsewhere. bind looks up each child id in declaration order and leaves the labeled block at the
 * first miss to throw a NullPointerException naming that id. Only when all seventeen are found
 * does it call the constructor, which sets every final field once.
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

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.widget.shapeImageView.ShapeImageView;

/**
 * 设置个人资料页面布局绑定
 */
public final class SetYourProfileActivityBinding implements ViewBinding {
    /**
     * The root view itself, the same object bind was given, so this field and getRoot always
     * agree.
     */
    public final SmartRefreshLayout refreshLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final RTextView firstButton;
    public final RTextView secondButton;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView fourthText;
    /**
     * Bound to id hintText rather than to an id matching the field name.
     */
    public final TextView fifthText;
    public final ImageView avatarIcon;
    public final REditText editText;
    public final TextView sixthText;
    public final TextView tipText;
    public final ConstraintLayout contentLayout;
    /**
     * ShapeImageView is the app's own widget class, so the view under avatarImage_4a9 must be that
     * class or the assignment in bind fails with ClassCastException.
     */
    public final ShapeImageView avatarImage;
    public final ConstraintLayout footerLayout;
    public final RTextView submitButton;

    /**
     * Stores the views as given with no checks; only bind guarantees that none is null, so a
     * direct caller must supply non-null views itself.
     */
    public SetYourProfileActivityBinding(SmartRefreshLayout refreshLayout,
            TextView firstText,
            TextView secondText,
            TextView thirdText,
            RTextView firstButton,
            RTextView secondButton,
            ImageView firstIcon,
            ImageView secondIcon,
            TextView fourthText,
            TextView fifthText,
            ImageView avatarIcon,
            REditText editText,
            TextView sixthText,
            TextView tipText,
            ConstraintLayout contentLayout,
            ShapeImageView avatarImage,
            ConstraintLayout footerLayout,
            RTextView submitButton) {
        this.refreshLayout = refreshLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.avatarIcon = avatarIcon;
        this.editText = editText;
        this.sixthText = sixthText;
        this.tipText = tipText;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.footerLayout = footerLayout;
        this.submitButton = submitButton;
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return refreshLayout;
    }

    /**
     * Convenience form with no parent, so the root is detached and carries no parent-derived
     * layout parameters.
     */
    public static SetYourProfileActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SetYourProfileActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the inflater only uses parent for layout parameters; the
        // actual attach happens below under attachToParent.
        View root = inflater.inflate(R.layout.set_your_profile_activity, parent, false);
        // With attachToParent true, parent must be non-null, otherwise addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SetYourProfileActivityBinding bind(View rootView) {
        int id;
        // Each id is stored in id just before its lookup, so a break leaves id naming the missing
        // view; lookups after the first miss never run, so one exception reports one id even if
        // more are absent.
        missingId: {
            id = R.id.firstText_07f;
            // findChildViewById searches below the root, never the root itself, and returns null
            // on no match; its generic result is cast on assignment, so a view of the wrong class
            // throws ClassCastException instead of reaching the null check.
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.secondText_181;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.thirdText_183;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.firstButton_184;
            RTextView firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.secondButton_223;
            RTextView secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.firstIcon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.secondIcon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.fourthText_283;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = R.id.avatarIcon;
            ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
            if (avatarIcon == null) {
                break missingId;
            }

            id = R.id.editText;
            REditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.sixthText;
            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            id = R.id.tipText;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            // R.id fields are generated from the layout's ids, so suffixed names such as
            // contentLayout_4a8 must match the XML exactly; renaming one there breaks compilation
            // here.
            id = R.id.contentLayout_4a8;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.avatarImage_4a9;
            ShapeImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.footerLayout_4f1;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.submitButton_506;
            RTextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded; the cast requires the layout root
            // to be a SmartRefreshLayout, otherwise ClassCastException is thrown.
            return new SetYourProfileActivityBinding((SmartRefreshLayout) rootView, firstText,
                    secondText, thirdText, firstButton, secondButton, firstIcon, secondIcon,
                    fourthText, fifthText, avatarIcon, editText, sixthText, tipText, contentLayout,
                    avatarImage, footerLayout, submitButton);
        }
        // Converts the int id into its qualified package:type/name form so the exception message
        // identifies the missing view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
