package co.galtefen.alsma.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Writes the whole stream to the file, replacing its content, and closes the stream.
     */
    public static void copyToFile(InputStream inputStream, File destFile) throws IOException {
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Deletes the files directly in the folder; sub-folders are left.
     */
    public static void deleteAllFilesInFolder(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * A new empty JPEG file in the app's pictures folder (the cache folder when there is no
     * external storage).
     */
    public static File getCameraPicturesLocation(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return File.createTempFile("IMG_", ".jpg", dir);
    }
}
