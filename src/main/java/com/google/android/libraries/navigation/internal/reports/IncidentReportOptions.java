/*
 * Holds a single Metadata reference; bh turns request numbers into the memo byte, a new instance,
 * a dl_2 over DEFAULT_INSTANCE, an IncidentSettingsBuilder, the default itself, or a parser that
 * is built at most once.
 */
package com.google.android.libraries.navigation.internal.reports;

import com.google.android.libraries.navigation.internal.agu.bd_2;
import com.google.android.libraries.navigation.internal.agu.bj_2;
import com.google.android.libraries.navigation.internal.agu.da_2;
import com.google.android.libraries.navigation.internal.agu.dh_2;
import com.google.android.libraries.navigation.internal.agu.dl_2;
import com.google.android.libraries.navigation.internal.common.Metadata;

public final class IncidentReportOptions extends bj_2 implements da_2 {
	public static final IncidentReportOptions DEFAULT_INSTANCE = new IncidentReportOptions();
	private static volatile dh_2 PARSER;
	private int bitField0;
	private Metadata metadata;
	private byte memoizedIsInitialized = 2;

	static {
		// Must follow the DEFAULT_INSTANCE initializer: Java runs static initializers in source
		// order, so moving this block up would register null.
		bj_2.G(IncidentReportOptions.class, DEFAULT_INSTANCE);
	}

	private IncidentReportOptions() {
	}

	@Override
	public final Object bh(int methodId, Object requestDataOrParsed) {
		switch (methodId - 1) {
			case 0:
				return memoizedIsInitialized;
			case 3:
				// The only path besides DEFAULT_INSTANCE that reaches the private constructor.
				return new IncidentReportOptions();
			case 2: {
				Object[] objects = new Object[]{"", ""};
				IncidentReportOptions defaultInstance = DEFAULT_INSTANCE;
				return new dl_2(defaultInstance, "", objects);
			}
			case 4:
				// IncidentSettingsBuilder passes IncidentReportOptions.DEFAULT_INSTANCE to its
				// superclass, so the pairing holds even though the names differ.
				return new IncidentSettingsBuilder();
			case 5:
				return DEFAULT_INSTANCE;
			case 6: {
				dh_2 parser = PARSER;
				if (parser == null) {
					Class lock = IncidentReportOptions.class;
					synchronized(lock) {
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
