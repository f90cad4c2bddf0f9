/*
 * Binds ui_view_color_picker into a parent supplied by the caller. The layout holds four
 * ColorComponentView pickers for alpha, red, green and blue, a hex EditText with its header, and a
 * preview view. inflate attaches the layout's views to the parent and binds against that parent,
 * so the parent becomes rootView. bind checks the seven IDs in turn and throws a
 * NullPointerException naming the first one it does not find.
 */
package com.vanniktech.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.ui.R;
import com.vanniktech.ui.view.ColorComponentView;

public final class UiViewColorPickerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Found by R.id.alpha. Each picker field adds a Picker suffix to its ID name; for example,
   * redPicker comes from R.id.red.
   */
  @NonNull
  public final ColorComponentView alphaPicker;

  @NonNull
  public final ColorComponentView bluePicker;

  @NonNull
  public final ColorComponentView greenPicker;

  @NonNull
  public final EditText hexEditText;

  @NonNull
  public final TextView hexHeader;

  @NonNull
  public final View preview;

  @NonNull
  public final ColorComponentView redPicker;

  /**
   * The arguments follow the order the fields are declared: alpha, blue, green, hex text, hex
   * header, preview, red.
   */
  public UiViewColorPickerBinding(@NonNull View rootView,
      @NonNull ColorComponentView alphaPicker, @NonNull ColorComponentView bluePicker,
      @NonNull ColorComponentView greenPicker, @NonNull EditText hexEditText,
      @NonNull TextView hexHeader, @NonNull View preview, @NonNull ColorComponentView redPicker) {
    this.rootView = rootView;
    this.alphaPicker = alphaPicker;
    this.bluePicker = bluePicker;
    this.greenPicker = greenPicker;
    this.hexEditText = hexEditText;
    this.hexHeader = hexHeader;
    this.preview = preview;
    this.redPicker = redPicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiViewColorPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in alphabetical order of ID, alpha through red. When several views are missing,
    // only the first in that order is reported; for example, blue is named before red.
    missingId: {
      id = R.id.alpha;
      ColorComponentView alphaPicker = ViewBindings.findChildViewById(rootView, id);
      if (alphaPicker == null) {
        break missingId;
      }

      id = R.id.blue;
      ColorComponentView bluePicker = ViewBindings.findChildViewById(rootView, id);
      if (bluePicker == null) {
        break missingId;
      }

      id = R.id.green;
      ColorComponentView greenPicker = ViewBindings.findChildViewById(rootView, id);
      if (greenPicker == null) {
        break missingId;
      }

      id = R.id.hexEditText;
      EditText hexEditText = ViewBindings.findChildViewById(rootView, id);
      if (hexEditText == null) {
        break missingId;
      }

      id = R.id.hexHeader;
      TextView hexHeader = ViewBindings.findChildViewById(rootView, id);
      if (hexHeader == null) {
        break missingId;
      }

      id = R.id.preview;
      View preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.red;
      ColorComponentView redPicker = ViewBindings.findChildViewById(rootView, id);
      if (redPicker == null) {
        break missingId;
      }

      return new UiViewColorPickerBinding(rootView, alphaPicker, bluePicker, greenPicker, hexEditText,
          hexHeader, preview, redPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UiViewColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the layout is attached to parent and parent is then bound as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to a non-null parent. Its return value is
    // ignored because parent is bound directly.
    inflater.inflate(R.layout.ui_view_color_picker, parent);
    return bind(parent);
  }
}
