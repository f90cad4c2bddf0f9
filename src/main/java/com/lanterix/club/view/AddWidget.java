/*
 * Provides a quantity stepper for one sku, with minus and plus buttons around an editable count.
 * The buttons change num, write it into the sku and notify the listener. After each edit the text
 * is checked against the sku's max_can_buy to enable or disable plus. When the field loses focus,
 * the text is clamped, parsed back into num and reported. bind must run before any interaction,
 * because every handler reads sku.
 */
package com.lanterix.club.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanterix.club.R;
import com.lanterix.club.mvvm.entity.ConvertEntity;
import com.lanterix.club.utils.VooUtils;

public class AddWidget extends FrameLayout implements TextWatcher, View.OnFocusChangeListener {
    /**
     * Only the two-argument constructor inflates the layout and wires the buttons and the text
     * field.
     */
    public AddWidget(@NonNull Context context) {
        super(context);
    }

    public ImageView minusButton;
    public ImageView plusButton;
    public EditText countEdit;
    public OnNumChangeListener listener;
    public ConvertEntity.SkuListBean sku;
    /**
     * Mirrors the sku's count and is kept in step with the text.
     */
    public long num;

    public AddWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_add_widget, this);
        minusButton = findViewById(R.id.btn_minus);
        plusButton = findViewById(R.id.btn_plus);
        countEdit = findViewById(R.id.edit_count);
        countEdit.addTextChangedListener(this);
        countEdit.setOnFocusChangeListener(this);
        plusButton.setOnClickListener(this::onIncrease);
        minusButton.setOnClickListener(this::onDecrease);
    }

    private void onIncrease(View v) {
        num += 1;
        // Moving from 1 to 2 switches the minus icon to its active state.
        if (num >= 2) {
            minusButton.setImageDrawable(getResources().getDrawable(R.mipmap.icon_min_has_num));
        }
        // setText fires afterTextChanged, which refreshes the plus button against the max.
        countEdit.setText(num + "");
        sku.setNum(num);
        VooUtils.openShake(1L);
        if (listener != null) {
            listener.onNumChanged(plusButton,sku);
        }
    }

    private void onDecrease(View v) {
        // Returns early at 1, so pressing minus never takes the count below 1 from there.
        if (num == 1) return;
        num -= 1;
        // Reaching 1 switches the minus icon back to its inactive state.
        if (num == 1) {
            minusButton.setImageDrawable(getResources().getDrawable(R.mipmap.icon_no_min_num));
        }
        countEdit.setText((num == 0 ? "1" : num + ""));
        sku.setNum(num);
        if (listener != null) {
            listener.onNumDecreased(sku);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String count =  countEdit.getText().toString().trim();
        // A typed "0" is replaced with "1" and the cursor moves to the end. The max check below
        // still uses the earlier "0" string.
        if(count.equals("0")){
            countEdit.setText("1");
            countEdit.setSelection(countEdit.length());
        }
        // VooUtils.compare against max_can_buy decides whether plus is disabled with the no-up
        // icon or enabled with the up icon.
        if (VooUtils.compare(count, sku.getMax_can_buy())) {
            plusButton.setEnabled(false);
            plusButton.setImageDrawable(getResources().getDrawable(R.mipmap.icon_no_up_num));
        } else {
            plusButton.setEnabled(true);
            plusButton.setImageDrawable(getResources().getDrawable(R.mipmap.icon_has_up_num));
        }
    }

    public void bind(OnNumChangeListener listener, ConvertEntity.SkuListBean sku) {
        this.sku = sku;
        this.listener = listener;
        // The count comes from the sku. Only a count of 1 sets the inactive minus icon; any other
        // value leaves the minus icon as it is.
        num = sku.getNum();
        if (num == 1) {
            minusButton.setImageDrawable(getResources().getDrawable(R.mipmap.icon_no_min_num));
        }
        countEdit.setText(num + "");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String count = countEdit.getText().toString().trim();
        if (!hasFocus) {
            if (VooUtils.compare(count, sku.getMax_can_buy())) {
                countEdit.setText(sku.getMax_can_buy());
            }
            // Empty text, "1", or a max of "1" all force the text to "1" and set the inactive
            // minus icon.
            if (TextUtils.isEmpty(count) || count.equals("1") || sku.getMax_can_buy().equals("1")) {
                countEdit.setText("1");
                minusButton.setImageDrawable(getResources().getDrawable(R.mipmap.icon_no_min_num));
            } else {
                if (VooUtils.compare(count, "1")) {
                    minusButton.setImageDrawable(getResources().getDrawable(R.mipmap.icon_min_has_num));
                }
            }
            if (listener != null) {
                // Parses the text after the clamping above, so num and the sku take the displayed
                // value. This happens only when a listener is set.
                num = Long.parseLong(countEdit.getText().toString().trim());
                sku.setNum(Long.parseLong(countEdit.getText().toString().trim()));
                listener.onNumChanged(plusButton, sku);
            }
        }
    }


    public interface OnNumChangeListener {
        void onNumChanged(View view,ConvertEntity.SkuListBean sku);

        void onNumDecreased(ConvertEntity.SkuListBean sku);
    }
}
