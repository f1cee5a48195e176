/*
 * Implements CompassService by delegating each call to DomainServiceManager's singleton,
 * so domain-model lookup, saving and removal all share its state. The enabled check comes from
 * DomainUtils.
 */
package compass.bridge;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import compass.CompassService;

import com.didiglobal.domainservice.DomainServiceManager;
import com.didiglobal.domainservice.model.DomainSuffixModel;

import domainutil.DomainLog;
import domainutil.DomainUtils;
import serviceannotation.ServiceAlias;

@ServiceAlias
public class CompassBridge implements CompassService {

    @Override
    public boolean isEnabled(Context context) {
        return DomainUtils.isEnabled(context);
    }

    @Override
    public DomainSuffixModel getDomainModel(Context context, String domain, String urlOrKey) {
        return DomainServiceManager.getInstance().getDomainModelByPair(context,domain,urlOrKey);
    }

    @Override
    public void onRequestBegin() {
        DomainLog.logEvent("Comp-Req-Interf receive compassRequestBegin from compass ");
        // Announces a switch event with code 0 and an empty Bundle, carrying no request details.
        DomainServiceManager.getInstance().notifyDomainSwitchEvent(0,new Bundle());
    }

    @Override
    public void onDomainSuffixReceived(String domainSuffix) {
        DomainLog.log("Comp-Req-Interf receive domain suffix from compass with " + domainSuffix);
        // Forwards the suffix, lowercased, only when it is non-empty and domain handling is
        // enabled. The check uses the Application from AppContextHolder because this callback
        // receives no Context.
        if (!TextUtils.isEmpty(domainSuffix) && DomainUtils.isEnabled(AppContextHolder.getInstance().getApplication())) {
            DomainServiceManager.getInstance().notifyDomainChanged(domainSuffix.toLowerCase());
        }
    }

    @Override
    public void removeDomainModel(Context context, String domain) {
        DomainServiceManager.getInstance().removeDomainModel(context,domain);
    }

    @Override
    public boolean saveDomainModel(Context context, DomainSuffixModel domainSuffixModel) {
        return DomainServiceManager.getInstance().saveDomainModel(context,domainSuffixModel);
    }
}
