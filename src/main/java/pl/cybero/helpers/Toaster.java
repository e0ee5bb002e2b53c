/*
 * Shows short text toasts placed at the top or bottom of the screen, with the vertical offset
 * taken from dimension resources.
 */
package pl.cybero.helpers;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import pl.cybero.R;

public class Toaster {

    public static void showToast(Context context, String message) {
        // The plain helper always uses the bottom position and the short duration.
        showBottomToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showTopToast(Context context, String message, int length) {
        Toast toast = Toast.makeText(context, message, length);
        // getDimension returns pixels as a float, and the cast drops the fraction.
        toast.setGravity(Gravity.TOP, 0, (int) context.getResources().getDimension(R.dimen.toast_vertical_margin_up));
        toast.show();
    }

    public static void showBottomToast(Context context, String message, int length) {
        Toast toast = Toast.makeText(context, message, length);
        toast.setGravity(Gravity.BOTTOM, 0, (int) context.getResources().getDimension(R.dimen.toast_vertical_margin_down));
        toast.show();
    }

}
