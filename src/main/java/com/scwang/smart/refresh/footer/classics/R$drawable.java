/*
 * Holds one public static int id for each drawable name, acting as a plain lookup table from name
 * to number with no logic of its own. Every value has the high half 0x7f08, while the animation
 * table uses 0x7f01, so no id in one table equals an id in the other. Fields are listed in name
 * order and values rise in that same order, with several skipped ranges. The class is used only
 * through its static fields.
 */
package com.scwang.smart.refresh.footer.classics;

public final class R$drawable {
  /**
   * This is the lowest value in the table; the highest is tooltip_frame_light at 0x7f08046a. The
   * fields are not final, so their values are not copied into calling code, and a reassignment
   * here changes what every later reader sees.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080028;

  public static int abc_action_bar_item_background_material = 0x7f080029;

  public static int abc_btn_borderless_material = 0x7f08002a;

  public static int abc_btn_check_material = 0x7f08002b;

  /**
   * This field sits just above abc_btn_check_material in value, 0x7f08002c against 0x7f08002b. The
   * two are separate ids, so using one in place of the other selects a different entry.
   */
  public static int abc_btn_check_material_anim = 0x7f08002c;

  public static int abc_btn_check_to_on_mtrl_000 = 0x7f08002d;

  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08002e;

  public static int abc_btn_colored_material = 0x7f08002f;

  public static int abc_btn_default_mtrl_shape = 0x7f080030;

  public static int abc_btn_radio_material = 0x7f080031;

  public static int abc_btn_radio_material_anim = 0x7f080032;

  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080033;

  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080034;

  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080035;

  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080036;

  public static int abc_cab_background_internal_bg = 0x7f080037;

  public static int abc_cab_background_top_material = 0x7f080038;

  public static int abc_cab_background_top_mtrl_alpha = 0x7f080039;

  public static int abc_control_background_material = 0x7f08003a;

  public static int abc_dialog_material_background = 0x7f08003b;

  public static int abc_edit_text_material = 0x7f08003c;

  public static int abc_ic_ab_back_material = 0x7f08003d;

  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08003e;

  public static int abc_ic_clear_material = 0x7f08003f;

  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080040;

  public static int abc_ic_go_search_api_material = 0x7f080041;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080042;

  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080043;

  public static int abc_ic_menu_overflow_material = 0x7f080044;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080045;

  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080046;

  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080047;

  public static int abc_ic_search_api_material = 0x7f080048;

  public static int abc_ic_voice_search_api_material = 0x7f080049;

  public static int abc_item_background_holo_dark = 0x7f08004a;

  public static int abc_item_background_holo_light = 0x7f08004b;

  public static int abc_list_divider_material = 0x7f08004c;

  public static int abc_list_divider_mtrl_alpha = 0x7f08004d;

  public static int abc_list_focused_holo = 0x7f08004e;

  public static int abc_list_longpressed_holo = 0x7f08004f;

  public static int abc_list_pressed_holo_dark = 0x7f080050;

  public static int abc_list_pressed_holo_light = 0x7f080051;

  public static int abc_list_selector_background_transition_holo_dark = 0x7f080052;

  public static int abc_list_selector_background_transition_holo_light = 0x7f080053;

  public static int abc_list_selector_disabled_holo_dark = 0x7f080054;

  public static int abc_list_selector_disabled_holo_light = 0x7f080055;

  public static int abc_list_selector_holo_dark = 0x7f080056;

  public static int abc_list_selector_holo_light = 0x7f080057;

  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080058;

  public static int abc_popup_background_mtrl_mult = 0x7f080059;

  public static int abc_ratingbar_indicator_material = 0x7f08005a;

  public static int abc_ratingbar_material = 0x7f08005b;

  public static int abc_ratingbar_small_material = 0x7f08005c;

  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08005d;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005e;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08005f;

  public static int abc_scrubber_primary_mtrl_alpha = 0x7f080060;

  public static int abc_scrubber_track_mtrl_alpha = 0x7f080061;

  public static int abc_seekbar_thumb_material = 0x7f080062;

  public static int abc_seekbar_tick_mark_material = 0x7f080063;

  public static int abc_seekbar_track_material = 0x7f080064;

  public static int abc_spinner_mtrl_am_alpha = 0x7f080065;

  public static int abc_spinner_textfield_background_material = 0x7f080066;

  public static int abc_star_black_48dp = 0x7f080067;

  public static int abc_star_half_black_48dp = 0x7f080068;

  public static int abc_switch_thumb_material = 0x7f080069;

  public static int abc_switch_track_mtrl_alpha = 0x7f08006a;

