/*
 * Seeds the bc_2 superclass with IncidentContext's shared default instance; IncidentContext.bh
 * returns one for case 4.
 */
package com.google.android.libraries.navigation.internal.reports;

import com.google.android.libraries.navigation.internal.agu.bc_2;
import com.google.android.libraries.navigation.internal.agu.da_2;

public final class IncidentAttachmentBuilder extends bc_2 implements da_2 {
	public IncidentAttachmentBuilder() {
		super(IncidentContext.DEFAULT_INSTANCE);
	}
}
