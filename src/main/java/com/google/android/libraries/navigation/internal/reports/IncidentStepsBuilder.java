/*
 * Seeds the bc_2 superclass with IncidentSteps' shared default instance; IncidentSteps.bh returns
 * one for case 4.
 */
package com.google.android.libraries.navigation.internal.reports;

import com.google.android.libraries.navigation.internal.agu.bc_2;
import com.google.android.libraries.navigation.internal.agu.da_2;

public final class IncidentStepsBuilder extends bc_2 implements da_2 {
	public IncidentStepsBuilder() {
		super(IncidentSteps.DEFAULT_INSTANCE);
	}
}
