/*
 * Requests the fine and coarse location permissions under one request code and hands the matching
 * result to an IRouter callback. The result handler walks the permission and grant arrays in
 * parallel. It calls onData(null) for each denied entry equal to SEND_SMS, and ignores results
 * with any other request code.
 */
package co.galtefen.alsma.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import co.galtefen.alsma.presentation.router.IRouter;

public class AndroidPermissionHelper {
    /**
     * Request code shared by askForPermission and onRequestPermissionsResult; the result handler
     * acts only on this value.
     */
    public static final int PERMISSIONS_CODE = 123;

    public static void askForPermission(Activity activity) {
        String[] permissions = new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};

        ActivityCompat.requestPermissions(activity, permissions, PERMISSIONS_CODE);

    }

    public static void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults,IRouter permissionRequestCallback) {
        switch (requestCode) {
            case PERMISSIONS_CODE: {
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    // grantResults is read with the same index, so it must be at least as long as
                    // permissions.
                    int grantResult = grantResults[i];
                    if (permission.equals(Manifest.permission.SEND_SMS)) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            // Send sms not granted
                            if (permissionRequestCallback != null) {
                                permissionRequestCallback.onData(null);
                            }
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
