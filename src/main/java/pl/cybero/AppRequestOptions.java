/*
 * RequestOptions subclass that narrows Glide option setters to return AppRequestOptions so chains
 * keep the app type. Most overridden setters are paired with a differently named final method: the
 * override, typed as the base class, forwards to the final method, which calls super and casts.
 * Because the final methods call super directly, no pair loops back into itself. The casts hold
 * only while the superclass returns this object or a clone of it, and clone here goes through
 * copy.
 */
package pl.cybero;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {
    public final AppRequestOptions copy() {
        // The cast holds as long as super.clone copies through Object.clone, which keeps the
        // runtime class.
        return (AppRequestOptions)super.clone();
    }

    public final AppRequestOptions lockOptions() {
        // Once locked, Glide options reject further changes unless autoClone is enabled, in which
        // case setters work on a clone.
        return (AppRequestOptions)super.lock();
    }

    public final AppRequestOptions autoCloneOptions() {
        // After this, setters act on a clone and return it, so callers must keep the returned
        // value, not the original reference.
        return (AppRequestOptions)super.autoClone();
    }

    public final AppRequestOptions dontAnimateOptions() {
        return (AppRequestOptions)super.dontAnimate();
    }

    public final AppRequestOptions dontTransformOptions() {
        return (AppRequestOptions)super.dontTransform();
    }

    public final AppRequestOptions onlyRetrieveFromCacheOptions() {
        // Always passes true; setOnlyRetrieveFromCache is the path that can pass false.
        return (AppRequestOptions)super.onlyRetrieveFromCache(true);
    }

    @Override
    public RequestOptions sizeMultiplier(float multiplier) {
        return this.withSizeMultiplier(multiplier);
    }

    @Override
    public RequestOptions placeholder(int resourceId) {
        // Routes through setPlaceholderResource, which calls super.placeholder, so this override
        // is not entered again.
        return this.setPlaceholderResource(resourceId);
    }

    @Override
    public RequestOptions override(int width, int height) {
        return this.overrideSize(width, height);
    }

    @Override
    public RequestOptions set(Option option, Object value) {
        // Called with raw types, so setOption's type parameter is not checked here; the value must
        // match the option's own type.
        return this.setOption(option, value);
    }

    @Override
    public RequestOptions transform(Transformation transformation) {
        // A raw Transformation is passed on as Transformation<Bitmap>, so the given transformation
        // must work on Bitmap.
        return this.transformBitmap(transformation);
    }

    @Override
    public RequestOptions apply(BaseRequestOptions<?> options) {
        return this.applyOptions(options);
    }

    @Override
    public RequestOptions useAnimationPool(boolean flag) {
        return this.setUseAnimation(flag);
    }

    /**
     * The two boolean overrides map to different typed methods: useAnimationPool(boolean) sets
     * animation, while onlyRetrieveFromCache(boolean) sets cache-only retrieval.
     */
    @Override
    public RequestOptions format(DecodeFormat value) {
        return this.setFormat(value);
    }

    @Override
    public RequestOptions decode(Class resourceClass) {
        return this.setResourceClass(resourceClass);
    }

    @Override
    public RequestOptions onlyRetrieveFromCache(boolean flag) {
        return this.setOnlyRetrieveFromCache(flag);
    }

    public final AppRequestOptions withSizeMultiplier(float multiplier) {
        return (AppRequestOptions)super.sizeMultiplier(multiplier);
    }

    public final AppRequestOptions setPlaceholderResource(int resourceId) {
        return (AppRequestOptions)super.placeholder(resourceId);
    }

    public final AppRequestOptions overrideSize(int width, int height) {
        // Example: overrideSize(200, 100) asks Glide to load at 200 by 100 pixels instead of the
        // target view's size.
        return (AppRequestOptions)super.override(width, height);
    }

    @Override
    public final AppRequestOptions downsample(DownsampleStrategy strategy) {
        // Overridden directly with a covariant return instead of through a pair, since the method
        // itself calls super and casts.
        return (AppRequestOptions)super.downsample(strategy);
    }

    public final <T> AppRequestOptions setOption(Option<T> option, T value) {
        return (AppRequestOptions)super.set(option, value);
    }

    public final AppRequestOptions transformBitmap(Transformation<Bitmap> transformation) {
        return (AppRequestOptions)super.transform(transformation);
    }

    public final AppRequestOptions applyOptions(BaseRequestOptions<?> options) {
        // AppRequestManager.setRequestOptions calls this on a fresh instance to copy in a plain
        // RequestOptions.
        return (AppRequestOptions)super.apply(options);
    }

    @Override
    public final AppRequestOptions signature(Key value) {
        return (AppRequestOptions)super.signature(value);
    }

    public final AppRequestOptions setResourceClass(Class<?> resourceClass) {
        return (AppRequestOptions)super.decode(resourceClass);
    }

    public final AppRequestOptions setUseAnimation(boolean flag) {
        return (AppRequestOptions)super.useAnimationPool(flag);
    }

    @Override
    public final AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions)super.diskCacheStrategy(strategy);
    }

    public final AppRequestOptions setFormat(DecodeFormat value) {
        return (AppRequestOptions)super.format(value);
    }

    public final AppRequestOptions setOnlyRetrieveFromCache(boolean flag) {
        return (AppRequestOptions)super.onlyRetrieveFromCache(flag);
    }

    /**
     * Delegates to copy(), so callers holding the base type get an AppRequestOptions back.
     */
    @Override
    public AppRequestOptions clone() {
        return this.copy();
    }

    @Override
    public RequestOptions lock() {
        // lock, autoClone, dontAnimate and dontTransform follow the same pairing: the override
        // returns the base type and forwards to a final typed method that calls super.
        return this.lockOptions();
    }

    @Override
    public RequestOptions autoClone() {
        return this.autoCloneOptions();
    }

    @Override
    public RequestOptions dontAnimate() {
        return this.dontAnimateOptions();
    }

    @Override
    public RequestOptions dontTransform() {
        return this.dontTransformOptions();
    }

}
