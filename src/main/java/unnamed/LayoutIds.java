/*
 * Integer layout resource IDs, one constant per layout.
 */
package unnamed;

public final class LayoutIds {
	public static final int activity_license_check = 0x7f030000;
	/**
	 * Passed to setContentView by ShowLicenseFailedRunnable when a license check reports an error.
	 */
	public static final int activity_license_check_failed = 0x7f030001;
	public static final int fragment_background = 0x7f030002;
	public static final int fragment_info = 0x7f030003;
	public static final int fragment_parameters = 0x7f030004;
	public static final int pick_wallpaper_toast = 0x7f030005;
	public static final int settings_activity = 0x7f030006;
	public static final int tabs_layout = 0x7f030007;
}
