/*
 * Int view ids passed to findViewById; they must stay distinct, because a lookup matches on the id
 * alone.
 */
package unnamed;

public final class IdRes {
    public static final int RelativeLayout1 = 0x7f080012;
    public static final int TableLayout1 = 0x7f080003;
    public static final int TableRow1 = 0x7f080004;
    public static final int TableRow2 = 0x7f080008;
    public static final int buttonMoreFromAuthor = 0x7f08000f;
    public static final int checkBoxAccelerometer = 0x7f08001e;
    public static final int checkBoxRainbow = 0x7f08001f;
    /**
     * icon and title are looked up inside each tab indicator that TabsPagerAdapter.addTab
     * inflates.
     */
    public static final int icon = 0x7f080022;
    public static final int imageView1 = 0x7f080011;
    public static final int imageView4 = 0x7f080014;
    public static final int imageView5 = 0x7f080016;
    public static final int imageViewAmplitude = 0x7f08001c;
    public static final int imageViewCustom = 0x7f08000d;
    public static final int imageViewSIFlowers = 0x7f08000b;
    public static final int imageViewSIPalmtree = 0x7f080009;
    public static final int imageViewSIPool = 0x7f080005;
    public static final int imageViewSIRombacher = 0x7f08000a;
    public static final int imageViewSISeashells = 0x7f080006;
    public static final int imageViewSISeashells2 = 0x7f080007;
    public static final int imageViewShadows = 0x7f08001a;
    public static final int imageViewSpecular = 0x7f080018;
    public static final int linearLayout123 = 0x7f08001d;
    /**
     * Looked up in SettingsActivity.onCreate as the ViewPager that TabsPagerAdapter drives.
     */
    public static final int pager = 0x7f080021;
    public static final int pick_wallpaper_toast_root_view = 0x7f080020;
    public static final int progressBar1 = 0x7f080000;
    public static final int seekBarRain = 0x7f080015;
    public static final int seekBarRefraction = 0x7f08001b;
    public static final int seekBarShadows = 0x7f080019;
    public static final int seekBarSpecular = 0x7f080017;
    public static final int seekBarSpeed = 0x7f080013;
    public static final int textView2 = 0x7f080002;
    public static final int textView3 = 0x7f08000e;
    public static final int textViewCopyright = 0x7f080010;
    public static final int textViewLicensingFailedCaption = 0x7f080001;
    public static final int title = 0x7f080023;
    public static final int view1 = 0x7f08000c;
}
