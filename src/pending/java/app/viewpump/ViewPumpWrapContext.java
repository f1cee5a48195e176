/*
 * Declares a class implementing ViewPump's WrapContext interface that adds no members.
 */
package app.viewpump;

import dev.b3nedikt.viewpump.WrapContext;

public final class ViewPumpWrapContext implements WrapContext {
}
