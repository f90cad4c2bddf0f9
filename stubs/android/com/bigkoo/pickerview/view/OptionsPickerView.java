// Stand-in for Android-PickerView (com.bigkoo.pickerview): a linked two- or three-level options
// picker over the WheelViews of the app's layout (in layout order); returnData() hands the
// chosen indices to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        // The wheels are the first, second and third in layout order, not the library's wheels of
        // fixed id, so a layout with fewer wheels leaves the later ones null.
        wheel1 = wheels.size() > 0 ? wheels.get(0) : null;
        wheel2 = wheels.size() > 1 ? wheels.get(1) : null;
        wheel3 = wheels.size() > 2 ? wheels.get(2) : null;
        if (wheel1 != null) {
            wheel1.setCyclic(options.cyclic1);
            wheel1.setOnItemSelectedListener(this::onOption1Selected);
        }
        if (wheel2 != null) {
            wheel2.setCyclic(options.cyclic2);
        }
        if (wheel3 != null) {
            wheel3.setCyclic(options.cyclic3);
        }
        callCustomListener();
    }

    private void onOption1Selected(int index) {
        if (wheel2 == null || options2Items == null || index >= options2Items.size()) {
            return;
        }
        int keep = mPickerOptions.restoreItem ? 0 : wheel2.getCurrentItem();
        wheel2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(index)));
        wheel2.setCurrentItem(Math.min(keep, Math.max(0, options2Items.get(index).size() - 1)));
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        int o1 = Math.max(0, Math.min(mPickerOptions.option1, options1Items.size() - 1));
        if (wheel1 != null) {
            wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
            wheel1.setCurrentItem(o1);
        }
        if (wheel2 != null) {
            List<T> second = options2Items != null && o1 < options2Items.size() ? options2Items.get(o1) : new ArrayList<>();
            wheel2.setAdapter(new ArrayWheelAdapter<>(second));
            wheel2.setCurrentItem(Math.max(0, Math.min(mPickerOptions.option2, second.size() - 1)));
            wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        }
        if (wheel3 != null) {
            wheel3.setVisibility(View.GONE);
        }
    }

    /** Reads the wheels and hands the indices to the listener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int o1 = wheel1 != null ? wheel1.getCurrentItem() : 0;
            int o2 = wheel2 != null && wheel2.getVisibility() == View.VISIBLE ? wheel2.getCurrentItem() : 0;
            mPickerOptions.optionsSelectListener.onOptionsSelect(o1, o2, 0, getClickView());
        }
    }
}
