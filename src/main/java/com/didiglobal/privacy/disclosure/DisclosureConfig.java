/*
 * What a disclosure dialog reads from its config: layout, button labels, colours and backgrounds,
 * and extras.
 */
package com.didiglobal.privacy.disclosure;

import android.content.Context;

import java.util.Map;

public interface DisclosureConfig {

    int getLayoutId();

    String getAgreeText(Context context);

    String getDisagreeText(Context context);

    int getPositiveButtonBackground();

    int getNegativeButtonBackground();

    int getPositiveTextColor();

    int getNegativeTextColor();

    int getDarkPositiveButtonBackground();

    int getDarkNegativeButtonBackground();

    Map<String, Integer> getIntegerExtras();

    Map<String, String> getOptionalStrings();

    Map<String, String> getStringExtras();
}
