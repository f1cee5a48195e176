/*
 * Whether the navigation guide has been shown to the driver, read and written by its store.
 */
package lb;

public interface GuideSettings {
    void setGuideShowed(boolean show);

    boolean isGuideShowed();
}
