/*
 * Holds two menu resource IDs, each assigned once during class initialization.
 */
package com.lanterix.club;

public final class R$menu {
  public static final int menu;
  
  public static final int ucrop_menu_activity;
  
  static {
    menu = 2131689472;
    ucrop_menu_activity = 2131689473;
  }
  
  private R$menu() {}
}
