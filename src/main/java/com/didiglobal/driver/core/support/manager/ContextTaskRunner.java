/*
 * Implements Speaker so that text given to playText is passed to MessageProxy.dismiss with the
 * application context, and any exception is printed and swallowed. getAudioId always returns the
 * fixed id 6001.
 */
package com.didiglobal.driver.core.support.manager;

import android.content.Context;

import com.didichuxing.driver.sdk.DriverApplication;

import app.ui2.MessageProxy;
import speech.Speaker;

@serviceannotation.ServiceAlias
public class ContextTaskRunner implements Speaker {
    @Override
    public int getAudioId() {
        return 6001;
    }

    @Override
    public void playText(String s) {
        try {
            Context context = DriverApplication.getInstance().getApplicationContext();
            MessageProxy.getInstance().dismiss(context, s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
