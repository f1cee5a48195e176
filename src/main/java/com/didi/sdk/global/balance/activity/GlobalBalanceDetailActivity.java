/*
 * Shows the user's balance accounts as a row of cards paged sideways, with a top-up view below, or
 * an empty view that can be tapped to try again. onCreate builds the presenter and card adapter
 * before wiring the views, and every onResume shows a waiting dialog and calls the presenter's
 * onFinish. The reply arrives through onBalancePage. It closes the dialog, then either shows the
 * empty layout or fills the title, adapter and top-up view from the same response. Card swipes
 * reach the top-up view through a snap-based scroll listener, so the top-up view follows the
 * selected page.
 */
package com.didi.sdk.global.balance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.global.balance.adapter.GlobalBalanceCardAdapter;
import com.didi.sdk.global.balance.adapter.SnapPageScrollListener;
import com.didi.sdk.global.balance.model.bean.BalanceDetail;
import com.didi.sdk.global.balance.model.bean.BalancePageResponse;
import com.didi.sdk.global.balance.presenter.BalancePresenter;
import com.didi.sdk.global.balance.widget.BalanceTopUpView;
import com.didi.sdk.global.paypal.activity.GlobalBaseActivity;
import com.didi.sdk.global.util.GlobalBalanceTracker;
import com.didi.sdk.payment.R;

import app.balance.BalanceView;
import app.balance.PageCallback;

/**
 * 余额详情页
 */
@Deprecated
public class GlobalBalanceDetailActivity extends GlobalBaseActivity implements BalanceView {

    private TextView titleView;
    private ImageView backButton;
    private LinearLayout contentLayout;
    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;
    private GlobalBalanceCardAdapter cardAdapter;
    private BalanceTopUpView topUpView;
    /**
     * Typed as the PageCallback interface. The same instance is shared with the top-up view and
     * the card click handler.
     */
    private PageCallback presenter;

    /**
     * 余额数据有效性判断
     */
    private boolean hasBalanceEntries(BalancePageResponse pageResponse) {
        boolean hasEntries = false;
        // Every check must pass. A null response, a nonzero errno, null data, or null or empty
        // allEntries all count as no entries, so a true result lets callers read
        // response.data.allEntries without further null checks.
        if (pageResponse != null && pageResponse.errno == 0 && pageResponse.data != null
                && pageResponse.data.allEntries != null && !pageResponse.data.allEntries.isEmpty())  {
            hasEntries = true;
        }
        return hasEntries;
    }


    /**
     * Opens the page for a result using the caller's requestCode, and passes no extras.
     */
    public static void start(Activity activity, int requestCode) {
        Intent starter = new Intent(activity, GlobalBalanceDetailActivity.class);
        activity.startActivityForResult(starter, requestCode);
    }

    private void loadBalance() {
        // The dialog stays up until onBalancePage dismisses it.
        showWaitingDialog();
        presenter.onFinish();
    }

    private void showWaitingDialog() {
        showLoadingDialog(getResources().getString(
                R.string.one_payment_waiting));
    }

    private void initData() {
        // Must run before initView, which hands this presenter to the top-up view and this adapter
        // to the RecyclerView. In the reverse order both would receive null.
        presenter = new BalancePresenter(this);
        cardAdapter = new GlobalBalanceCardAdapter(this);
        cardAdapter.setDetailClickListener(new GlobalBalanceCardAdapter.DetailClickListener() {
            @Override
            public void onDetailClick(BalanceDetail detail, int position) {
                if (presenter != null) {
                    // Hands the tapped card's transaction detail URL and currency to the
                    // presenter.
                    presenter.onMessage(detail.transDetailUrl, detail.currency);
                }

                //点击查看详情埋点
                GlobalBalanceTracker.trackDetailClick(getContext());
            }
        });
    }

    private void initView() {
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_left);

        // Placeholder title until onBalancePage replaces it with response.data.title.
        titleView.setText(getString(R.string.one_payment_balance_account__title));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

                //点击返回按钮埋点
                GlobalBalanceTracker.trackBackClick(GlobalBalanceDetailActivity.this);
            }
        });

        contentLayout = findViewById(R.id.ll_content);
        emptyLayout = findViewById(R.id.ll_empty);
        // Both layouts start hidden, so nothing shows until the first onBalancePage decides which
        // one to reveal.
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);

        topUpView = findViewById(R.id.ll_topup_view);
        topUpView.setPresenter(presenter);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // PagerSnapHelper makes each swipe settle on a single card. It also registers itself as
        // the fling listener that SnapPageScrollListener later picks up.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(cardAdapter);
        recyclerView.addOnScrollListener(new SnapPageScrollListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the top-up view in step with the card that has snapped into place.
                topUpView.onPageSelected(position);
            }
        });
    }

    @Override
    public void onBalancePage(BalancePageResponse response) {
        dismissLoadingDialog();
        if (!hasBalanceEntries(response)) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // The whole empty area acts as a retry button that repeats the loadBalance steps. Its
            // listener is set again on every empty reply.
            emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWaitingDialog();
                    presenter.onFinish();
                }
            });
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        // Reaching here means hasBalanceEntries passed, so response.data and its allEntries are
        // non-null and non-empty for the adapter and top-up view.
        titleView.setText(response.data.title);
        cardAdapter.updateData(response);
        topUpView.setData(response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_activity_global_balance_main);

        initData();
        initView();

        //余额详情页展示埋点
        GlobalBalanceTracker.trackPageShow(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("Balance", "onResume called, will load balance info");
        // Runs on every resume, including right after onCreate, so returning from another screen
        // asks for the balance again.
        loadBalance();
    }

}
