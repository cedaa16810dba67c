package com.torratix.hybridengine;

/**
 * Every member is a public static final int initialised from a literal, so each is a compile-time
 * constant. The compiler copies the number into every class that reads it. Changing a value here
 * has no effect on a referencing class until that class is compiled again. Because they are
 * constant expressions, these fields can also be used as annotation arguments and switch case
 * labels, which a plain static field could not.
 */
public final class R2 {

  /**
   * Holds 160 values, 2600 through 2759, each one higher than the previous line. Nothing in this
   * file checks for collisions, so uniqueness depends on keeping that run unbroken. After 2759
   * nothing is used up to 3309, where the integer block begins.
   */
  public static final class id {
    /**
     * Names are listed in character-code order, so uppercase-initial names come before lowercase
     * ones. The numbers increase in the same order. Adding a name in its sorted place means
     * renumbering every entry after it, or giving up the sorted-equals-ascending order.
     */
    public static final int BaseQuickAdapter_databinding_support=2600;
    public static final int BaseQuickAdapter_dragging_support=2601;
    public static final int BaseQuickAdapter_swiping_support=2602;
    public static final int BaseQuickAdapter_viewholder_support=2603;
    /**
     * Java names are case-sensitive, so this and dtdivider further down are two separate
     * constants. Their values, 2604 and 2729, also differ. Neither can be renamed to the other's
     * spelling without a clash.
     */
    public static final int DTDivider=2604;
    public static final int MULTI=2605;
    public static final int NONE=2606;
    public static final int SINGLE=2607;
    public static final int SINGLE_IRREVOCABLY=2608;
    public static final int action0=2609;
    public static final int action_bar=2610;
    public static final int action_bar_activity_content=2611;
    public static final int action_bar_container=2612;
    public static final int action_bar_root=2613;
    public static final int action_bar_spinner=2614;
    public static final int action_bar_subtitle=2615;
    public static final int action_bar_title=2616;
    public static final int action_container=2617;
    public static final int action_context_bar=2618;
    public static final int action_divider=2619;
    public static final int action_image=2620;
    public static final int action_menu_divider=2621;
    public static final int action_menu_presenter=2622;
    public static final int action_mode_bar=2623;
    public static final int action_mode_bar_stub=2624;
    public static final int action_mode_close_button=2625;
    public static final int action_text=2626;
    public static final int actions=2627;
    public static final int activity_chooser_view_content=2628;
    public static final int activity_main=2629;
    public static final int add=2630;
    public static final int alertTitle=2631;
    public static final int all=2632;
    public static final int always=2633;
    public static final int anim_back_view=2634;
    public static final int anim_container=2635;
    public static final int appdownloader_action=2636;
    public static final int appdownloader_desc=2637;
    public static final int appdownloader_download_progress=2638;
    public static final int appdownloader_download_size=2639;
    public static final int appdownloader_download_status=2640;
    public static final int appdownloader_download_success=2641;
    public static final int appdownloader_download_success_size=2642;
    public static final int appdownloader_download_success_status=2643;
    public static final int appdownloader_download_text=2644;
    public static final int appdownloader_icon=2645;
    public static final int appdownloader_root=2646;
    public static final int async=2647;
    public static final int auto=2648;
    public static final int back=2649;
    public static final int barrier=2650;
    public static final int basic=2651;
    public static final int beginning=2652;
    public static final int blocking=2653;
    public static final int bottom=2654;
    public static final int bottom_divider=2655;
    public static final int bottom_to_top=2656;
    public static final int btnCancel=2657;
    public static final int btnSubmit=2658;
    public static final int btn_auth=2659;
    public static final int btn_cancel=2660;
    public static final int btn_do_carbon_advert=2661;
    public static final int btn_do_carbon_task=2662;
    public static final int btn_next=2663;
    public static final int btn_result=2664;
    public static final int busline_notice=2665;
    public static final int buttonPanel=2666;
    public static final int camera_preview=2667;
    public static final int cancel_action=2668;
    public static final int cancel_button=2669;
    public static final int capture_container=2670;
    public static final int capture_crop_view=2671;
    public static final int capture_mask_bottom=2672;
    public static final int capture_mask_left=2673;
    public static final int capture_mask_right=2674;
    public static final int capture_mask_top=2675;
    public static final int capture_preview=2676;
    public static final int capture_scan_line=2677;
    public static final int category_button=2678;
    public static final int center=2679;
    public static final int center_horizontal=2680;
    public static final int center_vertical=2681;
    public static final int chains=2682;
    public static final int checkbox=2683;
    public static final int chronometer=2684;
    public static final int cl_container=2685;
    public static final int clip_horizontal=2686;
    public static final int clip_vertical=2687;
    public static final int code=2688;
    public static final int collapseActionView=2689;
    public static final int confirm_button=2690;
    public static final int container=2691;
    public static final int containter=2692;
    public static final int content=2693;
    public static final int contentPanel=2694;
    public static final int content_container=2695;
    public static final int content_text=2696;
    public static final int coordinator=2697;
    public static final int crop_image_view=2698;
    public static final int custom=2699;
    public static final int customKeyboard=2700;
    public static final int customPanel=2701;
    public static final int custom_image=2702;
    public static final int day=2703;
    public static final int decode=2704;
    public static final int decode_failed=2705;
    public static final int decode_succeeded=2706;
    public static final int decor_content_parent=2707;
    public static final int default_activity_button=2708;
    public static final int del=2709;
    public static final int des=2710;
    public static final int design_bottom_sheet=2711;
    /**
     * The same name appears in the layout block with 3389. The two live in different nested
     * classes, so the two fields do not conflict. A reference has to go through the right class,
     * id or layout, to get the intended number.
     */
    public static final int design_menu_item_action_area=2712;
    public static final int design_menu_item_action_area_stub=2713;
    public static final int design_menu_item_text=2714;
    public static final int design_navigation_view=2715;
    public static final int dialog=2716;
    public static final int dialogMsg=2717;
    public static final int dialog_no=2718;
    public static final int dialog_yes=2719;
    public static final int dimensions=2720;
    public static final int direct=2721;
    public static final int disableHome=2722;
    public static final int dropdown=2723;
    public static final int dstv_location_retry=2724;
    public static final int dstv_retry=2725;
    public static final int dtPointView=2726;
    public static final int dtSearchBar=2727;
    public static final int dtSearchBarTv=2728;
    public static final int dtdivider=2729;
    public static final int edit_query=2730;
    public static final int empty=2731;
    public static final int end=2732;
    public static final int end_padder=2733;
    public static final int enterAlways=2734;
    public static final int enterAlwaysCollapsed=2735;
    public static final int error=2736;
    public static final int error2=2737;
    public static final int error_frame=2738;
    public static final int error_x=2739;
    public static final int et_input=2740;
    public static final int et_search=2741;
    public static final int et_text=2742;
    public static final int et_txt=2743;
    public static final int ev_idcard=2744;
    public static final int ev_name=2745;
    public static final int exitUntilCollapsed=2746;
    public static final int expand_activities_button=2747;
    public static final int expanded_menu=2748;
    public static final int favouritHolder=2749;
    public static final int fill=2750;
    public static final int fill_horizontal=2751;
    public static final int fill_vertical=2752;
    public static final int filled=2753;
    public static final int fixed=2754;
    public static final int fl_camera_option=2755;
    public static final int fl_content=2756;
    public static final int fl_top=2757;
    public static final int fl_webview=2758;
    /**
     * This is the highest id value. Adding one more at the end gives 2760, which is still below
     * the next block at 3310.
     */
    public static final int folder_image=2759;
  }

