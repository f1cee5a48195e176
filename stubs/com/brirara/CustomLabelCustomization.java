/*
 * Stand-in for the renamed 3-D Secure SDK's app-facing label customization (not in the
 * repository): the SDK's label customization with a background resource, which the SDK copies as
 * its own type so the background is kept.
 */
package com.brirara;

public class CustomLabelCustomization extends BackgroundLabelCustomization {
}
