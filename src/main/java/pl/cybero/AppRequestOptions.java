package pl.cybero;

import android.graphics.Bitmap;

import com.a.a.c.m;
import com.a.a.i_2;

/**
 * Each typed method below casts the result of a superclass call to AppRequestOptions. The casts
 * hold only if those superclass calls return an instance of this class.
 */
public final class AppRequestOptions extends com.a.a.g.e implements Cloneable {
    public final AppRequestOptions copy() {
        return (AppRequestOptions)super.a();
    }

    /**
     * Like the other typed methods, this calls super and not this. Calling this would hit the
     * override below and recurse without end.
     */
    public final AppRequestOptions lockOptions() {
        return (AppRequestOptions)super.d();
    }

    public final AppRequestOptions autoCloneOptions() {
        return (AppRequestOptions)super.e();
    }

    public final AppRequestOptions dontAnimateOptions() {
        return (AppRequestOptions)super.f();
    }

    public final AppRequestOptions dontTransformOptions() {
        return (AppRequestOptions)super.g();
    }

    public final AppRequestOptions onlyRetrieveFromCacheOptions() {
        return (AppRequestOptions)super.h();
    }

    /**
     * These overrides send every inherited call through the typed method of the same meaning.
     * Callers holding the base type still get an AppRequestOptions back.
     */
    @Override
    public com.a.a.g.e a() {
        return this.copy();
    }

    @Override
    public com.a.a.g.e a(float multiplier) {
        return this.withSizeMultiplier(multiplier);
    }

    @Override
    public com.a.a.g.e a(int resourceId) {
        return this.setPlaceholderResource(resourceId);
    }

    @Override
    public com.a.a.g.e a(int width, int height) {
        return this.overrideSize(width, height);
    }

    @Override
    public com.a.a.g.e a(com.a.a.c.d.a.k strategy) {
        return this.downsample(strategy);
    }

    @Override
    public com.a.a.g.e a(com.a.a.c.i option, Object value) {
        return this.setOption(option, value);
    }

    @Override
    public com.a.a.g.e a(m transformation) {
        return this.transformBitmap(transformation);
    }

    @Override
    public com.a.a.g.e a(com.a.a.g.e options) {
        return this.applyOptions(options);
    }

    @Override
    public com.a.a.g.e a(i_2 value) {
        return this.signature(value);
    }

    @Override
    public com.a.a.g.e a(boolean flag) {
        return this.setUseAnimation(flag);
    }

    /**
     * The b(...) overloads map to different typed methods than the a(...) overloads with the same
     * parameter types. a(boolean) sets animation, while b(boolean) sets cache-only retrieval.
     */
    @Override
    public com.a.a.g.e b(com.a.a.c.b.i strategy) {
        return this.diskCacheStrategy(strategy);
    }

    @Override
    public com.a.a.g.e b(com.a.a.c.h value) {
        return this.decode(value);
    }

    @Override
    public com.a.a.g.e b(Class resourceClass) {
        return this.setResourceClass(resourceClass);
    }

    @Override
    public com.a.a.g.e b(boolean flag) {
        return this.setOnlyRetrieveFromCache(flag);
    }

    public final AppRequestOptions withSizeMultiplier(float multiplier) {
        return (AppRequestOptions)super.a(multiplier);
    }

    public final AppRequestOptions setPlaceholderResource(int resourceId) {
        return (AppRequestOptions)super.a(resourceId);
    }

    public final AppRequestOptions overrideSize(int width, int height) {
        return (AppRequestOptions)super.a(width, height);
    }

    public final AppRequestOptions downsample(com.a.a.c.d.a.k strategy) {
        return (AppRequestOptions)super.a(strategy);
    }

    public final <T> AppRequestOptions setOption(com.a.a.c.i<T> option, T value) {
        return (AppRequestOptions)super.a(option, value);
    }

    public final AppRequestOptions transformBitmap(m<Bitmap> transformation) {
        return (AppRequestOptions)super.a(transformation);
    }

    public final AppRequestOptions applyOptions(com.a.a.g.e options) {
        return (AppRequestOptions)super.a(options);
    }

    public final AppRequestOptions signature(i_2 value) {
        return (AppRequestOptions)super.a(value);
    }

    public final AppRequestOptions setResourceClass(Class<?> resourceClass) {
        return (AppRequestOptions)super.b(resourceClass);
    }

    public final AppRequestOptions setUseAnimation(boolean flag) {
        return (AppRequestOptions)super.a(flag);
    }

    public final AppRequestOptions diskCacheStrategy(com.a.a.c.b.i strategy) {
        return (AppRequestOptions)super.b(strategy);
    }

    public final AppRequestOptions decode(com.a.a.c.h value) {
        return (AppRequestOptions)super.b(value);
    }

    public final AppRequestOptions setOnlyRetrieveFromCache(boolean flag) {
        return (AppRequestOptions)super.b(flag);
    }

    /**
     * Delegates to copy(), so this override never throws CloneNotSupportedException itself.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    @Override
    public com.a.a.g.e d() {
        return this.lockOptions();
    }

    @Override
    public com.a.a.g.e e() {
        return this.autoCloneOptions();
    }

    @Override
    public com.a.a.g.e f() {
        return this.dontAnimateOptions();
    }

    @Override
    public com.a.a.g.e g() {
        return this.dontTransformOptions();
    }

    @Override
    public com.a.a.g.e h() {
        return this.onlyRetrieveFromCacheOptions();
    }
}
