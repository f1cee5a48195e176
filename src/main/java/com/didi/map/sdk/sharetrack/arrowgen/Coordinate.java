/*
 * Wraps a native Coordinate through a long handle; release deletes the native object only when
 * this wrapper owns it, then zeroes the handle, so any later call, including the finalizer's, does
 * nothing.
 */
package com.didi.map.sdk.sharetrack.arrowgen;

public class Coordinate {
	protected transient boolean owned;
	private transient long nativeHandle;

	protected Coordinate(long handle, boolean handleOwned) {
		this.owned = handleOwned;
		this.nativeHandle = handle;
	}

	public synchronized void release() {
		long handle = nativeHandle;
		if (handle != 0) {
			if (owned) {
				owned = false;
				native_functionsJNI.delete_Coordinate(handle);
			}
			nativeHandle = 0;
		}
	}

	@Override
	protected void finalize() {
		release();
	}

	public Coordinate() {
		this(native_functionsJNI.new_Coordinate(), true);
	}
}
