/*
 * Gives resource names fixed int identifiers, sorted into five nested holder classes by kind:
 * strings, layouts, view ids, drawables and colours. There are no methods, no mutable state and no
 * call order to keep. Callers read a constant by its qualified name, such as layout.fragment_flow,
 * and pass the int on to whatever needs it. Every field is a public static final int with a
 * literal initializer, so each is a compile-time constant that the Java compiler copies into any
 * class using it. An int that falls outside every group's range, or into a hole inside one, names
 * no constant here.
 */
package com.sina.weibo.watch.cardlist;

/**
 * Holds only the nested groups and declares no fields or methods of its own. Being final, it
 * cannot be extended, so every group has to be nested inside this one declaration. Reach an entry
 * as ResourceIds.layout.swipeback_layout, or import a single nested class and use its simple
 * names.
 */
public final class ResourceIds {
    /**
     * Values in this group run from 2131427328 to 2131427375 and do not overlap any other group
     * here. Any int taken from these nested classes therefore belongs to exactly one of them. Within
     * each group, values rise in the same order the names sort by character code, for example
     * "listMode" before "list_item". The compiler does not enforce this, so an entry added out of
     * that order breaks the pattern without any error.
     */
    public static final class string {
        /**
         * These are constant expressions, so they can serve as case labels in a switch on an int.
         * Labels drawn from different groups can never collide as duplicate cases, because the
         * group ranges are disjoint.
         */
        public static final int abc_action_bar_home_description = 2131427328;
        public static final int abc_action_bar_up_description = 2131427329;
        public static final int abc_action_menu_overflow_description = 2131427330;
        public static final int abc_action_mode_done = 2131427331;
        public static final int abc_activity_chooser_view_see_all = 2131427332;
        public static final int abc_activitychooserview_choose_application = 2131427333;
        public static final int abc_capital_off = 2131427334;
        public static final int abc_capital_on = 2131427335;
        public static final int abc_font_family_body_1_material = 2131427336;
        public static final int abc_font_family_body_2_material = 2131427337;
        public static final int abc_font_family_button_material = 2131427338;
        public static final int abc_font_family_caption_material = 2131427339;
        public static final int abc_font_family_display_1_material = 2131427340;
        public static final int abc_font_family_display_2_material = 2131427341;
        public static final int abc_font_family_display_3_material = 2131427342;
        public static final int abc_font_family_display_4_material = 2131427343;
        public static final int abc_font_family_headline_material = 2131427344;
        public static final int abc_font_family_menu_material = 2131427345;
        public static final int abc_font_family_subhead_material = 2131427346;
        public static final int abc_font_family_title_material = 2131427347;
        public static final int abc_search_hint = 2131427348;
        public static final int abc_searchview_description_clear = 2131427349;
        public static final int abc_searchview_description_query = 2131427350;
        public static final int abc_searchview_description_search = 2131427351;
        public static final int abc_searchview_description_submit = 2131427352;
        public static final int abc_searchview_description_voice = 2131427353;
        public static final int abc_shareactionprovider_share_with = 2131427354;
        public static final int abc_shareactionprovider_share_with_application = 2131427355;
        public static final int abc_toolbar_collapse_description = 2131427356;
        /**
         * app_name is 2131427365, not the 2131427357 that would follow the previous entry. Values
         * 2131427357 to 2131427364, and 2131427366 just before empty_content, are held by no
         * constant in this group. Look entries up by name, never by adding an offset to the first
         * value.
         */
        public static final int app_name = 2131427365;
        /**
         * The same name, empty_content, also appears in id with the value 2131165244. Always
         * qualify it as string.empty_content or id.empty_content. A static import of both
         * nested classes' members would make the bare name ambiguous and fail to compile.
         */
        public static final int empty_content = 2131427367;
        /**
         * error_load_fail_content (2131427368) comes before error_load_fail_title (2131427369)
         * because 'c' sorts before 't'. The no-network pair at 2131427370 and 2131427371 is
         * ordered the same way.
         */
        public static final int error_load_fail_content = 2131427368;
        public static final int error_load_fail_title = 2131427369;
        public static final int error_no_network_content = 2131427370;
        public static final int error_no_network_title = 2131427371;
        /**
         * load_more (2131427372) comes before loading (2131427373). The names share "load", and
         * then '_' has a lower character code than 'i'.
         */
        public static final int load_more = 2131427372;
        public static final int loading = 2131427373;
        public static final int search_menu_title = 2131427374;
        /**
         * 2131427375 is the highest value in the whole class. Together with color's lowest value,
         * 2130968576, it bounds every identifier declared here.
         */
        public static final int status_bar_notification_info_overflow = 2131427375;
    }

