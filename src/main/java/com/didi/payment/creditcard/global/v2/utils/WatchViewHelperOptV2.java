/*
 * Wires the add-card form's text fields to validation, hint and layout updates, and funnels every
 * edit into the view model so the commit button can be re-evaluated. initView and
 * initMealVoucherView must both run before watch(), because watch() attaches listeners to every
 * field they store, and the card-BIN listener must be set before the card or CVV fields change,
 * because hint and CVV updates call it without a null check. Card-number changes drive BIN lookups
 * through OnCardBinVerifyListener, and the fetched data returns through updateCardBinVerifyData to
 * refresh the CVV hint, CVV check and zip-code area. Focus-loss events and per-field watchers show
 * or hide error labels and clear icons, and report input tracking.
 */
package com.didi.payment.creditcard.global.v2.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.didi.payment.base.ui.event.Event;
import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.global.model.bean.CardBinVerify;
import com.didi.payment.creditcard.global.omega.GlobalOmegaUtils;
import com.didi.payment.creditcard.global.utils.CardConsts;
import com.didi.payment.creditcard.global.utils.CardUtils;
import com.didi.payment.creditcard.global.utils.InputTools;
import com.didi.payment.creditcard.global.v2.activity.AddCardVM;
import com.didi.payment.creditcard.global.widget.CardEditText;
import com.didi.payment.creditcard.global.widget.CardNoWatcher;
import com.didi.payment.creditcard.mealvoucher.CpfCheckUtils;
import com.didi.payment.wallet_ui.WalletLoadingButton;
import com.didi.payment.wallet_ui.edit.CPFInputWatcher;
import com.didi.payment.wallet_ui.edit.WalletCardNoWatcher;

/**
 * 输入相关事件监听器
 */
public class WatchViewHelperOptV2 {

    /**
     * Passed as the page version to the focus-time tracking calls for the expiration and CVV
     * fields.
     */
    private static final String VERSION = "2.0";

    private Context mContext;
    private CheckViewHelperOptV2 mCheckViewHelper;
    private CardEditText etCard;
    private CardEditText etDate;
    private CardEditText etCvv;
    private CardEditText etZipCode;
    private CardEditText etCpf;
    private CardEditText etHolderName;
    private ViewGroup zipCodeContainer;
    private WalletLoadingButton btnCommit;
    private TextView tvDateTitle;
    private TextView tvCvvTitle;
    private TextView tvCpfError;
    private TextView tvHolderNameError;
    private ImageView ivCpfClear;
    private ImageView ivCardHolderClear;

    /**
     * Taken from the activity's ViewModelProvider, so it is the same AddCardVM instance the
     * activity and its other helpers get for that activity.
     */
    private final AddCardVM cardVM;
    private IOnEditFocusChangeListener mEditFocusChangeListener;
    private OnCardBinVerifyListener mOnCardBinVerifyListener;

    /**
     * Both flags are recomputed on every focus event handled by mOnFocusChangeListener, so focus
     * moving to any other field resets them to false.
     */
    private boolean mCardFocusChanged = false;
    private boolean mCardFocused = false;

    /**
     * Supplies cached BIN data for a card number and starts a BIN lookup; the lookup result is
     * expected to come back through updateCardBinVerifyData.
     */
    public interface OnCardBinVerifyListener {
        CardBinVerify.Data getCardBinVerifyData(String cardNo);

        void onCardBinVerifyInfoReq(String cardNo);
    }

    public interface IOnEditFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    public WatchViewHelperOptV2(FragmentActivity context, CheckViewHelperOptV2 checkViewHelper) {
        mContext = context;
        mCheckViewHelper = checkViewHelper;
        cardVM = new ViewModelProvider(context).get(AddCardVM.class);
    }

    /**
     * Only stores references; listeners on these views are attached later by watch().
     */
    public void initMealVoucherView(CardEditText etCpf, TextView tvCpfError, CardEditText etHolderName, TextView tvHolderNameError, ImageView ivCpfClear, ImageView ivCardHolderClear) {
        this.etCpf = etCpf;
        this.tvCpfError = tvCpfError;
        this.etHolderName = etHolderName;
        this.tvHolderNameError = tvHolderNameError;
        this.ivCpfClear = ivCpfClear;
        this.ivCardHolderClear = ivCardHolderClear;
    }

