/*
 * Builds a full-width feedback sheet pinned to the bottom of the screen, where the user types free
 * text and then either closes or submits it, with each outcome logged as an analytics event. The
 * flow runs createDialog (window setup), then onCreate on first show (content and non-cancelable
 * flags), then initView (view binding, theming, listeners, and the shown event). All events carry
 * the shared mOmegaMap, so setOmegaMap should be called before the dialog is first shown if the
 * shown event is to include those parameters.
 */
package global.didi.pay.view.dialog.feedback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.didi.payment.wallet_ui.WalletToast;
import com.didi.unified.pay.R;
import com.didi.unifiedPay.util.OmegaUtils;
import com.didi.unifiedPay.util.UIUtils;

import global.didi.pay.ui.theme.UnifiedPayThemeManager;

import java.util.HashMap;
import java.util.Map;

public class IBTFeedbackDialog extends Dialog {

    private TextView countTV;
    private TextView hintTV;
    private EditText inputET;
    private Button okBtn;

    /**
     * Shared analytics parameters, filled only by setOmegaMap. The shown event uses it directly,
     * and each click event works on a copy of it.
     */
    private final Map<String, Object> mOmegaMap = new HashMap<>();

    public IBTFeedbackDialog(@NonNull Context context) {
        super(context);
    }

    public IBTFeedbackDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public IBTFeedbackDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Applies the feedback theme and configures the window before returning. Gravity anchors the
     * sheet to the bottom, and the width is set to the full screen width from UIUtils.
     */
    public static IBTFeedbackDialog createDialog(Context mContext) {
        IBTFeedbackDialog dialog = new IBTFeedbackDialog(mContext, R.style.feedback_dialog_style);
        Window mDialogWindow = dialog.getWindow();
        mDialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        View decorView = mDialogWindow.getDecorView();
        // Clears the decor view's default padding so the screen-width layout is not inset from the
        // edges.
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
        lp.width = UIUtils.getScreenWidth(mContext);
        mDialogWindow.setAttributes(lp);
        mDialogWindow.setWindowAnimations(R.style.pay_dialog_style_animation);
        return dialog;
    }

    private void initView() {
        ImageView drawerCloseBtn = findViewById(R.id.drawer_close_btn);
        inputET = findViewById(R.id.drawer_feedback_input);
        okBtn = findViewById(R.id.drawer_btn);
        countTV = findViewById(R.id.input_count_tip);
        hintTV = findViewById(R.id.input_hint_tv);
        ImageView headerImageView = findViewById(R.id.header_image_view);

        Drawable leftDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_reason_input);
        if (leftDrawable != null) {
            // setCompoundDrawables draws nothing unless bounds are set, so the icon is given a
            // fixed 40×40 pixel box.
            leftDrawable.setBounds(0, 0, 40, 40);
            hintTV.setCompoundDrawables(leftDrawable, null, null, null);
        }

        // The button background, text colors and header image all come from the current pay theme,
        // so the look follows UnifiedPayThemeManager rather than the layout.
        Drawable okBtnDrawable = AppCompatResources.getDrawable(getContext(), UnifiedPayThemeManager.getINS().getPayTheme(getContext()).getNewMainBtnBg());
        okBtn.setBackground(okBtnDrawable);

        ColorStateList colorStateList = getContext().getResources().getColorStateList(UnifiedPayThemeManager.getINS().getPayTheme(getContext()).getPayBtnTxtColor());
        okBtn.setTextColor(colorStateList);
        headerImageView.setImageResource(UnifiedPayThemeManager.getINS().getPayTheme(getContext()).getFeedbackTopImg());
        drawerCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs button_name 0 with the current text, then dismisses. Because the dialog is
                // not cancelable, this button and okBtn are the user's only ways out.
                trackCk(0, inputET.getText().toString());
                dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs button_name 1 with the text, then shows a success toast before closing.
                trackCk(1, inputET.getText().toString());
                WalletToast.Companion.toastSuccess(getContext(), getContext().getString(R.string.Fintech_Payment_questionnaire_wrDw_bmrx));
                dismiss();
            }
        });

        inputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit and sets the hint, button and counter. For example, typing
                // "abc" hides the hint, enables okBtn and shows "3/500". Clearing the field
                // restores the hint, disables okBtn and shows "0/500".
                if (TextUtils.isEmpty(editable)) {
                    hintTV.setVisibility(View.VISIBLE);
                    okBtn.setEnabled(false);
                    countTV.setText("0/500");
                } else {
                    hintTV.setVisibility(View.GONE);
                    okBtn.setEnabled(true);
                    countTV.setText(editable.length() + "/500");
                }
            }
        });
        // Runs from onCreate, so it fires only when the dialog is first shown and uses whatever
        // mOmegaMap holds at that moment.
        OmegaUtils.trackEvent("fin_feedback_popup_sw", mOmegaMap);
    }

    private void trackCk(int index, String text) {
        // Copies the map so that button_name and message never leak into the shared map or into
        // later events.
        Map<String, Object> ckMap = new HashMap<>(mOmegaMap);
        ckMap.put("button_name", index);
        // The message key is left out when the input is empty.
        if (!TextUtils.isEmpty(text)) {
            ckMap.put("message", text);
        }
        OmegaUtils.trackEvent("fin_feedback_popup_ck", ckMap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_payment_feedback_dialog);
        // Blocks both the back key and taps outside the sheet, so the dialog can only be dismissed
        // through its own buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        initView();
    }

    /**
     * Replaces the previous contents completely. The three fixed keys are written after putAll, so
     * they override any caller values that use the same names.
     */
    public void setOmegaMap(Map<String, Object> omegaMap) {
        mOmegaMap.clear();
        mOmegaMap.putAll(omegaMap);
        mOmegaMap.put("pub_biz_line", "fin");
        mOmegaMap.put("pub_subbiz", "payment");
        mOmegaMap.put("popup_source", 1);
    }
}
