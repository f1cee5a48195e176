// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): the
// container's page client under the renamed name some callers import (FusionWebViewClient).
package com.didi.onehybrid.container;

public class AccountUtils extends FusionWebViewClient {
    public AccountUtils(HybridableContainer container) {
        super(container);
    }
}
