/*
 * Renders one card from a SignCardInfo and decides what a tap on the card does. The card shows an
 * icon, a name, a checked or unchecked description and a switch. A tap reads the switch and scans
 * the supplied item list. If the switch is checked, or no selected item has channelId 153, the tap
 * flips the switch and reports the new state to the listener. Otherwise it shows one of three
 * dialogs, chosen by how many other items have status 1. Taps do nothing until setData runs, and
 * the dialogs need the Context to be a FragmentActivity.
 */
package com.didi.sdk.global.sign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.payment.base.utils.GlideUtils;
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo;
import com.didi.sdk.payment.R;
import com.didi.sdk.util.ClickUtil;
import com.didi.sdk.view.dialog.AlertDialogFragment;

import java.util.List;

import enterprise.SignCardInfo;

/**
 * 企业支付卡片
 */
public class EnterpriseCardView extends LinearLayout {

    private Context context;
    private View rootView;
    private ImageView iconView;
    private TextView nameView;
    private TextView descView;
    private Switch enterpriseSwitch;
    /**
     * Gets switch changes, plus the chosen card and a click after the one-card dialog is
     * confirmed; while null, all of these notifications are skipped.
     */
    private PayMethodBaseFragmentView.PayMethodClickListener methodClickListener;

    public EnterpriseCardView(Context context) {
        super(context);
        init(context);
    }

    public EnterpriseCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EnterpriseCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here. With attachToRoot true, inflate returns this view itself,
     * so rootView and the click target are the whole card.
     */
    private void init(Context context) {
        this.context = context;
        rootView  = LayoutInflater.from(context).inflate(R.layout.pay_way_enterprise, this, true);

        iconView = rootView.findViewById(R.id.iv_paymethod_icon);
        nameView = rootView.findViewById(R.id.tv_paymethod_name);
        descView = rootView.findViewById(R.id.tv_paymethod_desc);

        enterpriseSwitch = rootView.findViewById(R.id.switch_enterprise_item);
    }

