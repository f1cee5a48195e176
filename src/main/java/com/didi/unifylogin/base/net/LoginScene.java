/*
 * The scene a login request is made in (sign-in by code, by password, by face, reset or forgotten
 * password, phone change, sign-out ...). Each scene carries the number sent to the login server
 * with the request (sceneNum); the numbers are this app's own list, in the order below.
 */
package com.didi.unifylogin.base.net;

public enum LoginScene {
    SCENE_LOGIN(1),
    SCENE_CODE_LOGIN(2),
    SCENE_PWD_LOGIN(3),
    SCENE_FACE_LOGIN(4),
    SCENE_THIRD_LOGIN(5),
    SCENE_FORGETPWD(6),
    SCENE_RESET_PWD(7),
    SCENE_RETRIEVE(8),
    SCENE_CHANGE_PHONE_WITH_CODE(9),
    SCENE_LOGINOUT(10);

    public final int sceneNum;

    LoginScene(int sceneNum) {
        this.sceneNum = sceneNum;
    }

    public int getSceneNum() {
        return sceneNum;
    }

    /** The scene with the given number, or the plain login scene for an unknown number. */
    public static LoginScene fromSceneNum(int sceneNum) {
        for (LoginScene scene : values()) {
            if (scene.sceneNum == sceneNum) {
                return scene;
            }
        }
        return SCENE_LOGIN;
    }
}
