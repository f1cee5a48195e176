package app.analytics3;

import android.app.Application;

import com.didichuxing.mas.sdk.quality.report.analysis.b_2;

public class AnalyticsInitializer {

    public static void init(Application application) {
        b_2.a(application);
    }
}
