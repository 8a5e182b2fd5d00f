/*
 * Writes an integer cutout mode straight into a window's LayoutParams, with no range check on it.
 */
package unnamed;

import android.view.WindowManager;

public final class LayoutParamsCutoutMode {
  public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int layoutInDisplayCutoutMode) {
    params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
  }
}
