/*
 * Formats a money amount in pt-BR style while the user types it. Input filters reject a keystroke
 * before it lands: too many decimals, a separator when decimals are off, or the length cap. After
 * each change, a text watcher removes the group separators, puts them back every three integer
 * digits, moves the cursor to the end and narrows which keys are accepted. The separators are
 * static fields that each instance's init fills. The static helper uses them to turn the formatted
 * text back into a plain dot-decimal string.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.regular.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatEditText;

import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.view.activities.WalletBoletoCashinActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * set custom format for edittext view
 */

public class BrazilDecimalEditText extends AppCompatEditText {

    public BrazilDecimalEditText(Context context) {
        this(context, null, R.attr.editTextStyle);
    }

    public BrazilDecimalEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public BrazilDecimalEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must run from the constructor so the separators exist before the filters or the watcher
        // first use them.
        init();
    }

    /**
     * Shared by all instances and the static helpers; they stay null until at least one instance
     * has been constructed.
     */
    private static String decimalSeperator = null;
    private static String groupSeperator = null;
    /**
     * The limit is checked against the displayed text, so group separators count toward the 13
     * characters.
     */
    private static final int MAX_LENGTH = 13;
    private static final int DEFAULT_DECIMAL_NUMBER = 2;
    /**
     * Digits allowed after the decimal separator; 0 blocks the separator entirely.
     */
    private int mDecimalNumber = DEFAULT_DECIMAL_NUMBER;

    //get brazilian decimal and group separators
    private void init() {
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(new Locale("pt", "BR"));
        DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
        groupSeperator = Character.toString(dfs.getGroupingSeparator());
        decimalSeperator = Character.toString(dfs.getDecimalSeparator());

        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String temp = dest.toString();
                if (mDecimalNumber == 0 && source.equals(getDecimalSeparator())) {
                    return "";
                } else if (source.equals(getDecimalSeparator()) && temp.length() == 0) {
                    return "0" + getDecimalSeparator();
                } else if (temp.contains(getDecimalSeparator()) && (dend - temp.indexOf(getDecimalSeparator())) >= mDecimalNumber + 1) {
                    return "";
                } else {
                    return null;
                }
            }
        }, new InputFilter.LengthFilter(MAX_LENGTH)});

        addTextChangedListener(new NumberTextWatcherForThousand(this));
    }


    public static String trimStringToNormalDecimalFormat(String input) {
        // Example: "1.234,56" loses its group dots and gets a dot decimal, giving "1234.56". It
        // depends on init having set the separators.
        return input.replaceAll("\\" + groupSeperator, "").replaceAll("\\" + decimalSeperator, "\\.");
    }

    public int getDecimalNumber() {
        return mDecimalNumber;
    }

    public void setDecimalNumber(int decimalNumber) {
        this.mDecimalNumber = decimalNumber;
    }

    class NumberTextWatcherForThousand implements TextWatcher {

        EditText editText;

        public NumberTextWatcherForThousand(EditText editText) {
            this.editText = editText;
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            try {
                // Detached during the rewrite so the setText calls below do not trigger this
                // watcher again.
                editText.removeTextChangedListener(this);
                String value = editText.getText().toString();

                if (!value.equals("")) {

                    if (value.startsWith(getDecimalSeparator())) {
                        //prevent "," as the first character
                        editText.setText("0" + getDecimalSeparator());
                    }
                    // A leading zero not followed by the separator clears the field, so "05"
                    // cannot stay.
                    if (value.startsWith("0") && !value.startsWith("0" + getDecimalSeparator())) {
                        //prevent "0" as the first character
                        editText.setText("");
                    }

                    // Old group separators are stripped first so regrouping starts from bare
                    // digits each time.
                    String str = editText.getText().toString().replaceAll("\\" + groupSeperator, "");
                    editText.setText(getDecimalFormat(str));
                    editText.setSelection(editText.getText().toString().length());
                }

                editText.addTextChangedListener(this);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Re-attaches after any failure in the reformat so later edits are still
                // formatted.
                editText.addTextChangedListener(this);
            }

            // Once a separator is present only digits are accepted; otherwise the separator key is
            // offered too.
            if (s.toString().contains(getDecimalSeparator())) {
                editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            } else {
                editText.setKeyListener(DigitsKeyListener.getInstance("0123456789" + getDecimalSeparator()));
            }

            if (getContext() instanceof WalletBoletoCashinActivity) {
                ((WalletBoletoCashinActivity)getContext()).updateUIAfterEditTextChanged();
            }

        }


        /**
         * Example "1234567,89": two tokens, "1234567" and "89". Walking right to left with a dot
         * every three digits gives "1.234.567", then ",89" is appended.
         */
        public String getDecimalFormat(String value) {
            StringBuilder decimalPart = new StringBuilder();
            String integralPart = value;
            StringTokenizer st = new StringTokenizer(value, getDecimalSeparator());
            if (st.countTokens() > 1) {
                integralPart = st.nextToken();
                decimalPart = new StringBuilder(st.nextToken());
            }

            StringBuilder integralPartBuilder = new StringBuilder();
            int startIndex = integralPart.length() - 1;
            // Covers a trailing separator with no decimals yet: "1234," stays one token, so the
            // comma is kept first and skipped in the walk, giving "1.234,".
            if (integralPart.charAt(integralPart.length() - 1) == getDecimalSeparator().charAt(0)) {
                integralPartBuilder = new StringBuilder(getDecimalSeparator());
                startIndex = integralPart.length() - 2;
            }

            // insert a group separator every three digits, walking from the right
            for (int indexCounter = startIndex, counter = 0; indexCounter >= 0; indexCounter--) {
                if (counter == 3) {
                    integralPartBuilder.insert(0, getGroupSeparator());
                    counter = 0;
                }
                integralPartBuilder.insert(0, integralPart.charAt(indexCounter));
                counter++;
            }

            if (decimalPart.length() > 0) {
                integralPartBuilder.append(getDecimalSeparator());
                integralPartBuilder.append(decimalPart);
            }

            return integralPartBuilder.toString();
        }
    }

    static String getDecimalSeparator() {
        return decimalSeperator;
    }

    static String getGroupSeparator() {
        return groupSeperator;
    }

    /**
     * Static access to an instance's decimal limit.
     */
    static int readDecimalNumber(BrazilDecimalEditText decimalEditText) {
        return decimalEditText.mDecimalNumber;
    }
}
