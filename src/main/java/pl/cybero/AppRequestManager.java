/*
 * Glide request manager that hands out AppRequestBuilder instances and keeps its default options
 * as AppRequestOptions. Builder creation is funneled through asType, and the typed asBitmap,
 * asDrawable and load(String) overrides cast what the superclass returns, relying on it being
 * built there. setRequestOptions wraps any plain RequestOptions before storing it.
 */
package pl.cybero;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Overriding as(Class) routes builder creation to asType. Builders made that way are
 * AppRequestBuilder.
 */
public class AppRequestManager extends com.bumptech.glide.RequestManager {
    public AppRequestManager(Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public com.bumptech.glide.RequestBuilder as(Class resourceClass) {
        return this.asType(resourceClass);
    }

    @Override
    public AppRequestBuilder<Drawable> load(String string) {
        return this.loadDrawable(string);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Example: a plain RequestOptions with a placeholder becomes a fresh AppRequestOptions
        // with the same settings applied, so the stored options are always of the app type.
        if (!(requestOptions instanceof AppRequestOptions)) {
            requestOptions = (new AppRequestOptions()).applyOptions(requestOptions);
        }

        super.setRequestOptions(requestOptions);
    }

    public AppRequestBuilder<Drawable> loadDrawable(String string) {
        // The cast holds only if super.load(String) starts from a builder made through as(Class).
        return (AppRequestBuilder)super.load(string);
    }

    public <ResourceType> AppRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        // Passes this manager and its glide and context fields to the package-private constructor;
        // resourceClass becomes the builder's transcode type.
        return new AppRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    /**
     * This cast holds only if super.asBitmap() creates its builder through as(Class).
     */
    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder)super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder)super.asDrawable();
    }
}
