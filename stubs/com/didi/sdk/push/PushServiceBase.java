/*
 * Stand-in for PushServiceBase, the base PushService of the maker's push SDK (absent), which
 * PushServiceDefault extends. Nothing calls a member of PushService, so it adds none.
 */
package com.didi.sdk.push;

public class PushServiceBase implements PushService {
}
