/*
 * Holds a handle to a native coordinate list, created either empty or from a long n passed to the
 * native constructor. Release deletes the native list only when owned and clears the handle, so
 * repeated release or finalization does nothing further.
 */
package com.didi.map.sdk.sharetrack.arrowgen;

public class CoordinateList {
	protected transient boolean owned;
	private transient long nativeHandle;

	protected CoordinateList(long handle, boolean handleOwned) {
		this.owned = handleOwned;
		this.nativeHandle = handle;
	}

	public synchronized void release() {
		long handle = nativeHandle;
		if (handle != 0) {
			if (owned) {
				owned = false;
				native_functionsJNI.delete_CoordinateList(handle);
			}
			nativeHandle = 0;
		}
	}

	@Override
	protected void finalize() {
		release();
	}

	public CoordinateList() {
		this(native_functionsJNI.new_CoordinateList__SWIG_0(), true);
	}

	public CoordinateList(long n) {
		this(native_functionsJNI.new_CoordinateList__SWIG_1(n), true);
	}
}
