/*
 * Shows a mandatory-permission dialog built from three resource ids (an image, a title and a
 * subtitle) with one button that sends the user to settings, and reports back to a listener that
 * must be the hosting Context. The factory stores the ids before the fragment is shown, and
 * onCreateView reads them to fill the layout. The dismissHandled flag separates dismissals the
 * dialog causes itself (the settings button or onPause) from all others. Only the others fire
 * onMandatoryDialogDismissed. When the class loads, a static initializer fills the cipher tables
 * and runs decryptString once.
 */
package com.telrofen.welcome_sdk.ui.permissions_dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telrofen.welcome_sdk.R;

import callbacks.PermissionsDialogListener;

public class PermissionsMandatoryDialog extends DialogFragment {
    private static int sequenceB = 1;
    private static int stringKey;
    private static short[] encryptedShorts;
    private static int charKey;
    private static int sequenceA;
    private static byte[] encryptedBytes;
    private static int stringOffset;

    private PermissionsDialogListener listener;
    /**
     * Starts false. onPause and the settings button set it before they dismiss, so the onDismiss
     * they trigger skips the dismissal callback.
     */
    private boolean dismissHandled;

    /**
     * These ids live only in fields and are never written to the arguments Bundle, so they hold
     * only what the setters stored on this instance.
     */
    private int imageResId;
    private int titleResId;
    private int subtitleResId;

    /**
     * Use this factory rather than the constructor, because nothing else in the code sets the
     * three ids read later by onCreateView.
     */
    public static PermissionsMandatoryDialog newInstance(int imageResId, int titleResId, int subtitleResId) {
        final PermissionsMandatoryDialog dialog = new PermissionsMandatoryDialog();
        dialog.setImageResId(imageResId);
        dialog.setTitleResId(titleResId);
        dialog.setSubtitleResId(subtitleResId);
        int i = sequenceA + 19;
        sequenceB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return dialog;
    }

    public void setImageResId(int imageResId) {
        int i = sequenceB + 63;
        sequenceA = i % 128;
        boolean odd = i % 2 != 0;
        this.imageResId = imageResId;
        if (odd) {
            throw null;
        }
    }

    public void setTitleResId(int titleResId) {
        int i = sequenceA + 111;
        int next = i % 128;
        sequenceB = next;
        boolean even = i % 2 == 0;
        this.titleResId = titleResId;
        if (even) {
            int crash = 99 / 0;
        }
        next += 111;
        sequenceA = next % 128;
    }

