package unnamed;

import android.app.Activity;

import com.syvafen.gp.watertouchpro.WaterTouchWallpaperService;

/**
 * The app's license checker: asks the service's validator and passes a refusal or an error to the
 * screen's callback. isLicensed answers what the last check found.
 */
public class LicenseCallback implements LicenseChecker2 {

	final WaterTouchWallpaperService service;
	private boolean licensed = false;

	public LicenseCallback(WaterTouchWallpaperService service) {
		this.service = service;
	}

	@Override
	public void startCheck(Activity activity,
			final LicenseCallback2 licenseCallback) {
		service.licenseValidator.checkAccess(new LicenseValidator.Listener() {
			@Override
			public void onChecked(boolean allowed) {
				licensed = allowed;
				if (!allowed)
					licenseCallback.onNotAllowed();
			}

			@Override
			public void onError(int errorCode) {
				licenseCallback.onError(errorCode);
			}
		});
	}

	@Override
	public void destroy() {
		service.licenseValidator.onDestroy();
	}

	@Override
	public boolean isLicensed() {
		return licensed;
	}
}
