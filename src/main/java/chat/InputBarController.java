package chat;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The chat input bar: the action view (the "+" button) swaps the soft keyboard for the bottom
 * panel and back, touching the input brings the keyboard back and hides the panel, and the send
 * button takes the action view's place while the input holds text. While the keyboard and the
 * panel swap, the toolbar layout keeps its height so the list above does not jump.
 */
public final class InputBarController {
    private final Activity activity;
    private final InputMethodManager inputManager;
    private View toolbarLayout;
    private EditText inputEdit;
    private View emojiPanel;
    private View sendButton;
    private View actionView;
    private Integer lockedHeight;
    private float lockedWeight;

    private InputBarController(Activity activity) {
        this.activity = activity;
        this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static InputBarController create(Activity activity) {
        return new InputBarController(activity);
    }

    public InputBarController setToolbarLayout(View toolbarLayout) {
        this.toolbarLayout = toolbarLayout;
        return this;
    }

    public InputBarController bindInputEdit(EditText inputEdit) {
        this.inputEdit = inputEdit;
        inputEdit.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && isPanelShown()) {
                lockToolbarHeight();
                hideBottomLayout(true);
                unlockToolbarHeightDelayed();
            }
            return false;
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showSendOrAction();
            }
        });
        return this;
    }

    public InputBarController setEmojiPanel(View emojiPanel) {
        this.emojiPanel = emojiPanel;
        return this;
    }

    public InputBarController setSendButton(View sendButton) {
        this.sendButton = sendButton;
        return this;
    }

    public InputBarController bindActionView(View actionView) {
        this.actionView = actionView;
        actionView.setOnClickListener(v -> {
            if (isPanelShown()) {
                lockToolbarHeight();
                hideBottomLayout(true);
                unlockToolbarHeightDelayed();
            } else {
                lockToolbarHeight();
                showBottomLayout();
                unlockToolbarHeightDelayed();
            }
        });
        return this;
    }

    public InputBarController build() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (emojiPanel != null) {
            emojiPanel.setVisibility(View.GONE);
        }
        showSendOrAction();
        return this;
    }

    /** Hides the bottom panel; with showSoftInput the keyboard opens for the input. */
    public void hideBottomLayout(boolean showSoftInput) {
        if (isPanelShown()) {
            emojiPanel.setVisibility(View.GONE);
        }
        if (showSoftInput) {
            showSoftInput();
        }
    }

    public void hideSoftInput() {
        if (inputEdit != null) {
            inputManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    private void showBottomLayout() {
        hideSoftInput();
        if (emojiPanel != null) {
            emojiPanel.setVisibility(View.VISIBLE);
        }
    }

    private void showSoftInput() {
        if (inputEdit != null) {
            inputEdit.requestFocus();
            inputEdit.post(() -> inputManager.showSoftInput(inputEdit, 0));
        }
    }

    private boolean isPanelShown() {
        return emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE;
    }

    private void showSendOrAction() {
        if (inputEdit == null || sendButton == null) {
            return;
        }
        boolean hasText = !TextUtils.isEmpty(inputEdit.getText());
        sendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        if (actionView != null) {
            actionView.setVisibility(hasText ? View.GONE : View.VISIBLE);
        }
    }

    private void lockToolbarHeight() {
        if (toolbarLayout == null || toolbarLayout.getLayoutParams() == null || lockedHeight != null) {
            return;
        }
        ViewGroup.LayoutParams params = toolbarLayout.getLayoutParams();
        lockedHeight = params.height;
        if (params instanceof LinearLayout.LayoutParams) {
            lockedWeight = ((LinearLayout.LayoutParams) params).weight;
            ((LinearLayout.LayoutParams) params).weight = 0f;
        }
        params.height = toolbarLayout.getHeight();
        toolbarLayout.setLayoutParams(params);
    }

    /** Gives the toolbar layout back its own height once the keyboard or the panel has settled. */
    private void unlockToolbarHeightDelayed() {
        if (toolbarLayout == null) {
            return;
        }
        toolbarLayout.postDelayed(() -> {
            ViewGroup.LayoutParams params = toolbarLayout.getLayoutParams();
            if (params == null || lockedHeight == null) {
                return;
            }
            params.height = lockedHeight;
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).weight = lockedWeight;
            }
            lockedHeight = null;
            toolbarLayout.setLayoutParams(params);
        }, 200L);
    }
}
