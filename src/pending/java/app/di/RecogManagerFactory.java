/*
 * Supplies a RecogManager stream of type l to a provider chain. get calls getRecogManager, which
 * passes recogManagerProvider through dagger.internal.a_2.a to get the Lazy argument. It hands
 * that Lazy and module to the static provideRecogManager, which asks
 * FaceModule.provideRecogManager and passes the result through dagger.internal.c_2.e. The two
 * static counters are shared by every instance and by the static calls, so the path each call
 * takes depends on the calls made before it.
 */
package app.di;

import com.telrofen.welcome_sdk.commons.RecogManager;

import io.reactivex.l;

import dagger.Lazy;

import javax.inject.Provider;

public final class RecogManagerFactory implements Provider {
    // Rolling counters; on some parities a call deliberately faults.
    private static int nextSequence;
    private static int sequenceIndex = 1;
    private final FaceModule module;
    private final Provider<RecogManager> recogManagerProvider;

    public RecogManagerFactory(FaceModule faceModule, Provider<RecogManager> provider2) {
        this.module = faceModule;
        this.recogManagerProvider = provider2;
    }

    public static RecogManagerFactory create(FaceModule faceModule, Provider<RecogManager> provider2) {
        RecogManagerFactory recogManagerFactory = new RecogManagerFactory(faceModule, provider2);
        // With fresh counters nextSequence is 0, so i3 is 9 and sequenceIndex becomes 9; the odd
        // value lets the new factory be returned.
        int i3 = nextSequence + 9;
        sequenceIndex = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return recogManagerFactory;
    }

    public static l<RecogManager> provideRecogManager(FaceModule faceModule, Lazy<RecogManager> lazy) {
        int i = sequenceIndex + 119;
        nextSequence = i % 128;
        int i2 = i % 2;
        l<RecogManager> e = dagger.internal.c_2.e(faceModule.provideRecogManager(lazy));
        if (i2 != 0) {
            throw null;
        }
        return e;
    }

    public final l<RecogManager> getRecogManager() {
        sequenceIndex = (nextSequence + 107) % 128;
        l<RecogManager> provideRecogManager = provideRecogManager(this.module, dagger.internal.a_2.a(this.recogManagerProvider));
        int i3 = nextSequence + 45;
        sequenceIndex = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return provideRecogManager;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        nextSequence = (sequenceIndex + 101) % 128;
        // Tracing after create (sequenceIndex 9, nextSequence 0): nextSequence becomes 110,
        // getRecogManager sets sequenceIndex to 89, and provideRecogManager computes 89 + 119 =
        // 208, which is even, so it returns; getRecogManager then computes 125, odd, so the stream
        // comes back here.
        l<RecogManager> recogManager = getRecogManager();
        nextSequence = (sequenceIndex + 125) % 128;
        return recogManager;
    }
}
