/*
 * The app's common service, supplied by the service registry (DefaultCommonService). It declares no
 * members.
 */
package service.api;

public interface CommonService {
}
