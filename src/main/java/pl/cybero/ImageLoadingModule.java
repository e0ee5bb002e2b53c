/*
 * Empty AppGlideModule subclass that registers no components or options of its own.
 */
package pl.cybero;

public final class ImageLoadingModule extends com.bumptech.glide.module.AppGlideModule {
}
