// Stand-in for Flutter's io.flutter.embedding.engine.systemchannels.TextInputChannel (Flutter
// embedding, not on Maven Central): the keyboard channel; its handler is the text input plugin of
// the view that shows the engine. No keyboard input reaches Dart here.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;

public class TextInputChannel {
    private TextInputMethodHandler textInputMethodHandler;

    public TextInputChannel(DartExecutor dartExecutor) {
    }

    public void setTextInputMethodHandler(TextInputMethodHandler textInputMethodHandler) {
        this.textInputMethodHandler = textInputMethodHandler;
    }

    public interface TextInputMethodHandler {
    }
}
