// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): the
// container's chrome client under the renamed name some callers import (FusionWebChromeClient).
package com.didi.onehybrid.container;

public class DateUtils2 extends FusionWebChromeClient {
    public DateUtils2(HybridableContainer container) {
        super(container);
    }
}
