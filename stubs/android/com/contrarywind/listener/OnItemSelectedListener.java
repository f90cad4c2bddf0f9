// Stand-in for WheelView (com.contrarywind): told the index a WheelView settles on after a drag.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
