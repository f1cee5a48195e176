/*
 * Base of the payment page presenters: it holds the page's view, receives the page's lifecycle
 * and back key, and answers the view's actions.
 */
package global.didi.pay.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.unifiedPay.component.model.BackKeyType;

import global.didi.pay.IGlobalPayView;

/**
 * Takes all three listener roles so that one presenter object can be passed to each of the view's
 * three listener setters.
 */
public abstract class GlobalAbsPaymentPresenter implements IGlobalPayView.PayViewListener,
        IGlobalPayView.PixViewListener, IGlobalPayView.InstallmentListener {
    protected final FragmentActivity activity;
    protected final FragmentManager fragmentManager;
    /**
     * Null until setIView is called. GlobalUniPayPresenter.onAdd shows the order only when the
     * view is set, so setIView must come before onAdd.
     */
    protected IGlobalPayView view;

    protected GlobalAbsPaymentPresenter(FragmentActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    public void setIView(IGlobalPayView view) {
        this.view = view;
    }

    public abstract void onAdd(Bundle arguments);

    /**
     * The page lifecycle hooks do nothing by default; a subclass overrides only those it needs.
     */
    public void onRemove() {
    }

    public void onPageStart() {
    }

    public void onPageStop() {
    }

    public void onPageResume() {
    }

    public void onPagePause() {
    }

    public void onPageShow() {
    }

    public void onPageHide() {
    }

    /**
     * The result tells whether the presenter consumed the back key. GlobalUniPayPresenter closes
     * the page and always returns true.
     */
    public abstract boolean onBackPressed(BackKeyType type);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
