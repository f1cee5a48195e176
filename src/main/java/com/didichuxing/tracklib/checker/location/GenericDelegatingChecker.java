/*
 * Base for location checkers that report found risks to a view-like delegate. Per-point risk
 * reports go to the delegate. Pair and segment reports go through shared BasePresenter defaults,
 * with this checker as the target.
 */
package com.didichuxing.tracklib.checker.location;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.checker.LocationCheckerBase;

import java.util.List;

import runtime.BasePresenter;
import runtime.BottomBarView;

/**
 * Location checker that forwards found risks to a delegate.
 */
public abstract class GenericDelegatingChecker<T> extends LocationCheckerBase<T> implements BottomBarView<T> {

    protected BottomBarView<T> delegate;

    public GenericDelegatingChecker(BottomBarView<T> delegate){
        this.delegate = delegate;
    }

    @Override
    public void reportRiskPair(RiskBehavior riskBehavior, List fromSubject, List toSubject, int count, long fCal, long fuc, long fty) {
        // Passes this checker, rather than the delegate, to the shared default handler; the
        // segment report below does the same.
        BasePresenter.defaultReportRiskPair(this, riskBehavior, fromSubject, toSubject, count, fCal, fuc, fty);
    }

    @Override
    public void reportRiskSegment(RiskBehavior riskBehavior, List subject, int count, long fCal, long fuc, long fty) {
        BasePresenter.defaultReportRiskSegment(this, riskBehavior, subject, count, fCal, fuc, fty);
    }

    @Override
    public void reportRisk(RiskBehavior riskBehavior, List<T> subject, int level) {
        // A null delegate means the risk is dropped.
        if (delegate != null) {
            delegate.reportRisk(riskBehavior, subject, level);
        }
    }

    /**
     * Subclasses pass this value as the level argument of reportRisk.
     */
    protected int priority(){
        return -1;
    }

}
