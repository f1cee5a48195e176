/*
 * Empty interface whose only use shown is as DetectResult's callback type.
 */
package com.didi.safety.god.manager;

public interface DetectConfig {
}
