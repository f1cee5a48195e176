/*
 * Implements LanguageService by forwarding getLanguage to another LanguageService instance, which
 * is obtained from ServiceLocator when this object is created.
 */
package services;

import serviceannotation.ServiceAlias;
import api.LanguageService;
import provider.ServiceLocator;

@ServiceAlias
public class LanguageServiceImpl implements LanguageService {

    final LanguageService delegate = ServiceLocator.get(LanguageService.class);

    @Override
    public void registerObserver(LanguageService.Observer observer) {

    }

    @Override
    public String getLanguage() {
        return delegate.getLanguage();
    }
}
