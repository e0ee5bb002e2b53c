/*
 * Returns Glide's request manager for a context, cast to AppRequestManager; the cast holds because
 * the module's factory builds only that type.
 */
package pl.cybero;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry to image loading. Glide builds its request managers through the generated module, so the
 * one it hands out is an AppRequestManager.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static AppRequestManager with(Context context) {
        return (AppRequestManager) Glide.with(context);
    }
}
