/*
 * Declares an empty final class that has no fields or methods.
 */
package com.didichuxing.comp.telecom.biz.ui.notitication;

public final class NotificationRouter {
}
