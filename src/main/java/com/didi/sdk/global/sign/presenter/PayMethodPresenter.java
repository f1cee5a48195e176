/*
 * Presenter of the pay-method settings page (written from the page): loads the list from the
 * methods the launch parameters carry (no file names a list request; none fails the load and the
 * view shows its empty state), shows the rules text, and answers a tap on a method by its
 * channel: a card row without a card adds a card (request 1), PayPal signs (request 3), other rows
 * open the page their item names for a result (balance 4, 153 6, 154 7, others 2), so the page
 * reloads or chains to its next action when that page ends well.
 */
package com.didi.sdk.global.sign.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.didi.drouter.router.Request;
import com.didi.payment.creditcard.open.DidiGlobalAddCardData;
import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.global.balance.activity.GlobalBalanceDetailActivity;
import com.didi.sdk.global.GlobalPayDelegate;
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo;
import com.didi.sdk.global.sign.view.PayMethodBaseFragmentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import paymodel.PageData2;
import router.UrlRouter;

public class PayMethodPresenter extends BasePresenter {

    static final int REQUEST_ADD_CARD = 1;
    static final int REQUEST_OTHER = 2;
    static final int REQUEST_PAYPAL = 3;
    static final int REQUEST_BALANCE = 4;
    static final int REQUEST_153 = 6;
    static final int REQUEST_154 = 7;

    private final Activity activity;
    private final GlobalPayDelegate delegate = new GlobalPayDelegate();
    private PayMethodBaseFragmentView view;
    private DidiGlobalPayMethodListData.PayMethodListParam param;

    public PayMethodPresenter(Activity activity) {
        this.activity = activity;
    }

    public void attachView(PayMethodBaseFragmentView view) {
        this.view = view;
    }

    /** Keeps the launch parameters and loads the list for their entrance. */
    public void setParam(DidiGlobalPayMethodListData.PayMethodListParam param) {
        this.param = param;
        requestPayMethodList(param != null ? param.from : null);
    }

    @Override
    public void request(DidiGlobalPayMethodListData.Entrance entrance) {
        requestPayMethodList(entrance);
    }

    public void requestPayMethodList(DidiGlobalPayMethodListData.Entrance entrance) {
        List<DidiGlobalPayMethodListData.PayMethodInfo> methods = param != null ? param.list : null;
        if (methods == null || methods.isEmpty()) {
            if (view != null) view.showEmpty();
            if (callback != null) callback.onFailed();
            return;
        }
        List<PayMethodItemInfo> items = new ArrayList<>();
        for (DidiGlobalPayMethodListData.PayMethodInfo info : methods) {
            PayMethodItemInfo item = new PayMethodItemInfo();
            item.channelId = info.channelId;
            item.cardIndex = info.cardIndex;
            item.sufficient = info.isSufficient;
            items.add(item);
        }
        PageData2 data = new PageData2();
        data.setItems(items);
        if (view != null) view.showPageData(data);
        if (callback != null) callback.onSuccess();
    }

    public void showRules(String ruleInfo) {
        if (TextUtils.isEmpty(ruleInfo)) return;
        new AlertDialog.Builder(activity).setMessage(ruleInfo).setPositiveButton(android.R.string.ok, null).show();
    }

    /** A card row: without a card, adds one; with a card, opens the page the row names. */
    public void handleChannel150Click(PayMethodItemInfo item, DidiGlobalPayMethodListData.PayMethodListParam param,
                                      String extra) {
        if (!TextUtils.isEmpty(item.cardIndex)) {
            openItemPage(item, REQUEST_OTHER);
            return;
        }
        DidiGlobalAddCardData.AddCardParam addCard = new DidiGlobalAddCardData.AddCardParam();
        delegate.startAddCreditCardActivity(activity, REQUEST_ADD_CARD, addCard);
    }

    public void handleChannel120Click(PayMethodItemInfo item) {
        // A balance row without a link of its own opens the balance detail page.
        if (TextUtils.isEmpty(item.nextPageUrl) && TextUtils.isEmpty(item.redirectUrl)) {
            GlobalBalanceDetailActivity.start(activity, REQUEST_BALANCE);
            return;
        }
        openItemPage(item, REQUEST_BALANCE);
    }

    public void handleChannel153Click(PayMethodItemInfo item) {
        openItemPage(item, REQUEST_153);
    }

    public void handleChannel154Click(PayMethodItemInfo item) {
        openItemPage(item, REQUEST_154);
    }

    public void handleChannel1000Click(PayMethodItemInfo item) {
        openItemPage(item, REQUEST_OTHER);
    }

    /** Channels 152 and 183: PayPal (183) signs; the other opens its page. */
    public void handleChannelClick(PayMethodItemInfo item) {
        if (item.channelId == 183) {
            delegate.startAddPayPalFromActivity(activity, REQUEST_PAYPAL, null);
        } else {
            openItemPage(item, REQUEST_OTHER);
        }
    }

    private void openItemPage(PayMethodItemInfo item, int requestCode) {
        String url = !TextUtils.isEmpty(item.nextPageUrl) ? item.nextPageUrl : item.redirectUrl;
        if (TextUtils.isEmpty(url)) return;
        UrlRouter.build(url).putExtra(Request.REQUEST_CODE, requestCode).start(activity);
    }

    public String getTrackSource() {
        return param != null && param.from != null ? param.from.name() : "";
    }

    public String getTrackChannel(PayMethodItemInfo item) {
        return String.valueOf(item.channelId);
    }

    public Map<String, Object> getTrackExtra() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("method_count", param != null && param.list != null ? param.list.size() : 0);
        return extra;
    }
}
