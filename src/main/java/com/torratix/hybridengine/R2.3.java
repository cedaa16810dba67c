package com.torratix.hybridengine;

/**
 * Every field here is a public static final int set to a literal, so each is a compile-time
 * constant. That makes it legal in annotation arguments and in switch case labels, and the Java
 * compiler copies the number into every class that reads it. As a result, changing a value here
 * does not reach classes compiled against the old number until they are recompiled too.
 */
public final class R2 {
  /**
   * Drawable constants run from 1949 to 2301 in steps of one, 353 entries in all (2301 - 1949 +
   * 1), listed in the same order as their values. No value repeats, and none falls inside the id
   * range further down, so a bare number maps back to exactly one field of this class.
   */
  public static final class drawable {
    /**
     * The value sequence follows the names in character order. A new entry keeps the two orders
     * aligned if it sits at its sorted position and takes a number no field uses. Renumbering
     * existing entries instead would change numbers already copied into other compiled classes.
     */
    public static final int abc_ab_share_pack_holo_dark=1949;
    public static final int abc_ab_share_pack_holo_light=1950;
    public static final int abc_ab_share_pack_mtrl_alpha=1951;
    public static final int abc_action_bar_item_background_material=1952;
    public static final int abc_btn_borderless_material=1953;
    public static final int abc_btn_check_material=1954;
    public static final int abc_btn_check_to_on_mtrl_000=1955;
    public static final int abc_btn_check_to_on_mtrl_015=1956;
    public static final int abc_btn_colored_material=1957;
    public static final int abc_btn_default_mtrl_shape=1958;
    public static final int abc_btn_radio_material=1959;
    public static final int abc_btn_radio_to_on_mtrl_000=1960;
    public static final int abc_btn_radio_to_on_mtrl_015=1961;
    public static final int abc_btn_rating_star_off_mtrl_alpha=1962;
    public static final int abc_btn_rating_star_on_mtrl_alpha=1963;
    public static final int abc_btn_switch_to_on_mtrl_00001=1964;
    public static final int abc_btn_switch_to_on_mtrl_00012=1965;
    public static final int abc_cab_background_internal_bg=1966;
    public static final int abc_cab_background_top_material=1967;
    public static final int abc_cab_background_top_mtrl_alpha=1968;
    public static final int abc_control_background_material=1969;
    public static final int abc_dialog_material_background=1970;
    public static final int abc_dialog_material_background_dark=1971;
    public static final int abc_dialog_material_background_light=1972;
    public static final int abc_edit_text_material=1973;
    public static final int abc_ic_ab_back_material=1974;
    public static final int abc_ic_ab_back_mtrl_am_alpha=1975;
    public static final int abc_ic_arrow_drop_right_black_24dp=1976;
    public static final int abc_ic_clear_material=1977;
    public static final int abc_ic_clear_mtrl_alpha=1978;
    public static final int abc_ic_commit_search_api_mtrl_alpha=1979;
    public static final int abc_ic_go_search_api_material=1980;
    public static final int abc_ic_go_search_api_mtrl_alpha=1981;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=1982;
    public static final int abc_ic_menu_cut_mtrl_alpha=1983;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha=1984;
    public static final int abc_ic_menu_overflow_material=1985;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=1986;
    public static final int abc_ic_menu_selectall_mtrl_alpha=1987;
    public static final int abc_ic_menu_share_mtrl_alpha=1988;
    public static final int abc_ic_search_api_material=1989;
    public static final int abc_ic_search_api_mtrl_alpha=1990;
    public static final int abc_ic_star_black_16dp=1991;
    public static final int abc_ic_star_black_36dp=1992;
    public static final int abc_ic_star_black_48dp=1993;
    public static final int abc_ic_star_half_black_16dp=1994;
    public static final int abc_ic_star_half_black_36dp=1995;
    public static final int abc_ic_star_half_black_48dp=1996;
    public static final int abc_ic_voice_search_api_material=1997;
    public static final int abc_ic_voice_search_api_mtrl_alpha=1998;
    public static final int abc_item_background_holo_dark=1999;
    public static final int abc_item_background_holo_light=2000;
    public static final int abc_list_divider_material=2001;
    public static final int abc_list_divider_mtrl_alpha=2002;
    public static final int abc_list_focused_holo=2003;
    public static final int abc_list_longpressed_holo=2004;
    public static final int abc_list_pressed_holo_dark=2005;
    public static final int abc_list_pressed_holo_light=2006;
    public static final int abc_list_selector_background_transition_holo_dark=2007;
    public static final int abc_list_selector_background_transition_holo_light=2008;
    public static final int abc_list_selector_disabled_holo_dark=2009;
    public static final int abc_list_selector_disabled_holo_light=2010;
    public static final int abc_list_selector_holo_dark=2011;
    public static final int abc_list_selector_holo_light=2012;
    public static final int abc_menu_hardkey_panel_mtrl_mult=2013;
    public static final int abc_popup_background_mtrl_mult=2014;
    public static final int abc_ratingbar_full_material=2015;
    public static final int abc_ratingbar_indicator_material=2016;
    public static final int abc_ratingbar_material=2017;
    public static final int abc_ratingbar_small_material=2018;
    public static final int abc_scrubber_control_off_mtrl_alpha=2019;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=2020;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=2021;
    public static final int abc_scrubber_primary_mtrl_alpha=2022;
    public static final int abc_scrubber_track_mtrl_alpha=2023;
    public static final int abc_seekbar_thumb_material=2024;
    public static final int abc_seekbar_tick_mark_material=2025;
    public static final int abc_seekbar_track_material=2026;
    public static final int abc_spinner_mtrl_am_alpha=2027;
    public static final int abc_spinner_textfield_background_material=2028;
    public static final int abc_switch_thumb_material=2029;
    public static final int abc_switch_track_mtrl_alpha=2030;
    public static final int abc_tab_indicator_material=2031;
    public static final int abc_tab_indicator_mtrl_alpha=2032;
    public static final int abc_text_cursor_material=2033;
    public static final int abc_text_select_handle_left_mtrl_dark=2034;
    public static final int abc_text_select_handle_left_mtrl_light=2035;
    public static final int abc_text_select_handle_middle_mtrl_dark=2036;
    public static final int abc_text_select_handle_middle_mtrl_light=2037;
    public static final int abc_text_select_handle_right_mtrl_dark=2038;
    public static final int abc_text_select_handle_right_mtrl_light=2039;
    public static final int abc_textfield_activated_mtrl_alpha=2040;
    public static final int abc_textfield_default_mtrl_alpha=2041;
    public static final int abc_textfield_search_activated_mtrl_alpha=2042;
    public static final int abc_textfield_search_default_mtrl_alpha=2043;
    public static final int abc_textfield_search_material=2044;
    public static final int abc_vector_test=2045;
    public static final int abnormal=2046;
    public static final int about_logo=2047;
    public static final int ad_back=2048;
    public static final int advert_ifly_info=2049;
    public static final int advertisement_default_bg=2050;
    public static final int alipay_unauth=2051;
    public static final int amap_car=2052;
    public static final int animation_bus=2053;
    public static final int animation_bus_red=2054;
    public static final int app_update_bg=2055;
    public static final int appdownloader_action_bg=2056;
    public static final int appdownloader_ad_detail_download_progress=2057;
    public static final int appdownloader_detail_download_progress_bar_horizontal=2058;
    public static final int appdownloader_detail_download_success_bg=2059;
    public static final int appdownloader_download_progress_bar_horizontal=2060;
    public static final int appdownloader_download_progress_bar_horizontal_night=2061;
    public static final int arrow_right=2062;
    public static final int auth_arrow_step=2063;
    public static final int auth_back=2064;
    public static final int auth_circle_progressbar_style=2065;
    public static final int auth_dialog_sure_bg=2066;
    public static final int auth_dialog_sure_bg_white=2067;
    public static final int auth_edit=2068;
    public static final int auth_example_take_photo=2069;
    public static final int auth_idcard_back=2070;
    public static final int auth_idcard_front=2071;
    public static final int auth_loading_dialog_bg=2072;
    public static final int auth_photo_close=2073;
    public static final int auth_photo_confirm=2074;
    public static final int auth_photo_correct=2075;
    public static final int auth_photo_error1=2076;
    public static final int auth_photo_error2=2077;
    public static final int auth_photo_error3=2078;
    public static final int auth_photo_take=2079;
    public static final int auth_progressbar_bg=2080;
    public static final int auth_result_fail=2081;
    public static final int auth_result_success=2082;
    public static final int auth_selector_btn_next=2083;
    public static final int auth_shape_btn_blue=2084;
    public static final int auth_shape_btn_gray=2085;
    public static final int auth_shape_btn_radius_20=2086;
    public static final int auth_shape_circle_blue=2087;
    public static final int auth_shape_circle_gray=2088;
    public static final int auth_shape_idcard_placeholder=2089;
    public static final int auth_shape_step_item=2090;
    public static final int auth_take_photo=2091;
    public static final int avd_hide_password=2092;
    public static final int avd_hide_password_1=2093;
    public static final int avd_hide_password_2=2094;
    public static final int avd_hide_password_3=2095;
    public static final int avd_show_password=2096;
    public static final int avd_show_password_1=2097;
    public static final int avd_show_password_2=2098;
    public static final int avd_show_password_3=2099;
    public static final int balloon=2100;
    public static final int bg_keyboard_btn=2101;
    public static final int blue_button_background=2102;
    public static final int bus_bottom=2103;
    public static final int bus_left=2104;
    public static final int bus_right=2105;
    public static final int busline_detail_bottom=2106;
    public static final int busline_detail_bus_type=2107;
    public static final int busline_detail_new_bottom=2108;
    public static final int busline_detail_tip=2109;
    public static final int busline_transfer=2110;
    public static final int busline_transfer_right=2111;
    public static final int busline_up_slide=2112;
    public static final int button=2113;
    public static final int button_activity=2114;
    public static final int button_login_security_selector=2115;
    public static final int button_ok_selector=2116;
    public static final int caiyunwang=2117;
    public static final int calendar_left=2118;
    public static final int calendar_right=2119;
    public static final int car_double_24=2120;
    public static final int car_double_24_left=2121;
    public static final int car_double_32=2122;
    public static final int car_double_gray_24=2123;
    public static final int car_has_lastbus_24=2124;
    public static final int car_has_lastbus_32=2125;
    public static final int car_type_1_x_24=2126;
    public static final int car_type_1_x_32=2127;
    public static final int car_type_2_x_24=2128;
    public static final int car_type_2_x_32=2129;
    public static final int car_type_3_x_24=2130;
    public static final int car_type_3_x_32=2131;
    public static final int car_x_24=2132;
    public static final int car_x_32=2133;
    public static final int car_x_gray_24=2134;
    public static final int carbon_calendar_extra_bg=2135;
    public static final int carbon_count_5=2136;
    public static final int carbon_rule_oval=2137;
    public static final int carbon_sign_star=2138;
    public static final int carbon_small=2139;
    public static final int carbon_task_bg=2140;
    public static final int carbon_task_complete_tip_bg=2141;
    public static final int carbon_task_item_btn_selector=2142;
    public static final int carbon_task_list_sun=2143;
    public static final int carbon_task_me_26=2144;
    public static final int carbon_tip_bg=2145;
    public static final int circle_progressbar_style=2146;
    public static final int close=2147;
    public static final int code_32=2148;
    public static final int collection_48=2149;
    public static final int color_cursor=2150;
    public static final int come_here=2151;
    public static final int custom_bus_icon=2152;
    public static final int custom_bus_linan=2153;
    public static final int default_empty=2154;
    public static final int default_empty_collect=2155;
    public static final int default_empty_feedback=2156;
    public static final int default_empty_message=2157;
    public static final int default_empty_search=2158;
    public static final int default_load_error=2159;
    public static final int default_net_error=2160;
    public static final int design_bottom_navigation_item_background=2161;
    public static final int design_fab_background=2162;
    public static final int design_ic_visibility=2163;
    public static final int design_ic_visibility_off=2164;
    public static final int design_password_eye=2165;
    public static final int design_snackbar_background=2166;
    public static final int dialog_background=2167;
    public static final int directionltr=2168;
    public static final int down_bus_time=2169;
    public static final int end=2170;
    public static final int error_center_x=2171;
    public static final int error_circle=2172;
    public static final int fanrongxingwang=2173;
    public static final int feedback_default_bg=2174;
    public static final int feedback_img_add=2175;
    public static final int feedback_type_unpressed=2176;
    public static final int finish_bus_time=2177;
    public static final int floatview=2178;
    public static final int fudaowangdao=2179;
    public static final int gdt_ic_back=2180;
    public static final int gdt_ic_browse=2181;
    public static final int gdt_ic_download=2182;
    public static final int gdt_ic_enter_fullscreen=2183;
    public static final int gdt_ic_exit_fullscreen=2184;
    public static final int gdt_ic_express_back_to_port=2185;
    public static final int gdt_ic_express_close=2186;
    public static final int gdt_ic_express_enter_fullscreen=2187;
    public static final int gdt_ic_express_pause=2188;
    public static final int gdt_ic_express_play=2189;
    public static final int gdt_ic_express_volume_off=2190;
    public static final int gdt_ic_express_volume_on=2191;
    public static final int gdt_ic_pause=2192;
    public static final int gdt_ic_play=2193;
    public static final int gdt_ic_progress_thumb_normal=2194;
    public static final int gdt_ic_replay=2195;
    public static final int gdt_ic_seekbar_background=2196;
    public static final int gdt_ic_seekbar_progress=2197;
    public static final int gdt_ic_volume_off=2198;
    public static final int gdt_ic_volume_on=2199;
    public static final int get_off_remind_icon=2200;
    public static final int get_on_remind_icon=2201;
    public static final int gray_button_background=2202;
    public static final int green_money_20=2203;
    public static final int home_collect_32=2204;
    /**
     * The ordering compares characters, not numbers. So "home_collect_32" (2204) sorts before
     * "home_collect_8" (2205): '3' is below '8', even though 32 is the larger number.
     */
    public static final int home_collect_8=2205;
    public static final int home_map_32=2206;
    public static final int home_metro_20=2207;
    public static final int home_move_image=2208;
    public static final int home_notice_bottom_tip=2209;
    public static final int home_notice_message=2210;
    public static final int home_notice_tip=2211;
    public static final int home_notice_top_tip=2212;
    public static final int home_order_32=2213;
    public static final int home_order_36=2214;
    public static final int home_pay_32=2215;
    public static final int home_pay_36=2216;
    public static final int home_red_round=2217;
    public static final int home_search_32=2218;
    public static final int home_search_station_lable_bg=2219;
    public static final int home_stop_18=2220;
    public static final int home_stop_21=2221;
    public static final int home_stop_collect_21=2222;
    public static final int horn=2223;
    public static final int hz_splash=2224;
    public static final int hz_splash_bg=2225;
    public static final int ic_camera_permission=2226;
    public static final int ic_file_permission=2227;
    public static final int ic_launcher=2228;
    public static final int ic_location_permission=2229;
    public static final int ic_mtrl_chip_checked_black=2230;
    public static final int ic_mtrl_chip_checked_circle=2231;
    public static final int ic_mtrl_chip_close_circle=2232;
    public static final int ic_phone_permission=2233;
    public static final int ic_screenshot_feedback=2234;
    public static final int ic_screenshot_share=2235;
    public static final int icon_alipay=2236;
    public static final int icon_car=2237;
    public static final int icon_change_phone=2238;
    public static final int icon_delete=2239;
    public static final int icon_delete_login=2240;
    public static final int icon_error=2241;
    public static final int icon_hide_login=2242;
    public static final int icon_home_delete=2243;
    public static final int icon_location=2244;
    public static final int icon_questions_feedback=2245;
    public static final int icon_refresh=2246;
    public static final int icon_show_login=2247;
    public static final int icon_sign_1=2248;
    public static final int icon_sign_2=2249;
    public static final int icon_sign_3=2250;
    public static final int icon_sign_4=2251;
    public static final int icon_sign_5=2252;
    public static final int icon_sign_gray_1=2253;
    public static final int icon_sign_gray_2=2254;
    public static final int icon_sign_gray_3=2255;
    public static final int icon_sign_gray_4=2256;
    public static final int icon_sign_gray_5=2257;
    public static final int icon_site_search=2258;
    public static final int icon_tip=2259;
    public static final int icon_transfer=2260;
    public static final int icon_wechat=2261;
    public static final int ifly_ad_bg=2262;
    public static final int imageselector_title_right_bg=2263;
    public static final int item_list_bg=2264;
    public static final int item_list_home_bg=2265;
    public static final int iv_auth=2266;
    public static final int iv_carbon_star=2267;
    public static final int iv_pay_tip_arrow_down=2268;
    public static final int iv_photo=2269;
    public static final int iv_scan=2270;
    public static final int jiahewanshiwang=2271;
    public static final int last_bus_24=2272;
    public static final int last_bus_32=2273;
    public static final int link_32=2274;
    public static final int loading_dialog_bg=2275;
    public static final int location=2276;
    /**
     * A name that is a prefix of another comes first, so "location" takes 2276 and "location2" the
     * next value, 2277.
     */
    public static final int location2=2277;
    public static final int logo=2278;
    public static final int main_pay_bg=2279;
    public static final int map_bicycle=2280;
    public static final int map_bike_station_normal=2281;
    public static final int map_bike_station_select=2282;
    public static final int map_bus_like=2283;
    public static final int map_bus_station_like_select=2284;
    public static final int map_bus_station_like_unselect=2285;
    public static final int map_bus_station_normal=2286;
    public static final int map_bus_station_select=2287;
    public static final int map_search=2288;
    public static final int map_select=2289;
    public static final int map_station_title=2290;
    public static final int map_turn_bike=2291;
    public static final int map_turn_bus=2292;
    public static final int market_me_26=2293;
    public static final int message_activity=2294;
    public static final int message_ad=2295;
    public static final int message_notice=2296;
    public static final int message_personal=2297;
    public static final int more_hui=2298;
    public static final int mtrl_snackbar_background=2299;
    public static final int mtrl_tabs_default_indicator=2300;
    /**
     * This is the highest drawable value, so the next free number directly after it is 2302. No
     * constant in this class uses any value from 2302 up to 3236, which leaves 935 free numbers
     * (3236 - 2302 + 1) before the id block begins.
     */
    public static final int navigation_empty_icon=2301;
  }

