/*
 * Sets the color space the decoder should prefer by writing it into the options'
 * inPreferredColorSpace field, with no check.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class BitmapOptionsPreferredColorSpace {
  public static void setInPreferredColorSpace(BitmapFactory.Options options, ColorSpace inPreferredColorSpace) {
    options.inPreferredColorSpace = inPreferredColorSpace;
  }
}
