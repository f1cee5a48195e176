// Stand-in for Flutter's io.flutter.plugin.editing.TextInputPlugin (Flutter embedding, not on Maven
// Central): a view's keyboard plugin; it shows no keyboard here.
package io.flutter.plugin.editing;

public class TextInputPlugin {
}
