/*
 * Phone top-up page (route /consume/enter_phone): OperatorListPresenter asks the wallet server for
 * the operators of the user's area (task type 0, the position from the route's lng and lat) under
 * a loading view and reports the page shown; the page lists each operator's logo. A failed query
 * (the presenter toasts why) hides the list.
 */
package com.didi.consume.phone.view.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.consume.R;
import com.didi.consume.base.CsBaseActivity;
import com.didi.consume.phone.model.CsOperatorListResp;
import com.didi.consume.phone.view.prsenter.OperatorListPresenter;
import com.didi.payment.base.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import app.consume.view.CsOperatorView;

/**
 * The activity is the CsOperatorView the presenter reports back to: showOperators with a reply and
 * onNetworkError on a failed query. Both use rvOperators, so they rely on onCreate having run
 * first.
 */
public class CsPhoneRefillActivity extends CsBaseActivity implements CsOperatorView {

    /** The phone top-up task type of the operator query; the presenter reports the page for it. */
    private static final int TASK_TYPE_PHONE = 0;

    private RecyclerView rvOperators;
    /**
     * There is one adapter for the activity's whole life. Each reply refills it through setData
     * instead of replacing it, so the RecyclerView keeps the same adapter.
     */
    private final OperatorAdapter adapter = new OperatorAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_phone);
        // The loading view is set up with the content layout's id before the presenter is made and
        // called below.
        initProgressDialog(this, R.id.ll_operator_content);
        rvOperators = findViewById(R.id.rv_operator_list);
        // Three logos go in each row, so seven operators fill rows of 3, 3 and 1.
        rvOperators.setLayoutManager(new GridLayoutManager(this, 3));
        rvOperators.setAdapter(adapter);

        // The activity is passed for all three constructor parameters. The presenter stays a
        // local, so the activity keeps no reference to it after onCreate.
        OperatorListPresenter presenter = new OperatorListPresenter(this, this, this);
        presenter.trackOmega(TASK_TYPE_PHONE);
        // getStringExtra gives null when the route has no lng or lat. The strings are passed on
        // unparsed and unchecked.
        presenter.trackEvent(TASK_TYPE_PHONE, getIntent().getStringExtra("lng"), getIntent().getStringExtra("lat"));
    }

    @Override
    public void showOperators(CsOperatorListResp csOperatorListResp) {
        // A reply without data turns into null here, and setData shows that as an empty list
        // instead of throwing a NullPointerException.
        List<CsOperatorListResp.OperatorBean> operators =
                csOperatorListResp.data != null ? csOperatorListResp.data.operators : null;
        adapter.setData(operators);
        // This shows the list again if an earlier onNetworkError hid it.
        rvOperators.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkError() {
        // GONE also frees the list's layout space. The adapter keeps its last rows until a later
        // showOperators replaces them.
        rvOperators.setVisibility(View.GONE);
    }

    private static class OperatorAdapter extends RecyclerView.Adapter<OperatorAdapter.VH> {
        /**
         * This is the adapter's own list. setData copies the given rows into it, so later changes
         * to the reply's list don't reach the adapter.
         */
        private final List<CsOperatorListResp.OperatorBean> data = new ArrayList<>();

        void setData(@Nullable List<CsOperatorListResp.OperatorBean> operators) {
            data.clear();
            if (operators != null) {
                data.addAll(operators);
            }
            // The whole list is replaced, so every row is marked as changed; no finer change is
            // tracked.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the item view itself. The parent
            // is still passed so the item's layout parameters are read against it.
            return new VH(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cs_fragment_operator_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            CsOperatorListResp.OperatorBean operator = data.get(position);
            // The name is the item's only text, given as the logo's content description for
            // accessibility services.
            holder.icon.setContentDescription(operator.name);
            // The icon string is passed to GlideUtils as it is, null included.
            GlideUtils.with2load2into(holder.itemView.getContext(), operator.icon, holder.icon);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        static class VH extends RecyclerView.ViewHolder {
            final ImageView icon;

            VH(View itemView) {
                super(itemView);
                // The icon view is looked up once per holder and reused for every row that holder
                // is bound to.
                icon = itemView.findViewById(R.id.iv_operator_icon);
            }
        }
    }
}
