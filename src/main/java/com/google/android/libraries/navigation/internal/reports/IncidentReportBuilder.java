/*
 * Seeds the bc_2 superclass with IncidentReport's shared default instance; IncidentReport.bh
 * returns one for case 4.
 */
package com.google.android.libraries.navigation.internal.reports;

import com.google.android.libraries.navigation.internal.agu.bc_2;
import com.google.android.libraries.navigation.internal.agu.da_2;

public final class IncidentReportBuilder extends bc_2 implements da_2 {
	public IncidentReportBuilder() {
		super(IncidentReport.DEFAULT_INSTANCE);
	}
}
