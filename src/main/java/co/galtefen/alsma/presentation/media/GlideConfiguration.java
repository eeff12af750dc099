/*
 * Configures Glide as a module: it points both GlideUrl and ImageData models at stream loaders
 * from GlideOkHttpLoadFactory, and picks the bitmap decode format from how much memory the device
 * has.
 */
package co.galtefen.alsma.presentation.media;

import android.app.ActivityManager;
import android.content.Context;
import android.support.annotation.Keep;

import co.galtefen.alsma.utils.AndroidVersionHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

@Keep
public class GlideConfiguration implements GlideModule {

    @Override
    public void registerComponents(Context context, Glide glide) {
        // One factory instance serves both registrations, so URL loads and ImageData loads share
        // the same Call.Factory. The no-arg constructor makes that the shared static client.
        GlideOkHttpLoadFactory loadFactory = new GlideOkHttpLoadFactory();
        glide.register(GlideUrl.class, InputStream.class, loadFactory.provideUrlLoadFactory());
        glide.register(ImageData.class, InputStream.class, loadFactory.provideImageDataLoadFactory());
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        DecodeFormat format = DecodeFormat.PREFER_RGB_565;
        // isLowRamDevice exists only from KitKat (API 19). Older devices keep the 16-bit default.
        if (AndroidVersionHelper.hasKitKat()) {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A low-RAM device gets RGB_565 at 2 bytes per pixel. Other devices get ARGB_8888 at 4
            // bytes per pixel, which keeps alpha.
            format = activityManager.isLowRamDevice() ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888;
        }
        builder.setDecodeFormat(format);
    }

}
