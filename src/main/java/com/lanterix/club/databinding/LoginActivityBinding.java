/*
 * Inflates login_activity and binds its SmartRefreshLayout root with fifteen required children:
 * two TextViews, four RTextViews, a ConstraintLayout, two REditTexts, two ImageViews, three
 * RCheckBoxes and a TopBar. inflate hands the new root to bind, which looks each child up by id in
 * a fixed order. If a child is missing, bind throws a NullPointerException naming the first id it
 * cannot find. The constructor only stores the root and the fifteen views. Several fields have
 * names that differ from the ids they are bound to, so check bind before assuming which view a
 * field holds.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanterix.club.view.TopBar;

public final class LoginActivityBinding implements ViewBinding {
    /**
     * Because the root type is SmartRefreshLayout, bind throws ClassCastException if the inflated
     * root is any other class.
     */
    @NonNull
    public final SmartRefreshLayout rootView;

    @NonNull
    public final TextView forgotView;

    @NonNull
    public final RTextView codeButton;

    @NonNull
    public final RTextView loginButton;

    @NonNull
    public final ConstraintLayout formLayout;

    /**
     * Bound to the view with id passwordInput_2f6.
     */
    @NonNull
    public final REditText passwordInput;

    @NonNull
    public final REditText phoneInput;

    /**
     * Bound to the view with id hintText.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView passwordIcon;

    @NonNull
    public final RCheckBox agreeCheckBox;

    @NonNull
    public final ImageView phoneIcon;

    /**
     * Bound to the view with id firstCheckBox.
     */
    @NonNull
    public final RCheckBox rememberCheckBox;

    /**
     * Bound to the view with id secondCheckBox.
     */
    @NonNull
    public final RCheckBox showPasswordCheckBox;

    @NonNull
    public final RTextView otherLoginButton;

    @NonNull
    public final TopBar topBar;

    /**
     * Bound to the view with id closeButton.
     */
    @NonNull
    public final RTextView registerButton;

    /**
     * The argument order must match the call at the end of bind. Several arguments share a type
     * (four RTextView, three RCheckBox, two REditText, two ImageView, two TextView), so swapping
     * two of them still compiles but puts views in the wrong fields.
     */
    public LoginActivityBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull TextView forgotView, @NonNull RTextView codeButton,
            @NonNull RTextView loginButton, @NonNull ConstraintLayout formLayout,
            @NonNull REditText passwordInput, @NonNull REditText phoneInput,
            @NonNull TextView titleView, @NonNull ImageView passwordIcon,
            @NonNull RCheckBox agreeCheckBox, @NonNull ImageView phoneIcon,
            @NonNull RCheckBox rememberCheckBox, @NonNull RCheckBox showPasswordCheckBox,
            @NonNull RTextView otherLoginButton, @NonNull TopBar topBar,
            @NonNull RTextView registerButton) {
        this.rootView = rootView;
        this.forgotView = forgotView;
        this.codeButton = codeButton;
        this.loginButton = loginButton;
        this.formLayout = formLayout;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.titleView = titleView;
        this.passwordIcon = passwordIcon;
        this.agreeCheckBox = agreeCheckBox;
        this.phoneIcon = phoneIcon;
        this.rememberCheckBox = rememberCheckBox;
        this.showPasswordCheckBox = showPasswordCheckBox;
        this.otherLoginButton = otherLoginButton;
        this.topBar = topBar;
        this.registerButton = registerButton;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent guides layout params only, and attaching is done with addView below. That
        // call needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.login_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each of the fifteen lookups, so a break leaves it holding the failing
        // id. For example, if forgotView and codeButton are found but loginButton is not, the
        // message names the loginButton id.
        missingId: {
            id = R.id.forgotView;
            TextView forgotView = ViewBindings.findChildViewById(rootView, R.id.forgotView);
            if (forgotView == null) {
                break missingId;
            }

            id = R.id.codeButton;
            RTextView codeButton = ViewBindings.findChildViewById(rootView, R.id.codeButton);
            if (codeButton == null) {
                break missingId;
            }

            id = R.id.loginButton;
            RTextView loginButton = ViewBindings.findChildViewById(rootView, R.id.loginButton);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.formLayout;
            ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, R.id.formLayout);
            if (formLayout == null) {
                break missingId;
            }

            // Each lookup checks only for null. Because the generic result is cast at the
            // assignment, a view of another class under this id fails with ClassCastException
            // instead.
            id = R.id.passwordInput_2f6;
            REditText passwordInput = ViewBindings.findChildViewById(rootView, R.id.passwordInput_2f6);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.phoneInput;
            REditText phoneInput = ViewBindings.findChildViewById(rootView, R.id.phoneInput);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView titleView = ViewBindings.findChildViewById(rootView, R.id.hintText);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.passwordIcon;
            ImageView passwordIcon = ViewBindings.findChildViewById(rootView, R.id.passwordIcon);
            if (passwordIcon == null) {
                break missingId;
            }

            id = R.id.agreeCheckBox;
            RCheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, R.id.agreeCheckBox);
            if (agreeCheckBox == null) {
                break missingId;
            }

            id = R.id.phoneIcon;
            ImageView phoneIcon = ViewBindings.findChildViewById(rootView, R.id.phoneIcon);
            if (phoneIcon == null) {
                break missingId;
            }

            id = R.id.firstCheckBox;
            RCheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, R.id.firstCheckBox);
            if (rememberCheckBox == null) {
                break missingId;
            }

            id = R.id.secondCheckBox;
            RCheckBox showPasswordCheckBox = ViewBindings.findChildViewById(rootView, R.id.secondCheckBox);
            if (showPasswordCheckBox == null) {
                break missingId;
            }

            id = R.id.otherLoginButton;
            RTextView otherLoginButton = ViewBindings.findChildViewById(rootView, R.id.otherLoginButton);
            if (otherLoginButton == null) {
                break missingId;
            }

            id = R.id.topBar;
            TopBar topBar = ViewBindings.findChildViewById(rootView, R.id.topBar);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.closeButton;
            RTextView registerButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
            if (registerButton == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed. The root cast happens last, after
            // every child has been found.
            return new LoginActivityBinding((SmartRefreshLayout) rootView, forgotView, codeButton,
                    loginButton, formLayout, passwordInput, phoneInput, titleView, passwordIcon,
                    agreeCheckBox, phoneIcon, rememberCheckBox, showPasswordCheckBox,
                    otherLoginButton, topBar, registerButton);
        }
        // Reached only through break. getResourceName turns the stored int into the readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
