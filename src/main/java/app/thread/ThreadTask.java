package app.thread;

import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * ThreadTask
 */
public abstract class ThreadTask implements Runnable
{
	/** 线程池 */
	private static volatile ScheduledExecutorService mExecutorService;


	/**
	 * Calling init here ensures the shared executor exists before any instance's start methods
	 * read it.
	 */
	public ThreadTask() 
	{
		init();
	}


	/**
	 * 提交到线程池中执行
	 */
	public static void execute(Runnable runnable)
	{
		// init runs first so that the static execute works even before any ThreadTask has been
		// constructed.
		init();
		// A null runnable is silently ignored.
		if(runnable != null)
		{
			ThreadHookUtils.executeHookedOn("com.didichuxing.omega.sdk.common.threadpool.ThreadTaskObject:47", "ThreadPool", mExecutorService, runnable);;
		}
	}

	private static void init()
	{
		if (mExecutorService == null)
		{
			// The second null check inside the lock stops two racing threads from each building a
			// pool.
			synchronized (ThreadTask.class) {
				if (mExecutorService == null)
				{
					mExecutorService = ThreadPoolFactory.ThreadPoolBuilder.scheduledPool(3).buildScheduled();
				}
			}
		}
	}

	public void start() 
	{
		ThreadHookUtils.executeHookedOn("com.didichuxing.omega.sdk.common.threadpool.ThreadTaskObject:36", "ThreadPool", mExecutorService, this);
	}

	public void start(long initialDelay) 
	{
		// initialDelay is in milliseconds.
		mExecutorService.schedule(this, initialDelay, TimeUnit.MILLISECONDS);
	}
}
