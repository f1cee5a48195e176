/*
 * The page contract under the name the input providers (PhoneNumberProvider) import; it is the
 * login page contract of loginview.
 */
package logincontract;

public interface BaseInputContract extends loginview.BaseInputContract {
}
