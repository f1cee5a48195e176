/*
 * Holds an int feedbackType, an Attachment and a comment string; bh returns a constant byte 1, new
 * instances, a dl_2 over the shared default, an IncidentFeedbackBuilder, the default, or a parser
 * made once.
 */
package com.google.android.libraries.navigation.internal.reports;

import com.google.android.libraries.navigation.internal.agu.bd_2;
import com.google.android.libraries.navigation.internal.agu.bj_2;
import com.google.android.libraries.navigation.internal.agu.da_2;
import com.google.android.libraries.navigation.internal.agu.dh_2;
import com.google.android.libraries.navigation.internal.agu.dl_2;

public final class IncidentFeedback extends bj_2 implements da_2 {
	public static final IncidentFeedback DEFAULT_INSTANCE = new IncidentFeedback();
	private static volatile dh_2 PARSER;
	public int feedbackType;
	private Attachment attachment;
	/**
	 * Starts as an empty string, so fresh instances and the default hold no null comment.
	 */
	public String comment = "";

	static {
		bj_2.G(IncidentFeedback.class, DEFAULT_INSTANCE);
	}

	private IncidentFeedback() {
	}

	@Override
	public final Object bh(int methodId, Object requestDataOrParsed) {
		switch (methodId - 1) {
			case 0:
				// No memo field exists here, so every query through methodId 1 gets 1.
				return (byte) 1;
			case 3:
				return new IncidentFeedback();
			case 2: {
				Object[] objects = new Object[]{"", "", ""};
				IncidentFeedback defaultInstance = DEFAULT_INSTANCE;
				return new dl_2(defaultInstance, "", objects);
			}
			case 4:
				return new IncidentFeedbackBuilder();
			case 5:
				return DEFAULT_INSTANCE;
			case 6: {
				dh_2 parser = PARSER;
				if (parser == null) {
					Class lock = IncidentFeedback.class;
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
				// Unlisted ids throw NullPointerException instead of storing a value.
				throw null;
		}
	}
}
