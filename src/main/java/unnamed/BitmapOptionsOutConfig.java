/*
 * Assigns the given bitmap config to the options' outConfig field, overwriting its current value.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapOptionsOutConfig {
  public static void setOutConfig(BitmapFactory.Options options, Bitmap.Config outConfig) {
    options.outConfig = outConfig;
  }
}
