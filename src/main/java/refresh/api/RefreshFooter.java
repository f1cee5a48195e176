/*
 * A footer is a header plus one call that sets its no-more-data flag and returns a boolean.
 */
package refresh.api;

import androidx.annotation.RestrictTo;

public interface RefreshFooter extends RefreshHeader {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);

}
