/*
 * Receiver of the risks a trip-risk check finds: one risk over the subjects (fixes) that show it,
 * at a level; pairs and segments of subjects have defaults in BasePresenter.
 */
package runtime;

import com.didichuxing.tracklib.RiskBehavior;

import java.util.List;

public interface BottomBarView<T> {
    void reportRisk(RiskBehavior riskBehavior, List<T> subject, int level);

    default void reportRiskPair(RiskBehavior riskBehavior, List fromSubject, List toSubject, int count,
                                long fCal, long fuc, long fty) {
        BasePresenter.defaultReportRiskPair(this, riskBehavior, fromSubject, toSubject, count, fCal, fuc, fty);
    }

    default void reportRiskSegment(RiskBehavior riskBehavior, List subject, int count, long fCal, long fuc,
                                   long fty) {
        BasePresenter.defaultReportRiskSegment(this, riskBehavior, subject, count, fCal, fuc, fty);
    }
}
