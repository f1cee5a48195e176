/*
 * Lets the user pick the Directory Server to authenticate with, and keeps that pending choice if
 * the Activity is recreated. onCreate reads the AuthRequest extra. If the shared AuthCallbackDelegate
 * has no delegate, it shows the lost-state dialog instead. Otherwise it builds a
 * ThreeDsAuthenticator and either requests the server list or, after recreation, reprocesses the
 * saved server JSON. showDirectoryServerDialog builds one radio button per server and reports the
 * outcome to a DirectoryServerSelectionListener. The dialog callbacks and onSaveInstanceState
 * share dialogShowing and selectedDsIdentifier, and the server JSON and selection are saved only
 * while the dialog is open.
 */
package com.brirara.threeds.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.util.List;

import org.emvco.threeds.core.DirectoryServer;

/**
 * Shows a dialog for selecting the Directory Server to authenticate with and keeps the
 * selection across Activity recreation.
 */
public class AuthActivity extends LostStateActivity {

    private static final String TAG = AuthActivity.class.getSimpleName();

    /**
     * Stays null when onCreate takes the lost-state path, which is why onDestroy checks it before
     * use.
     */
    private ThreeDsAuthenticator authController;
    private AlertDialog dsSelectionDialog;
    /**
     * Set just before the dialog is shown and cleared by a confirmed selection, the Cancel button
     * or a cancel event; onDestroy and onSaveInstanceState read it.
     */
    private boolean dialogShowing = false;
    /**
     * Identifier of the checked server. The radio button listeners update it, onCreate restores it
     * from saved state to re-check the matching button when the dialog is rebuilt, and a confirmed
     * selection resets it to null.
     */
    private String selectedDsIdentifier;

    /**
     * Read from the launching Intent's "authData" extra and handed to the authenticator as its
     * data provider.
     */
    private AuthRequest authData;

    /**
     * Creates in-app dialog with radio buttons which display available Directory Servers.
     *
     * @param activity a param for current {@link Activity}
     * @param availableDsList a param which lists available Directory Servers
     * @param listener notified when a Directory Server is selected or the dialog is cancelled
     */
    void showDirectoryServerDialog(
            final Activity activity,
            List<DirectoryServerItem> availableDsList,
            final ThreeDsAuthenticator.DirectoryServerSelectionListener listener) {

        AlertDialog.Builder dsBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_select_ds, null);
        dsBuilder.setView(dialogView);

        final RadioGroup radioGroup = dialogView.findViewById(R.id.ds_radio_group);
        // Ids start at 1 and increase per server, so each button is unique within the group and
        // none uses -1, the value getCheckedRadioButtonId returns when nothing is checked.
        int radioButtonId = 1;
        for (final DirectoryServerItem directoryServerItem : availableDsList) {
            RadioButton radioButton = new RadioButton(activity);
            // Every identifier in availableDsList must exist in the service's directoryServers
            // map; a missing entry leaves directoryServer null, and getProviderName then throws.
            final DirectoryServer directoryServer = UsdkThreeDS2ServiceImpl.getCurrentInstance()
                    .directoryServers.get(directoryServerItem.getDsIdentifier());

            radioButton.setText(directoryServer.getProviderName());
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    activity.getResources().getDimension(R.dimen.ds_dialog_item_text_size));
            radioButton.setId(radioButtonId++);
            // The tag carries the item itself, so both the check listener and the OK handler
            // recover the selection from the view without another lookup.
            radioButton.setTag(directoryServerItem);
            // Re-checks the button matching the identifier onCreate restored from saved state, so
            // a choice made before recreation is shown again.
            if (directoryServerItem.getDsIdentifier().equals(selectedDsIdentifier)) {
                radioButton.setChecked(true);
            }

