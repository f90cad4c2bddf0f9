/*
 * Binds ui_view_color_component into a parent supplied by the caller. inflate attaches the
 * layout's views directly to that parent and then binds against the parent itself, so the parent
 * becomes the root. bind finds the edit text, header and seek bar by ID and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.vanniktech.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.ui.R;

public final class UiViewColorComponentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView header;

  @NonNull
  public final SeekBar seekBar;

  public UiViewColorComponentBinding(@NonNull View rootView, @NonNull EditText editText,
      @NonNull TextView header, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.editText = editText;
    this.header = header;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiViewColorComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // rootView is the view that was passed in, not cast, so any View type can serve as the root.
      return new UiViewColorComponentBinding(rootView, editText, header, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UiViewColorComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the views are attached to parent and parent is then used as the
    // root; a null would otherwise fail later, inside inflate or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ui_view_color_component, parent);
    return bind(parent);
  }
}
