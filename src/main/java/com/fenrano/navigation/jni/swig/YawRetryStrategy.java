/*
 * Java proxy for a native yaw retry strategy. It keeps its own native pointer beside the upcast
 * pointer held by RetryStrategy, and frees the native object only when this proxy owns it.
 */
package com.fenrano.navigation.jni.swig;

public class YawRetryStrategy extends RetryStrategy {
   private transient long swigCPtr;

   /**
    * 不支持用户直接创建
    */
   protected YawRetryStrategy(long cPtr, boolean memoryOwn) {
      super(NaviBusinessJNI.YawRetryStrategy_SWIGUpcast(cPtr), memoryOwn);
      swigCPtr = cPtr;
   }

   protected static long getCPtr(YawRetryStrategy obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }

   @Override
   protected void finalize() {
      delete();
   }

   @Override
   public synchronized void delete() {
      // Ownership and the pointer are cleared before the parent's delete runs, so later calls from
      // finalize or delete free the native object only once.
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            NaviBusinessJNI.delete_YawRetryStrategy(swigCPtr);
         }
         swigCPtr = 0;
      }
      super.delete();
   }

   public YawRetryStrategy() {
      this(NaviBusinessJNI.new_YawRetryStrategy(), true);
   }

}
