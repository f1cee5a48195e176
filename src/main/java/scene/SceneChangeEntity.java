/*
 * The scene-change notice SceneChannel sends to Dart's BomberUniFlutter enterScene/exitScene
 * messages, as the map the standard codec carries. No file names its fields, so the map is empty.
 */
package scene;

import java.util.HashMap;
import java.util.Map;

public class SceneChangeEntity {

    public Map<String, Object> toMap() {
        return new HashMap<>();
    }
}
