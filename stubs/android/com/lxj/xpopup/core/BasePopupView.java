/*
 * Stand-in for the XPopup library (li-xiaojun, com.lxj.xpopup), which no registry here serves.
 * A popup is a full-window view laid over the host activity's decor view: it inflates
 * getImplLayoutId() into a content container on first show, calls onCreate() once, and removes
 * itself again on dismiss. It is a LifecycleOwner (created, resumed while shown, destroyed with
 * isDestroyOnDismiss or with its activity), so popups may use lifecycleScope.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    static final int SHADOW_COLOR = 0x7F000000;
    static final int DEFAULT_DURATION = 300;

    public PopupInfo popupInfo;
    private LifecycleRegistry lifecycleRegistry;
    private final FrameLayout popupContentView;
    private View popupImplView;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        lifecycleRegistry = new LifecycleRegistry(this);
        popupContentView = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int maxWidth = getMaxWidth();
                if (maxWidth > 0) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                            Math.min(MeasureSpec.getSize(widthMeasureSpec), maxWidth), MeasureSpec.AT_MOST);
                }
                int popupHeight = getPopupHeight();
                int maxHeight = getMaxHeight();
                if (popupHeight > 0) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(popupHeight, MeasureSpec.EXACTLY);
                } else if (maxHeight > 0) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            Math.min(MeasureSpec.getSize(heightMeasureSpec), maxHeight), MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        setFocusableInTouchMode(true);
    }

    /** The layout the popup shows; subclasses return their own. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is inflated and before the popup first shows. */
    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onCreate() {
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    /** How the content container sits in the popup; each kind of popup sets its own. */
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
    }

    /** Builds the implementation view; by default inflates getImplLayoutId(). */
    protected View createImplView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentView, false);
    }

    /** The shadow drawn behind the content while shown. */
    protected void applyShadow() {
        // The shadow colour is set at once in this stub, whereas the library fades the shadow in
        // and out along with the show and dismiss animations.
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
    }

    public View getPopupContentView() {
        return popupContentView;
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public boolean isShow() {
        return showing;
    }

    private void create() {
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        popupContentView.removeAllViews();
        removeAllViews();
        popupImplView = createImplView();
        popupContentView.addView(popupImplView);
        addView(popupContentView, getContentLayoutParams());
        Activity activity = getActivity();
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    destroy();
                }
            });
        }
        created = true;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        onCreate();
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (!created) {
            create();
        }
        ViewGroup decor = (ViewGroup) getActivity().getWindow().getDecorView();
        if (getParent() == null) {
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        showing = true;
        applyShadow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeShow(this);
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        requestFocus();
        // Only a customAnimator plays here, so without one the content appears and disappears at
        // once; the library instead picks a default animator for each kind of popup when none is
        // set.
        PopupAnimator animator = popupInfo.customAnimator;
        if (animator != null) {
            animator.targetView = popupContentView;
            animator.animationDuration = popupInfo.animationDuration >= 0 ? popupInfo.animationDuration : DEFAULT_DURATION;
            animator.initAnimator();
            animator.animateShow();
        }
        if (popupInfo.autoOpenSoftInput) {
            EditText editText = findEditText(popupImplView);
            if (editText != null) {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        // onShow runs here at the end of every show() call, right after any show animation has
        // started; in the library it runs once the show animation has finished.
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        PopupAnimator animator = popupInfo.customAnimator;
        if (animator != null) {
            animator.animateDismiss();
            postDelayed(this::afterDismiss, animator.getDuration());
        } else {
            afterDismiss();
        }
    }

    private void afterDismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    private void destroy() {
        showing = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (created) {
            created = false;
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The anchor of an attached popup in this view's coordinates, or null when there is none. */
    Rect anchorRect() {
        int[] own = new int[2];
        getLocationInWindow(own);
        if (popupInfo.atView != null) {
            int[] at = new int[2];
            popupInfo.atView.getLocationInWindow(at);
            int left = at[0] - own[0];
            int top = at[1] - own[1];
            return new Rect(left, top, left + popupInfo.atView.getMeasuredWidth(), top + popupInfo.atView.getMeasuredHeight());
        }
        android.graphics.PointF point = popupInfo.touchPoint != null ? popupInfo.touchPoint : XPopup.longClickPoint;
        if (point == null) {
            return null;
        }
        int[] screen = new int[2];
        getLocationOnScreen(screen);
        int x = (int) point.x - screen[0];
        int y = (int) point.y - screen[1];
        return new Rect(x, y, x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect content = new Rect();
        popupContentView.getHitRect(content);
        if (!content.contains((int) event.getX(), (int) event.getY())) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
            return !popupInfo.isClickThrough;
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