    /**
     * Layout values run from 2131296256 to 2131296315 and rise strictly in name order. There are
     * holes at 2131296283, 2131296286, 2131296287, 2131296294 and 2131296296, so the count of
     * entries is smaller than the width of the range.
     */
    public static final class layout {
        /**
         * Because each value is copied into callers at compile time, a class compiled against an
         * old value keeps using it after a change here until that class is recompiled as well.
         */
        public static final int abc_action_bar_title_item = 2131296256;
        public static final int abc_action_bar_up_container = 2131296257;
        public static final int abc_action_menu_item_layout = 2131296258;
        public static final int abc_action_menu_layout = 2131296259;
        public static final int abc_action_mode_bar = 2131296260;
        public static final int abc_action_mode_close_item_material = 2131296261;
        public static final int abc_activity_chooser_view = 2131296262;
        public static final int abc_activity_chooser_view_list_item = 2131296263;
        public static final int abc_alert_dialog_button_bar_material = 2131296264;
        public static final int abc_alert_dialog_material = 2131296265;
        public static final int abc_alert_dialog_title_material = 2131296266;
        public static final int abc_dialog_title_material = 2131296267;
        public static final int abc_expanded_menu_layout = 2131296268;
        public static final int abc_list_menu_item_checkbox = 2131296269;
        public static final int abc_list_menu_item_icon = 2131296270;
        public static final int abc_list_menu_item_layout = 2131296271;
        public static final int abc_list_menu_item_radio = 2131296272;
        public static final int abc_popup_menu_header_item_layout = 2131296273;
        public static final int abc_popup_menu_item_layout = 2131296274;
        public static final int abc_screen_content_include = 2131296275;
        public static final int abc_screen_simple = 2131296276;
        public static final int abc_screen_simple_overlay_action_mode = 2131296277;
        public static final int abc_screen_toolbar = 2131296278;
        public static final int abc_search_dropdown_item_icons_2line = 2131296279;
        public static final int abc_search_view = 2131296280;
        public static final int abc_select_dialog_material = 2131296281;
        public static final int abc_tooltip = 2131296282;
        public static final int activity_detail = 2131296284;
        public static final int activity_gallery = 2131296285;
        public static final int common_tool_bar = 2131296288;
        public static final int fl_cell_link = 2131296289;
        public static final int fl_cell_operation = 2131296290;
        public static final int fl_cell_text = 2131296291;
        public static final int fl_cell_user_info = 2131296292;
        public static final int fl_image_item = 2131296293;
        public static final int fragment_detail = 2131296295;
        public static final int fragment_flow = 2131296297;
        public static final int fragment_gallery = 2131296298;
        public static final int fragment_photo = 2131296299;
        public static final int ly_load_more = 2131296300;
        /**
         * new_fragment_detail (2131296301) sorts after ly_load_more and far from fragment_detail
         * (2131296295). Ordering compares whole names from the first character, so related layouts
         * need not sit next to each other.
         */
        public static final int new_fragment_detail = 2131296301;
        public static final int notification_action = 2131296302;
        public static final int notification_action_tombstone = 2131296303;
        public static final int notification_template_custom_big = 2131296304;
        public static final int notification_template_icon_group = 2131296305;
        public static final int notification_template_part_chronometer = 2131296306;
        public static final int notification_template_part_time = 2131296307;
        /**
         * The progress_frame_layout entries take consecutive values 2131296308 to 2131296310 only
         * because their names sort together. Code must not derive the error view as the loading
         * view minus one.
         */
        public static final int progress_frame_layout_empty_view = 2131296308;
        public static final int progress_frame_layout_error_view = 2131296309;
        public static final int progress_frame_layout_loading_view = 2131296310;
        public static final int select_dialog_item_material = 2131296311;
        public static final int select_dialog_multichoice_material = 2131296312;
        public static final int select_dialog_singlechoice_material = 2131296313;
        public static final int support_simple_spinner_dropdown_item = 2131296314;
        /**
         * swipeback_layout, at 2131296315, is the highest layout value. It follows
         * support_simple_spinner_dropdown_item because 'w' sorts after 'u'.
         */
        public static final int swipeback_layout = 2131296315;
    }

