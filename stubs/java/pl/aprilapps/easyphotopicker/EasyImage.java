/*
 * Stand-in for EasyImage's pl.aprilapps.easyphotopicker.EasyImage (not served here): opens the
 * system chooser for an image (ACTION_GET_CONTENT, image/*, documents included) and, from the
 * activity result, copies the picked content into a file in the cache directory and hands it to
 * the callback. A cancelled pick calls nothing. The caller's type travels in the request code.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class EasyImage {
    private static final int REQUEST_PICK = 0x3A00;

    public enum ImageSource {
        DOCUMENTS
    }

    public static void openChooserWithDocuments(Fragment fragment, String chooserTitle, int type) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(Intent.createChooser(pick, chooserTitle), REQUEST_PICK | (type & 0xFF));
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback) {
        if ((requestCode & ~0xFF) != REQUEST_PICK || resultCode != Activity.RESULT_OK) return;
        int type = requestCode & 0xFF;
        File file;
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
            File dir = new File(activity.getCacheDir(), "EasyImage");
            dir.mkdirs();
            file = File.createTempFile("picked", ".jpg", dir);
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            callback.onImagePickerError(e, ImageSource.DOCUMENTS, type);
            return;
        }
        callback.onImagePicked(file, ImageSource.DOCUMENTS, type);
    }
}
