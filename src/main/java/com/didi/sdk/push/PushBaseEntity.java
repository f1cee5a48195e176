/*
 * Carries the ServiceAlias annotation and adds nothing to PushComponent.
 */
package com.didi.sdk.push;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class PushBaseEntity extends PushComponent {
}
