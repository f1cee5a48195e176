/*
 * Stand-in for the Cardinal Mobile 3DS SDK's challenge observer (renamed here to the package
 * observer), which an activity creates so that challenge results reach its receiver. The stand-in
 * SDK shows no challenge, so it holds the receiver and never calls it.
 */
package observer;

import androidx.fragment.app.FragmentActivity;

import receiver.CardinalValidateReceiver;

public class ChallengeObserver {
    private final FragmentActivity activity;
    private final CardinalValidateReceiver receiver;

    public ChallengeObserver(FragmentActivity activity, CardinalValidateReceiver receiver) {
        this.activity = activity;
        this.receiver = receiver;
    }
}
