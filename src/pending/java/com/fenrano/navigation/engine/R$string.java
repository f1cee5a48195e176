/*
 * Integer resource ids for this module's string resources, exposed as static fields so code can
 * look strings up by name.
 */
package com.fenrano.navigation.engine;

/**
 * Only static fields are read from this class, and each holds an id rather than the text itself.
 */
public final class R$string {
    public static int GRider_safety_GDys_VfUC = 2131953273;
    public static int GRider_safety_Wgou_bzAM = 2131953274;
    public static int app_name = 2131953731;
    /**
     * The engine entries cover units of distance and time and several phrases used in
     * announcements.
     */
    public static int naviengine_ahead = 2131955523;
    public static int naviengine_arrived_destination_voice = 2131955524;
    public static int naviengine_continued_voice = 2131955525;
    public static int naviengine_dot = 2131955526;
    public static int naviengine_dot_one_kilometre = 2131955527;
    public static int naviengine_dot_two_kilometre = 2131955528;
    public static int naviengine_hour = 2131955529;
    public static int naviengine_hours = 2131955530;
    public static int naviengine_kilometre = 2131955531;
    public static int naviengine_meter = 2131955532;
    public static int naviengine_meters = 2131955533;
    public static int naviengine_minute = 2131955534;
    public static int naviengine_minutes = 2131955535;
    
    /**
     * The private constructor means no instance is ever created.
     */
    private R$string() {
    }
}
