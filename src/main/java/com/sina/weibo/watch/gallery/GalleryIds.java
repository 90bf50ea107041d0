/*
 * Holds fixed integer resource IDs for the gallery: view IDs in ViewIds and layout IDs in
 * LayoutIds. Code such as PhotoViewImpl passes them straight to LayoutInflater.inflate and
 * findViewById, so each value has to equal the ID that the packaged resources give that name. A
 * view ID that matches no view makes findViewById return null, and a layout ID that matches no
 * resource makes inflate throw. Most fields are compile-time constants, but a few are blank finals
 * set in static blocks, which changes how other classes read them. The outer class only groups the
 * two nested classes.
 */
package com.sina.weibo.watch.gallery;

public final class GalleryIds {
    /**
     * View IDs are listed by name in alphabetical order, and their values rise along the list,
     * from action_bar at 2131165194 to wrap_content at 2131165358. The values are not consecutive:
     * 2131165216, 2131165218 and 2131165219 have no constant, so a new ID cannot be taken as the
     * previous one plus one.
     */
    public final static class ViewIds {
        /**
         * A constant variable, so the compiler copies 2131165194 into any class that uses it, and
         * changing it here only reaches those classes once they are recompiled.
         */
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
        public static final int alertTitle = 2131165214;
        public static final int all = 2131165215;
        public static final int async = 2131165217;
        public static final int blocking = 2131165220;
        public static final int bottom = 2131165221;
        public static final int buttonPanel = 2131165222;
        public static final int checkbox = 2131165226;
        public static final int chronometer = 2131165227;
        public static final int contentPanel = 2131165232;
        public static final int custom = 2131165233;
        public static final int customPanel = 2131165234;
        public static final int decor_content_parent = 2131165235;
        public static final int default_activity_button = 2131165236;
        public static final int edit_query = 2131165243;
        public static final int empty_content = 2131165244;
        public static final int empty_icon = 2131165245;
        public static final int end = 2131165246;
        public static final int error_content = 2131165247;
        public static final int error_icon = 2131165248;
        public static final int error_layout = 2131165249;
        public static final int error_title = 2131165250;
        public static final int expand_activities_button = 2131165251;
        public static final int expanded_menu = 2131165252;
        public static final int forever = 2131165262;
        /**
         * Blank final, assigned only in the static block below; Java requires exactly one
         * assignment there, so removing that line or assigning it twice fails compilation.
         */
        public static final int fragment_container;
        public static final int frame_layout_empty = 2131165264;
        public static final int frame_layout_error = 2131165265;
        public static final int frame_layout_loading = 2131165266;
        /**
         * gallery_indicator and gallery_pager take the two values just after
         * frame_layout_loading's 2131165266, namely 2131165267 and 2131165268.
         */
        public static final int gallery_indicator;
        public static final int gallery_pager;
        public static final int home = 2131165269;
        public static final int icon = 2131165271;
        public static final int icon_group = 2131165272;
        public static final int image = 2131165274;
        public static final int info = 2131165277;
        public static final int italic = 2131165278;
        public static final int left = 2131165280;
        public static final int line1 = 2131165282;
        public static final int line3 = 2131165283;
        public static final int listMode = 2131165285;
        public static final int list_item = 2131165286;
        public static final int message = 2131165291;
        public static final int multiply = 2131165293;
        public static final int none = 2131165295;
        public static final int normal = 2131165296;
        public static final int notification_background = 2131165297;
        public static final int notification_main_column = 2131165298;
        public static final int notification_main_column_container = 2131165299;
        public static final int parentPanel = 2131165300;
        /**
         * PhotoViewImpl looks up this ID in the fragment_photo layout and stores the result in its
         * SubsamplingScaleImageView field.
         */
        public static final int photo;
        /**
         * Looked up in the same layout and assigned to a ProgressFrameLayout field, so the view
         * with this ID must be of that type, or the assignment throws ClassCastException.
         */
        public static final int photo_container;
        public static final int progress_bar = 2131165303;
        public static final int progress_circular = 2131165304;
        public static final int progress_horizontal = 2131165305;
        public static final int radio = 2131165306;
        public static final int right = 2131165307;
        public static final int right_icon = 2131165308;
        public static final int right_side = 2131165309;
        public static final int screen = 2131165310;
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
        public static final int swipe = 2131165337;
        public static final int tabMode = 2131165338;
        public static final int tag_transition_group = 2131165340;
        public static final int text = 2131165341;
        public static final int text2 = 2131165342;
        public static final int textSpacerNoButtons = 2131165343;
        public static final int textSpacerNoTitle = 2131165344;
        public static final int time = 2131165345;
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
        public static final int wrap_content = 2131165358;

        static {
            // Because these five fields are assigned here rather than at declaration, they are not
            // constant expressions. Other classes read them from this class at run time instead of
            // copying the number into their own bytecode, and the fields cannot serve as switch
            // case labels. Each value still fits the ascending order, e.g. fragment_container,
            // 2131165263, sits between forever, 2131165262, and frame_layout_empty, 2131165264.
            fragment_container = 2131165263;
            gallery_indicator = 2131165267;
            gallery_pager = 2131165268;
            photo = 2131165301;
            photo_container = 2131165302;
        }
    }

    /**
     * Layout IDs are also alphabetical and rising. The abc_ entries run without a gap from
     * 2131296256 to 2131296282, and then the values skip, e.g. to activity_gallery at 2131296285.
     */
    public final static class LayoutIds {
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
        /**
         * activity_gallery, fragment_gallery and fragment_photo are blank finals set in the static
         * block below, like the five blank finals in ViewIds.
         */
        public static final int activity_gallery;
        public static final int common_tool_bar = 2131296288;
        public static final int fl_image_item = 2131296293;
        public static final int fragment_gallery;
        /**
         * PhotoViewImpl.createView inflates this layout, so it must contain views with the photo
         * and photo_container IDs.
         */
        public static final int fragment_photo;
        public static final int notification_action = 2131296302;
        public static final int notification_action_tombstone = 2131296303;
        public static final int notification_template_custom_big = 2131296304;
        public static final int notification_template_icon_group = 2131296305;
        public static final int notification_template_part_chronometer = 2131296306;
        public static final int notification_template_part_time = 2131296307;
        public static final int progress_frame_layout_empty_view = 2131296308;
        public static final int progress_frame_layout_error_view = 2131296309;
        public static final int progress_frame_layout_loading_view = 2131296310;
        public static final int select_dialog_item_material = 2131296311;
        public static final int select_dialog_multichoice_material = 2131296312;
        public static final int select_dialog_singlechoice_material = 2131296313;
        public static final int support_simple_spinner_dropdown_item = 2131296314;
        /**
         * swipeback_layout, 2131296315, is the highest layout ID here.
         */
        public static final int swipeback_layout = 2131296315;

        static {
            // As in ViewIds, callers read these three values when this class is initialised, so
            // they are not inlined. fragment_photo, 2131296299, directly follows fragment_gallery,
            // 2131296298.
            activity_gallery = 2131296285;
            fragment_gallery = 2131296298;
            fragment_photo = 2131296299;
        }
    }
}
