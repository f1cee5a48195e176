/*
 * Keeps a handle to a native generator object. The public constructor creates one and marks it
 * owned. Release deletes it at most once under the object lock and zeroes the handle, and finalize
 * calls release.
 */
package com.didi.map.sdk.sharetrack.arrowgen;

public class GMKGNavigatorTurnArrowGenerator {
	protected transient boolean owned;
	private transient long nativeHandle;

	protected GMKGNavigatorTurnArrowGenerator(long handle, boolean handleOwned) {
		this.owned = handleOwned;
		this.nativeHandle = handle;
	}

	public synchronized void release() {
		long handle = nativeHandle;
		if (handle != 0) {
			if (owned) {
				owned = false;
				native_functionsJNI.delete_GMKGNavigatorTurnArrowGenerator(handle);
			}
			nativeHandle = 0;
		}
	}

	@Override
	protected void finalize() {
		release();
	}

	public GMKGNavigatorTurnArrowGenerator() {
		this(native_functionsJNI.new_GMKGNavigatorTurnArrowGenerator(), true);
	}
}
