/*
 * Stand-in for an annotation of the RPC library's declarative services under its obfuscated name
 * (pj.k: the thread the callback runs on). RpcClient's service proxy reads it as TargetThread.
 */
package pj;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE})
public @interface k {
    com.didichuxing.foundation.rpc.annotation.ThreadType value();
}
