/*
 * Mirrors the widget module's resource ids in nested classes shaped like a generated R class:
 * layouts, view ids, a color, an attribute and a styleable. Every number must keep matching the
 * pinned id of the same name, otherwise lookups silently reach a different or missing resource.
 */
package com.sina.weibo.watch.widget;

/**
 * Resource ids of the widget module. Each value equals the id of the same name in the app's
 * resource table (res/values/public.xml pins them), as in cardlist.ResourceIds and GalleryIds.
 */
public final class WidgetResources {

    /**
     * The toolbar layout and the empty, error and loading layouts of the progress frame.
     */
    public static final class layout {
        public static final int common_tool_bar = 2131296288;
        public static final int progress_frame_layout_empty_view = 2131296308;
        public static final int progress_frame_layout_error_view = 2131296309;
        public static final int progress_frame_layout_loading_view = 2131296310;
    }

    /**
     * View ids looked up inside the layouts above.
     */
    public static final class id {
        public static final int empty_content = 2131165244;
        public static final int empty_icon = 2131165245;
        public static final int error_content = 2131165247;
        public static final int error_icon = 2131165248;
        public static final int error_layout = 2131165249;
        public static final int error_title = 2131165250;
        public static final int frame_layout_empty = 2131165264;
        public static final int frame_layout_error = 2131165265;
        public static final int frame_layout_loading = 2131165266;
        public static final int progress_bar = 2131165303;
        public static final int toolbar_center = 2131165349;
        public static final int toolbar_left = 2131165350;
        public static final int toolbar_right = 2131165351;
    }

    public static final class color {
        public static final int color_white = 2130968579;
    }

    /**
     * The custom attribute that the Progress styleable below is built from.
     */
    public static final class attr {
        public static final int loading_progress_bar_color = 2130771968;
    }

    /**
     * Follows the R convention for styleables: Progress is the attribute array passed to
     * obtainStyledAttributes, and each Progress_* constant is an index into that array.
     */
    public static final class styleable {
        /**
         * The order of this array matters: Progress_loading_progress_bar_color is 0 because its
         * attribute sits at position 0 here, so the array and the index must change together.
         */
        public static final int[] Progress = {attr.loading_progress_bar_color};
        public static final int Progress_loading_progress_bar_color = 0;
    }
}
