/*
 * Holds the generated resource id of the duration attribute; cannot be instantiated.
 */
package com.yy.mobile.rollingtextview;

public final class R$attr {
  public static final int duration = 2130969094;

  private R$attr() {}
}
