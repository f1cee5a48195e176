// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime, not served here):
// the interface that every generated *Binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
