/*
 * The list of the address list page: state or city rows (MyBoletoAddressListItemAdapter) beside
 * the letter strip (SideBar), which scrolls the list to the first row of the letter touched. The
 * host activity is the OnListFragmentInteractionListener that a row tap reaches; it swaps the rows
 * through refresh.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.adapter.ListItem;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.adapter.MyBoletoAddressListItemAdapter;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.widget.sidebar.OnSideBarTouchListener;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.widget.sidebar.SideBar;
import com.didi.payment.wallet_cashier.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows start empty. refresh must come after onCreateView, because mAdapter is created there.
 * The adapter gets the mListener value that is current at onCreateView, so it keeps that value
 * after onDetach clears the field.
 */
public class WalletBoletoAddressListFragment extends Fragment {

    /**
     * Each callback passes this fragment back, so the host can call refresh on it with the next
     * rows.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentStateInteraction(ListItem item, WalletBoletoAddressListFragment fragment);

        void onListFragmentCityInteraction(ListItem item, WalletBoletoAddressListFragment fragment);
    }

    private OnListFragmentInteractionListener mListener;
    private MyBoletoAddressListItemAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /** The first letter of each row, in row order: the groups SideBar looks letters up in. */
    private final List<String> mGroups = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, and that null is
        // what the adapter receives.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statecityitem_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_address_list);
        mLayoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new MyBoletoAddressListItemAdapter(new ArrayList<ListItem>(), mListener, this);
        recyclerView.setAdapter(mAdapter);
        SideBar sideBar = view.findViewById(R.id.side_bar_state_city);
        // The position is -1 when no group matches the touched letter, and such touches are
        // ignored. Otherwise the first row of that letter is scrolled to the very top, with zero
        // offset.
        sideBar.setOnSideBarTouchListener(mGroups, new OnSideBarTouchListener() {
            @Override
            public void onTouch(String text, int position) {
                if (position >= 0) {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onTouchEnd() {
            }
        });
        return view;
    }

    /**
     * mGroups is rebuilt in row order, so entry i is the letter of row i. For example, "Bahia",
     * "bauru" and "" give "B", "B" and "#". A null or empty name is grouped under "#".
     */
    public void refresh(List<ListItem> items) {
        mGroups.clear();
        for (ListItem item : items) {
            String name = item.getDisplayContent();
            mGroups.add(name == null || name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase());
        }
        mAdapter.refresh(items);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The host is no longer held after detach. The adapter still has the reference it was
        // given in onCreateView.
        mListener = null;
    }
}
