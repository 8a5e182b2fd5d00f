/*
 * Replaces an EditorInfo's contentMimeTypes with the given array, which is stored by reference.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoMimeTypes {
  public static void setContentMimeTypes(EditorInfo info, String[] contentMimeTypes) {
    info.contentMimeTypes = contentMimeTypes;
  }
}
