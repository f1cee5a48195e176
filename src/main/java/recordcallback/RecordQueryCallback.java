/*
 * The record hybrid module's callback for ServiceFacade's Query call.
 */
package recordcallback;

public interface RecordQueryCallback extends callbacks.QueryCallback {
}
