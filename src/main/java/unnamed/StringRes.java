/*
 * Int string resource ids for getString; SettingsActivity reads get_pro_url.
 */
package unnamed;

public final class StringRes {
    public static final int app_name = 0x7f050000;
    public static final int colors = 0x7f050003;
    public static final int contact = 0x7f050006;
    public static final int copyright = 0x7f050005;
    public static final int get_pro = 0x7f05000a;
    /**
     * Resolved by onClickGetPro into the URI it opens; if no activity handles it, a fixed address
     * is used instead.
     */
    public static final int get_pro_url = 0x7f05000b;
    public static final int license_check_failed = 0x7f05000d;
    public static final int license_check_failed_details = 0x7f05000e;
    public static final int license_checking = 0x7f05000c;
    public static final int more_from_author = 0x7f050008;
    public static final int more_from_author_url = 0x7f050009;
    public static final int my_email = 0x7f050007;
    public static final int pick_wallpaper_guide = 0x7f050001;
    public static final int wallpaper_description = 0x7f050002;
    public static final int use_accelerometer = 0x7f050004;
}
