/*
 * Holds integer resource identifiers for the base module's colours, one public static int per
 * colour name, for code that looks colours up by id. The class keeps no other state and has no
 * methods, and its private constructor blocks instances, so every field is read through the class
 * itself. The fields are not final, so any code can reassign them at run time, and every reader
 * then sees the new value.
 */
package com.zendeza.base;

public final class R$color {
    /**
     * Each value must match the id of a colour resource that actually exists, because a lookup
     * with an id that matches none throws Resources.NotFoundException.
     */
    public static int c_bg = 2131099703;
    public static int c_bg2 = 2131099704;
    public static int c_bg_white = 2131099705;
    public static int c_card = 2131099706;
    public static int c_input = 2131099707;
    public static int c_primary = 2131099708;
    public static int c_primary_10 = 2131099709;
    public static int c_red = 2131099710;
    public static int c_text = 2131099711;
    public static int c_text2 = 2131099712;
    public static int c_textHint = 2131099713;
    /**
     * c_textHint and c_text_hint are separate fields with different ids, so they cannot be swapped
     * for one another.
     */
    public static int c_text_hint = 2131099714;
    public static int c_text_white = 2131099715;
    public static int c_white = 2131099716;
    /**
     * The ids are not contiguous across groups, for example between c_white and colorBackground,
     * so no code should compute one id from another by adding an offset.
     */
    public static int colorBackground = 2131099726;
    public static int colorBlack = 2131099727;
    public static int colorGold = 2131099729;
    public static int colorGold2 = 2131099730;
    public static int colorGreen = 2131099731;
    public static int colorGrey = 2131099732;
    public static int colorGrey2 = 2131099733;
    public static int colorHint = 2131099734;
    public static int colorLine = 2131099735;
    public static int colorLoginInput = 2131099736;
    public static int colorMenuBackground = 2131099737;
    public static int colorOrange = 2131099738;
    public static int colorPrimary = 2131099739;
    public static int colorPrimary2 = 2131099740;
    public static int colorRed = 2131099742;
    public static int colorSymbol = 2131099743;
    public static int colorTextBlack = 2131099744;
    public static int colorTextWhite = 2131099750;
    public static int colorTransparent = 2131099751;
    public static int colorWhite = 2131099752;
    public static int colorWhiteTranslate75 = 2131099753;
    public static int focus_detail_card_max_focus_bg = 2131099813;
    public static int focus_detail_card_streak_bg = 2131099814;
    public static int focus_detail_card_total_count_bg = 2131099815;
    public static int focus_detail_card_total_focus_bg = 2131099816;
    public static int hit_blue_100 = 2131099821;
    public static int hit_blue_20 = 2131099822;
    public static int hit_blue_40 = 2131099823;
    public static int hit_blue_60 = 2131099824;
    public static int hit_blue_80 = 2131099825;
    public static int light_blue_200 = 2131099829;
    public static int light_blue_50 = 2131099830;
    public static int light_blue_600 = 2131099831;
    public static int light_blue_900 = 2131099832;
    /**
     * progressBackground and the rpb_default_ entries also jump well past the neighbouring values,
     * so ids can't be predicted from their neighbours.
     */
    public static int progressBackground = 2131100478;
    public static int rpb_default_progress_bg_color = 2131100524;
    public static int rpb_default_progress_color = 2131100525;
    public static int rpb_default_text_color = 2131100526;
    public static int spotlightBackground = 2131100533;
    /**
     * Numbered and suffixed variants such as theme_blue10 and theme_blue2 are distinct ids, and no
     * code here checks or orders the suffixes.
     */
    public static int theme_1 = 2131100540;
    public static int theme_2 = 2131100541;
    public static int theme_3 = 2131100542;
    public static int theme_4 = 2131100543;
    public static int theme_5 = 2131100544;
    public static int theme_aqua = 2131100545;
    public static int theme_blue = 2131100546;
    public static int theme_blue10 = 2131100547;
    public static int theme_blue2 = 2131100548;
    public static int theme_blue20 = 2131100549;
    public static int theme_blue50 = 2131100550;
    public static int theme_brown = 2131100551;
    public static int theme_brown2 = 2131100552;
    public static int theme_green = 2131100553;
    public static int theme_green1 = 2131100554;
    public static int theme_green2 = 2131100555;
    public static int theme_green20 = 2131100556;
    public static int theme_green3 = 2131100557;
    public static int theme_grey = 2131100558;
    public static int theme_grey10 = 2131100559;
    public static int theme_grey20 = 2131100560;
    public static int theme_grey50 = 2131100561;
    public static int theme_medium = 2131100562;
    public static int theme_orange = 2131100563;
    public static int theme_orange10 = 2131100564;
    public static int theme_orange20 = 2131100565;
    public static int theme_orange50 = 2131100566;
    public static int theme_pink = 2131100567;
    public static int theme_pink1 = 2131100568;
    public static int theme_pink2 = 2131100569;
    public static int theme_pink20 = 2131100570;
    public static int theme_pop = 2131100571;
    public static int theme_pop1 = 2131100572;
    public static int theme_red = 2131100573;
    public static int theme_red10 = 2131100574;
    public static int theme_red2 = 2131100575;
    public static int theme_red20 = 2131100576;
    public static int theme_red50 = 2131100577;
    public static int theme_yellow = 2131100578;
    public static int theme_yellow10 = 2131100579;
    public static int theme_yellow20 = 2131100580;
    public static int theme_yellow50 = 2131100581;

    /**
     * Private and empty, so the class cannot be instantiated from outside and serves only as a
     * holder for its static fields.
     */
    private R$color() {
    }
}
