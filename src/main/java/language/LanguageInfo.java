/*
 * Gson model of the login response's language part: the language the account may use, which
 * DriverLoginHelper stores as the default language and switches the app to.
 */
package language;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LanguageInfo implements Serializable {

    @SerializedName("available_language")
    public String mAvailableLanguage;
}
