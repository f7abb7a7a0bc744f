/*
 * Four corner positions. allPositions returns a new array in declaration order on each call, so
 * callers may change it freely.
 */
package app.security;

import java.util.EnumSet;

public enum CornerPosition {
   TOP_LEFT,
   TOP_RIGHT,
   BOTTOM_LEFT,
   BOTTOM_RIGHT;

   static {
      EnumSet.allOf(CornerPosition.class);
      EnumSet.of(TOP_LEFT, TOP_RIGHT);
   }

   public static final CornerPosition[] allPositions() {
      return new CornerPosition[]{TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT};
   }
}
