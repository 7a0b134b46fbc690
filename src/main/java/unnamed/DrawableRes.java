/*
 * Int drawable resource ids, passed with the context's Resources to BitmapFactory.decodeResource;
 * each name identifies one image or icon.
 */
package unnamed;

public final class DrawableRes {
    public static final int disabled = 0x7f020000;
    public static final int flowers = 0x7f020001;
    public static final int ic_amplitude = 0x7f020002;
    public static final int ic_disabled = 0x7f020003;
    public static final int ic_highlights = 0x7f020004;
    public static final int ic_launcher = 0x7f020005;
    public static final int ic_rain = 0x7f020006;
    public static final int ic_shadows = 0x7f020007;
    public static final int ic_time = 0x7f020008;
    /**
     * palmtree, pool, seashells, seashells2 and flowers are chosen by 'picture' values of the same
     * name; rombacherstrasse is chosen by the value 'rombacher'.
     */
    public static final int palmtree = 0x7f020009;
    public static final int panel = 0x7f02000a;
    public static final int pool = 0x7f02000b;
    public static final int rombacherstrasse = 0x7f02000c;
    public static final int seashells = 0x7f02000d;
    /**
     * Also the fallback that BackgroundBitmapLoader decodes when no other background loads.
     */
    public static final int seashells2 = 0x7f02000e;
    public static final int si_custom = 0x7f02000f;
    public static final int si_flowers = 0x7f020010;
    public static final int si_palmtree = 0x7f020011;
    public static final int si_pool = 0x7f020012;
    public static final int si_rombacher = 0x7f020013;
    public static final int si_seashells = 0x7f020014;
    public static final int si_seashells2 = 0x7f020015;
    public static final int si_stones = 0x7f020016;
    public static final int tab_focused = 0x7f020017;
    public static final int tab_normal = 0x7f020018;
    public static final int tab_selected = 0x7f020019;
    public static final int tab_selector = 0x7f02001a;
    public static final int thumbnail = 0x7f02001b;
}
