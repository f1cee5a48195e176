/*
 * Keeps the domain suffix models in the "domain_suffix_models" preferences, one JSON entry per
 * type ("idc", "pii", ...), with the time each was saved. A model is expired a day after it was
 * saved, or when it was never saved.
 */
package com.didiglobal.domainservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didiglobal.domainservice.model.DomainSuffixModel;
import com.didiglobal.domainservice.model.IdcSuffixModel;
import com.didiglobal.domainservice.model.PiiSuffixModel;
import com.google.gson.Gson;

final class DomainStorage {
    private static final String PREFS = "domain_suffix_models";
    private static final String SAVED_AT = "_saved_at";
    private static final long LIFETIME_MILLIS = 24 * 60 * 60 * 1000L;
    private static final Gson GSON = new Gson();

    private static Context appContext;

    private DomainStorage() {
    }

    private static SharedPreferences prefs(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return appContext != null ? appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }

    static boolean saveModel(Context context, DomainSuffixModel model) {
        SharedPreferences prefs = prefs(context);
        if (prefs == null || model == null || TextUtils.isEmpty(model.getType())) {
            return false;
        }
        return prefs.edit()
                .putString(model.getType(), GSON.toJson(model))
                .putLong(model.getType() + SAVED_AT, System.currentTimeMillis())
                .commit();
    }

    static DomainSuffixModel getModel(Context context, String alias) {
        SharedPreferences prefs = prefs(context);
        if (prefs == null || TextUtils.isEmpty(alias)) {
            return null;
        }
        String json = prefs.getString(alias, null);
        if (json == null) {
            return null;
        }
        Class<? extends DomainSuffixModel> type = "idc".equals(alias) ? IdcSuffixModel.class
                : "pii".equals(alias) ? PiiSuffixModel.class : DomainSuffixModel.class;
        return GSON.fromJson(json, type);
    }

    /**
     * The model stored for the domain (key); for the personal-data domain it is given only when
     * it applies to the URL or key asked about.
     */
    static DomainSuffixModel getModelByPair(Context context, String key, String alias) {
        DomainSuffixModel model = getModel(context, key);
        if (model instanceof PiiSuffixModel && !TextUtils.isEmpty(alias)
                && !((PiiSuffixModel) model).containsUri(alias)) {
            return null;
        }
        return model;
    }

    static void removeModel(Context context, String alias) {
        SharedPreferences prefs = prefs(context);
        if (prefs == null || TextUtils.isEmpty(alias)) {
            return;
        }
        prefs.edit().remove(alias).remove(alias + SAVED_AT).apply();
    }

    static boolean isExpired(DomainSuffixModel model) {
        SharedPreferences prefs = prefs(null);
        if (prefs == null || model == null || TextUtils.isEmpty(model.getType())) {
            return true;
        }
        long savedAt = prefs.getLong(model.getType() + SAVED_AT, 0L);
        return savedAt == 0L || System.currentTimeMillis() - savedAt > LIFETIME_MILLIS;
    }
}
