/*
 * Holds the resource ids of the app's XML resources, which code passes to resource APIs to load
 * each file.
 */
package com.zendeza.progress;

public final class R$xml {
    /**
     * Each field is the id of one XML resource file, which the resource API resolves at runtime.
     */
    public static int data_extraction_rules = 2132148224;
    public static int filepaths = 2132148225;
    public static int network_security_config = 2132148226;
    public static int shortcuts = 2132148228;
    public static int splash_activity_scene = 2132148229;
    public static int todo_widget1_info = 2132148230;
    public static int widget_list1_info = 2132148232;
    public static int widget_list2_info = 2132148233;
    public static int widget_single1_info = 2132148234;
    public static int widget_single2_info = 2132148235;

    private R$xml() {
    }
}
