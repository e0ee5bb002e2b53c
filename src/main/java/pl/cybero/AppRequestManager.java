package pl.cybero;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.a.a.d.m;
import com.a.a.e_2;

/**
 * Overriding a(Class) routes builder creation to asType. Builders made that way are
 * AppRequestBuilder.
 */
public class AppRequestManager extends com.a.a.l {
    public AppRequestManager(e_2 glide, com.a.a.d.h lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public com.a.a.k a(Class resourceClass) {
        return this.asType(resourceClass);
    }

    @Override
    public com.a.a.k a(String string) {
        return this.loadDrawable(string);
    }

    /**
     * Options of any other class are copied into a new AppRequestOptions before being stored. This
     * keeps the stored type consistent for the builder casts.
     */
    @Override
    protected void a(com.a.a.g.e requestOptions) {
        if (!(requestOptions instanceof AppRequestOptions)) {
            requestOptions = (new AppRequestOptions()).applyOptions(requestOptions);
        }

        super.a(requestOptions);
    }

    public AppRequestBuilder<Drawable> loadDrawable(String string) {
        return (AppRequestBuilder)super.a(string);
    }

    public <ResourceType> AppRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    @Override
    public com.a.a.k f() {
        return this.asBitmap();
    }

    @Override
    public com.a.a.k g() {
        return this.asDrawable();
    }

    /**
     * This cast holds only if super.f() creates its builder through a(Class).
     */
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder)super.f();
    }

    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder)super.g();
    }
}
