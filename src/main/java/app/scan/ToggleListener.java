package app.scan;

public interface ToggleListener {

    void onStateChanged(boolean state);

}
