/*
 * Writes the given color space straight into the options' outColorSpace field, replacing whatever
 * it held.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class BitmapOptionsOutColorSpace {
  public static void setOutColorSpace(BitmapFactory.Options options, ColorSpace outColorSpace) {
    options.outColorSpace = outColorSpace;
  }
}
