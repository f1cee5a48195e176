/*
 * Stand-in for Adyen Checkout's Action (com.adyen.checkout:components-core, not served by the
 * registry reached here): the step the card server asks the client to take, read from its JSON
 * ("type", "paymentData", "url" of a redirect, "paymentMethodType"), kept whole, and carried to the
 * 3DS page as a Parcelable.
 */
package com.adyen.checkout.components.model.payments.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Action implements Parcelable {
    public static final Serializer SERIALIZER = new Serializer();

    private final String json;
    private final String type;
    private final String paymentData;
    private final String url;
    private final String paymentMethodType;

    private Action(JSONObject object) {
        json = object.toString();
        type = object.optString("type", null);
        paymentData = object.optString("paymentData", null);
        url = object.optString("url", null);
        paymentMethodType = object.optString("paymentMethodType", null);
    }

    public String getType() {
        return type;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public String getUrl() {
        return url;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    public static final class Serializer {
        /** An action without a type can't be taken and is refused. */
        public Action deserialize(JSONObject object) {
            if (object == null || object.optString("type", "").isEmpty()) {
                throw new IllegalArgumentException("action without a type");
            }
            return new Action(object);
        }

        public JSONObject serialize(Action action) {
            try {
                return new JSONObject(action.json);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    public static final Creator<Action> CREATOR = new Creator<Action>() {
        @Override
        public Action createFromParcel(Parcel source) {
            try {
                return new Action(new JSONObject(source.readString()));
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };
}
