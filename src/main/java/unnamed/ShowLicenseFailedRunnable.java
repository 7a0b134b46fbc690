/*
 * Swaps the owner's activity to the license-failure layout and fills its caption with the failure
 * text plus the error code.
 */
package unnamed;

import android.widget.TextView;

class ShowLicenseFailedRunnable implements Runnable {
	final ActivityLicenseCallback owner;
	private final int errorCode;

	ShowLicenseFailedRunnable(ActivityLicenseCallback owner, int errorCode) {
		this.owner = owner;
		this.errorCode = errorCode;
	}

	@Override
	public void run() {
		// The caption view must exist in this layout, so setContentView has to run before
		// findViewById.
		owner.activity.setContentView(LayoutIds.activity_license_check_failed);
		((TextView) owner.activity
				.findViewById(ViewIds.textViewLicensingFailedCaption))
		.setText(owner.activity
				.getString(StringIds.license_check_failed) + " " + errorCode);
	}
}
