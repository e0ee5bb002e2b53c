// Stand-in for Android-Image-Cropper's CropImage: start() opens the system image chooser
// (ACTION_GET_CONTENT, image/*) for result with the crop options as extras; nothing is cropped, the
// chosen image's URI comes back as the result, read with getActivityResult().
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /**
     * Reads the URI from the intent's data and makes an error when it is missing; the library
     * reads a result extra instead and returns null for null data.
     */
    public static ActivityResult getActivityResult(Intent data) {
        Uri uri = data == null ? null : data.getData();
        return new ActivityResult(uri, uri == null ? new Exception("no image chosen") : null);
    }

    public static final class ActivityBuilder {
        private final Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");

        private ActivityBuilder() {
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            intent.putExtra("guidelines", guidelines.name());
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            intent.putExtra("cropShape", cropShape.name());
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            intent.putExtra("aspectRatioX", aspectRatioX).putExtra("aspectRatioY", aspectRatioY)
                    .putExtra("fixAspectRatio", true);
            return this;
        }

        /** The context is unused: the chooser is started from the fragment. */
        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(new Intent(intent), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        private ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
