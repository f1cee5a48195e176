/*
 * LinearLayout params with an expanded flag that starts false. The no-arg form uses zero width and
 * height. The copy form copies only the base params, so another instance's expanded flag is not
 * carried over.
 */
package maps.ui;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Linear layout params with an extra expanded flag. */
public final class ExpandableLayoutParams extends LinearLayout.LayoutParams {
  public boolean expanded = false;

  public ExpandableLayoutParams() {
    super(/* width= */ 0, /* height= */ 0);
  }

  public ExpandableLayoutParams(ViewGroup.LayoutParams layoutParams) {
    super(layoutParams);
  }
}
