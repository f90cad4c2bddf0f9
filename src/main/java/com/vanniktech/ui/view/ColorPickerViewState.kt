/*
 * Saved view state that carries a superstate, a Color and an alpha flag through a Parcel; the
 * nested creator rebuilds it from the same fields.
 */
package com.vanniktech.ui.view

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.vanniktech.ui.Color

internal class ColorPickerViewState(val parcel: Parcelable?, val color: Color, val showAlpha: Boolean) : View.BaseSavedState(parcel), Parcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ColorPickerViewState> = ColorPickerViewStateCreator()
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Write order is superstate, Color, then flag. createFromParcel reads in that same order, so
   * changing one side requires changing the other.
   */
  override fun writeToParcel(destination: Parcel, flags: Int) {
    destination.writeParcelable(parcel, flags)
    color.writeToParcel(destination, flags)
    // The Boolean is stored as an int: true writes 1, and any non-zero value reads back as true.
    destination.writeInt(if (showAlpha) 1 else 0)
  }

  class ColorPickerViewStateCreator : Parcelable.Creator<ColorPickerViewState> {
    override fun createFromParcel(parcel: Parcel): ColorPickerViewState {
      return ColorPickerViewState(
          parcel.readParcelable(ColorPickerViewState::class.java.classLoader),
          Color.CREATOR.createFromParcel(parcel),
          parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<ColorPickerViewState?> {
      return arrayOfNulls(size)
    }
  }
}