  public static int abc_tab_indicator_material = 0x7f08006b;

  public static int abc_tab_indicator_mtrl_alpha = 0x7f08006c;

  public static int abc_text_cursor_material = 0x7f08006d;

  public static int abc_text_select_handle_left_mtrl = 0x7f08006e;

  public static int abc_text_select_handle_middle_mtrl = 0x7f08006f;

  public static int abc_text_select_handle_right_mtrl = 0x7f080070;

  public static int abc_textfield_activated_mtrl_alpha = 0x7f080071;

  public static int abc_textfield_default_mtrl_alpha = 0x7f080072;

  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080073;

  public static int abc_textfield_search_default_mtrl_alpha = 0x7f080074;

  public static int abc_textfield_search_material = 0x7f080075;

  /**
   * This ends the run that climbs by one from 0x7f080028. The next field, avd_hide_password, is
   * 0x7f080079, so the two values 0x77 and 0x78 have no field in this table.
   */
  public static int abc_vector_test = 0x7f080076;

  public static int avd_hide_password = 0x7f080079;

  public static int avd_show_password = 0x7f08007a;

  /**
   * Another gap: avd_show_password ends at 0x7f08007a and this field starts at 0x7f08007e, leaving
   * three numbers with no field here.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f08007e;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08007f;

  public static int btn_checkbox_unchecked_mtrl = 0x7f080080;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080081;

  public static int btn_radio_off_mtrl = 0x7f080082;

  public static int btn_radio_off_to_on_mtrl_animation = 0x7f080083;

  public static int btn_radio_on_mtrl = 0x7f080084;

  public static int btn_radio_on_to_off_mtrl_animation = 0x7f080085;

  /**
   * After btn_radio_on_to_off_mtrl_animation at 0x7f080085, the table resumes at 0x7f08008c, seven
   * numbers later. A range check from 0x7f08007e to 0x7f080085 covers exactly the eight btn_
   * entries above.
   */
  public static int design_fab_background = 0x7f08008c;

  public static int design_ic_visibility = 0x7f08008d;

  public static int design_ic_visibility_off = 0x7f08008e;

  public static int design_password_eye = 0x7f08008f;

  public static int design_snackbar_background = 0x7f080090;

  /**
   * The large jumps start here: 0x7f080090 to 0x7f0800f3 is a step of 99, and 0x7f0800f3 to
   * ic_clear_black_24 at 0x7f080120 is a step of 45.
   */
  public static int ic_arrow_back_black_24 = 0x7f0800f3;

  public static int ic_clear_black_24 = 0x7f080120;

  public static int ic_clock_black_24dp = 0x7f080121;

  /**
   * From ic_clock_black_24dp at 0x7f080121 to this field at 0x7f0802bc is a jump of 411, the
   * widest step between neighbours in this table.
   */
  public static int ic_keyboard_black_24dp = 0x7f0802bc;

  public static int ic_m3_chip_check = 0x7f0802c6;

  public static int ic_m3_chip_checked_circle = 0x7f0802c7;

  public static int ic_m3_chip_close = 0x7f0802c8;

  /**
   * This field jumps 24 from ic_m3_chip_close at 0x7f0802c8. It and the three ic_mtrl_ fields
   * after it then rise by one each, ending at 0x7f0802e3.
   */
  public static int ic_mtrl_checked_circle = 0x7f0802e0;

  public static int ic_mtrl_chip_checked_black = 0x7f0802e1;

  public static int ic_mtrl_chip_checked_circle = 0x7f0802e2;

  public static int ic_mtrl_chip_close_circle = 0x7f0802e3;

  /**
   * This field sits 42 above ic_mtrl_chip_close_circle, and the next field, m3_appbar_background,
   * sits 73 above it at 0x7f080356.
   */
  public static int ic_search_black_24 = 0x7f08030d;

  /**
   * From here to notify_panel_notification_icon_bg at 0x7f08039d, the values rise by exactly one
   * with no gap. That is 72 fields in all: 0x39d minus 0x356 is 71, plus one.
   */
  public static int m3_appbar_background = 0x7f080356;

  public static int m3_avd_hide_password = 0x7f080357;

  public static int m3_avd_show_password = 0x7f080358;

  public static int m3_bottom_sheet_drag_handle = 0x7f080359;

  public static int m3_password_eye = 0x7f08035a;

  public static int m3_popupmenu_background_overlay = 0x7f08035b;

  public static int m3_radiobutton_ripple = 0x7f08035c;

  public static int m3_selection_control_ripple = 0x7f08035d;

  public static int m3_tabs_background = 0x7f08035e;

