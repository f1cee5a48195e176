/*
 * Keeps the driver's account values and hybrid page addresses in the "imconfig" ConfigManager
 * store, through the superclass's getString, putString and putFloat. Callers reach the single
 * instance through getInstance. The driver ticket and driver id are written to the store encrypted
 * with TipsCipher and decrypted when read. Their plaintext values are cached in static volatile
 * fields that are filled on first read and replaced on each set. Reads and writes of those two
 * values lock on the class object.
 */
package config;

import app.tips.TipsCipher;
import com.didi.sdk.util.NumericUtils;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.fleet.util.XJLog;

public class ImConfig extends ConfigManager {

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static ImConfig instance;

    /**
     * Decrypted ticket cache; an empty string means it is not loaded yet, so the next
     * getDriverTicket call reads the store.
     */
    private static volatile String driverTicket = "";

    /**
     * Cached id where 0 means not loaded yet, which makes getDriverId read and decrypt the store.
     */
    private static volatile long driverId;

    private ImConfig() {
    }

    /**
     * Synchronizing the whole method stops two threads that race on the first call from each
     * creating an instance.
     */
    public synchronized static ImConfig getInstance() {
        if (instance == null) {
            instance = new ImConfig();
        }
        return instance;
    }

    @Override
    protected String getConfigName() {
        return "imconfig";
    }

    @Override
    public void setFirebaseAnalyticsId(String firebaseAnalyticsId) {
        putString("firebase_analytics_id", firebaseAnalyticsId);
    }

    @Override
    public String getFirebaseAnalyticsId() {
        return getString("firebase_analytics_id", "");
    }

    @Override
    public String getDriverPhone() {
        return getString("driver_phone", "");
    }

    @Override
    public String getDriverTicket() {
        // Double-checked load: the lock is taken only while the cache is empty, and volatile makes
        // a filled value visible to other threads without the lock.
        if (NumericUtils.isEmpty(driverTicket)) {
            synchronized (ImConfig.class) {
                // Checked again under the lock because another thread may have loaded the ticket
                // while this one waited.
                if (NumericUtils.isEmpty(driverTicket)) {
                    String result = getString("driver_ticket", "");

                    // An empty stored value leaves the cache empty, so every later call reads the
                    // store again until a ticket is set.
                    if (!NumericUtils.isEmpty(result)) {
                        driverTicket = TipsCipher.decrypt("", result);
                    }
                }
            }
        }

        return driverTicket;
    }

    @Override
    public void setDriverTicket(String ticket) {
        // Uses the same lock as the lazy load, so a load that is under way cannot overwrite the
        // ticket set here.
        synchronized (ImConfig.class) {
            driverTicket = ticket;
            // The cache keeps the plaintext and the store gets the encrypted form; a null or empty
            // ticket is stored as an empty string.
            putString("driver_ticket", NumericUtils.isEmpty(ticket) ? "" : TipsCipher.encrypt("", ticket));
        }
    }

    @Override
    public long getDriverId() {
        if (driverId == 0) {
            synchronized (ImConfig.class) {
                if (driverId == 0) {
                    String encryptedUidStr = getString("driver_id", "0");
                    String uidStr = TipsCipher.decrypt("", encryptedUidStr);

                    // If parsing fails, the error is logged and driverId stays 0, so the next call
                    // repeats the read and the parse.
                    try {
                        driverId = Long.parseLong(uidStr);
                    } catch (Exception e) {
                        XJLog.log("uid parse long has exception, current uid is: " + uidStr + "NumberFormatException, return 0");
                    }
                }
            }
        }

        return driverId;
    }

    @Override
    public void setDriverId(String driverId) {
        synchronized (ImConfig.class) {
            // Empty input changes neither the cache nor the store.
            if (!NumericUtils.isEmpty(driverId)) {
                try {
                    // Text that is not a number leaves the cached id as it was.
                    ImConfig.driverId = Long.valueOf(driverId);
                } catch (NumberFormatException ignored) {
                }
                putString("driver_id", TipsCipher.encrypt("", driverId));
            }
        }
    }

    /**
     * 获取车辆页面URL
     * @return 车辆页面URL
     */
    public String getCarsPageUrl() {
        // Returns the built-in default address until setCarsPageUrl stores one; the other page
        // getters below follow the same pattern.
        return getString("cars_page_url", "https://fleetapp.example/#/vehicle");
    }

    /**
     * 设置车辆页面URL
     * @param url 车辆页面URL
     */
    public void setCarsPageUrl(String url) {
        putString("cars_page_url", url);
    }

    /**
     * 获取司机页面URL
     * @return 司机页面URL
     */
    public String getDriverPageUrl() {
        return getString("driver_page_url", "https://fleetapp.example/#/driver");
    }

    /**
     * 设置司机页面URL
     * @param url 司机页面URL
     */
    public void setDriverPageUrl(String url) {
        putString("driver_page_url", url);
    }

    /**
     * 获取首页页面URL
     * @return 首页页面URL
     */
    public String getHomePageUrl() {
        return getString("home_page_url", "https://fleetapp.example/#/home");
    }

    /**
     * 设置首页页面URL
     * @param url 首页页面URL
     */
    public void setHomePageUrl(String url) {
        putString("home_page_url", url);
    }

    /**
     * 获取个人资料页面URL
     * @return 个人资料页面URL
     */
    public String getProfilePageUrl() {
        return getString("profile_page_url", "https://fleetapp.example/#/mine");
    }

    /**
     * 设置个人资料页面URL
     * @param url 个人资料页面URL
     */
    public void setProfilePageUrl(String url) {
        putString("profile_page_url", url);
    }

    /**
     * 设置首页版本
     */
    public void setHomePageVersion(float homePageVersion) {
        // Stored as a float under "home_page_version"; this class has no matching getter.
        putFloat("home_page_version", homePageVersion);
    }

}
