/*
 * Base class for rules that recognise specific uncaught exceptions. Subclasses decide in
 * shouldIgnore whether a throwable matches, and handleUncaught acts on it. Shared helpers test the
 * message text or search the stack trace for a class and method, and they turn any error during
 * the check into false.
 */
package belvera;

import android.os.Process;
import android.text.TextUtils;

import java.util.regex.Pattern;

public abstract class CrashInterceptor {

    public abstract void handleUncaught(Thread t, Throwable e);

    public abstract boolean shouldIgnore(Thread t, Throwable e);

    /**
     * Ends the app by killing the current process by its own pid, then exiting the VM with status
     * 0.
     */
    protected void crashProcess(){
        Process.killProcess(Process.myPid() );
        System.exit(0);
    }

    /**
     * Returns false for a null throwable or a null or empty message. Otherwise it is a plain
     * substring test.
     */
    protected boolean messageContains(Throwable e, String pkg) {
        return e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains(pkg);
    }

    /**
     * Both names must match exactly in the same frame. Null frames are skipped, and any exception
     * during the scan yields false.
     */
    protected boolean hasStackFrame(Throwable e, String className, String methodName){
        try {
            StackTraceElement[] elements = e.getStackTrace();
            if (elements == null || elements.length <= 0) {
                return false;
            }
            for (StackTraceElement element : elements) {
                if (element == null) {
                    continue;
                }

                if (TextUtils.equals(className, element.getClassName())
                        && TextUtils.equals(methodName, element.getMethodName())) {
                    return true;
                }
            }
        } catch (Throwable ex) {
            // do nothing
        }
        return false;
    }

    /**
     * The class name must match exactly, and the whole method name must match the regex. For
     * example, "get.*" matches getVolumeList but not forget. An invalid regex throws, and that is
     * caught here and yields false.
     */
    protected boolean hasStackFrameMatching(Throwable e, String className, String methodNameRegExp) {
        try {
            StackTraceElement[] elements = e.getStackTrace();
            if (elements == null || elements.length <= 0) {
                return false;
            }
            for (StackTraceElement element : elements) {
                if (element == null) {
                    continue;
                }

                if (TextUtils.equals(className, element.getClassName())
                        && Pattern.matches(methodNameRegExp, element.getMethodName())) {
                    return true;
                }
            }
        } catch (Throwable ex) {
            // do nothing
        }
        return false;
    }

}
