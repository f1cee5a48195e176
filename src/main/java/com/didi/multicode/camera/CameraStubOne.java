/*
 * An empty final class that declares no fields, methods or constructors.
 */
package com.didi.multicode.camera;

public final class CameraStubOne {
}
