/*
 * The record hybrid module's callback for ServiceFacade's Request call.
 */
package recordcallback;

public interface RecordRequestCallback extends callbacks.RequestCallback {
}