    public void initView(CardEditText etCard, CardEditText etDate, CardEditText etCvv, CardEditText etZipCode, TextView tvDateTitle, TextView tvCvvTitle, ViewGroup zipCodeContainer, WalletLoadingButton btnCommit) {
        this.etCard = etCard;
        this.etDate = etDate;
        this.etCvv = etCvv;
        this.etZipCode = etZipCode;
        this.tvDateTitle = tvDateTitle;
        this.tvCvvTitle = tvCvvTitle;
        this.zipCodeContainer = zipCodeContainer;
        this.btnCommit = btnCommit;
    }

    /**
     * Clears only the card, date and CVV fields and their errors; zip code, CPF and holder name
     * keep their contents. The button is disabled directly rather than through the view-model
     * event.
     */
    public void resetView() {
        etCard.setText("");
        etCard.resetError();
        etDate.setText("");
        etDate.resetError();
        etCvv.setText("");
        etCvv.resetError();
        btnCommit.setEnabled(false);
    }

    /**
     * Call once after both init methods; calling again would add a second copy of each text
     * watcher to the same fields.
     */
    public void watch() {
        watchEditCard();
        watchEditDate();
        watchEditCvv();
        watchZipCode();
        watchCpf();
        watchHolderName();
    }

    public void setOnCardBinVerifyListener(OnCardBinVerifyListener l) {
        mOnCardBinVerifyListener = l;
    }

    public void setOnFocusChangeListener(IOnEditFocusChangeListener l) {
        mEditFocusChangeListener = l;
    }

    /**
     * Recomputes the unfocused CVV hint, re-checks a non-empty CVV and decides zip-code visibility
     * from the new data. The commit-button event is only posted when the card number passes
     * isCardBindComplete.
     */
    public void updateCardBinVerifyData(CardBinVerify.Data data) {
        String cardNo = etCard.getTextWithoutSpace();
        updateEditSafeCodeHint(cardNo, false);
        updateSafeCodeAreaView(cardNo);
        updateZipCodeAreaView(data);
        if (!mCheckViewHelper.isCardBindComplete(cardNo)) {
            return;
        }
        checkCommitButton("updateCardBinVerifyData");
    }