    /**
     * View id values run from 2131165194 (action_bar) to 2131165358 (wrap_content), with many
     * unused values between. For example, 2131165216 lies between all (2131165215) and async
     * (2131165217). Names mix camelCase and snake_case, and ordering uses raw character codes, so
     * uppercase letters sort before '_' and before lowercase.
     */
    public static final class id {
        public static final int action_bar = 2131165194;
        public static final int action_bar_activity_content = 2131165195;
        public static final int action_bar_container = 2131165196;
        public static final int action_bar_root = 2131165197;
        public static final int action_bar_spinner = 2131165198;
        public static final int action_bar_subtitle = 2131165199;
        public static final int action_bar_title = 2131165200;
        public static final int action_container = 2131165201;
        public static final int action_context_bar = 2131165202;
        public static final int action_divider = 2131165203;
        public static final int action_image = 2131165204;
        public static final int action_menu_divider = 2131165205;
        public static final int action_menu_presenter = 2131165206;
        public static final int action_mode_bar = 2131165207;
        public static final int action_mode_bar_stub = 2131165208;
        public static final int action_mode_close_button = 2131165209;
        public static final int action_text = 2131165210;
        public static final int actions = 2131165211;
        public static final int activity_chooser_view_content = 2131165212;
        public static final int add = 2131165213;
        /**
         * alertTitle (2131165214) comes before all (2131165215). The names share "al", and then
         * 'e' sorts before 'l'.
         */
        public static final int alertTitle = 2131165214;
        public static final int all = 2131165215;
        public static final int async = 2131165217;
        public static final int avatar = 2131165218;
        public static final int blocking = 2131165220;
        public static final int bottom = 2131165221;
        public static final int buttonPanel = 2131165222;
        public static final int checkbox = 2131165226;
        public static final int chronometer = 2131165227;
        /**
         * content (2131165231) and contentPanel (2131165232) are distinct ids. The shorter name
         * sorts first because it is a prefix of the longer one.
         */
        public static final int content = 2131165231;
        public static final int contentPanel = 2131165232;
        public static final int custom = 2131165233;
        public static final int customPanel = 2131165234;
        public static final int decor_content_parent = 2131165235;
        public static final int default_activity_button = 2131165236;
        public static final int desc = 2131165237;
        public static final int detail_container = 2131165238;
        public static final int detail_fragment_container = 2131165239;
        public static final int detail_recycler_view = 2131165240;
        public static final int detail_refresh = 2131165241;
        public static final int edit_query = 2131165243;
        /**
         * This empty_content is 2131165244 and is unrelated to string.empty_content
         * (2131427367). Passing one where the other is expected still compiles, because both are
         * plain int, and yields the wrong entry at run time.
         */
        public static final int empty_content = 2131165244;
        public static final int empty_icon = 2131165245;
        public static final int end = 2131165246;
        public static final int error_content = 2131165247;
        public static final int error_icon = 2131165248;
        public static final int error_layout = 2131165249;
        public static final int error_title = 2131165250;
        public static final int expand_activities_button = 2131165251;
        public static final int expanded_menu = 2131165252;
        /**
         * flow_container, flow_recycler_view and flow_refresh occupy 2131165258 to 2131165260. The
         * detail set runs from 2131165238 to 2131165241 and has detail_fragment_container inside
         * it, so the two sets are not a fixed distance apart.
         */
        public static final int flow_container = 2131165258;
        public static final int flow_recycler_view = 2131165259;
        public static final int flow_refresh = 2131165260;
        public static final int follow = 2131165261;
        public static final int forever = 2131165262;
        public static final int fragment_container = 2131165263;
        /**
         * frame_layout_empty, frame_layout_error and frame_layout_loading (2131165264 to
         * 2131165266) are view ids. They are separate from the layout entries
         * progress_frame_layout_empty_view and its siblings (2131296308 to 2131296310). All of
         * them are plain int, so passing one set where the other belongs still compiles.
         */
        public static final int frame_layout_empty = 2131165264;
        public static final int frame_layout_error = 2131165265;
        public static final int frame_layout_loading = 2131165266;
        public static final int gallery_indicator = 2131165267;
        public static final int gallery_pager = 2131165268;
        public static final int home = 2131165269;
        public static final int icon = 2131165271;
        public static final int icon_group = 2131165272;
        public static final int image = 2131165274;
        public static final int image_view = 2131165275;
        public static final int images = 2131165276;
        public static final int info = 2131165277;
        public static final int italic = 2131165278;
        public static final int item_touch_helper_previous_elevation = 2131165279;
        public static final int left = 2131165280;
        public static final int like = 2131165281;
        /**
         * line1 (2131165282) and line3 (2131165283) are adjacent values, so a number inside a name
         * says nothing about the spacing of ids.
         */
        public static final int line1 = 2131165282;
        public static final int line3 = 2131165283;
        public static final int link = 2131165284;
        public static final int listMode = 2131165285;
        public static final int list_item = 2131165286;
        public static final int load_more_container = 2131165287;
        public static final int load_more_content = 2131165288;
        public static final int load_more_progress = 2131165289;
        public static final int message = 2131165291;
        public static final int multiply = 2131165293;
        public static final int none = 2131165295;
        public static final int normal = 2131165296;
        public static final int notification_background = 2131165297;
        public static final int notification_main_column = 2131165298;
        public static final int notification_main_column_container = 2131165299;
        public static final int parentPanel = 2131165300;
        public static final int photo = 2131165301;
        public static final int photo_container = 2131165302;
        public static final int progress_bar = 2131165303;
        public static final int progress_circular = 2131165304;
        public static final int progress_horizontal = 2131165305;
        public static final int radio = 2131165306;
        public static final int right = 2131165307;
        public static final int right_icon = 2131165308;
        public static final int right_side = 2131165309;
        public static final int screen = 2131165310;
        /**
         * scrollIndicatorDown sorts before scrollIndicatorUp ('D' before 'U'), and both sort
         * before scrollView ('I' before 'V'). That gives 2131165311, 2131165312 and 2131165313.
         */
        public static final int scrollIndicatorDown = 2131165311;
        public static final int scrollIndicatorUp = 2131165312;
        public static final int scrollView = 2131165313;
        public static final int search_badge = 2131165314;
        public static final int search_bar = 2131165315;
        public static final int search_button = 2131165316;
        public static final int search_close_btn = 2131165317;
        public static final int search_edit_frame = 2131165318;
        public static final int search_go_btn = 2131165319;
        public static final int search_mag_icon = 2131165320;
        public static final int search_plate = 2131165321;
        public static final int search_src_text = 2131165322;
        public static final int search_voice_btn = 2131165323;
        public static final int select_dialog_listview = 2131165324;
        public static final int shortcut = 2131165325;
        public static final int spacer = 2131165329;
        public static final int split_action_bar = 2131165330;
        public static final int src_atop = 2131165331;
        public static final int src_in = 2131165332;
        public static final int src_over = 2131165333;
        public static final int start = 2131165334;
        public static final int submenuarrow = 2131165335;
        public static final int submit_area = 2131165336;
        /**
         * swipe (2131165337) is a view id with no tie to layout.swipeback_layout (2131296315),
         * despite the shared start of the names.
         */
        public static final int swipe = 2131165337;
        public static final int tabMode = 2131165338;
        public static final int tag_layout_helper_bg = 2131165339;
        public static final int tag_transition_group = 2131165340;
        /**
         * text (2131165341) is followed by text2 (2131165342) and then textSpacerNoButtons
         * (2131165343). The digit '2' has a lower character code than 'S', so it comes before the
         * camelCase names.
         */
        public static final int text = 2131165341;
        public static final int text2 = 2131165342;
        public static final int textSpacerNoButtons = 2131165343;
        public static final int textSpacerNoTitle = 2131165344;
        public static final int time = 2131165345;
        /**
         * title (2131165346), titleDividerNoCustom (2131165347) and title_template (2131165348)
         * show uppercase 'D' sorting before '_'.
         */
        public static final int title = 2131165346;
        public static final int titleDividerNoCustom = 2131165347;
        public static final int title_template = 2131165348;
        public static final int toolbar_center = 2131165349;
        public static final int toolbar_left = 2131165350;
        public static final int toolbar_right = 2131165351;
        public static final int top = 2131165352;
        public static final int topPanel = 2131165353;
        public static final int uniform = 2131165354;
        public static final int up = 2131165355;
        /**
         * wrap_content is the highest id, 2131165358. The values 2131165356 and 2131165357, which
         * follow up (2131165355), belong to no constant.
         */
        public static final int wrap_content = 2131165358;
    }