  /**
   * Id constants cover 3237 to 3309, 73 entries (3309 - 3237 + 1), again one apart and in name
   * order. Because this block starts above the 935-number gap, the drawable list can grow by that
   * many entries before the two ranges would meet. Distinct values matter for callers that switch
   * over fields from both nested classes: the compiler rejects two case labels with the same
   * constant value.
   */
  public static final class id {
    public static final int tv_circle1=3237;
    public static final int tv_circle2=3238;
    public static final int tv_content=3239;
    public static final int tv_copyright=3240;
    public static final int tv_desc=3241;
    public static final int tv_detial_msg=3242;
    public static final int tv_feedback=3243;
    public static final int tv_headerRight=3244;
    public static final int tv_headerTitle=3245;
    public static final int tv_index=3246;
    public static final int tv_item_name=3247;
    public static final int tv_more=3248;
    public static final int tv_num=3249;
    public static final int tv_poi=3250;
    public static final int tv_prompt=3251;
    public static final int tv_right_tip=3252;
    public static final int tv_search_title=3253;
    public static final int tv_share=3254;
    public static final int tv_station=3255;
    public static final int tv_step1=3256;
    public static final int tv_step2=3257;
    public static final int tv_sure=3258;
    public static final int tv_text=3259;
    public static final int tv_tip=3260;
    public static final int tv_title=3261;
    public static final int tv_url=3262;
    public static final int umeng_back=3263;
    public static final int umeng_del=3264;
    public static final int umeng_image_edge=3265;
    public static final int umeng_share_btn=3266;
    public static final int umeng_share_icon=3267;
    public static final int umeng_socialize_follow=3268;
    public static final int umeng_socialize_follow_check=3269;
    public static final int umeng_socialize_share_bottom_area=3270;
    public static final int umeng_socialize_share_edittext=3271;
    public static final int umeng_socialize_share_titlebar=3272;
    public static final int umeng_socialize_share_word_num=3273;
    public static final int umeng_socialize_titlebar=3274;
    public static final int umeng_title=3275;
    public static final int umeng_web_title=3276;
    public static final int uniform=3277;
    public static final int unlabeled=3278;
    public static final int up=3279;
    public static final int upush_notification1=3280;
    public static final int upush_notification2=3281;
    public static final int upush_notification_app_name=3282;
    public static final int upush_notification_banner=3283;
    public static final int upush_notification_content=3284;
    public static final int upush_notification_content_layout=3285;
    public static final int upush_notification_date=3286;
    public static final int upush_notification_large_iv=3287;
    public static final int upush_notification_shade_iv=3288;
    public static final int upush_notification_small_icon=3289;
    public static final int upush_notification_title=3290;
    public static final int upush_notification_top_layout=3291;
    /**
     * "useLogo" contains an uppercase letter but still sorts after the upush_notification_ names.
     * The comparison is decided at the second character, where 's' follows 'p'. Camel-cased names
     * such as tv_headerRight and webView sit among the lowercase names by the same rule.
     */
    public static final int useLogo=3292;
    public static final int view_bottom=3293;
    public static final int view_camera_crop_bottom=3294;
    public static final int view_camera_crop_left=3295;
    public static final int view_camera_crop_top=3296;
    public static final int view_divider=3297;
    public static final int view_offset_helper=3298;
    public static final int view_select_divider=3299;
    public static final int visible=3300;
    public static final int warning_frame=3301;
    public static final int webView=3302;
    public static final int withText=3303;
    public static final int wrap=3304;
    public static final int wrap_content=3305;
    public static final int x=3306;
    public static final int y=3307;
    public static final int year=3308;
    /**
     * This is the highest id value, so an id appended here would take 3310. An id inserted earlier
     * by name needs a value that no field in either nested class already holds.
     */
    public static final int z=3309;
  }
}
