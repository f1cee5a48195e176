/*
 * Declares an SdkPlugin implementation aliased "omega", holding only an "OmegaModule" logger.
 */
package omega;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

import sdk.plugin.SdkPlugin;
import serviceannotation.ServiceAlias;

@ServiceAlias(alias = "omega")
public class OmegaPlugin implements SdkPlugin {

    private Logger log = LoggerFactory.getLogger("OmegaModule");

}