    /**
     * Drawable values span 2131099648 to 2131099755. Below it lies only the colour group,
     * and the nested classes are not declared in numeric order.
     */
    public static final class drawable {
        /**
         * From 2131099648 up to abc_vector_test at 2131099730, the drawable values are contiguous
         * and follow name order. Only within that run does the position of an entry match its
         * offset from this first value.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131099648;
        public static final int abc_action_bar_item_background_material = 2131099649;
        public static final int abc_btn_borderless_material = 2131099650;
        public static final int abc_btn_check_material = 2131099651;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131099652;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131099653;
        public static final int abc_btn_colored_material = 2131099654;
        public static final int abc_btn_default_mtrl_shape = 2131099655;
        public static final int abc_btn_radio_material = 2131099656;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131099657;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131099658;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131099659;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131099660;
        public static final int abc_cab_background_internal_bg = 2131099661;
        public static final int abc_cab_background_top_material = 2131099662;
        public static final int abc_cab_background_top_mtrl_alpha = 2131099663;
        public static final int abc_control_background_material = 2131099664;
        public static final int abc_dialog_material_background = 2131099665;
        public static final int abc_edit_text_material = 2131099666;
        public static final int abc_ic_ab_back_material = 2131099667;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131099668;
        public static final int abc_ic_clear_material = 2131099669;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131099670;
        public static final int abc_ic_go_search_api_material = 2131099671;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131099672;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131099673;
        public static final int abc_ic_menu_overflow_material = 2131099674;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131099675;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131099676;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131099677;
        public static final int abc_ic_search_api_material = 2131099678;
        public static final int abc_ic_star_black_16dp = 2131099679;
        public static final int abc_ic_star_black_36dp = 2131099680;
        public static final int abc_ic_star_black_48dp = 2131099681;
        public static final int abc_ic_star_half_black_16dp = 2131099682;
        public static final int abc_ic_star_half_black_36dp = 2131099683;
        public static final int abc_ic_star_half_black_48dp = 2131099684;
        public static final int abc_ic_voice_search_api_material = 2131099685;
        public static final int abc_item_background_holo_dark = 2131099686;
        public static final int abc_item_background_holo_light = 2131099687;
        public static final int abc_list_divider_mtrl_alpha = 2131099688;
        public static final int abc_list_focused_holo = 2131099689;
        public static final int abc_list_longpressed_holo = 2131099690;
        public static final int abc_list_pressed_holo_dark = 2131099691;
        public static final int abc_list_pressed_holo_light = 2131099692;
        public static final int abc_list_selector_background_transition_holo_dark = 2131099693;
        public static final int abc_list_selector_background_transition_holo_light = 2131099694;
        public static final int abc_list_selector_disabled_holo_dark = 2131099695;
        public static final int abc_list_selector_disabled_holo_light = 2131099696;
        public static final int abc_list_selector_holo_dark = 2131099697;
        public static final int abc_list_selector_holo_light = 2131099698;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131099699;
        public static final int abc_popup_background_mtrl_mult = 2131099700;
        public static final int abc_ratingbar_indicator_material = 2131099701;
        public static final int abc_ratingbar_material = 2131099702;
        public static final int abc_ratingbar_small_material = 2131099703;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131099704;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131099705;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131099706;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131099707;
        public static final int abc_scrubber_track_mtrl_alpha = 2131099708;
        public static final int abc_seekbar_thumb_material = 2131099709;
        public static final int abc_seekbar_tick_mark_material = 2131099710;
        public static final int abc_seekbar_track_material = 2131099711;
        public static final int abc_spinner_mtrl_am_alpha = 2131099712;
        public static final int abc_spinner_textfield_background_material = 2131099713;
        public static final int abc_switch_thumb_material = 2131099714;
        public static final int abc_switch_track_mtrl_alpha = 2131099715;
        public static final int abc_tab_indicator_material = 2131099716;
        public static final int abc_tab_indicator_mtrl_alpha = 2131099717;
        public static final int abc_text_cursor_material = 2131099718;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131099719;
        public static final int abc_text_select_handle_left_mtrl_light = 2131099720;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131099721;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131099722;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131099723;
        public static final int abc_text_select_handle_right_mtrl_light = 2131099724;
        public static final int abc_textfield_activated_mtrl_alpha = 2131099725;
        public static final int abc_textfield_default_mtrl_alpha = 2131099726;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131099727;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131099728;
        public static final int abc_textfield_search_material = 2131099729;
        public static final int abc_vector_test = 2131099730;
        /**
         * bg_cell_user_info is 2131099734, so 2131099731 to 2131099733 are held by no drawable
         * here. An index worked out from abc_ab_share_pack_mtrl_alpha stops matching names once it
         * passes abc_vector_test.
         */
        public static final int bg_cell_user_info = 2131099734;
        /**
         * The names empty, error_load_fail and error_no_network look like the keys in string
         * (empty_content, error_load_fail_title, error_no_network_title). They are separate
         * constants with unrelated values, so matching one group's entry to another's must be done
         * by name in code, not by arithmetic.
         */
        public static final int empty = 2131099735;
        /**
         * error_load_fail (2131099736) and error_no_network (2131099737) are consecutive because
         * 'l' sorts before 'n'.
         */
        public static final int error_load_fail = 2131099736;
        public static final int error_no_network = 2131099737;
        public static final int notification_action_background = 2131099738;
        public static final int notification_bg = 2131099739;
        public static final int notification_bg_low = 2131099740;
        public static final int notification_bg_low_normal = 2131099741;
        public static final int notification_bg_low_pressed = 2131099742;
        public static final int notification_bg_normal = 2131099743;
        public static final int notification_bg_normal_pressed = 2131099744;
        public static final int notification_icon_background = 2131099745;
        public static final int notification_template_icon_bg = 2131099746;
        public static final int notification_template_icon_low_bg = 2131099747;
        public static final int notification_tile_bg = 2131099748;
        public static final int notify_panel_notification_icon_bg = 2131099749;
        /**
         * shadow_bottom, shadow_left and shadow_right take 2131099750 to 2131099752 in
         * alphabetical order. The values carry no sense of the side each one names.
         */
        public static final int shadow_bottom = 2131099750;
        public static final int shadow_left = 2131099751;
        public static final int shadow_right = 2131099752;
        /**
         * tooltip_frame_dark (2131099754) and tooltip_frame_light (2131099755) come after a hole
         * at 2131099753. The light value is the top of the drawable range.
         */
        public static final int tooltip_frame_dark = 2131099754;
        public static final int tooltip_frame_light = 2131099755;
    }

    /**
     * Colours, named by their value (ARGB where the name has eight digits).
     */
    public static final class color {
        /**
         * Each colour constant holds an identifier, not the colour itself. color_000000 is
         * 2130968576 rather than zero, so code that needs the colour cannot use this int as one.
         * 2130968576 is also the lowest value anywhere in the class.
         */
        public static final int color_000000 = 2130968576;
        /**
         * color_1Affffff comes before color_5ea4f2 because '1' sorts before '5', giving 2130968577
         * and 2130968578. The digits in a name have no bearing on the identifier.
         */
        public static final int color_1Affffff = 2130968577;
        public static final int color_5ea4f2 = 2130968578;
        /**
         * color_white (2130968579) sorts last, since lowercase 'w' follows every digit. The colour
         * range ends here, well below drawable's first value, 2131099648.
         */
        public static final int color_white = 2130968579;
    }
}