            // Keeps selectedDsIdentifier updated from the tag of a button whose checked state
            // changes, so onSaveInstanceState has a value to store.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedDsIdentifier = ((DirectoryServerItem) buttonView.getTag())
                                .getDsIdentifier();
                    }
                }
            });

            // Logo sources in order: a ready Bitmap from the server, then a drawable resource.
            // With neither, or with a drawable that is neither a bitmap nor a vector, the button
            // gets no icon.
            Bitmap icon = null;
            if (directoryServer.getDsLogo() != null) {
                icon = directoryServer.getDsLogo();
            } else if (directoryServer.getDsLogoResourceId() != 0) {
                Drawable drawable = AppCompatResources.getDrawable(this,
                        directoryServer.getDsLogoResourceId());
                if (drawable instanceof BitmapDrawable) {
                    icon = ((BitmapDrawable) drawable).getBitmap();
                } else if (drawable instanceof VectorDrawableCompat
                        || drawable instanceof VectorDrawable) {
                    int dsLogoWidth;
                    int dsLogoHeight;
                    // A vector drawable reports -1 when it has no intrinsic size; dimension
                    // resources then supply the raster size.
                    if (drawable.getIntrinsicWidth() != -1
                            && drawable.getIntrinsicHeight() != -1) {
                        dsLogoWidth = drawable.getIntrinsicWidth();
                        dsLogoHeight = drawable.getIntrinsicHeight();
                    } else {
                        dsLogoWidth = activity.getResources()
                                .getDimensionPixelSize(R.dimen.ds_logo_width);
                        dsLogoHeight = activity.getResources()
                                .getDimensionPixelSize(R.dimen.ds_logo_width);
                    }

                    // Rasterizes the vector by drawing it onto an ARGB_8888 bitmap of the chosen
                    // size, with bounds set to fill the whole canvas.
                    icon = Bitmap.createBitmap(dsLogoWidth, dsLogoHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(icon);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }
            }

            if (icon != null) {
                // The icon width is fixed to ds_logo_width in pixels. The height comes from
                // ActivityUtils.scaleByRatio, given the source height, the source width and that
                // target width.
                int iconHeight = ActivityUtils.scaleByRatio(icon.getHeight(), icon.getWidth(),
                        activity.getResources().getDimensionPixelSize(R.dimen.ds_logo_width));
                Bitmap resizedBmp = Bitmap.createScaledBitmap(icon,
                        activity.getResources().getDimensionPixelSize(R.dimen.ds_logo_width),
                        iconHeight, true);
                radioButton.setCompoundDrawablesWithIntrinsicBounds(
                        new BitmapDrawable(activity.getResources(), resizedBmp),
                        null, null, null);
                // Gap in pixels between the logo and the provider name.
                radioButton.setCompoundDrawablePadding(25);
            }

            radioGroup.addView(radioButton);
        }

        // The null listener is replaced in onShow. Setting a View click listener on the positive
        // button bypasses the dialog's automatic dismiss, so OK with nothing checked only shows a
        // toast and the dialog stays open.
        dsBuilder.setPositiveButton(activity.getString(android.R.string.ok), null);

        dsBuilder.setNegativeButton(activity.getString(R.string.cancel_btn),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button dismisses rather than cancels, so the
                        // OnCancelListener below does not fire and onCancelled is reported once,
                        // here.
                        dialogShowing = false;
                        listener.onCancelled();
                    }
                });

        dsSelectionDialog = dsBuilder.create();
        // Touching outside cannot cancel the dialog; only the back key (through OnCancelListener)
        // or the Cancel button can.
        dsSelectionDialog.setCanceledOnTouchOutside(false);
        dsSelectionDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With nothing checked, getCheckedRadioButtonId returns -1 and
                        // findViewById(-1) returns null, which takes the toast branch.
                        RadioButton selectedRb = radioGroup.findViewById(
                                radioGroup.getCheckedRadioButtonId());
                        if (selectedRb == null) {
                            Toast.makeText(activity,
                                    activity.getString(R.string.toast_ds_not_selected_msg),
                                            Toast.LENGTH_LONG)
                                    .show();
                        } else {
                            DirectoryServerItem selectedDirServer =
                                    (DirectoryServerItem) selectedRb.getTag();
                            // State is cleared before the listener runs, so a later dialog starts
                            // with no preselected server; the dialog is dismissed last.
                            dialogShowing = false;
                            selectedDsIdentifier = null;
                            listener.onSelected(selectedDirServer);
                            dialog.dismiss();
                        }
                    }
                });
            }
        });

        dsSelectionDialog.setOnCancelListener(
            new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialogShowing = false;
                    listener.onCancelled();
                }
            });

        // Set before show() so that a state save while the dialog is open records the server JSON.
        dialogShowing = true;
        dsSelectionDialog.show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        // A transparent window background lets the previous screen show through behind the
        // dialogs.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // We received the data to proceed with the authentication
        authData = (AuthRequest) getIntent().getExtras().get("authData");

        // A relay whose delegate is null means there is no transaction to continue, so the
        // Activity shows the lost-state dialog and stops.
        final AuthCallbackDelegate authCallbackRelay =
                (AuthCallbackDelegate) UsdkThreeDS2ServiceImpl.getAuthCallback();

        if (authCallbackRelay.delegate == null) {
            Log.e(TAG, "Transaction state has been lost so there is not ability to continue "
                    + "transaction.");
            // The transaction id written by onSaveInstanceState, if any, goes to the lost-state
            // dialog; on a first launch it stays null.
            String serverTransactionId = null;
            if (savedInstanceState != null) {
                serverTransactionId = savedInstanceState.getString("threeDsTransIdKey");
            }
            showLostStateDialog(serverTransactionId);
            return;
        }

        authController = new ThreeDsAuthenticator(this, UsdkThreeDS2ServiceImpl.getCurrentInstance());
        authController.setDataProvider(authData);

        try {
            // A fresh start requests the server list. After recreation the list is rebuilt from
            // the saved JSON and no request is made. If the dialog was closed at save time, the
            // key is absent and nothing is requested or shown.
            if (savedInstanceState == null) {
                authController.requestDirectoryServers(authCallbackRelay);
            } else {
                if (savedInstanceState.containsKey("supportedVersionByDsResponseKey")) {
                    selectedDsIdentifier = savedInstanceState.getString("selectedDsIdentifierIdKey");
                    authController.processDirectoryServers(
                            savedInstanceState.getString("supportedVersionByDsResponseKey"),
                            authCallbackRelay);
                }
            }
        } catch (Exception e) {
            // Any exception from requesting or reprocessing the list is passed to handleError
            // together with the relay.
            authController.handleError(e, authCallbackRelay);
        }
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate returned early on the lost-state path.
        if (authController != null) {
            authController.hideProgressDialog();
        }
        // Dismissing an open dialog here keeps its window from outliving the Activity; dismiss is
        // not a cancel, so no listener is notified.
        if (dialogShowing) {
            dsSelectionDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null when onCreate returned early on the lost-state path.
        if (authController == null) {
            return;
        }
        // The transaction id is saved whenever it is known, so a recreation that finds the relay
        // without a delegate can still pass it to showLostStateDialog.
        if (authController.getThreeDsServerTransId() != null) {
            outState.putString("threeDsTransIdKey", authController.getThreeDsServerTransId());
        }
        // The server JSON and selection are saved only while the dialog is open, and this key is
        // what onCreate checks before rebuilding it; selectedDsIdentifier may be null if nothing
        // was checked.
        if (authController.getDirectoryServersJson() != null && dialogShowing) {
            outState.putString("supportedVersionByDsResponseKey",
                    authController.getDirectoryServersJson());
            outState.putString("selectedDsIdentifierIdKey", selectedDsIdentifier);
        }
    }
}
