/*
 * Stand-in for the XPopup library (li-xiaojun, com.lxj.xpopup), which no registry here serves:
 * where an attached popup goes relative to its anchor.
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Top, Bottom
}
