/*
 * Holds app-wide switches and constants: a streaming-host check on URLs, fixed flags, and a
 * release-build test read once from the build type.
 */
package co.galtefen.alsma;

import co.galtefen.BuildConfig;

import com.annimon.stream.Stream;

public class Config {
    public static String[] sStreamingServices = {"youtube.com","youtu.be"};


    public static boolean isStreamingService(String url) {
        // Plain substring match, so a URL containing either host anywhere, even in its query,
        // counts; a null url throws when the method reference is formed.
        return Stream.of(sStreamingServices).anyMatch(url::contains);
    }

    public static boolean mosaicFixedEnabled() {
        return false;
    }

    public static final float MOSAIC_ASPECT_RATIO = 0.8729447f;

    public static boolean checkExploreRequest() {
        return !Build.isRelease();
    }

    public static class Build {
        private static Boolean isRelease;

        /**
         * The result is computed on first call and then cached; with BUILD_TYPE "release" it is
         * true, which turns checkExploreRequest off.
         */
        public static boolean isRelease() {
            if (isRelease == null) {
                synchronized (Build.class) {
                    if (isRelease == null) {
                        isRelease = BuildConfig.BUILD_TYPE.contains("release");
                    }
                }
            }
            return isRelease;
        }
    }
}
