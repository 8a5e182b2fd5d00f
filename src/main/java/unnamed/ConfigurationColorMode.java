/*
 * Writes an integer color mode directly into a Configuration's colorMode field, unvalidated.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigurationColorMode {
  public static void setColorMode(Configuration configuration, int colorMode) {
    configuration.colorMode = colorMode;
  }
}
