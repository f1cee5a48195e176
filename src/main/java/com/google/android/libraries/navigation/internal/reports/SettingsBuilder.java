/*
 * Builder of IncidentSettings, in the style of the other report builders: it starts from the
 * message's default instance.
 */
package com.google.android.libraries.navigation.internal.reports;

import com.google.android.libraries.navigation.internal.agu.bc_2;
import com.google.android.libraries.navigation.internal.agu.da_2;

public final class SettingsBuilder extends bc_2 implements da_2 {
	public SettingsBuilder() {
		super(IncidentSettings.DEFAULT_INSTANCE);
	}
}
