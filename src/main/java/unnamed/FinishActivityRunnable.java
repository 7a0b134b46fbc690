/*
 * Runs on the UI thread to finish the owner's activity after a not-allowed license result.
 */
package unnamed;

class FinishActivityRunnable implements Runnable {
	final ActivityLicenseCallback owner;

	FinishActivityRunnable(ActivityLicenseCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			owner.activity.finish();
		} catch (Exception e) {
		}
	}
}
