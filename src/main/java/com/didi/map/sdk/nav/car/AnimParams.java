/*
 * Plain holder for an animation on switch and a scale factor.
 */
package com.didi.map.sdk.nav.car;

public class AnimParams {

	public boolean enabled;

	public float scale;

}
