package pl.cybero;

import android.content.Context;
import android.graphics.Bitmap;

import com.a.a.c.m;
import com.a.a.e_2;

/**
 * The constructor is package-private, so instances come only from this package.
 * AppRequestManager.asType creates them.
 */
public class AppRequestBuilder<TranscodeType> extends com.a.a.k<TranscodeType> implements Cloneable {
    AppRequestBuilder(e_2 glide, com.a.a.l requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public com.a.a.k a(com.a.a.g.e options) {
        return this.applyRequest(options);
    }

    @Override
    public com.a.a.k a(Object model) {
        return this.load(model);
    }

    @Override
    public com.a.a.k a(String string) {
        return this.loadString(string);
    }

    /**
     * After either branch, this.b holds an AppRequestOptions. If a() is not one yet, this.b's
     * settings are first applied onto a new AppRequestOptions, and then the placeholder is set on
     * that.
     */
    public AppRequestBuilder<TranscodeType> placeholder(int resourceId) {
        if(a() instanceof AppRequestOptions) {
            this.b = ((AppRequestOptions)a()).setPlaceholderResource(resourceId);
        } else {
            this.b = (new AppRequestOptions()).applyOptions(this.b).setPlaceholderResource(resourceId);
        }
        return this;
    }

    /**
     * Same two-branch rule as placeholder, so a builder never loses its earlier options when
     * switching to the typed class.
     */
    public AppRequestBuilder<TranscodeType> transformBitmap(m<Bitmap> requestFactory) {
        if(a() instanceof AppRequestOptions) {
            this.b = ((AppRequestOptions)a()).transformBitmap(requestFactory);
        } else {
            this.b = (new AppRequestOptions()).applyOptions(this.b).transformBitmap(requestFactory);
        }
        return this;
    }

    @Override
    public com.a.a.k b() {
        return this.cloneBuilder();
    }

    public AppRequestBuilder<TranscodeType> applyRequest(com.a.a.g.e options) {
        return (AppRequestBuilder) super.a(options);
    }

    public AppRequestBuilder<TranscodeType> load(Object model) {
        return (AppRequestBuilder) super.a(model);
    }

    public AppRequestBuilder<TranscodeType> loadString(String string) {
        return (AppRequestBuilder) super.a(string);
    }

    public AppRequestBuilder<TranscodeType> cloneBuilder() {
        return (AppRequestBuilder) super.b();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.cloneBuilder();
    }

}
