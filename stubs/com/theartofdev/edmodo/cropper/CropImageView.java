// Stand-in for Android-Image-Cropper's CropImageView: only its option enums are used here.
package com.theartofdev.edmodo.cropper;

/**
 * Final with a private constructor, so it is not a view, unlike the library's CropImageView.
 */
public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines { ON_TOUCH, ON, OFF }

    public enum CropShape { RECTANGLE, OVAL }
}
