/*
 * Declares a c_2 implementation aliased "omega", holding only an "OmegaModule" logger.
 */
package omega;

import vd.c_2;
import vd.e_2;

@qj.a_2(alias = "omega")
public class OmegaPlugin implements c_2 {

    private e_2 log = e_2.b("OmegaModule");

}
