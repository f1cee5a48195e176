/*
 * Deprecated contract for an object that stores and returns one EnterpriseInfo through a getter
 * and setter pair.
 */
package enterprise;

import com.didi.sdk.global.enterprise.model.data.EnterpriseInfo;

@Deprecated
public interface EnterpriseInfoHolder {
    EnterpriseInfo getEnterpriseInfo();
    void setEnterpriseInfo(EnterpriseInfo entity);
}
