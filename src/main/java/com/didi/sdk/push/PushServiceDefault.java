/*
 * PushServiceBase subclass with no members of its own, marked with @ServiceAlias.
 */
package com.didi.sdk.push;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class PushServiceDefault extends PushServiceBase {
}
