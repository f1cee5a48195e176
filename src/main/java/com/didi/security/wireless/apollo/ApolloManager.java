/*
 * Persists remote toggle configs between runs in private app files, so a toggle can be read
 * synchronously at startup. register loads the config saved by the previous run into the toggle
 * and deletes that file. Five seconds later, on a dedicated background thread, it asks the toggle
 * to build a fresh config and saves it under the same name. A value fetched in one run therefore
 * takes effect only at the next register.
 */
package com.didi.security.wireless.apollo;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.security.wireless.WsgLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApolloManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ApolloManager instance;
    private final Map<String, ApolloToggle2> toggles = new HashMap<>();
    private Context context;
    private Handler handler = null;

    /**
     * Starts a named HandlerThread whose looper runs every delayed build and write, keeping that
     * work off the caller's thread.
     */
    private ApolloManager(Context context) {

        if (context == null) {
            return;
        }

        this.context = context;
        HandlerThread handlerThread = new HandlerThread("safety_apollo_thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    // Builds the toggle's config after a delay and stores it for the next start
    private void scheduleApply(final String toggleKey, final ApolloToggle2 apolloToggle2) {

        // Runs on the background looper after 5 * 1000 ms. A null or empty build result writes
        // nothing, so the file deleted by register stays absent and the toggle starts with no
        // config next time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String apolloConfig = apolloToggle2.buildConfigJson();
                if (!TextUtils.isEmpty(apolloConfig)) {
                    writeFile(toStorageKey(toggleKey), apolloConfig);
                }
            }
        }, 5 * 1000);
    }

    private String toStorageKey(String toggleKey) {
        return "wsg_khporujx_" + toggleKey;
    }

    /**
     * Only the first call's context is kept; later contexts are ignored once the instance exists.
     */
    public static ApolloManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ApolloManager.class) {
                if (instance == null) {
                    instance = new ApolloManager(context);
                }
            }
        }
        return instance;
    }

    private String readFile(String fileName) {
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;

        try {
            fileInputStream = context.openFileInput(fileName);
            inputStreamReader = new InputStreamReader(fileInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            boolean firstLine = true;
            // Lines are joined with single newlines and no trailing one, so "a\nb\n" on disk reads
            // back as "a\nb".
            while ((line = bufferedReader.readLine()) != null) {
                if (!firstLine) {
                    sb.append("\n");
                } else {
                    firstLine = false;
                }
                sb.append(line);
            }
            return sb.toString();
        } catch (Throwable e) {
            // Suppress error
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable e) {
                    // Suppress error
                }
            }

            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (Throwable e) {
                    // Suppress error
                }
            }

            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Throwable e) {
                    // Suppress error
                }
            }
        }
        // Reached only after an exception, such as the file not existing yet, so a missing file
        // reads as the empty string.
        return "";
    }

    private void writeFile(String fileName, String content) {

        FileOutputStream fileOutputStream = null;

        try {
            // MODE_PRIVATE replaces any earlier content. Bytes use the platform default charset,
            // matching the reader's default decoding.
            fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fileOutputStream.write(content.getBytes());

        } catch (Throwable e) {
            // Suppress error
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Throwable e) {
                    // Suppress error
                }
            }
        }
    }

    public void register(ApolloToggle2 apolloToggle2) {
        if (apolloToggle2 == null) {
            return;
        }

        String config = "";
        String toggleKey = apolloToggle2.getToggleKey();
        config = readFile(toStorageKey(toggleKey));
        // Deleting right after loading means a stored config is applied once; next time only the
        // file newly written by scheduleApply is seen.
        if (!TextUtils.isEmpty(config)) {
            apolloToggle2.setConfig(config);
            deleteFile(toStorageKey(toggleKey));
        }

        scheduleApply(toggleKey, apolloToggle2);
        toggles.put(toggleKey, apolloToggle2);
    }

    public void deleteFile(String fileName) {
        try {
            File file = new File(context.getFilesDir(), fileName);
            file.delete();
        } catch (Throwable e) {
        }
    }

    public ApolloToggle2 getToggle(String toggleKey) {
        return toggles.get(toggleKey);
    }

    /**
     * Base for one remote toggle: subclasses give the key and build the JSON to persist, and
     * config holds the JSON restored by register.
     */
    public static abstract class ApolloToggle2 {
        protected String config;

        public abstract String getToggleKey();

        protected abstract String buildConfigJson();

        /**
         * Parses config on every call. A missing key gives defaultValue, and any parse failure is
         * logged and also gives defaultValue. With config {"allow":1,"init_delay":3},
         * getInt("init_delay", 0) is 3 and getInt("rate", 7) is 7.
         */
        public int getInt(String name, int defaultValue) {
            try {
                JSONObject json = new JSONObject(config);
                return json.optInt(name, defaultValue);
            } catch (Throwable t) {
                WsgLogger.log("WSGLOG", "ApolloGetToggle error " + t.getMessage());
            }
            return defaultValue;
        }

        public final String getConfig() {
            return config;
        }

        protected void setConfig(@NonNull String config) {
            this.config = config;
        }
    }

}