    public void setSubtitleResId(int subtitleResId) {
        int i = sequenceB = (sequenceA + 31) % 128;
        this.subtitleResId = subtitleResId;
        int next = i + 91;
        sequenceA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    @Override
    public void onAttach(Context context) {
        int i = sequenceA + 1;
        sequenceB = i % 128;
        if (i % 2 == 0) {
            super.onAttach(context);
            // The host Context must implement PermissionsDialogListener, or this cast throws
            // ClassCastException when the fragment attaches. Every later callback goes through
            // this reference.
            listener = (PermissionsDialogListener) context;
            int crash = 67 / 0;
        } else {
            super.onAttach(context);
            listener = (PermissionsDialogListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        sequenceB = (sequenceA + 89) % 128;
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.onboard_sdk_dialog_permissions_mandatory, container, false);

        final ImageView imgPermissionDesc = view.findViewById(R.id.imgPermissionDesc);
        // The stored ids must name real resources of the right kind. An id that was never set is
        // 0, and the resource lookup for it fails.
        imgPermissionDesc.setImageResource(imageResId);

        final TextView txtDialogTitle = view.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText(titleResId);

        final TextView txtDialogSubtitle = view.findViewById(R.id.txtDialogSubtitle);
        txtDialogSubtitle.setText(subtitleResId);

        // The method reference sends button taps to onOpenSettingsClicked, which marks the
        // dismissal as handled before closing.
        view.findViewById(R.id.btnOpenSettings).setOnClickListener(this::onOpenSettingsClicked);

        sequenceB = (sequenceA + 57) % 128;
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        int i = sequenceA + 87;
        sequenceB = i % 128;
        if (i % 2 == 0) {
            super.onDismiss(dialog);
            throw null;
        }
        // The superclass finishes its own dismissal before the listener is told.
        super.onDismiss(dialog);
        // The listener hears about the dismissal only when neither onPause nor the settings button
        // has already claimed it. For example, a tap outside the dialog reaches this call, but
        // leaving the screen does not.
        if (!dismissHandled) {
            int next = sequenceB + 87;
            sequenceA = next % 128;
            if (next % 2 != 0) {
                listener.onMandatoryDialogDismissed();
                int crash = 59 / 0;
            } else {
                listener.onMandatoryDialogDismissed();
            }
        }
    }

    @Override
    public void onPause() {
        sequenceB = (sequenceA + 111) % 128;
        super.onPause();
        // The flag must be set before dismissing, because the onDismiss triggered next reads it.
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss() can raise once
        // the fragment state has been saved, so the dialog never outlives a pause.
        dismissHandled = true;
        dismissAllowingStateLoss();
        sequenceA = (sequenceB + 27) % 128;
    }

    private void onOpenSettingsClicked(View v) {
        sequenceA = (sequenceB + 85) % 128;
        // The flag is set first, so the dismiss() below does not also report a plain dismissal.
        // The listener opens settings before the dialog closes.
        dismissHandled = true;
        listener.openSettings();
        dismiss();
        int i = sequenceA + 87;
        sequenceB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    static {
        // The tables must be filled before decryptString reads them.
        initCipherTables();
        short shift = (short) (TextUtils.indexOf("", '0', 0, 0) + 1);
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int start = 1307025195 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
        byte key = (byte) (-123 - android.os.Process.getGidForName(""));
        int len = (ViewConfiguration.getEdgeSlop() >> 16) - 27;
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        // The arguments come from platform calls made at class load. The decoded result is
        // interned and no reference to it is kept.
        decryptString(shift, start, key, len, (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) - 730447054).intern();
        int p = sequenceB + 89;
        sequenceA = p % 128;
        if (p % 2 != 0) {
            throw null;
        }
    }

    // Decodes a string from the encoded table, each character relative to the previous one.
    private static String decryptString(short c, int start, byte key, int len, int charBase) {
        String decoded;
        // position, current, previous and counter are shared static fields of DecodeBuffer.
        // Without this lock, concurrent decodes would overwrite each other's cursor.
        synchronized (decoding.DecodeBuffer.lock) {

            final StringBuilder sb = new StringBuilder();
            // When len + stringKey comes to -1, the real length is read from the table entry at
            // start + stringOffset, and index becomes 1 so the read position accounts for that
            // length entry.
            int length = len + stringKey;
            int index = 0;
            if (length == -1) {
                index++;
            }

            if (index != 0) {
                if (encryptedBytes != null) {
                    length = (byte) (encryptedBytes[start + stringOffset] + stringKey);
                } else {
                    length = (short) (encryptedShorts[start + stringOffset] + stringKey);
                }
            }

            if (length > 0) {
                // Reading runs backwards from this position. The first character is charBase +
                // charKey, and each later one adds ((entry + c) ^ key) to the previous character.
                // For example, a previous character of 65 with a delta of 1 gives 66.
                decoding.DecodeBuffer.position  = start + length - 2 + stringOffset + index;
                decoding.DecodeBuffer.current   = (char) (charBase + charKey);
                sb.append(decoding.DecodeBuffer.current);
                decoding.DecodeBuffer.previous  = decoding.DecodeBuffer.current;
                decoding.DecodeBuffer.counter   = 1;

                // counter already includes the first character, so exactly length characters are
                // produced. A length of 0 or less skips this block and yields an empty string.
                while (decoding.DecodeBuffer.counter < length) {
                    if (encryptedBytes != null) {
                        byte b = encryptedBytes[decoding.DecodeBuffer.position--];
                        decoding.DecodeBuffer.current = (char) (decoding.DecodeBuffer.previous + ((byte) (b + c) ^ key));
                    } else {
                        short s = encryptedShorts[decoding.DecodeBuffer.position--];
                        decoding.DecodeBuffer.current = (char) (decoding.DecodeBuffer.previous + ((short) (s + c) ^ key));
                    }

                    sb.append(decoding.DecodeBuffer.current);
                    decoding.DecodeBuffer.previous = decoding.DecodeBuffer.current;
                    decoding.DecodeBuffer.counter++;
                }
            }

            decoded = sb.toString();
        }

        return decoded;
    }

    static void initCipherTables() {
        // encryptedShorts is never assigned, so once this runs decryptString always takes the
        // byte-table branch.
        stringOffset = -1307025195;
        encryptedBytes = new byte[]{
                -6, -127, -123, 125, -107, 123, 112, -117, -110, 92, -125, 121, -128, 112, -122, -116, 122, 125, -117, -109
        };
        stringKey = 26;
        charKey = 730447135;
    }
}
