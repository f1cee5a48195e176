/*
 * Base view model of the wallet's MVVM pages: isLoading drives the page's loading indicator,
 * errObj carries a failed response for the page to show, loadData (re)loads the page's data.
 * showLoading() / showLoading(show) set isLoading (from any thread).
 */
package com.didi.payment.commonsdk.ui;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.didi.payment.commonsdk.net.WBaseResp;

public class WBaseViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public final MutableLiveData<WBaseResp> errObj = new MutableLiveData<>();

    public WBaseViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> isLoading() {
        return loading;
    }

    private final MutableLiveData<Boolean> netError = new MutableLiveData<>();

    /** Set when a request of the page failed on the network; the page then shows its error view. */
    public MutableLiveData<Boolean> isNetError() {
        return netError;
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean show) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loading.setValue(show);
        } else {
            loading.postValue(show);
        }
    }

    public void loadData() {
    }
}