  public static int m3_tabs_line_indicator = 0x7f08035f;

  public static int m3_tabs_rounded_line_indicator = 0x7f080360;

  public static int m3_tabs_transparent_background = 0x7f080361;

  public static int material_cursor_drawable = 0x7f080362;

  public static int material_ic_calendar_black_24dp = 0x7f080363;

  public static int material_ic_clear_black_24dp = 0x7f080364;

  public static int material_ic_edit_black_24dp = 0x7f080365;

  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f080366;

  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f080367;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080368;

  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080369;

  public static int material_ic_menu_arrow_down_black_24dp = 0x7f08036a;

  public static int material_ic_menu_arrow_up_black_24dp = 0x7f08036b;

  public static int mtrl_bottomsheet_drag_handle = 0x7f08036c;

  public static int mtrl_checkbox_button = 0x7f08036d;

  public static int mtrl_checkbox_button_checked_unchecked = 0x7f08036e;

  public static int mtrl_checkbox_button_icon = 0x7f08036f;

  public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080370;

  public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080371;

  public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080372;

  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080373;

  public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080374;

  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080375;

  public static int mtrl_checkbox_button_unchecked_checked = 0x7f080376;

  public static int mtrl_dialog_background = 0x7f080377;

  public static int mtrl_dropdown_arrow = 0x7f080378;

  public static int mtrl_ic_arrow_drop_down = 0x7f080379;

  public static int mtrl_ic_arrow_drop_up = 0x7f08037a;

  public static int mtrl_ic_cancel = 0x7f08037b;

  public static int mtrl_ic_check_mark = 0x7f08037c;

  public static int mtrl_ic_checkbox_checked = 0x7f08037d;

  public static int mtrl_ic_checkbox_unchecked = 0x7f08037e;

  public static int mtrl_ic_error = 0x7f08037f;

  public static int mtrl_ic_indeterminate = 0x7f080380;

  public static int mtrl_navigation_bar_item_background = 0x7f080381;

  public static int mtrl_popupmenu_background = 0x7f080382;

  public static int mtrl_popupmenu_background_overlay = 0x7f080383;

  /**
   * The ten mtrl_switch_thumb names run from 0x7f080384 through 0x7f08038d. Sorting them by name
   * or by value gives the same order, so a position in this run maps directly to an offset from
   * 0x7f080384.
   */
  public static int mtrl_switch_thumb = 0x7f080384;

  public static int mtrl_switch_thumb_checked = 0x7f080385;

  public static int mtrl_switch_thumb_checked_pressed = 0x7f080386;

  public static int mtrl_switch_thumb_checked_unchecked = 0x7f080387;

  public static int mtrl_switch_thumb_pressed = 0x7f080388;

  public static int mtrl_switch_thumb_pressed_checked = 0x7f080389;

  public static int mtrl_switch_thumb_pressed_unchecked = 0x7f08038a;

  public static int mtrl_switch_thumb_unchecked = 0x7f08038b;

  public static int mtrl_switch_thumb_unchecked_checked = 0x7f08038c;

  public static int mtrl_switch_thumb_unchecked_pressed = 0x7f08038d;

  public static int mtrl_switch_track = 0x7f08038e;

  public static int mtrl_switch_track_decoration = 0x7f08038f;

  public static int mtrl_tabs_default_indicator = 0x7f080390;

  public static int navigation_empty_icon = 0x7f080391;

  public static int notification_action_background = 0x7f080392;

  public static int notification_bg = 0x7f080393;

  public static int notification_bg_low = 0x7f080394;

  public static int notification_bg_low_normal = 0x7f080395;

  public static int notification_bg_low_pressed = 0x7f080396;

  public static int notification_bg_normal = 0x7f080397;

  public static int notification_bg_normal_pressed = 0x7f080398;

  public static int notification_icon_background = 0x7f080399;

  public static int notification_template_icon_bg = 0x7f08039a;

  public static int notification_template_icon_low_bg = 0x7f08039b;

  public static int notification_tile_bg = 0x7f08039c;

  public static int notify_panel_notification_icon_bg = 0x7f08039d;

  /**
   * The last gap: notify_panel_notification_icon_bg is 0x7f08039d and this field is 0x7f080468,
   * 203 higher.
   */
  public static int test_level_drawable = 0x7f080468;

  public static int tooltip_frame_dark = 0x7f080469;

  public static int tooltip_frame_light = 0x7f08046a;

  /**
   * The constructor is private and empty, so no instance can be created from outside. Because the
   * class is also final, it cannot be subclassed, and it exists only as a holder of its static
   * ids.
   */
  private R$drawable() {
  }
}
