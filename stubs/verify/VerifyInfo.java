/*
 * Stand-in for the run description the maker's biometric SDK hands its presenter (package renamed
 * to `verify`): the run's one id, token and business code, and the guide card it shows.
 */
package verify;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

public class VerifyInfo {
    public String oneId;
    public String token;
    public int bizCode;
    public GuideResponseResult.Card card;
}
