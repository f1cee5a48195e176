/*
 * The driver's settings that come with the server config: getRole is the role the long
 * connection introduces the driver with, 0 while the server has sent none.
 */
package com.didiglobal.driver.core.support.config;

public class DriverConfig {

    private static final DriverConfig INSTANCE = new DriverConfig();

    private DriverConfig() {
    }

    public static DriverConfig getInstance() {
        return INSTANCE;
    }

    public int getRole() {
        String role = ServerConfig.getInstance().getValue("role");
        try {
            return role == null ? 0 : Integer.parseInt(role.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
