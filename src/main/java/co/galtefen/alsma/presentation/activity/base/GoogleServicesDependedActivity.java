/*
 * Keeps a screen open only while Google Play services are usable, checking again on every resume.
 * Fixable problems show the library's resolution dialog, and anything else shows a toast and
 * finishes. The dialog's outcome returns under its own request code, where a cancel also finishes,
 * and other request codes pass to the base class.
 */
package co.galtefen.alsma.presentation.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import co.galtefen.R;
import co.galtefen.alsma.Config;

import com.google.android.gms.common.GoogleApiAvailability;

public abstract class GoogleServicesDependedActivity extends BaseActivity {

    private final int GOOGLE_SERVICES_REQUEST_CODE;

    public GoogleServicesDependedActivity() {
        GOOGLE_SERVICES_REQUEST_CODE = 5101;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super so resume listeners are already notified; it also repeats when
        // returning from the resolution screen.
        startCheckGoogleServices();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void startCheckGoogleServices() {
        int servicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // 0 is the library's success code.
        if(servicesAvailable != 0){
            if(GoogleApiAvailability.getInstance().isUserResolvableError(servicesAvailable)){
                Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, servicesAvailable, GOOGLE_SERVICES_REQUEST_CODE);
                // The dialog can be dismissed only in non-release builds.
                dialog.setCancelable(!Config.Build.isRelease());
                dialog.show();
            }
            else {
               onNoGoogleServices();
            }
        }
    }

    private void onNoGoogleServices() {
        Toast.makeText(this, String.format("%s requires Google Services", getString(R.string.app_name)), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == GOOGLE_SERVICES_REQUEST_CODE){
            // Only a cancel finishes here; any other result is checked again on the next onResume.
            if(resultCode == Activity.RESULT_CANCELED){
                onNoGoogleServices();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
