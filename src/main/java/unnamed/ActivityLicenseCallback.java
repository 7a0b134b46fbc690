/*
 * Forwards license-check results to an activity: both callbacks post a Runnable through
 * runOnUiThread, which either finishes the activity when not allowed or shows the failure screen
 * with the error code.
 */
package unnamed;

import com.syvafen.watertouchpro.LicenseCheckingActivity;

public class ActivityLicenseCallback implements LicenseCallback2 {

	final LicenseCheckingActivity activity;

	public ActivityLicenseCallback(LicenseCheckingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNotAllowed() {
		activity.runOnUiThread(new FinishActivityRunnable(this));
	}

	@Override
	public void onError(int errorCode) {
		try {
			activity.runOnUiThread(new ShowLicenseFailedRunnable(this, errorCode));
		} catch (Exception e) {

		}
	}

}
