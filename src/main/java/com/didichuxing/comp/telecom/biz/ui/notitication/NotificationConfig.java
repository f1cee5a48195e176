/*
 * Declares an empty final class with no members or behaviour.
 */
package com.didichuxing.comp.telecom.biz.ui.notitication;

public final class NotificationConfig {
}
