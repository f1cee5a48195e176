/*
 * Stand-in for the Cardinal Mobile 3DS SDK's validation receiver (renamed here to the package
 * receiver): told the result of a challenge with its server JWT.
 */
package receiver;

import android.content.Context;

import com.solretix.cardinalmobilesdk.models.ValidateResponse;

public interface CardinalValidateReceiver {
    void onValidated(Context context, ValidateResponse response, String serverJwt);
}
