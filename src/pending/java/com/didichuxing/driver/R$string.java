/*
 * Holds int identifiers of string resources for close and acknowledge labels, loading text, and
 * error messages for local, network, timeout, server and expired-ticket cases.
 */
package com.didichuxing.driver;

public final class R$string {
    /**
     * The private constructor keeps the class static-only, and its fields are non-final ints read
     * at run time.
     */
    private R$string() {}

    public static int driver_sdk_close = 0x7f130a9b;
    public static int driver_sdk_i_know = 0x7f130aab;
    public static int driver_sdk_loading = 0x7f130aad;
    public static int driver_sdk_local_err_3 = 0x7f130aae;
    public static int driver_sdk_local_err_network = 0x7f130aaf;
    public static int driver_sdk_network_error = 0x7f130ab5;
    public static int driver_sdk_network_timeout_error = 0x7f130ab6;
    public static int driver_sdk_server_err_code = 0x7f130ac9;
    public static int driver_sdk_server_limit_tips_retry = 0x7f130aca;
    public static int driver_sdk_station_refresh_error = 0x7f130acf;
    public static int driver_sdk_ticket_expired = 0x7f130ad2;
    public static int driver_sdk_transfer_grab_mode_remind = 0x7f130ad6;
}