    /**
     * Shared by every input field, so any keystroke anywhere posts a commit-button re-evaluation
     * tagged "updateEditView".
     */
    private final TextWatcher mTextWatcher4CommitBtn = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkCommitButton("updateEditView");
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * One listener shared by the date, CVV, CPF and holder-name fields; it branches on the view
     * id. Leaving a field validates and tracks it, and entering a field mostly updates hints,
     * clear icons and click tracking.
     */
    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            int id = v.getId();
            mCardFocusChanged = id == R.id.et_card;
            mCardFocused = mCardFocusChanged && hasFocus;
            if (id == R.id.et_date) {
                if (!hasFocus) {
                    CreditCardOmegaUtil.trackInputType("date");
                    // An empty date is not validated on focus loss, so leaving the field blank
                    // shows no error; the trace still records whether anything was written.
                    String etDateTxt = etDate.getTextWithoutSpace();
                    boolean isWrite = !etDateTxt.isEmpty();
                    if (isWrite){
                        mCheckViewHelper.checkDate(etDate, tvDateTitle);
                    }
                    CreditCardOmegaUtil.Companion.bindCardInputTrace("2",isWrite);
                } else {
                    // Entering the date field hides the keyboard.
                    InputTools.hideKeyboard(v);
                    GlobalOmegaUtils.trackAddCardPageExpirationCK(v.getContext(), VERSION);
                }
            } else if (id == R.id.et_cvv) {
                if (!hasFocus) {
                    CreditCardOmegaUtil.trackInputType("cvv");
                    String cardNo = etCard.getTextWithoutSpace();
                    updateSafeCodeAreaView(cardNo);
                    String cvvTxt = etCvv.getTextWithoutSpace();
                    boolean isWrite = !cvvTxt.isEmpty();
                    CreditCardOmegaUtil.Companion.bindCardInputTrace("3",isWrite);
                } else {
                    GlobalOmegaUtils.trackAddCardPageCvvCK(v.getContext(), VERSION);
                }
                // Runs for both focus gain and loss, so the hint switches between the digit sample
                // while focused and the code name while unfocused.
                String cardNumber = etCard.getTextWithoutSpace();
                updateEditSafeCodeHint(cardNumber, hasFocus);
                if (mEditFocusChangeListener != null) {
                    mEditFocusChangeListener.onFocusChange(v, hasFocus);
                }
            } else if(id == R.id.et_cpf){
                int length = etCpf.getTextWithoutSpace().length();
                if (!hasFocus) {
                    CreditCardOmegaUtil.trackInputType("cpf");
                    // A 14-character CPF gets a full validity check, an empty one clears the
                    // error, and any other length shows the format error immediately.
                    if(length == 14){
                        checkCpfValid();
                    } else if(length == 0){
                        tvCpfError.setVisibility(View.GONE);
                    } else {
                        tvCpfError.setVisibility(View.VISIBLE);
                        tvCpfError.setText(R.string.Fintech_Payment_sodexo_PPEO_EcOF);
                    }
                    ivCpfClear.setVisibility(View.GONE);
                } else {
                    etCpf.requestLayout();
                    if(length != 0) {
                        ivCpfClear.setVisibility(View.VISIBLE);
                    } else {
                        ivCpfClear.setVisibility(View.GONE);
                    }
                }
            } else if(id == R.id.et_card_holder){
                // The holder name counts raw text length: more than one character or none clears
                // the error, and exactly one character shows it.
                int length = etHolderName.getTextString().length();
                if (!hasFocus) {
                    CreditCardOmegaUtil.trackInputType("cardholder_name");
                    if(length > 1) {
                        tvHolderNameError.setVisibility(View.GONE);
                    } else if(length == 0){
                        tvHolderNameError.setVisibility(View.GONE);
                    } else {
                        tvHolderNameError.setVisibility(View.VISIBLE);
                        tvHolderNameError.setText(R.string.Fintech_Payment_sodexo_GrXg_WPgM);
                    }
                    ivCardHolderClear.setVisibility(View.GONE);
                } else {
                    etHolderName.requestLayout();
                    if(length != 0) {
                        ivCardHolderClear.setVisibility(View.VISIBLE);
                    } else {
                        ivCardHolderClear.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Validates the CPF after pureCPF normalises the text, and shows or hides the error label from
     * the result.
     */
    private void checkCpfValid() {

        if(CpfCheckUtils.isValidCPF(CpfCheckUtils.pureCPF(etCpf.getTextWithoutSpace()))){
            tvCpfError.setVisibility(View.GONE);
        } else {
            tvCpfError.setVisibility(View.VISIBLE);
            tvCpfError.setText(R.string.Fintech_Payment_sodexo_GrXg_WPgM);

        }
    }

    /**
     * Invoked by the card-number watcher with the unspaced card number; reset() reruns the same
     * steps.
     */
    private final WalletCardNoWatcher.CardBinCheckListener mCardBinCheckListener = new WalletCardNoWatcher.CardBinCheckListener() {
        @Override
        public void check(String cardNo) {
            Log.e("ddf-card", "CardBinCheckListener.check()");
            // While the BIN is incomplete, any earlier unsupported-card state is cleared by
            // marking it supported with an empty message.
            if (!mCheckViewHelper.isCardBindComplete(cardNo)) {
                mCheckViewHelper.setCardBinSupport(true, "");
            }
            // Publishes the current number to the view model as a new event on every call.
            cardVM.getCardNumLD().setValue(new Event<>(cardNo));
            updateEditSafeCodeHint(cardNo, false);
            updateSafeCodeAreaView(cardNo);
            // Only numbers at least CARD_BIN_CHECK_LEN long request BIN data, and only that prefix
            // is sent. Shorter numbers go through updateZipCodeAreaView with null data.
            if (cardNo.length() >= CardConsts.CARD_BIN_CHECK_LEN) {
                if (mOnCardBinVerifyListener != null) {
                    Log.e("ddf-card", "WatchViewHelperOpt onCardBinVerifyInfoReq CardBinCheckListener.check() ");
                    mOnCardBinVerifyListener.onCardBinVerifyInfoReq(cardNo.substring(0, CardConsts.CARD_BIN_CHECK_LEN));
                }
            } else {
                updateZipCodeAreaView(null);
            }
        }

        @Override
        public void reset(String cardNo) {
            Log.e("ddf-card", "CardBinCheckListener.reset()");
            check(cardNo);
        }
    };

    private CardBinVerify.Data getVerifyData() {
        String cardNo = etCard.getTextWithoutSpace();
        return mOnCardBinVerifyListener.getCardBinVerifyData(cardNo);
    }

    /**
     * With BIN data that hits the new CVV-name rule, the hint comes from the model: a sample for
     * cvvLength when focused, cvvName otherwise. Without it, a local card-number check picks CID
     * style ("1234" / CID label) or CVV style ("123" / CVV label).
     */
    private void updateEditSafeCodeHint(String cardNo, boolean isFocus) {
        CardBinVerify.Data cardBinVerifyData = mOnCardBinVerifyListener.getCardBinVerifyData(cardNo);
        if (CardUtils.hitCVVNameCheckNewAlg(cardBinVerifyData)) {
            if (isFocus) {
                etCvv.setHint(CardUtils.getCvvHit(cardBinVerifyData.cardBinVerifyModel.cvvLength));
            } else {
                etCvv.setHint(cardBinVerifyData.cardBinVerifyModel.cvvName);
            }
        } else {
            String cvvHint = mContext.getResources().getString(R.string.Fintech_Payment_Promotion_LwqT_ialq);
            String cidHint = mContext.getResources().getString(R.string.one_payment_creditcard_global_code_hint_cid);
            if (CardUtils.hitCidSafeCodeTypeByLocal(cardNo)) {
                if (isFocus) {
                    etCvv.setHint("1234");
                } else {
                    etCvv.setHint(cidHint);
                }
            } else {
                if (isFocus) {
                    etCvv.setHint("123");
                } else {
                    etCvv.setHint(cvvHint);
                }
            }
        }
    }

    /**
     * Takes the card number as a parameter for the BIN lookup, but checkSafeCode still reads the
     * card field itself.
     */
    private void updateSafeCodeAreaView(String cardNo) {
        //如果安全码为空则不去检查，安全码输为空，不显示错误UI
        if (!etCvv.getTextWithoutSpace().isEmpty()) {
            CardBinVerify.Data cardBinVerifyData = mOnCardBinVerifyListener.getCardBinVerifyData(cardNo);
            mCheckViewHelper.checkSafeCode(etCard, etCvv, tvCvvTitle, cardBinVerifyData);
        }
    }

    /**
     * When the zip code is not needed its text is cleared before hiding, so a stale value cannot
     * remain in a hidden field.
     */
    private void updateZipCodeAreaView(CardBinVerify.Data cardBinVerifyModel) {
        //根据卡号和卡Bin信息，判断需不需要输入邮编
        if (CardUtils.showZipCode(etCard.getTextWithoutSpace(), cardBinVerifyModel)) {
            zipCodeContainer.setVisibility(View.VISIBLE);
        } else {
            etZipCode.setText("");
            zipCodeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a new event carrying the caller tag to the view model; the enabled state of the button
     * is decided by whatever observes that LiveData.
     */
    private void checkCommitButton(String from) {
        cardVM.getBtnStatusLD().setValue(new Event<>(from));
    }

    /**
     * Registration order sets callback order: formatting and BIN checks run first, then the
     * commit-button event, then the size and style update.
     */
    private void watchEditCard() {
        WalletCardNoWatcher cardNoWatcher = new CardNoWatcher(etCard);
        cardNoWatcher.setCheckListener(mCardBinCheckListener);
        etCard.addTextChangedListener(cardNoWatcher);
        etCard.addTextChangedListener(mTextWatcher4CommitBtn);
        etCard.addTextChangedListener(mCardEditTextWatcher);
    }

    private final TextWatcher mCardEditTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (etCard == null) {
                return;
            }

            // Counts the text as shown, spaces included. For example a 19-character entry switches
            // to 16sp, while 18 characters or fewer stay at 18sp.
            if (s != null && s.length() > 18) {
                etCard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                etCard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }

            // 输入非空和为空的字体样式管理。
            if (TextUtils.isEmpty(s)){
                etCard.setRegular();
            } else {
                etCard.setMedium();
            }
        }
    };

    private void watchEditDate() {
        etDate.addTextChangedListener(mTextWatcher4CommitBtn);
        etDate.addTextChangedListener(mDateEditTextWatcher);
        etDate.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    /**
     * mPreContent holds the text from before each edit, so the slash is added only while the text
     * grows. Deleting back past the slash does not re-add it.
     */
    private final TextWatcher mDateEditTextWatcher = new TextWatcher() {
        private String mPreContent = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mPreContent = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Date的输入框字体样式管理。
            if (TextUtils.isEmpty(s)){
                etDate.setRegular();
            } else {
                etDate.setMedium();
            }

            // Example: typing "1" then "2" gives "12", which becomes "12/". The setText call
            // re-enters this watcher, but "12/" already contains a slash, so it stops there.
            // Pasting "1234" becomes "12/34".
            if (s.length() >= 2 && mPreContent.length() < s.length()) {
                String content = s.toString();
                if (!content.contains("/")) {
                    StringBuilder replace = new StringBuilder(content);
                    replace.insert(2, "/");
                    etDate.setText(replace);
                    // Moves the cursor to the end, since setText would otherwise leave it
                    // elsewhere.
                    etDate.setSelection(etDate.getText().length());
                }
            }
            // Clears any date error on every edit; it is only re-shown when a complete date fails
            // checkDate.
            mCheckViewHelper.resetDate(tvDateTitle);
            // At five characters, such as "12/34", the date is validated, and focus jumps to the
            // CVV only when it passes.
            if (s.toString().trim().length() == 5) {
                if (mCheckViewHelper.checkDate(etDate, tvDateTitle)) {
                    etCvv.requestFocus();
                }
            }
        }
    };

    private void watchEditCvv() {
        etCvv.addTextChangedListener(mTextWatcher4CommitBtn);
        etCvv.addTextChangedListener(mSafeCodeEditTextWatcher);
        etCvv.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    private final TextWatcher mSafeCodeEditTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (TextUtils.isEmpty(s)){
                etCvv.setRegular();
            } else {
                etCvv.setMedium();
            }

            mCheckViewHelper.resetSafeCode(tvCvvTitle);
            // Only a 4-character code is checked while typing. Shorter codes are checked when the
            // CVV field loses focus, through updateSafeCodeAreaView.
            if (s != null && s.toString().trim().length() == 4) {
                String cardNo = etCard.getTextWithoutSpace();
                CardBinVerify.Data cardBinVerifyModel = mOnCardBinVerifyListener.getCardBinVerifyData(cardNo);
                mCheckViewHelper.checkSafeCode(etCard, etCvv, tvCvvTitle, cardBinVerifyModel);
            }
        }
    };

    private void watchZipCode() {
        etZipCode.addTextChangedListener(mTextWatcher4CommitBtn);
    }

    /**
     * Besides the commit-button watcher, CPFInputWatcher handles the input, and a local watcher
     * switches the font weight, the clear icon and the validation at 14 characters.
     */
    private void watchCpf() {
        this.etCpf.addTextChangedListener(mTextWatcher4CommitBtn);
        etCpf.addTextChangedListener(new CPFInputWatcher(etCpf));
        this.etCpf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (TextUtils.isEmpty(editable)){
                    etCpf.setRegular();
                } else {
                    etCpf.setMedium();
                }

                // While typing, errors are only raised by the 14-character validity check; shorter
                // lengths are flagged only on focus loss.
                if (editable.length() > 0) {
                    ivCpfClear.setVisibility(View.VISIBLE);
                    if(editable.length() == 14 ){
                        checkCpfValid();
                    }
                } else {
                    ivCpfClear.setVisibility(View.GONE);
                }
            }
        });
        this.etCpf.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    private void watchHolderName() {
        this.etHolderName.addTextChangedListener(mTextWatcher4CommitBtn);
        this.etHolderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (TextUtils.isEmpty(editable)){
                    etHolderName.setRegular();
                } else {
                    etHolderName.setMedium();
                }

                // Typing can hide the holder-name error once there are two or more characters, but
                // it never shows the error; only focus loss does.
                if (editable.length() > 0) {
                    ivCardHolderClear.setVisibility(View.VISIBLE);
                    if(editable.length() > 1 ){
                        tvHolderNameError.setVisibility(View.GONE);
                    }
                } else {
                    ivCardHolderClear.setVisibility(View.GONE);
                }
            }
        });
        this.etHolderName.setOnFocusChangeListener(mOnFocusChangeListener);
    }
}
