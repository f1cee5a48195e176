/*
 * Road-book queries on a presenter: hasRoadBookAt always answers false and getRoadBookList always
 * returns null, whatever arguments are passed.
 */
package com.fenrano.navigation.mvp;

import com.fenrano.navigation.jni.swig.RGDIIntersection_RoadBookList;

public final class PresenterUtils {

    public static boolean hasRoadBookAt(INaviContract.IPresenter presenter, int position) {
        return false;
    }

    public static RGDIIntersection_RoadBookList getRoadBookList(INaviContract.IPresenter presenter) {
        return null;
    }
}
