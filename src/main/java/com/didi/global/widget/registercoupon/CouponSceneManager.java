/*
 * Process-wide singleton holding one scene result and serving its background color, logo and the
 * text lines of a scene chosen by id.
 */
package com.didi.global.widget.registercoupon;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.global.widget.registercoupon.data.CouponSceneResult;
import com.didi.global.widget.registercoupon.data.TextLineBean;

import java.util.ArrayList;
import java.util.List;

public class CouponSceneManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile CouponSceneManager instance;

    private String sceneId = "";
    private CouponSceneResult sceneResult;
    private boolean loaded = false;

    private CouponSceneManager() {
    }

    public static CouponSceneManager getInstance() {
        if (instance == null) {
            synchronized (CouponSceneManager.class) {
                if (instance == null) {
                    instance = new CouponSceneManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the background color string of the scene result,
     * or null when no result is set.
     */
    @Nullable
    public String getBackgroundColor() {
        if (sceneResult == null)
            return null;
        return sceneResult.getBackground_color();
    }

    /**
     * Returns null for an empty id or when no result is held, the result's list for a known id,
     * and a fresh empty list for any other id.
     */
    public List<TextLineBean> getLinesForScene(String sceneId) {
        if (TextUtils.isEmpty(sceneId))
            return null;
        if(sceneResult == null)
            return null;
        // The ids match without regard to case, so "WELCOME" selects the welcome lines.
        if ("passport_all".equalsIgnoreCase(sceneId)) {
            return sceneResult.getPassport_all();
        } else if ("pay_list".equalsIgnoreCase(sceneId)) {
            return sceneResult.getPay_list();
        } else if ("cash_identity_verify".equalsIgnoreCase(sceneId)) {
            return sceneResult.getCash_identity_verify();
        } else if ("profile_verify".equalsIgnoreCase(sceneId)) {
            return sceneResult.getProfile_verify();
        } else if ("welcome".equalsIgnoreCase(sceneId)) {
            return sceneResult.getWelcome();
        }
        return new ArrayList<>();
    }

    public String getLogo() {
        if (sceneResult == null)
            return null;
        // Turns a null or empty logo into "" so callers can tell "no result" (null) from "no logo"
        // ("").
        return TextUtils.isEmpty(sceneResult.getLogo()) ? "" : sceneResult.getLogo();
    }

    public boolean isLoaded() {
        return loaded;
    }
}
