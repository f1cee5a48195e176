/*
 * Minimal layout handle exposing its ViewGroup and a chainable load-more switch.
 */
package refresh.api;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface RefreshLayout {

    @NonNull
    ViewGroup getLayout();

    RefreshLayout setEnableLoadMore(boolean enable);

}