  /**
   * Holds 19 values, 3310 through 3328. There is no space after this block: layout starts at 3329.
   * Growing this block without moving layout up would make a number appear in both, and a switch
   * over the two blocks together would then fail to compile.
   */
  public static final class integer {
    /**
     * The lowest value in this block. Since 3310 - 2759 = 551, it leaves a range unused after the
     * id block.
     */
    public static final int abc_config_activityDefaultDur=3310;
    public static final int abc_config_activityShortDur=3311;
    public static final int abc_max_action_buttons=3312;
    public static final int animation_default_duration=3313;
    public static final int app_bar_elevation_anim_duration=3314;
    public static final int bottom_sheet_slide_duration=3315;
    public static final int cancel_button_image_alpha=3316;
    public static final int config_tooltipAnimTime=3317;
    public static final int design_snackbar_text_max_lines=3318;
    public static final int design_tab_indicator_anim_duration_ms=3319;
    public static final int fragment_trans_anim_duration=3320;
    public static final int hide_password_duration=3321;
    public static final int mtrl_btn_anim_delay_ms=3322;
    public static final int mtrl_btn_anim_duration_ms=3323;
    public static final int mtrl_chip_anim_duration=3324;
    public static final int mtrl_tab_indicator_anim_duration_ms=3325;
    public static final int show_password_duration=3326;
    public static final int status_bar_notification_info_maxnum=3327;
    /**
     * The last integer value. Layout's first value is exactly one higher.
     */
    public static final int tt_video_progress_max=3328;
  }

