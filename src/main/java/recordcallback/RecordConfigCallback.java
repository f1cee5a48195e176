/*
 * The record hybrid module's callback for ServiceFacade's Configure call.
 */
package recordcallback;

public interface RecordConfigCallback extends callbacks.ConfigureCallback {
}
