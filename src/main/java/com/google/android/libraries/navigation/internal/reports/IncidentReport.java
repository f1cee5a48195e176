/*
 * Groups a Metadata, four int codes for incident type, source, status and interaction mode, two
 * long times, IncidentInfo, RouteInfo, FeedbackInfo and DeviceInfo references, and a user
 * LocationData. bh maps request numbers to the memo byte, fresh instances, a dl_2 whose entry
 * array mixes strings with four verifier singletons, an IncidentReportBuilder, the default, or a
 * parser built once under the class lock.
 */
package com.google.android.libraries.navigation.internal.reports;

import com.google.android.libraries.navigation.internal.agu.bd_2;
import com.google.android.libraries.navigation.internal.agu.bj_2;
import com.google.android.libraries.navigation.internal.agu.da_2;
import com.google.android.libraries.navigation.internal.agu.dh_2;
import com.google.android.libraries.navigation.internal.agu.dl_2;
import com.google.android.libraries.navigation.internal.common.Metadata;
import com.google.android.libraries.navigation.internal.devices.DeviceInfo;
import com.google.android.libraries.navigation.internal.incidents.IncidentInfo;
import com.google.android.libraries.navigation.internal.incidents.IncidentType;
import com.google.android.libraries.navigation.internal.incidents.IncidentTypeVerifier;
import com.google.android.libraries.navigation.internal.incidents.ReportSourceVerifier;
import com.google.android.libraries.navigation.internal.incidents.ReportStatusVerifier;
import com.google.android.libraries.navigation.internal.routes.RouteInfo;
import com.google.android.libraries.navigation.internal.userreports.FeedbackInfo;
import com.google.android.libraries.navigation.internal.userreports.InteractionModeVerifier;
import com.google.android.libraries.navigation.internal.userreports.UserIncidentReportInteractionMode;

public final class IncidentReport extends bj_2 implements da_2 {
	public static final IncidentReport DEFAULT_INSTANCE = new IncidentReport();
	private static volatile dh_2 PARSER;
	/**
	 * Public, like most fields here, so other code can read and set them directly; userLocation
	 * and memoizedIsInitialized are the only private instance fields.
	 */
	public int bitField0;
	public Metadata metadata;
	public int incidentTypeValue;
	public int reportSource;
	public int reportStatus;
	public int interactionModeValue;
	/**
	 * Both times are long fields that hold the Java default 0 until set.
	 */
	public long startTimeMillis;
	public long endTimeMillis;
	public IncidentInfo incidentInfo;
	public RouteInfo routeInfo;
	public FeedbackInfo feedbackInfo;
	public DeviceInfo deviceInfo;
	private LocationData userLocation;
	private byte memoizedIsInitialized = 2;

	static {
		bj_2.G(IncidentReport.class, DEFAULT_INSTANCE);
	}

	private IncidentReport() {
	}

	@Override
	public final Object bh(int methodId, Object requestDataOrParsed) {
		switch (methodId - 1) {
			case 0:
				return memoizedIsInitialized;
			case 3:
				return new IncidentReport();
			case 2: {
				IncidentType incidentType = IncidentType.UNKNOWN_INCIDENT_TYPE;
				UserIncidentReportInteractionMode interactionMode = UserIncidentReportInteractionMode.UNKNOWN_USER_INCIDENT_REPORT_INTERACTION_MODE;
				// Four verifier singletons sit at indexes 3, 5, 10 and 15 among the strings; dl_2
				// receives the array in this order, so inserting an entry moves every verifier
				// after it.
				Object[] objects = new Object[]{"", "", "", IncidentTypeVerifier.INSTANCE, "",
						ReportSourceVerifier.INSTANCE, "", "", "", "",
						ReportStatusVerifier.INSTANCE, "", "", "", "",
						InteractionModeVerifier.INSTANCE, ""};
				IncidentReport defaultInstance = DEFAULT_INSTANCE;
				return new dl_2(defaultInstance, "", objects);
			}
			case 4:
				return new IncidentReportBuilder();
			case 5:
				return DEFAULT_INSTANCE;
			case 6: {
				dh_2 parser = PARSER;
				if (parser == null) {
					Class lock = IncidentReport.class;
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
				// Any id outside 1 to 7, plus methodId 2, updates the memo byte: null gives 0,
				// anything else gives 1.
				memoizedIsInitialized = requestDataOrParsed == null ? (byte) 0 : (byte) 1;
				return null;
		}
	}
}