  /**
   * Holds 200 values, 3329 through 3528, each one higher than the one before, following on
   * directly from the integer block. Unlike integer, it is followed by a gap: nothing is used from
   * 3529 up to 4115. So entries can be added at the end here without touching string.
   */
  public static final class layout {
    /**
     * Layout names are also kept in sorted order with ascending numbers. An entry added in the
     * middle has the same renumbering cost as in id.
     */
    public static final int abc_action_bar_title_item=3329;
    public static final int abc_action_bar_up_container=3330;
    public static final int abc_action_bar_view_list_nav_layout=3331;
    public static final int abc_action_menu_item_layout=3332;
    public static final int abc_action_menu_layout=3333;
    public static final int abc_action_mode_bar=3334;
    public static final int abc_action_mode_close_item_material=3335;
    public static final int abc_activity_chooser_view=3336;
    public static final int abc_activity_chooser_view_include=3337;
    public static final int abc_activity_chooser_view_list_item=3338;
    public static final int abc_alert_dialog_button_bar_material=3339;
    public static final int abc_alert_dialog_material=3340;
    public static final int abc_alert_dialog_title_material=3341;
    public static final int abc_cascading_menu_item_layout=3342;
    public static final int abc_dialog_title_material=3343;
    public static final int abc_expanded_menu_layout=3344;
    public static final int abc_list_menu_item_checkbox=3345;
    public static final int abc_list_menu_item_icon=3346;
    public static final int abc_list_menu_item_layout=3347;
    public static final int abc_list_menu_item_radio=3348;
    public static final int abc_popup_menu_header_item_layout=3349;
    public static final int abc_popup_menu_item_layout=3350;
    public static final int abc_screen_content_include=3351;
    public static final int abc_screen_simple=3352;
    public static final int abc_screen_simple_overlay_action_mode=3353;
    public static final int abc_screen_toolbar=3354;
    public static final int abc_search_dropdown_item_icons_2line=3355;
    public static final int abc_search_view=3356;
    public static final int abc_select_dialog_material=3357;
    public static final int abc_simple_dropdown_hint=3358;
    public static final int abc_tooltip=3359;
    public static final int activity_auth_new=3360;
    public static final int activity_bridge=3361;
    public static final int activity_capture=3362;
    public static final int activity_dt_capture=3363;
    public static final int activity_header=3364;
    public static final int activity_header_button=3365;
    public static final int alert_dialog=3366;
    public static final int appdownloader_notification_layout=3367;
    public static final int auth_layout_activity_camera_idcard=3368;
    public static final int auth_layout_activity_camera_self=3369;
    public static final int auth_layout_activity_header=3370;
    public static final int auth_layout_activity_main=3371;
    public static final int auth_layout_dialog_idcard=3372;
    public static final int auth_layout_dialog_loading=3373;
    public static final int auth_layout_fragment_idcard=3374;
    public static final int auth_layout_fragment_ocr=3375;
    public static final int auth_layout_fragment_photo=3376;
    public static final int auth_layout_fragment_result=3377;
    public static final int auth_layout_include_step=3378;
    public static final int auth_layout_view_edit=3379;
    public static final int auth_layout_view_multi_input=3380;
    public static final int auth_layout_view_photo_tip=3381;
    public static final int cube_ptr_classic_default_header=3382;
    public static final int design_bottom_navigation_item=3383;
    public static final int design_bottom_sheet_dialog=3384;
    public static final int design_layout_snackbar=3385;
    public static final int design_layout_snackbar_include=3386;
    public static final int design_layout_tab_icon=3387;
    public static final int design_layout_tab_text=3388;
    /**
     * Same name as the id constant, with 3389 instead of 2712. Code that mixes up the two classes
     * gets a number that is still valid but belongs to a different entry.
     */
    public static final int design_menu_item_action_area=3389;
    public static final int design_navigation_item=3390;
    public static final int design_navigation_item_header=3391;
    public static final int design_navigation_item_separator=3392;
    public static final int design_navigation_item_subheader=3393;
    public static final int design_navigation_menu=3394;
    public static final int design_navigation_menu_item=3395;
    public static final int design_text_input_password_icon=3396;
    public static final int dialog_buline_schedule_layout=3397;
    public static final int dialog_screen_shot_capture=3398;
    public static final int getui_notification=3399;
    public static final int global_notification_dialog=3400;
    public static final int global_sure_dialog=3401;
    public static final int imageselector_activity=3402;
    public static final int imageselector_item_camera=3403;
    public static final int imageselector_item_folder=3404;
    public static final int imageselector_item_image=3405;
    public static final int imageselector_main_fragment=3406;
    public static final int imageselector_title_bar=3407;
    public static final int include_pickerview_topbar=3408;
    public static final int item_alertview=3409;
    public static final int item_alertview_cancel=3410;
    public static final int item_alertview_title=3411;
    public static final int item_custom_share_menu=3412;
    public static final int item_empty_foot=3413;
    public static final int item_photo=3414;
    public static final int item_remind_picker=3415;
    public static final int item_search_result=3416;
    public static final int item_select_picture=3417;
    public static final int item_sign=3418;
    public static final int layout_ad_header=3419;
    public static final int layout_animation=3420;
    public static final int layout_basepickerview=3421;
    public static final int layout_carbon_tip=3422;
    public static final int layout_carbon_tip_new=3423;
    public static final int layout_common_webview=3424;
    public static final int layout_custom_scan_share=3425;
    public static final int layout_custom_share_board=3426;
    public static final int layout_dt_ad=3427;
    public static final int layout_dtdialog=3428;
    public static final int layout_guide_map=3429;
    public static final int layout_header_tab=3430;
    public static final int layout_loading=3431;
    public static final int layout_location_error=3432;
    public static final int layout_marquee_textview=3433;
    public static final int layout_payment_advert=3434;
    public static final int layout_popup_window_bottom=3435;
    public static final int layout_popup_window_top=3436;
    public static final int layout_remind_tip=3437;
    public static final int layout_retry=3438;
    public static final int layout_search_bar=3439;
    public static final int layout_search_header=3440;
    public static final int layout_tab_view=3441;
    public static final int layout_text_and_picture=3442;
    public static final int layout_video_ad_tip=3443;
    public static final int layout_webview_error=3444;
    public static final int list_item_bus_equity=3445;
    public static final int loading_dialog=3446;
    public static final int mtrl_layout_snackbar=3447;
    public static final int mtrl_layout_snackbar_include=3448;
    public static final int notification_action=3449;
    public static final int notification_action_tombstone=3450;
    public static final int notification_media_action=3451;
    public static final int notification_media_cancel_action=3452;
    public static final int notification_template_big_media=3453;
    public static final int notification_template_big_media_custom=3454;
    public static final int notification_template_big_media_narrow=3455;
    public static final int notification_template_big_media_narrow_custom=3456;
    public static final int notification_template_custom_big=3457;
    public static final int notification_template_icon_group=3458;
    public static final int notification_template_lines=3459;
    public static final int notification_template_lines_media=3460;
    public static final int notification_template_media=3461;
    public static final int notification_template_media_custom=3462;
    public static final int notification_template_part_chronometer=3463;
    public static final int notification_template_part_time=3464;
    public static final int pickerview_options=3465;
    public static final int pickerview_time=3466;
    public static final int popupwindow_one_dialog=3467;
    public static final int popupwindow_sure_dialog=3468;
    public static final int push_expandable_big_image_notification=3469;
    public static final int push_expandable_big_text_notification=3470;
    public static final int push_pure_pic_notification_f6=3471;
    public static final int push_pure_pic_notification_f7=3472;
    public static final int push_pure_pic_notification_f8=3473;
    public static final int push_pure_pic_notification_f9=3474;
    public static final int push_pure_pic_notification_f9_275=3475;
    public static final int push_pure_pic_notification_f9_337=3476;
    public static final int quick_view_load_more=3477;
    public static final int select_dialog_item_material=3478;
    public static final int select_dialog_multichoice_material=3479;
    public static final int select_dialog_singlechoice_material=3480;
    public static final int skin_alert_dialog=3481;
    public static final int skin_alert_dialog_button_bar=3482;
    public static final int skin_alert_dialog_title=3483;
    public static final int skin_select_dialog=3484;
    public static final int skin_select_dialog_item=3485;
    public static final int skin_select_dialog_multichoice=3486;
    public static final int skin_select_dialog_singlechoice=3487;
    public static final int socialize_share_menu_item=3488;
    public static final int support_simple_spinner_dropdown_item=3489;
    public static final int test_header=3490;
    public static final int tooltip=3491;
    public static final int tt_activity_full_video=3492;
    public static final int tt_activity_full_video_new_bar_3_style=3493;
    public static final int tt_activity_full_video_newstyle=3494;
    public static final int tt_activity_reward_and_full_video_bar=3495;
    public static final int tt_activity_reward_and_full_video_new_bar=3496;
    public static final int tt_activity_reward_video_newstyle=3497;
    public static final int tt_activity_rewardvideo=3498;
    public static final int tt_activity_rewardvideo_new_bar_3_style=3499;
    public static final int tt_activity_ttlandingpage=3500;
    public static final int tt_activity_ttlandingpage_playable=3501;
    public static final int tt_activity_videolandingpage=3502;
    public static final int tt_browser_download_layout=3503;
    public static final int tt_browser_titlebar=3504;
    public static final int tt_browser_titlebar_for_dark=3505;
    public static final int tt_custom_dailog_layout=3506;
    public static final int tt_dialog_listview_item=3507;
    public static final int tt_dislike_dialog_layout=3508;
    public static final int tt_insert_ad_layout=3509;
    public static final int tt_insert_express_ad_layout=3510;
    public static final int tt_install_dialog_layout=3511;
    public static final int tt_native_video_ad_view=3512;
    public static final int tt_native_video_img_cover_layout=3513;
    public static final int tt_splash_view=3514;
    public static final int tt_video_ad_cover_layout=3515;
    public static final int tt_video_detail_layout=3516;
    public static final int tt_video_draw_btn_layout=3517;
    public static final int tt_video_play_layout_for_live=3518;
    public static final int tt_video_traffic_tip=3519;
    public static final int tt_video_traffic_tips_layout=3520;
    public static final int umeng_socialize_oauth_dialog=3521;
    public static final int umeng_socialize_share=3522;
    public static final int upush_bar_image_notification=3523;
    public static final int upush_notification=3524;
    public static final int upush_notification_banner_layout=3525;
    public static final int upush_notification_shade_layout=3526;
    public static final int view_marker_ad_station=3527;
    /**
     * Highest layout value. The string block starts 587 higher, at 4116.
     */
    public static final int view_marker_station=3528;
  }

