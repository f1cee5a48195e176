/*
 * Stand-in for the SDK's Conceal key chain (keychain.AndroidKeyChain): cipher and MAC keys made
 * once and kept in the app's SharedPreferences, as Conceal's own SharedPrefsBackedKeyChain does.
 */
package keychain;

import android.content.Context;

import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;

public class AndroidKeyChain extends SharedPrefsBackedKeyChain {
    public AndroidKeyChain(Context context) {
        super(context);
    }
}