    public void setData(final List<PayMethodItemInfo> items, SignCardInfo cardInfo) {

        // A null cardInfo leaves the current texts and any earlier click listener in place.
        if (cardInfo == null) return;

        GlideUtils.with2load2into(context, cardInfo.iconUrl, iconView);
        nameView.setText(cardInfo.name);

        if (cardInfo.isChecked) {
            descView.setText(cardInfo.checkedDesc);
        } else {
            descView.setText(cardInfo.uncheckedDesc);
        }

        enterpriseSwitch.setChecked(cardInfo.isChecked);

        // Each setData call replaces the previous listener. The listener captures items and reads
        // it at tap time, so later changes to that list affect the decision.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtil.isFastClick flags are dropped before any state is read.
                if (ClickUtil.isFastClick()) {
                    return;
                }

                boolean on = enterpriseSwitch.isChecked();
                boolean has153 = false;
                int count = 0;
                PayMethodItemInfo oneCard = null;

                // A null list leaves has153 false and count 0, so the tap always flips the switch.
                // oneCard keeps the first status-1 item that is not channelId 153, in list order.
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        PayMethodItemInfo item = items.get(i);
                        if (item.channelId == 153 && item.isSelected) {
                            has153 = true;
                        }

                        if (item.channelId != 153 && item.status == 1) {
                            count++;
                            if (count == 1) {
                                oneCard = item;
                            }
                        }
                    }
                }

                // Example: the switch is off, a selected channelId 153 item exists, and two other
                // items have status 1. Then has153 is true and count is 2, so the multi-card
                // dialog opens and the switch stays as it was.
                if (on || !has153) {
                    toggleSwitch();
                } else {
                    if (count == 0) {
                        showNoCardDialog(context);
                    } else if (count == 1) {
                        showOneCardDialog(context, oneCard);
                    } else {
                        showMultiCardDialog(context);
                    }
                }
            }
        });
    }

    /**
     * Flips to the opposite of the switch's current state rather than to a passed value, then
     * notifies with that new value.
     */
    private void toggleSwitch() {
        boolean on = !enterpriseSwitch.isChecked();
        enterpriseSwitch.setChecked(on);
        if (methodClickListener != null) {
            methodClickListener.onEnterpriseSwitchChanged(rootView, on);
        }
    }

    /**
     * The multi-card and no-card dialogs are built once and reused because their text never
     * changes. oneCardDialog is rebuilt on every show because its message embeds the card title.
     */
    private AlertDialogFragment multiCardDialog;
    private AlertDialogFragment noCardDialog;
    private AlertDialogFragment oneCardDialog;
    private void showMultiCardDialog(Context context) {

        // The cast throws ClassCastException if the view was created with a Context that is not a
        // FragmentActivity.
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        if (multiCardDialog == null) {
            multiCardDialog = createDialog(context, context.getString(R.string.one_payment_global_enterprise_mul_card),
                    context.getString(R.string.one_payment_global_enterprise_ok),
                    new ClickAction2() {
                        @Override
                        public void onClick() {
                            multiCardDialog.dismiss();
                        }
                    });
        }

        multiCardDialog.show(fragmentManager, null);
    }

    private void showNoCardDialog(Context context) {

        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        if (noCardDialog == null) {
            noCardDialog = createDialog(context, context.getString(R.string.one_payment_global_enterprise_no_card),
                    context.getString(R.string.one_payment_global_enterprise_ok),
                    new ClickAction2() {
                        @Override
                        public void onClick() {
                            noCardDialog.dismiss();
                        }
                    });
        }

        noCardDialog.show(fragmentManager, null);
    }

    private void showOneCardDialog(Context context, final PayMethodItemInfo oneCard) {

        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        // The positive-button slot carries the cancel label and only dismisses. The negative slot
        // carries the ok label, which buildDialog colours orange, together with the action that
        // flips the switch.
        oneCardDialog = buildDialog(context,
                context.getString(R.string.one_payment_global_enterprise_one_card,
                        oneCard.title),
                context.getString(R.string.one_payment_global_enterprise_cancel),
                new ClickAction2() {
                    @Override
                    public void onClick() {
                        oneCardDialog.dismiss();
                    }
                },
                context.getString(R.string.one_payment_global_enterprise_ok),
                new ClickAction2() {
                    @Override
                    public void onClick() {
                        // The dialog is dismissed before toggleSwitch sends
                        // onEnterpriseSwitchChanged. After that, onCardSelected and onClick
                        // follow, in that order.
                        oneCardDialog.dismiss();
                        toggleSwitch();
                        if (methodClickListener != null) {
                            methodClickListener.onCardSelected(oneCard);
                            methodClickListener.onClick(rootView);
                        }
                    }
                });

        oneCardDialog.show(fragmentManager, null);
    }

    public void setMethodClickListener(PayMethodBaseFragmentView.PayMethodClickListener listener) {
        methodClickListener = listener;
    }

    /**
     * Single-button variant: passing null for the cancel text and action makes buildDialog skip
     * the negative button.
     */
    private AlertDialogFragment createDialog(final Context context, String message,
                                             final String okText, final ClickAction2 okClick) {

        return buildDialog(context, message, okText, okClick, null, null);

    }

    /**
     * The dialog cannot be cancelled, so only its buttons close it. okClick is called without a
     * null check and so must not be null.
     */
    private AlertDialogFragment buildDialog(final Context context,
                                            final String message,
                                            final String okText,
                                            final ClickAction2 okClick,
                                            final String cancelText,
                                            final ClickAction2 cancelClick) {

        String title = message;

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(context);

        builder.setIcon(com.didi.sdk.base.privatelib.R.drawable.common_dialog_icon_info);
        builder.setMessage(title);
        builder.setCancelable(false);
        builder.setPositiveButton(okText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                okClick.onClick();
            }
        });

        // The second button is added only when both its text and its action are given; then the
        // positive button is marked as the default.
        if (cancelText != null && cancelClick != null) {
            builder.setNegativeButton(cancelText, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelClick.onClick();
                }
            }).setNegativeTextColor(R.color.pay_text_orage).setPositiveButtonDefault();
        }

        return builder.create();
    }

    /**
     * A callback with no arguments, so dialog button handlers need no View.
     */
    interface ClickAction2 {
     void onClick();
    }
}
