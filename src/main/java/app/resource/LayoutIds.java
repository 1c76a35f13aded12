/*
 * Maps layout names to fixed int identifiers. They are held as public static final fields of one
 * class that other code reads directly, and nothing is computed or shared at run time.
 */
package app.resource;

/**
 * Declared final so it cannot be subclassed; it carries only static constants.
 */
public final class LayoutIds {

    /**
     * Every value is a compile-time constant, so javac copies it into each class that reads it,
     * and a changed number takes effect there only after those classes are recompiled. Values are
     * unique but neither in declaration order nor gapless: abc_activity_chooser_view (2131492870)
     * precedes abc_action_mode_bar (2131492868), and custom_dialog jumps from 2131492891 to
     * 2131492911, so no id should be derived from another by arithmetic.
     */
    public static final int abc_action_bar_title_item = 2131492864,
            abc_action_bar_up_container = 2131492865,
            abc_action_menu_item_layout = 2131492866,
            abc_action_menu_layout = 2131492867,
            abc_activity_chooser_view = 2131492870,
            abc_action_mode_bar = 2131492868,
            abc_action_mode_close_item_material = 2131492869,
            abc_activity_chooser_view_list_item = 2131492871,
            abc_alert_dialog_button_bar_material = 2131492872,
            abc_alert_dialog_material = 2131492873,
            abc_alert_dialog_title_material = 2131492874,
            abc_cascading_menu_item_layout = 2131492875,
            abc_dialog_title_material = 2131492876,
            abc_expanded_menu_layout = 2131492877,
            abc_list_menu_item_checkbox = 2131492878,
            abc_list_menu_item_icon = 2131492879,
            abc_list_menu_item_layout = 2131492880,
            abc_list_menu_item_radio = 2131492881,
            abc_popup_menu_header_item_layout = 2131492882,
            abc_popup_menu_item_layout = 2131492883,
            abc_screen_content_include = 2131492884,
            abc_screen_simple = 2131492885,
            abc_screen_simple_overlay_action_mode = 2131492886,
            abc_screen_toolbar = 2131492887,
            abc_search_dropdown_item_icons_2line = 2131492888,
            abc_search_view = 2131492889,
            abc_select_dialog_material = 2131492890,
            abc_tooltip = 2131492891,
            custom_dialog = 2131492911,
            notification_action = 2131492986,
            notification_action_tombstone = 2131492987,
            notification_template_custom_big = 2131492994,
            notification_template_icon_group = 2131492995,
            notification_template_part_chronometer = 2131492999,
            notification_template_part_time = 2131493000,
            select_dialog_item_material = 2131493001,
            select_dialog_multichoice_material = 2131493002,
            select_dialog_singlechoice_material = 2131493003,
            support_simple_spinner_dropdown_item = 2131493004;
}
