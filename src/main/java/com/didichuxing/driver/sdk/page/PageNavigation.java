/*
 * Keeps the top fragment of a FragmentManager back stack visible. The constructor registers the
 * object as a back-stack listener. Each change queues a Runnable on a main-looper PageHandler.
 * When that message is handled, the top entry's fragment is looked up by using the entry name as a
 * fragment tag, and it is shown again if it is hidden. Fragments must be added with a tag equal to
 * their back-stack entry name, or no top fragment is found and nothing happens.
 */
package com.didichuxing.driver.sdk.page;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class PageNavigation implements FragmentManager.OnBackStackChangedListener {
    String fragmentNameKey = "BUNDLE_KEY_FRAGMENT_NAME";

    private Context context;
    private PageHandler handler;
    private FragmentManager fragmentManager;
    private int containerId;

    public PageNavigation(Context context, FragmentManager fm, int containerId) {
        this.context = context;
        // The handler is bound to the main looper, so queued checks run on the UI thread whatever
        // thread changes the back stack.
        this.handler = new PageHandler(Looper.getMainLooper(), fm);
        this.fragmentManager = fm;
        this.containerId = containerId;
        fm.addOnBackStackChangedListener(this);
    }

    static void restoreTopFragment(PageNavigation fragmentNavigation) {
        fragmentNavigation.showTopFragmentIfHidden();
    }

    /**
     * 根据深度查找相应Fragment
     */
    private Fragment findFragmentAtDepth(FragmentManager fragmentManager, int depth) {
        int count = fragmentManager.getBackStackEntryCount();
        // Fewer than depth entries means there is no fragment at that depth, so null is returned.
        // Depth must be at least 1, because depth 0 would read one past the end. Example: with 3
        // entries, depth 1 reads index 2 (the top), depth 3 reads index 0 and depth 4 returns
        // null.
        if (count <= (depth - 1)) {
            return null;
        }
        FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(count - depth);
        return fragmentManager.findFragmentByTag(entry.getName());
    }


    /**
     * @return 查找栈顶Fragment
     */
    Fragment getTopFragment(FragmentManager fragmentManager) {
        return findFragmentAtDepth(fragmentManager, 1);
    }

    /**
     * 重新显示顶层Fragment
     */
    private void showTopFragmentIfHidden() {
        FragmentManager fragmentManager = this.fragmentManager;
        Fragment top = getTopFragment(fragmentManager);
        if (top != null && top.isHidden()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(top);
            // This commits even after the host's state is saved, accepting that the show may be
            // lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }


    void postToHandler(Runnable runnable) {
        // PageHandler casts obj back to Runnable, so only a Runnable may be passed as the message
        // object.
        Message message = Message.obtain(handler, 0, runnable);
        handler.sendMessage(message);
    }

    @Override
    public void onBackStackChanged() {
        // Deferring through the handler lets the current back-stack change finish before the top
        // fragment is inspected.
        postToHandler(new Runnable() {
            @Override
            public void run() {
                restoreTopFragment(PageNavigation.this);
            }
        });
    }
}
