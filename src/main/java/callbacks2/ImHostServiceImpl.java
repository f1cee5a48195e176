/*
 * The app's side of the IM library's host contract (IMHostService), supplied to the IM library
 * through the service registry. The contract declares no members.
 */
package callbacks2;

import com.didi.beatles.im.protocol.host.IMHostService;

public class ImHostServiceImpl implements IMHostService {
}
