/*
 * Holds integer resource IDs for string resources such as app keys and service identifiers, which
 * callers pass to the resource API to read the actual values.
 */
package com.didiglobal;

public final class R$string {
  public static int FACEBOOK_APP_ID = 2131951771;

  public static int FACEBOOK_CLIENT_TOKEN = 2131951772;

  public static int default_web_client_id = 2131954065;

  public static int gcm_defaultSenderId = 2131954535;

  public static int google_api_key = 2131954568;

  public static int google_app_id = 2131954569;

  public static int google_crash_reporting_api_key = 2131954570;

  public static int google_storage_bucket = 2131954571;

  public static int project_id = 2131956661;

  private R$string() {
  }
}
