/*
 * Names two host areas, GLOBAL and RU, as a serializable enum.
 */
package com.didichuxing.diface;

import java.io.Serializable;

public enum HostArea implements Serializable {

    GLOBAL,

    RU
}
