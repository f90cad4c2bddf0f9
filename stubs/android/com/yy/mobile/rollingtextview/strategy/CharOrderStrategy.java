// Stand-in for RollingTextView (com.yy.mobile.rollingtextview): picks the characters shown while
// one position rolls from its old to its new character.
package com.yy.mobile.rollingtextview.strategy;

import java.util.List;

public interface CharOrderStrategy {
    /** The characters passed through, first the old one and last the new one. */
    List<Character> findCharOrder(char from, char to, List<Character> charOrder);
}
