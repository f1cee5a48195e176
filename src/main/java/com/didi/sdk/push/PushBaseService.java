/*
 * Carries the ServiceAlias annotation and inherits everything else from PushDnsTrigger.
 */
package com.didi.sdk.push;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class PushBaseService extends PushDnsTrigger {

}
