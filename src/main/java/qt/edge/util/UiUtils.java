/*
 * Small view helpers: sizing drawables from a dimension resource, inflating layouts without a
 * parent, showing long toasts and logging at info level under a fixed tag.
 */
package qt.edge.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

public final class UiUtils {

  public static Drawable getScaledDrawable(int id, int sizeId, Context context) {
    return scaleDrawable(context.getResources().getDrawable(id), sizeId, context);
  }

  /**
   * Sets square bounds, sized in pixels from the dimension resource, on the given drawable itself
   * and returns it; setCompoundDrawables needs these bounds to draw the icon.
   */
  public static Drawable scaleDrawable(Drawable drawable, int sizeId, Context context) {
    final int size = context.getResources().getDimensionPixelSize(sizeId);
    drawable.setBounds(0, 0, size, size);
    return drawable;
  }

  public static View inflateView(int id, Context context) {
    // No parent is passed, so the layout's root comes back unattached.
    return LayoutInflater.from(context).inflate(id, null);
  }

  public static void showToast(CharSequence message, Context context) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
  }

  public static void logInfo(String message) {
    if (message != null) Log.i("test", message);
  }

}
