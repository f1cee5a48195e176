/*
 * Callback interface that receives a do_ update through onUpdate.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.abf.do_;

public interface UpdateListener {
    void onUpdate(do_ update);
}
