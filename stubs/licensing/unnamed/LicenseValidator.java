/*
 * Stand-in for the client of the license server, which can't be had here. It refuses every
 * check; no key, setting or call makes it allow.
 */
package unnamed;

import android.content.Context;

public class LicenseValidator {

	/**
	 * Receives the answer of one check.
	 */
	public interface Listener {
		void onChecked(boolean allowed);

		void onError(int errorCode);
	}

	public LicenseValidator(Context context, String publicKey) {
	}

	public void checkAccess(Listener listener) {
		listener.onChecked(false);
	}

	/**
	 * Ends the client's work. The refusal above leaves nothing running.
	 */
	public void onDestroy() {
	}
}
