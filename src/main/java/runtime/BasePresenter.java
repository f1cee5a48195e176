/*
 * The default handling of BottomBarView's pair and segment reports, for receivers that take only
 * single risks: none of the app's checks reports pairs or segments, so the defaults drop them.
 */
package runtime;

import com.didichuxing.tracklib.RiskBehavior;

import java.util.List;

public final class BasePresenter {
    private BasePresenter() {
    }

    public static void defaultReportRiskPair(BottomBarView<?> target, RiskBehavior riskBehavior, List fromSubject,
                                             List toSubject, int count, long fCal, long fuc, long fty) {
    }

    public static void defaultReportRiskSegment(BottomBarView<?> target, RiskBehavior riskBehavior, List subject,
                                                int count, long fCal, long fuc, long fty) {
    }
}
