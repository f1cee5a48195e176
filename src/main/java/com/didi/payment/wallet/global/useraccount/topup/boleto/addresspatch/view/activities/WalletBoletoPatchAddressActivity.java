/*
 * The boleto address patch page (route /topup_boleto_zipcode), in two steps in one container:
 * the zip code (WalletBoletoZipCodePresenter looks its address up), then the address form filled
 * from the answer, whose state and city can be picked on the address list page. Submitting sends
 * the form through WalletBoletoAddressPresenter; once saved the page ends with RESULT_OK.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.contract.WalletBoletoAddressContract;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.contract.WalletBoletoZipCodeContract;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.model.AddressFromZipCodeResp;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.presenter.WalletBoletoAddressPresenter;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.presenter.WalletBoletoZipCodePresenter;
import com.didi.payment.wallet.global.wallet.view.activity.WalletBaseActivity;
import com.didi.payment.wallet_cashier.R;
import com.didi.payment.wallet_ui.WalletToast;

/**
 * The activity is the view for both presenters and is passed as all three constructor arguments of
 * each. mAddress and the seven field references hold the address step's state. They stay null
 * until sendAddress first runs.
 */
public class WalletBoletoPatchAddressActivity extends WalletBaseActivity implements WalletBoletoZipCodeContract.View, WalletBoletoAddressContract.View {
    /**
     * Lets onActivityResult tell the state and city picker's answer apart from any other result.
     */
    private static final int REQUEST_STATE_CITY = 1;

    private ViewGroup mContainer;
    private WalletBoletoZipCodeContract.Presenter mZipCodePresenter;
    private WalletBoletoAddressContract.Presenter mAddressPresenter;
    /**
     * sendAddress sets it, and it is never null after that. Each submit writes the form back into
     * this same object before sending it, so it carries over between submits.
     */
    private AddressFromZipCodeResp.DataBean mAddress;
    private EditText mZipCode, mState, mCity, mDistrict, mStreet, mNumber, mComplement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_global_activity_boleto_cashin_patch_address);
        mContainer = findViewById(R.id.ll_boleto_addr_patch_fragment_contrainer);
        initLoadingDialog(this, R.id.ll_boleto_addr_patch_fragment_contrainer);
        mZipCodePresenter = new WalletBoletoZipCodePresenter(this, this, this);
        mAddressPresenter = new WalletBoletoAddressPresenter(this, this, this);
        // The zip code step shows first. The address step appears only when the zip code presenter
        // calls sendAddress.
        showZipCodeStep();
    }

    /**
     * The container is emptied before inflating, so it only ever holds one step. With attachToRoot
     * true, inflate returns the container itself rather than the step's root. findViewById on it
     * still finds the new step's views, because they are the only ones inside.
     */
    private View showStep(int layout) {
        mContainer.removeAllViews();
        return LayoutInflater.from(this).inflate(layout, mContainer, true);
    }

    private void showZipCodeStep() {
        View step = showStep(R.layout.wallet_global_fragment_boleto_cashin_zipcode);
        final EditText zipCode = step.findViewById(R.id.et_boleto_zipcode_text);
        step.findViewById(R.id.tv_boleto_zipcode_delete_btn).setOnClickListener(v -> zipCode.setText(""));
        step.findViewById(R.id.btn_boleto_zipcode_next).setOnClickListener(v -> {
            // A Brazilian zip code (CEP) has eight digits; "01310-100" is sent as "01310100".
            String digits = zipCode.getText().toString().replaceAll("\\D", "");
            // "01310-10" becomes "0131010", which has seven digits, so the error toast shows and
            // no request is made.
            if (digits.length() != 8) {
                WalletToast.toastFail(this, getString(R.string.wallet_boleto_zipcode_error_toast));
                return;
            }
            mZipCodePresenter.requestData(digits);
        });
    }

    /**
     * A null address becomes an empty DataBean, so the form opens blank for manual entry. Every
     * call rebuilds the form from mAddress, which replaces any text typed before.
     */
    @Override
    public void sendAddress(AddressFromZipCodeResp.DataBean address) {
        mAddress = address != null ? address : new AddressFromZipCodeResp.DataBean();
        View step = showStep(R.layout.wallet_global_fragment_boleto_cashin_address);
        mZipCode = fill(step, R.id.et_topup_boleto_zipcode_content, mAddress.zipCode);
        mState = fill(step, R.id.et_topup_boleto_state_content, mAddress.state);
        mCity = fill(step, R.id.et_topup_boleto_city_content, mAddress.city);
        mDistrict = fill(step, R.id.et_topup_boleto_district_content, mAddress.district);
        mStreet = fill(step, R.id.et_topup_boleto_street_content, mAddress.street);
        mNumber = fill(step, R.id.et_topup_boleto_number_content, mAddress.number);
        mComplement = fill(step, R.id.et_topup_boleto_complement_content, mAddress.complement);
        // The state and city fields open the same picker, and its answer sets both of them in
        // onActivityResult.
        View.OnClickListener pickStateCity = v -> startActivityForResult(new Intent(this, WalletAddressListActivity.class), REQUEST_STATE_CITY);
        mState.setOnClickListener(pickStateCity);
        mCity.setOnClickListener(pickStateCity);
        // Every field, the zip code included, is copied back into mAddress as typed. No digit or
        // length check is made on this step.
        step.findViewById(R.id.btn_view_boleto_submit_address).setOnClickListener(v -> {
            mAddress.zipCode = mZipCode.getText().toString();
            mAddress.state = mState.getText().toString();
            mAddress.city = mCity.getText().toString();
            mAddress.district = mDistrict.getText().toString();
            mAddress.street = mStreet.getText().toString();
            mAddress.number = mNumber.getText().toString();
            mAddress.complement = mComplement.getText().toString();
            mAddressPresenter.requestData(mAddress);
        });
    }

    /**
     * The field is returned so the caller can keep the reference for submit and onActivityResult.
     * A null text shows as an empty field.
     */
    private static EditText fill(View step, int id, String text) {
        EditText field = step.findViewById(id);
        field.setText(text);
        return field;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mState is null while the zip code step is still showing, and this check skips any result
        // that arrives then. mCity is set together with mState, so it is non-null here too. If the
        // answer has no EXTRA_CITY, getStringExtra returns null and the city field is cleared.
        if (requestCode == REQUEST_STATE_CITY && resultCode == RESULT_OK && data != null && mState != null) {
            mState.setText(data.getStringExtra(WalletAddressListActivity.EXTRA_STATE));
            mCity.setText(data.getStringExtra(WalletAddressListActivity.EXTRA_CITY));
        }
    }

    @Override
    public void onAddressPatchSuccessful() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onNetworkError() {
        // The presenters have already shown why; the page stays on its step for another try.
    }
}
