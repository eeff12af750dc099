/*
 * Stand-in for EasyImage's pl.aprilapps.easyphotopicker.DefaultCallback (not served here): how
 * EasyImage.handleActivityResult hands back the picked file or the error.
 */
package pl.aprilapps.easyphotopicker;

import java.io.File;

public abstract class DefaultCallback {

    public abstract void onImagePicked(File imageFile, EasyImage.ImageSource source, int type);

    public abstract void onImagePickerError(Exception e, EasyImage.ImageSource source, int type);
}
