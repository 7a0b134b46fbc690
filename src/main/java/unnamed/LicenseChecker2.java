/*
 * Runs a license check for an activity, reports results through a callback, and answers
 * isLicensed.
 */
package unnamed;

import android.app.Activity;

public interface LicenseChecker2 {

	public abstract void startCheck(Activity activity,
			LicenseCallback2 licenseCallback);

	public abstract void destroy();

	public abstract boolean isLicensed();

}
