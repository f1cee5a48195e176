/*
 * Protobuf-lite message of the incident reports, in the style of its neighbours (a tag of an incident). No
 * field of it is read or set by the app, so it declares none; bh answers the runtime's requests
 * like the other report messages.
 */
package com.google.android.libraries.navigation.internal.reports;

import com.google.android.libraries.navigation.internal.agu.bd_2;
import com.google.android.libraries.navigation.internal.agu.bj_2;
import com.google.android.libraries.navigation.internal.agu.da_2;
import com.google.android.libraries.navigation.internal.agu.dh_2;
import com.google.android.libraries.navigation.internal.agu.dl_2;

public final class IncidentTag extends bj_2 implements da_2 {
	public static final IncidentTag DEFAULT_INSTANCE = new IncidentTag();
	private static volatile dh_2 PARSER;
	private byte memoizedIsInitialized = 2;

	static {
		bj_2.G(IncidentTag.class, DEFAULT_INSTANCE);
	}

	private IncidentTag() {
	}

	@Override
	public final Object bh(int methodId, Object requestDataOrParsed) {
		switch (methodId - 1) {
			case 0:
				return memoizedIsInitialized;
			case 2:
				return new dl_2(DEFAULT_INSTANCE, "", new Object[0]);
			case 3:
				return new IncidentTag();
			case 4:
				return new IncidentTagBuilder();
			case 5:
				return DEFAULT_INSTANCE;
			case 6: {
				dh_2 parser = PARSER;
				if (parser == null) {
					synchronized (IncidentTag.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new bd_2(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			}
			default:
				memoizedIsInitialized = requestDataOrParsed == null ? (byte) 0 : (byte) 1;
				return null;
		}
	}
}
