package touch;

import java.util.List;

import toucharea.TouchArea;

/**
 * 页面触摸事件接收端
 */
public interface PageTouchListener {

    /**
     * 页面手势区域更新
     *
     * @param pageKey
     * @param list
     */
    void setTouchAreas(String pageKey, List<TouchArea> list);

    /**
     * 页面是否全局拦截所有自定义手势事件。
     *
     * @param pageKey         页面路由
     * @param allInteraptTouch 是否全局拦截
     */
    void setFullScreenIntercept(String pageKey, boolean allInteraptTouch);
}
