/*
 * Holds only public static final int constants, with no behavior. Each is a compile-time constant,
 * so its value is copied into every class that reads it, and a changed value takes effect there
 * only after those classes are recompiled.
 */
package com.vv51.mvbox.videorecorder;

public final class RecorderResourceIds {
    public static final int abc_action_bar_home_description = 2131099648;
    public static final int abc_action_bar_home_description_format = 2131099688;
    public static final int abc_action_bar_home_subtitle_description_format = 2131099689;
    public static final int abc_action_bar_up_description = 2131099649;
    public static final int abc_action_menu_overflow_description = 2131099650;
    public static final int abc_action_mode_done = 2131099651;
    public static final int abc_activity_chooser_view_see_all = 2131099652;
    public static final int abc_activitychooserview_choose_application = 2131099653;
    public static final int abc_search_hint = 2131099690;
    public static final int abc_searchview_description_clear = 2131099654;
    public static final int abc_searchview_description_query = 2131099655;
    public static final int abc_searchview_description_search = 2131099656;
    public static final int abc_searchview_description_submit = 2131099657;
    public static final int abc_searchview_description_voice = 2131099658;
    public static final int abc_shareactionprovider_share_with = 2131099659;
    public static final int abc_shareactionprovider_share_with_application = 2131099660;
    public static final int abc_toolbar_collapse_description = 2131099691;
    public static final int app_name = 2131099741;
    public static final int status_bar_notification_info_overflow = 2131101094;
    
    /**
     * Values in this group run consecutively, one per name in sorted order, unlike the group
     * above.
     */
    public static final int filter_Nostalgia = 2131100054;
    public static final int filter_beauty = 2131100055;
    public static final int filter_black_white = 2131100056;
    public static final int filter_elegant = 2131100057;
    public static final int filter_freseh = 2131100058;
    public static final int filter_funny = 2131100059;
    public static final int filter_magic_mirror = 2131100060;
    public static final int filter_original = 2131100061;
    public static final int filter_rich = 2131100062;
}
