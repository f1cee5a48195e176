// Stand-in for the maker's logging SDK (com.didi.sdk.logging, not served by any registry): the
// logger under the other name some callers give it; LoggerFactory hands out this type so that
// every name accepts it.
package com.didi.sdk.logging;

public interface BasePixPresenter extends k {
}
