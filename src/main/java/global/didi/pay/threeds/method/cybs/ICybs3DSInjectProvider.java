/*
 * A page that can run a Cybersource 3DS challenge hands out its injector (null while it has none).
 */
package global.didi.pay.threeds.method.cybs;

import androidx.annotation.Nullable;

public interface ICybs3DSInjectProvider {
    @Nullable
    CybsInjector getInjector();
}
