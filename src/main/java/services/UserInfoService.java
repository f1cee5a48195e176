/*
 * The signed-in driver's identity for plugins (phone, uid, tokens, city) in a Bundle.
 */
package services;

import android.os.Bundle;

public interface UserInfoService {
    Bundle getUserInfo();
}
