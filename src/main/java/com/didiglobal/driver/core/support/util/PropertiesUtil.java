/*
 * Reads a Java properties file from disk in a chosen charset. A missing file or any error yields
 * an empty Properties, so lookups simply return null.
 */
package com.didiglobal.driver.core.support.util;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public class PropertiesUtil {

	@SuppressLint("NewApi")
	public static Properties loadProperties(String path, String enc) {
        Properties props = new Properties();
        try {
            File file = new File(path);
            // A path with no directory part gives a null parent, so this constructor throws. The
            // exception is caught below and an empty Properties is returned.
            File parent = new File(file.getParent());

            if (!parent.exists()) {
                return props;
            }

            // no configure
            if (!file.exists()) {
                return props;
            }

            Reader inputStream = new InputStreamReader(new FileInputStream(file), enc);

            try {
                props.load(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return props;
    }

	/**
	 * Looks up key after decoding the file as UTF-8. The result is null when the file or the key
	 * is absent.
	 */
	public static String getProperty2(String filePath, String key) {
        String enc = "utf-8";
		return getPropertyWithCharset(filePath, enc, key);
	}

	public static String getPropertyWithCharset(String filePath, String enc, String key) {
		Properties prop = loadProperties(filePath, enc);

		return prop.getProperty(key);
	}
}
