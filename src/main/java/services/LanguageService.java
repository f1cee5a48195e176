/*
 * The host's language tag for plugins, with listeners registered for language changes.
 */
package services;

public interface LanguageService {
    void addListener(Listener listener);

    String getLanguage();

    interface Listener {
    }
}
