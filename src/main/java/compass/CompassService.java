/*
 * What the compass (domain-routing) module asks of the app: whether domain handling is on, the
 * stored domain models, and notices of a request starting and of a new domain suffix
 * (CompassBridge forwards these to DomainServiceManager).
 */
package compass;

import android.content.Context;

import com.didiglobal.domainservice.model.DomainSuffixModel;

public interface CompassService {

    boolean isEnabled(Context context);

    DomainSuffixModel getDomainModel(Context context, String domain, String urlOrKey);

    void onRequestBegin();

    void onDomainSuffixReceived(String domainSuffix);

    void removeDomainModel(Context context, String domain);

    boolean saveDomainModel(Context context, DomainSuffixModel domainSuffixModel);
}
