package loginapi;

/**
 * A service told of the driver's account changes, found through the service table: onLogin with
 * the phone of a new sign-in, onLogout when the driver signs out, clear when a different driver
 * signs in on this device and the previous one's state must go.
 */
public interface LoginService {

    void onLogin(String phone);

    void onLogout();

    void clear();
}
