/*
 * Carries the ServiceAlias annotation and adds nothing to PushComponent.
 */
package com.didi.sdk.push;

import service.ServiceAlias;

@ServiceAlias
public class PushBaseEntity extends PushComponent {
}
