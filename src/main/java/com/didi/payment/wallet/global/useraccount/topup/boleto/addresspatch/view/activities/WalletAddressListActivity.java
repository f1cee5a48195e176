/*
 * The address list page (route /wallet_address_list): lists the states from the wallet server;
 * a tapped state swaps the list for its cities, and a tapped city ends the page with the state and
 * the city (EXTRA_STATE, EXTRA_CITY) as its result.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.view.activities;

import android.content.Intent;
import android.os.Bundle;

import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.adapter.ListItem;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.model.AddressListResp;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.model.AddressPatchModel;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.view.fragments.WalletBoletoAddressListFragment;
import com.didi.payment.wallet.global.wallet.view.activity.WalletBaseActivity;
import com.didi.payment.wallet_cashier.R;
import com.didi.payment.wallet_ui.WalletToast;
import com.didichuxing.foundation.rpc.RpcCallbacks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WalletAddressListActivity extends WalletBaseActivity implements WalletBoletoAddressListFragment.OnListFragmentInteractionListener {
    /**
     * Key of the result intent extra that holds the state tapped before the city.
     */
    public static final String EXTRA_STATE = "state";
    /**
     * Key of the result intent extra that holds the city that was tapped.
     */
    public static final String EXTRA_CITY = "city";

    private AddressPatchModel mModel;
    private WalletBoletoAddressListFragment mFragment;
    /**
     * Set when a state row is tapped. It is read when a city row is tapped, so the result pairs
     * the city with the state whose cities were loaded.
     */
    private String mState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.didi.payment.wallet.R.layout.address_list_contaion_layout);
        mFragment = new WalletBoletoAddressListFragment();
        // commitNow attaches the fragment at once, so it is ready before loadList below can call
        // refresh on it.
        getSupportFragmentManager().beginTransaction().replace(com.didi.payment.wallet.R.id.ll_address_list_container, mFragment).commitNow();
        initLoadingDialog(this, com.didi.payment.wallet.R.id.ll_address_list_container);
        mModel = new AddressPatchModel(this);
        // A null state asks for the states, so the page always opens on the state list.
        loadList(null);
    }

    /** The states when state is null, else the cities of state. */
    private void loadList(final String state) {
        // The loading is shown before each request, and each callback dismisses it first, whether
        // the request worked or not.
        showLoadingDialog();
        mModel.requestAddressList(state, new RpcCallbacks.RpcCallback<AddressListResp>() {
            @Override
            public void onSuccess(AddressListResp resp) {
                dismissLoadingDialog();
                // On a null answer, an error errno or missing data, only a toast is shown and the
                // list keeps the rows it had.
                if (resp == null) {
                    WalletToast.toastFail(WalletAddressListActivity.this, getString(R.string.one_payment_global_net_toast_serverbusy));
                } else if (resp.errno != 0 || resp.data == null) {
                    WalletToast.toastFail(WalletAddressListActivity.this, resp.errmsg);
                } else {
                    List<ListItem> items = new ArrayList<>();
                    for (String name : resp.data) {
                        // The row type comes from the request that was made, not from the answer:
                        // a states request gives "state" rows, a cities request gives "city" rows.
                        items.add(new ListItem(name, state == null ? "state" : "city"));
                    }
                    mFragment.refresh(items);
                }
            }

            @Override
            public void onFailure(IOException e) {
                dismissLoadingDialog();
                // A failed request keeps the current list, so the user can tap the same row again
                // to retry.
                WalletToast.toastFail(WalletAddressListActivity.this, getString(R.string.one_payment_global_net_toast_connectionerror));
            }
        });
    }

    @Override
    public void onListFragmentStateInteraction(ListItem item, WalletBoletoAddressListFragment fragment) {
        // The state is remembered before its cities load. After a failed load, mState is still the
        // tapped state while the list still shows the states.
        mState = item.getDisplayContent();
        loadList(mState);
    }

    @Override
    public void onListFragmentCityInteraction(ListItem item, WalletBoletoAddressListFragment fragment) {
        Intent data = new Intent();
        data.putExtra(EXTRA_STATE, mState);
        data.putExtra(EXTRA_CITY, item.getDisplayContent());
        // The caller receives RESULT_OK with both extras, and the page closes at once.
        setResult(RESULT_OK, data);
        finish();
    }
}
