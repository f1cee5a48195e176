/*
 * Shows the user's boleto top-up history as a vertical list, opened through launch. onCreate
 * inflates the layout, finds the views in initView, then wires the list in setUp, and both must
 * run before the presenter is created and asked for data. The list comes back through
 * displayBoletoHistory, which fills the adapter and swaps the shimmer placeholder for the list. A
 * row tap is routed back through onItemClick, which opens the detail page only for unpaid boletos.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.regular.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.wallet.global.omega.GlobalOmegaUtils;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.contract.WalletBoletoHistoryContract;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.model.WalletBoletoResp;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.presenter.WalletBoletoHistoryPresenter;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.view.adapter.BoletoHistoryAdapter;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.view.adapter.DividerItemDecoration;
import com.didi.payment.wallet.global.utils.WalletRouter;
import com.didi.payment.wallet.global.wallet.view.activity.WalletBaseActivity;
import com.didi.payment.wallet_cashier.R;

import java.util.ArrayList;
import java.util.List;

public class WalletBoletoHistoryActivity extends WalletBaseActivity implements WalletBoletoHistoryContract.View, AdapterView.OnItemClickListener {

    RelativeLayout mRlTopTitleBar;
    private WalletBoletoHistoryContract.Presenter mPresenter;
    private RecyclerView mRecyclerViewBoletoHistory;
    private BoletoHistoryAdapter mBoletoHistoryAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    ImageView mIvTopTitleBarBackButton;
    TextView mTvTopBarTitle;
    private LinearLayout mShimmerViewContainer;



    private void initView() {
        mRlTopTitleBar = this.findViewById(R.id.wallet_boleto_history_list_title_bar);
        // The back button and title are looked up inside the title bar, so the bar must be found
        // first.
        mIvTopTitleBarBackButton = mRlTopTitleBar.findViewById(R.id.iv_left);
        mTvTopBarTitle = mRlTopTitleBar.findViewById(R.id.tv_title);

        mShimmerViewContainer = (LinearLayout) findViewById(R.id.ll_boleto_history_shimmer_view_container);
        mRecyclerViewBoletoHistory = (RecyclerView) findViewById(R.id.rv_boleto_history);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, WalletBoletoHistoryActivity.class);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK, because there is no existing task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Relies on initView having already set the back button and RecyclerView fields.
     */
    private void setUp() {
        mIvTopTitleBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mLinearLayoutManager = new LinearLayoutManager(WalletBoletoHistoryActivity.this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewBoletoHistory.setLayoutManager(mLinearLayoutManager);

        DividerItemDecoration itemDecorator = new DividerItemDecoration(ContextCompat.getDrawable(WalletBoletoHistoryActivity.this, R.drawable.wallet_boleto_history_rv_divider));
        mRecyclerViewBoletoHistory.addItemDecoration(itemDecorator);
        mRecyclerViewBoletoHistory.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with an empty list and this activity as its item click listener. It
        // is not attached to the RecyclerView here.
        mBoletoHistoryAdapter = new BoletoHistoryAdapter(mRecyclerViewBoletoHistory, WalletBoletoHistoryActivity.this, new ArrayList<WalletBoletoResp>(), this);
    }

    @Override
    public void displayBoletoHistory(List<WalletBoletoResp> bankInfoResps) {
        // The adapter is attached only once data arrives, and the shimmer container stays visible
        // until then.
        mBoletoHistoryAdapter.addItemList(bankInfoResps);
        mRecyclerViewBoletoHistory.setAdapter(mBoletoHistoryAdapter);
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_global_activity_boleto_history_list);
        initView();
        setUp();

        // The presenter gets this activity in all three constructor arguments, and it is created
        // after setUp so the adapter already exists when results are delivered.
        mPresenter = new WalletBoletoHistoryPresenter(this, this, this);
        mPresenter.requestData();
        // Reports the view event once per onCreate, so it fires again if the activity is
        // recreated.
        GlobalOmegaUtils.trackBillsViewSW();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The pos from the adapter's click callback indexes into the adapter's current list.
        WalletBoletoResp respInfo = mBoletoHistoryAdapter.getItem(pos);
        // The check ignores case, so "unpaid" or "Unpaid" opens the detail page. Any other status,
        // such as "PAID", does nothing.
        if (respInfo.status.toUpperCase().equalsIgnoreCase("UNPAID")) {
            WalletRouter.gotoBoletoDetailPage(WalletBoletoHistoryActivity.this, respInfo);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, and passes the title bar id along with this
        // activity.
        initLoadingDialog(this, R.id.wallet_boleto_history_list_title_bar);

    }
}
