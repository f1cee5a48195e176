// Stand-in for DidiThemeManager of the maker's theme SDK (com.android.didi.theme, not available):
// resolves a theme attribute to the drawable, colour or colour list the current theme gives it,
// first in the asking context's theme, then in the application's theme handed to init.
package com.android.didi.theme;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

public final class DidiThemeManager {
    private static final DidiThemeManager INSTANCE = new DidiThemeManager();

    private volatile Application application;

    private DidiThemeManager() {
    }

    public static DidiThemeManager getIns() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
    }

    public ResPicker getResPicker(Context context) {
        return new ResPicker(context);
    }

    /** Looks attributes up in one context's theme. */
    public final class ResPicker {
        private final Context context;

        ResPicker(Context context) {
            this.context = context;
        }

        private TypedValue resolve(int attr) {
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(attr, value, true)) {
                return value;
            }
            Application app = application;
            if (app != null && app.getTheme().resolveAttribute(attr, value, true)) {
                return value;
            }
            return null;
        }

        private static boolean isColor(TypedValue value) {
            return value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
        }

        /** The drawable the theme gives the attribute, as the drawable type the caller names. */
        @SuppressWarnings("unchecked")
        public <T extends Drawable> T getDrawable(int attr) {
            TypedValue value = resolve(attr);
            if (value == null) {
                return null;
            }
            if (value.resourceId != 0) {
                return (T) AppCompatResources.getDrawable(context, value.resourceId);
            }
            return isColor(value) ? (T) new ColorDrawable(value.data) : null;
        }

        public ColorStateList getColorStateList(int attr) {
            TypedValue value = resolve(attr);
            if (value == null) {
                return null;
            }
            if (value.resourceId != 0) {
                return AppCompatResources.getColorStateList(context, value.resourceId);
            }
            return isColor(value) ? ColorStateList.valueOf(value.data) : null;
        }

        /** The resource id the theme gives the attribute, or 0. */
        public int getResIdByTheme(int attr) {
            TypedValue value = resolve(attr);
            return value == null ? 0 : value.resourceId;
        }

        public int getColor(int attr) {
            TypedValue value = resolve(attr);
            if (value == null) {
                throw new Resources.NotFoundException("Theme attribute not set: 0x"
                        + Integer.toHexString(attr));
            }
            if (isColor(value)) {
                return value.data;
            }
            return context.getColor(value.resourceId);
        }
    }
}
