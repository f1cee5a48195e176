/*
 * Supplies the privacy SDK's l interface with fixed answers. Each method either returns a
 * constant, reads a flag from PrivacySwitchStore, or hands this object to a static helper on k.
 * The store-backed methods pass false, except k(), which passes true. Callers therefore get a mix
 * of hard-wired and stored settings from one instance.
 */
package app.privacy;

import app.switches.PrivacySwitchStore;

import com.didiglobal.privacysdk.k;
import com.didiglobal.privacysdk.l;
import com.didiglobal.privacysdk.p_2;

public class PrivacyDefaults implements l {

    @Override
    public boolean f() {
        return true;
    }

    @Override
    public boolean g() {
        return true;
    }

    @Override
    public boolean s() {
        return PrivacySwitchStore.isAccepted(false);
    }

    @Override
    public boolean m() {
        return true;
    }

    @Override
    public boolean b() {
        // Passes this object back to k.a, so the answer can depend on the other methods here.
        return k.a(this);
    }

    @Override
    public boolean k() {
        // Unlike the other store reads here, this one passes true.
        return PrivacySwitchStore.isGranted(true);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean n() {
        return true;
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public boolean j() {
        // As with b(), the result comes from k.b evaluating this instance.
        return k.b(this);
    }

    @Override
    public boolean h() {
        return PrivacySwitchStore.isConsentRequired(false);
    }

    @Override
    public boolean i() {
        return false;
    }

    @Override
    public boolean c() {
        return PrivacySwitchStore.isPrivacyAgreed(false);
    }

    @Override
    public boolean u() {
        return true;
    }

    @Override
    public boolean l() {
        // p_2.k() runs on every call, before the constant false is returned.
        p_2.k();
        return false;
    }

    @Override
    public boolean q() {
        return PrivacySwitchStore.isDismissed(false);
    }

    @Override
    public boolean o() {
        return PrivacySwitchStore.isPendingCheck(false);
    }

    @Override
    public boolean t() {
        return PrivacySwitchStore.isRejected(false);
    }

    @Override
    public boolean d() {
        return PrivacySwitchStore.isPrivacyPromptShown(false);
    }

    @Override
    public boolean p() {
        return false;
    }

    @Override
    public boolean r() {
        return PrivacySwitchStore.isSuppressed(false);
    }
}
