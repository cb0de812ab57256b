/*
 * Maps each custom view's XML attribute group to the attribute resource ids it reads. Each int[]
 * lists the ids of one group, and the int fields named Group_attr give the position of one
 * attribute inside that array. A view passes the array to obtainStyledAttributes, and the returned
 * TypedArray is indexed with the matching position. Within every group the positions run 0, 1, 2…
 * in the alphabetical order of the attribute names.
 */
package com.zendeza.progress;

public final class R$styleable {
    /**
     * Attribute ids read together for the app widget group; the three fields below index it from 0
     * to 2.
     */
    public static int[] AppWidgetAttrs = {2130968641, 2130968642, 2130968643};
    /**
     * Position of appWidgetInnerRadius in AppWidgetAttrs, so a TypedArray built from that array
     * holds this attribute at index 0.
     */
    public static int AppWidgetAttrs_appWidgetInnerRadius = 0;
    public static int AppWidgetAttrs_appWidgetPadding = 1;
    public static int AppWidgetAttrs_appWidgetRadius = 2;
    /**
     * Attribute ids for the arc progress view; a TypedArray from this array has four slots,
     * indexed by the apv_ fields.
     */
    public static int[] ArcProgressView = {2130968645, 2130968646, 2130968647, 2130968648};
    public static int ArcProgressView_apv_back_color = 0;
    public static int ArcProgressView_apv_front_color = 1;
    public static int ArcProgressView_apv_padding = 2;
    public static int ArcProgressView_apv_roundWidth = 3;
    /**
     * Six attribute ids for the check view, indexed 0 to 5 by the cv_ fields that follow.
     */
    public static int[] CheckView = {2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022};
    public static int CheckView_cv_color_checked = 0;
    public static int CheckView_cv_color_tick = 1;
    public static int CheckView_cv_color_unchecked = 2;
    public static int CheckView_cv_color_unchecked_stroke = 3;
    public static int CheckView_cv_duration = 4;
    public static int CheckView_cv_stroke_width = 5;
    /**
     * The largest group here, with 26 attribute ids. The cpv fields index it from 0 for
     * cpvBlockAngle up to 25 for cpvTurn, so adding an attribute to the array means shifting every
     * index after its alphabetical place.
     */
    public static int[] CircleProgressView = {2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993};
    /**
     * Index into CircleProgressView, so cpvBlockAngle is the first entry of the array.
     */
    public static int CircleProgressView_cpvBlockAngle = 0;
    public static int CircleProgressView_cpvCapRound = 1;
    public static int CircleProgressView_cpvCirclePadding = 2;
    public static int CircleProgressView_cpvDuration = 3;
    public static int CircleProgressView_cpvLabelPaddingBottom = 4;
    public static int CircleProgressView_cpvLabelPaddingLeft = 5;
    public static int CircleProgressView_cpvLabelPaddingRight = 6;
    public static int CircleProgressView_cpvLabelPaddingTop = 7;
    public static int CircleProgressView_cpvLabelText = 8;
    public static int CircleProgressView_cpvLabelTextColor = 9;
    public static int CircleProgressView_cpvLabelTextSize = 10;
    public static int CircleProgressView_cpvMax = 11;
    public static int CircleProgressView_cpvNormalColor = 12;
    /**
     * Value 13 selects the fourteenth id in CircleProgressView, counting from index 0.
     */
    public static int CircleProgressView_cpvProgress = 13;
    public static int CircleProgressView_cpvProgressColor = 14;
    public static int CircleProgressView_cpvProgressStrokeWidth = 15;
    public static int CircleProgressView_cpvSecondLabelTextColor = 16;
    public static int CircleProgressView_cpvSecondLabelTextSize = 17;
    public static int CircleProgressView_cpvShowLabel = 18;
    public static int CircleProgressView_cpvShowTick = 19;
    public static int CircleProgressView_cpvStartAngle = 20;
    public static int CircleProgressView_cpvStrokeWidth = 21;
    public static int CircleProgressView_cpvSweepAngle = 22;
    public static int CircleProgressView_cpvTickOffsetAngle = 23;
    public static int CircleProgressView_cpvTickSplitAngle = 24;
    public static int CircleProgressView_cpvTurn = 25;
    /**
     * Four attribute ids for the clock view; the four cvLabel/cvNormal/cvSelect fields index it
     * from 0 to 3.
     */
    public static int[] ClockView = {2130969013, 2130969014, 2130969015, 2130969016};
    public static int ClockView_cvLabelTextColor = 0;
    public static int ClockView_cvLabelTextSize = 1;
    public static int ClockView_cvNormalColor = 2;
    public static int ClockView_cvSelectColor = 3;
    /**
     * Five attribute ids for the countdown text view, indexed 0 to 4 in the order countDownColor,
     * millisinfuture, normalColor, textDownColor, textNormalColor.
     */
    public static int[] CountDownTextView = {2130968961, 2130969586, 2130969678, 2130970166, 2130970178};
    public static int CountDownTextView_countDownColor = 0;
    public static int CountDownTextView_millisinfuture = 1;
    public static int CountDownTextView_normalColor = 2;
    public static int CountDownTextView_textDownColor = 3;
    public static int CountDownTextView_textNormalColor = 4;
    /**
     * Ten attribute ids for the focus duration trend chart; the fdv fields index it from 0 to 9.
     */
    public static int[] FocusDurationTrendView = {2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166};
    public static int FocusDurationTrendView_fdvAxisTextColor = 0;
    public static int FocusDurationTrendView_fdvBubbleColor = 1;
    public static int FocusDurationTrendView_fdvBubbleTextColor = 2;
    public static int FocusDurationTrendView_fdvFillEndColor = 3;
    public static int FocusDurationTrendView_fdvFillStartColor = 4;
    public static int FocusDurationTrendView_fdvGridColor = 5;
    public static int FocusDurationTrendView_fdvLineColor = 6;
    public static int FocusDurationTrendView_fdvNormalDotColor = 7;
    public static int FocusDurationTrendView_fdvSelectedDotColor = 8;
    public static int FocusDurationTrendView_fdvSelectedRingColor = 9;
    /**
     * Three attribute ids for the bottom navigation view with a gap, indexed by center_radius (0),
     * corner_radius (1) and shadow_length (2).
     */
    public static int[] GapBottomNavigationView = {2130968787, 2130968960, 2130969917};
    public static int GapBottomNavigationView_center_radius = 0;
    public static int GapBottomNavigationView_corner_radius = 1;
    public static int GapBottomNavigationView_shadow_length = 2;
    /**
     * Three attribute ids for the checkbox, indexed 0 to 2 by the mcb_ fields.
     */
    public static int[] MyCheckBox = {2130969578, 2130969579, 2130969580};
    public static int MyCheckBox_mcb_color_background = 0;
    public static int MyCheckBox_mcb_color_border = 1;
    public static int MyCheckBox_mcb_size = 2;
    /**
     * Five attribute ids for the switch button, indexed 0 to 4 by the msb_ fields.
     */
    public static int[] MySwitchButton = {2130969655, 2130969656, 2130969657, 2130969658, 2130969659};
    public static int MySwitchButton_msb_backgroundColorChecked = 0;
    public static int MySwitchButton_msb_backgroundColorUnchecked = 1;
    public static int MySwitchButton_msb_checkedIndicatorColor = 2;
    public static int MySwitchButton_msb_colorGradientFactor = 3;
    public static int MySwitchButton_msb_unCheckedIndicatorColor = 4;
    /**
     * A single-attribute group, so its only index, noSpaceType, is 0.
     */
    public static int[] NoSpaceEditText = {2130969677};
    public static int NoSpaceEditText_noSpaceType = 0;
    /**
     * Seven attribute ids for the progress view; index 0 is progressStrokeColor and index 6 is
     * pvWidth.
     */
    public static int[] ProgressView = {2130969789, 2130969790, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798};
    public static int ProgressView_progressStrokeColor = 0;
    public static int ProgressView_progressStrokeWidth = 1;
    public static int ProgressView_pvBgColor = 2;
    public static int ProgressView_pvProgressColor = 3;
    public static int ProgressView_pvRadius = 4;
    public static int ProgressView_pvStrokeWidth = 5;
    public static int ProgressView_pvWidth = 6;
    /**
     * One attribute id for the rounded bar chart, read at index 0 through RoundedBarChart_radius.
     */
    public static int[] RoundedBarChart = {2130969807};
    public static int RoundedBarChart_radius = 0;
    /**
     * Eighteen attribute ids for the rounded progress bar, indexed 0 to 17 by the rpb fields.
     */
    public static int[] RoundedProgressBar = {2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865};
    public static int RoundedProgressBar_rpbAnimationLength = 0;
    public static int RoundedProgressBar_rpbBackgroundColor = 1;
    public static int RoundedProgressBar_rpbBackgroundTextColor = 2;
    public static int RoundedProgressBar_rpbCornerRadius = 3;
    public static int RoundedProgressBar_rpbCornerRadiusBottomLeft = 4;
    public static int RoundedProgressBar_rpbCornerRadiusBottomRight = 5;
    public static int RoundedProgressBar_rpbCornerRadiusTopLeft = 6;
    public static int RoundedProgressBar_rpbCornerRadiusTopRight = 7;
    public static int RoundedProgressBar_rpbCustomFontPath = 8;
    public static int RoundedProgressBar_rpbIsRadiusRestricted = 9;
    public static int RoundedProgressBar_rpbOnlyShowTrue0 = 10;
    public static int RoundedProgressBar_rpbOnlyShowTrue100 = 11;
    /**
     * Value 12 picks the thirteenth entry of RoundedProgressBar.
     */
    public static int RoundedProgressBar_rpbProgress = 12;
    public static int RoundedProgressBar_rpbProgressColor = 13;
    public static int RoundedProgressBar_rpbProgressTextColor = 14;
    public static int RoundedProgressBar_rpbShowProgressText = 15;
    public static int RoundedProgressBar_rpbTextPadding = 16;
    public static int RoundedProgressBar_rpbTextSize = 17;
    /**
     * Fourteen attribute ids for the search layout, indexed 0 to 13 by the sh_ fields.
     */
    public static int[] SearchLayout = {2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916};
    public static int SearchLayout_sh_button_color = 0;
    public static int SearchLayout_sh_button_empty_txt = 1;
    public static int SearchLayout_sh_button_text_size = 2;
    public static int SearchLayout_sh_button_width = 3;
    public static int SearchLayout_sh_drawable_left_icon = 4;
    public static int SearchLayout_sh_drawable_padding = 5;
    public static int SearchLayout_sh_height = 6;
    public static int SearchLayout_sh_hint = 7;
    public static int SearchLayout_sh_imeOption = 8;
    public static int SearchLayout_sh_single_line = 9;
    public static int SearchLayout_sh_text_background = 10;
    public static int SearchLayout_sh_text_color = 11;
    public static int SearchLayout_sh_text_color_hint = 12;
    public static int SearchLayout_sh_text_size = 13;

    /**
     * A private constructor stops instances from being made, so the class serves only as a holder
     * of static values.
     */
    private R$styleable() {
    }
}
