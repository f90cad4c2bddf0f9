// Stand-in for RollingTextView (com.yy.mobile.rollingtextview): the strategies the app uses.
package com.yy.mobile.rollingtextview.strategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers only SameDirectionAnimation; the library also has NoAnimation, NormalAnimation and
 * CarryBitAnimation.
 */
public final class Strategy {

    /** Every position rolls the same way through the character order, wrapping at its end. */
    public static CharOrderStrategy SameDirectionAnimation(final Direction direction) {
        return new CharOrderStrategy() {
            @Override
            public List<Character> findCharOrder(char from, char to, List<Character> charOrder) {
                List<Character> path = new ArrayList<>();
                int start = charOrder.indexOf(from);
                int end = charOrder.indexOf(to);
                if (start < 0 || end < 0 || charOrder.isEmpty()) {
                    path.add(from);
                    path.add(to);
                    return path;
                }
                int size = charOrder.size();
                boolean forward = direction == Direction.SCROLL_DOWN || direction == Direction.SCROLL_RIGHT;
                int i = start;
                path.add(charOrder.get(i));
                while (i != end) {
                    i = forward ? (i + 1) % size : (i - 1 + size) % size;
                    path.add(charOrder.get(i));
                }
                return path;
            }
        };
    }
}
