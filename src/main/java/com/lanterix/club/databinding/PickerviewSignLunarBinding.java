/*
 * Binds a picker layout: an RLinearLayout root with a title, two WheelViews, a LinearLayout and a
 * label. The caller inflates it, and bind returns a binding only when all five children are found,
 * throwing otherwise.
 */
package com.lanterix.club.databinding;

import com.lanterix.club.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.ruffian.library.widget.RLinearLayout;

public final class PickerviewSignLunarBinding implements ViewBinding {
  public final RLinearLayout rootView;

  public final TextView titleText;

  public final WheelView firstWheel;

  public final LinearLayout pickerLayout;

  public final TextView labelText;

  public final WheelView secondWheel;

  public PickerviewSignLunarBinding(RLinearLayout rootView,
      TextView titleText, WheelView firstWheel,
      LinearLayout pickerLayout, TextView labelText,
      WheelView secondWheel) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstWheel = firstWheel;
    this.pickerLayout = pickerLayout;
    this.labelText = labelText;
    this.secondWheel = secondWheel;
  }

  @Override
  public RLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are tried as titleText, firstWheel, pickerLayout, labelText, then secondWheel. If
   * firstWheel and secondWheel are both missing, the break happens at firstWheel and the message
   * names it, since later ids are never reached.
   */
  public static PickerviewSignLunarBinding bind(View rootView) {
    // The id of the lookup in progress is kept for the error message if a view is missing.
    int id;
    missingId: {
      id = R.id.titleText_298;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.firstWheel;
      // The WheelView is assigned from the generic lookup, so a view of another class under this
      // id throws ClassCastException instead of taking the null path.
      WheelView firstWheel = ViewBindings.findChildViewById(rootView, id);
      if (firstWheel == null) {
        break missingId;
      }

      id = R.id.pickerLayout;
      LinearLayout pickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = R.id.labelText_598;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.secondWheel;
      WheelView secondWheel = ViewBindings.findChildViewById(rootView, id);
      if (secondWheel == null) {
        break missingId;
      }

      // The root is cast to RLinearLayout last, so any other root class throws ClassCastException
      // after all five children were found.
      return new PickerviewSignLunarBinding((RLinearLayout) rootView, titleText, firstWheel,
          pickerLayout, labelText, secondWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
