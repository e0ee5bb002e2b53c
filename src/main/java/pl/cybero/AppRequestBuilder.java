/*
 * Glide request builder subclass that narrows return types to AppRequestBuilder so chained calls
 * keep this type. Each overridden entry point (apply, load(String), clone) forwards to a named
 * method (applyRequest, loadString, cloneBuilder), which calls the superclass directly and casts
 * its result. The casts rely on the superclass returning this builder or a copy made through
 * clone, and Object.clone keeps the runtime class.
 */
package pl.cybero;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so only code in pl.cybero, such as AppRequestManager.asType, can build
     * these.
     */
    AppRequestBuilder(Glide glide, com.bumptech.glide.RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public RequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return this.applyRequest(options);
    }

    @Override
    public RequestBuilder<TranscodeType> load(String string) {
        // Goes through loadString, which calls the superclass load(String) directly, so this
        // override is not entered again.
        return this.loadString(string);
    }

    /**
     * The builder holds its own options, so the placeholder is set on it and earlier options stay.
     */
    @Override
    public AppRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * Same as placeholder, so a builder never loses its earlier options.
     */
    public AppRequestBuilder<TranscodeType> transformBitmap(Transformation<Bitmap> requestFactory) {
        return (AppRequestBuilder<TranscodeType>) super.transform(requestFactory);
    }

    public AppRequestBuilder<TranscodeType> applyRequest(BaseRequestOptions<?> options) {
        // The superclass may hand back this builder or a copy, so callers must use the returned
        // value.
        return (AppRequestBuilder) super.apply(options);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Object model) {
        return (AppRequestBuilder) super.load(model);
    }

    public AppRequestBuilder<TranscodeType> loadString(String string) {
        return (AppRequestBuilder) super.load(string);
    }

    public AppRequestBuilder<TranscodeType> cloneBuilder() {
        // clone delegates here and this calls super.clone, so the pair does not recurse; a clone
        // that called clone would loop forever.
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return this.cloneBuilder();
    }

}
