/*
 * Wire protobuf message of the navigation schema (nav_gl): the brief of one road link of a route,
 * as RouteInfo.getLinkBriefs lists them. The app reads none of its fields, so none is declared.
 */
package com.didi.map.sdk.proto.nav_gl;

import com.squareup.wire.Message;

public final class LinkBrief extends Message {

	@Override
	public boolean equals(Object obj) {
		return obj instanceof LinkBrief;
	}

	@Override
	public int hashCode() {
		return 0;
	}
}