  /**
   * Holds 71 values, 4116 through 4186, in the same order-and-increment scheme. Its first name,
   * suggest_input_count_tip, is not near the start of the alphabet. So 4116 is just where this run
   * begins, and a name sorting before it would need a value below 4116. Those values are only free
   * down to 3529.
   */
  public static final class string {
    /**
     * Lowest string value. Counting up by one from here, the last entry, work, lands on 4116 + 70
     * = 4186.
     */
    public static final int suggest_input_count_tip=4116;
    public static final int system_message=4117;
    public static final int tellPhone=4118;
    public static final int temp_date=4119;
    public static final int terminalPoint=4120;
    public static final int thirdLogin=4121;
    public static final int timeTable=4122;
    public static final int to=4123;
    public static final int to_login=4124;
    public static final int transfer=4125;
    public static final int transferDetail=4126;
    public static final int transferdetail_ifly_ad=4127;
    public static final int translation_fab_behavior=4128;
    public static final int tt_00_00=4129;
    public static final int tt_ad=4130;
    public static final int tt_ad_logo_txt=4131;
    public static final int tt_app_name=4132;
    /**
     * Like the rest of this block, the tt_ names form one alphabetical run, 4129 to 4164.
     * Inserting a new tt_ name shifts every later string value, including those of the
     * umeng_socialize_ entries.
     */
    public static final int tt_auto_play_cancel_text=4133;
    public static final int tt_cancel=4134;
    public static final int tt_comment_num=4135;
    public static final int tt_comment_num_backup=4136;
    public static final int tt_comment_score=4137;
    public static final int tt_confirm_download=4138;
    public static final int tt_confirm_download_have_app_name=4139;
    public static final int tt_dislike_header_tv_back=4140;
    public static final int tt_dislike_header_tv_title=4141;
    public static final int tt_full_screen_skip_tx=4142;
    public static final int tt_label_cancel=4143;
    public static final int tt_label_ok=4144;
    public static final int tt_no_network=4145;
    public static final int tt_permission_denied=4146;
    public static final int tt_request_permission_descript_external_storage=4147;
    public static final int tt_request_permission_descript_location=4148;
    public static final int tt_request_permission_descript_read_phone_state=4149;
    public static final int tt_reward_screen_skip_tx=4150;
    public static final int tt_splash_skip_tv_text=4151;
    public static final int tt_tip=4152;
    public static final int tt_unlike=4153;
    public static final int tt_video_bytesize=4154;
    public static final int tt_video_bytesize_M=4155;
    public static final int tt_video_bytesize_MB=4156;
    public static final int tt_video_continue_play=4157;
    public static final int tt_video_dial_phone=4158;
    public static final int tt_video_download_apk=4159;
    public static final int tt_video_mobile_go_detail=4160;
    public static final int tt_video_retry_des_txt=4161;
    public static final int tt_video_without_wifi_tips=4162;
    public static final int tt_web_title_default=4163;
    public static final int tt_will_play=4164;
    public static final int type=4165;
    public static final int umeng_socialize_sharetodouban=4166;
    public static final int umeng_socialize_sharetolinkin=4167;
    public static final int umeng_socialize_sharetorenren=4168;
    public static final int umeng_socialize_sharetosina=4169;
    public static final int umeng_socialize_sharetotencent=4170;
    public static final int umeng_socialize_sharetotwitter=4171;
    /**
     * unLogin_tip and un_login_tip are distinct names with distinct values, 4172 and 4173. The
     * uppercase L sorts before the underscore, which is why unLogin_tip comes first.
     */
    public static final int unLogin_tip=4172;
    public static final int un_login_tip=4173;
    public static final int unauth=4174;
    public static final int unbind=4175;
    public static final int uncomplete=4176;
    public static final int use_fingers_get_carbon=4177;
    public static final int user_agree_tip=4178;
    public static final int user_message=4179;
    public static final int useragreement=4180;
    public static final int wait=4181;
    /**
     * wechat and weixin are separate constants, 4182 and 4183. Nothing in this file links them,
     * and neither one refers to the other.
     */
    public static final int wechat=4182;
    public static final int weixin=4183;
    public static final int will_arrive=4184;
    public static final int woman=4185;
    /**
     * Highest value in the whole file. A number above 4186 is not taken by any block shown here.
     */
    public static final int work=4186;
  }
}
