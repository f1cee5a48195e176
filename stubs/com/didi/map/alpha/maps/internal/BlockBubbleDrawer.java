// Stand-in for com.didi.map.alpha.maps.internal.BlockBubbleDrawer of the maker's map SDK (not
// available): the drawer of the road-block bubble, whose rounded image view (BlockBubbleDrawer$1,
// in the app) keeps a reference to it. Nothing is drawn here and no member is called.
package com.didi.map.alpha.maps.internal;

public class BlockBubbleDrawer {
}
