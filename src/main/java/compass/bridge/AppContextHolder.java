/*
 * Lazily creates one shared holder using double-checked locking and exposes the Application held
 * in its field.
 */
package compass.bridge;

import android.app.Application;

/**
 * Application的Holder类
 */
public class AppContextHolder {
    public static AppContextHolder getInstance(){
        // The instance field is volatile, so a thread that skips the lock still sees a fully
        // constructed object.
        if(instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder();
                }
            }
        }
        return instance;
    }

    private static volatile AppContextHolder instance;
    private Application application;

    public Application getApplication() {
        // Nothing assigns the field, so the running application is read from the process.
        return application != null ? application : android.app.ActivityThread.currentApplication();
    }
}
