/*
 * Connects six Flutter BasicMessageChannels to an ApolloBridgeApi, so that Dart code can read a
 * toggle config, add or remove state and cache listeners, and trigger clearAll. register first
 * calls ListenerRegistry.init, which opens the shared dispose channel once. It then gives each
 * channel a handler that casts the StandardMessageCodec message to a map, calls the instance and
 * replies with a map holding either "result" or "error". The listener handlers build callback
 * objects bound to the messenger and a name sent from Dart. They store each callback in
 * CallbackManager under that name, so a later dispose message can find it, and then pass it to the
 * instance. When instance is null, every channel gets a handler that answers with null.
 */
package apollo.bridge;

import app.experiment.CacheExperiment;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class ApolloChannels {
    /**
     * Reads "toggleId", asks the instance for its CacheExperiment and replies {"result":
     * output.toMap()}, or {"result": null} when no config comes back.
     */
    private static void handleGetToggle(ApolloBridgeApi instance, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            
            Map<String, Object> args = ((Map<String, Object>)message);
            // A missing key yields "" rather than null, while a non-String value throws
            // ClassCastException, which the catch below turns into an error reply.
            String toggleIdArg = (String)(args.containsKey("toggleId") ? args.get("toggleId") : "");
            CacheExperiment output = instance.getConfig(toggleIdArg);
            wrapped.put("result", output != null ? output.toMap() : null);
        }
        
        catch (Error | RuntimeException exception) {
            // Catching Error as well as RuntimeException means failures such as a non-map message
            // still reach Dart as an "error" map and do not escape the handler.
            wrapped.put("error", buildErrorMap(exception));
            
            StringBuilder sb = new StringBuilder();
            sb.append("error: ").append(exception);
        } finally {
            // Replying in finally makes the success path and the failure path each send exactly
            // one reply.
            reply.reply(wrapped);
        }
    }
    /**
     * Installed only when register receives a null instance; the message is not read.
     */
    private static void ignoreGetToggle(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    /**
     * Removes a toggle callback from the instance by "callbackName" ("" when absent) and replies
     * with a null result; the entry stored in CallbackManager stays until a dispose message
     * removes it.
     */
    private static void handleRemoveCacheListener(ApolloBridgeApi instance, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            
            Map<String, Object> args = ((Map<String, Object>)message);
            String callbackNameArg = (String)(args.containsKey("callbackName") ? args.get("callbackName") : "");
            instance.removeToggleCallback(callbackNameArg);
            wrapped.put("result", null);
        }
        
        catch (Error | RuntimeException exception) {
            wrapped.put("error", buildErrorMap(exception));
            
            StringBuilder sb = new StringBuilder();
            sb.append("error: ").append(exception);
        } finally {
            reply.reply(wrapped);
        }
    }
    private static void ignoreRemoveCacheListener(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    /**
     * Unlike the removal handlers, this reads the name from the "callback" key with no default, so
     * a missing key passes null as the name.
     */
    private static void handleRegisterToggleListener(BinaryMessenger binaryMessenger, ApolloBridgeApi instance, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            
            Map<String, Object> args = ((Map<String, Object>)message);
            String callbackNameArg = (String)((args.get("callback")));
            ApolloBridgeApi.StateCallback callback = new ApolloBridgeApi.StateCallback(binaryMessenger, callbackNameArg, instance);
            // The callback is stored in CallbackManager before the instance sees it, so a dispose
            // message for this name can reach it; registering the same name again replaces the
            // stored entry.
            CallbackManager.addCallback(callbackNameArg, callback);
            instance.addStateCallback(callback);
            wrapped.put("result", null);
        }
        
        catch (Error | RuntimeException exception) {
            wrapped.put("error", buildErrorMap(exception));
            
            StringBuilder sb = new StringBuilder();
            sb.append("error: ").append(exception);
        } finally {
            reply.reply(wrapped);
        }
    }
    private static void ignoreRegisterToggleListener(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    /**
     * Removes a state callback from the instance by "callbackName" ("" when the key is absent).
     */
    private static void handleUnregisterToggleListener(ApolloBridgeApi instance, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            
            Map<String, Object> args = ((Map<String, Object>)message);
            String callbackNameArg = (String)(args.containsKey("callbackName") ? args.get("callbackName") : "");
            instance.removeStateCallback(callbackNameArg);
            wrapped.put("result", null);
        }
        
        catch (Error | RuntimeException exception) {
            wrapped.put("error", buildErrorMap(exception));
            
            StringBuilder sb = new StringBuilder();
            sb.append("error: ").append(exception);
        } finally {
            reply.reply(wrapped);
        }
    }
    private static void ignoreUnregisterToggleListener(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    /**
     * The message is cast to a map but no entry is read, and the only action is
     * instance.clearAll(); a non-map message still ends in an error reply through the cast.
     */
    private static void handleImmediateRePull(ApolloBridgeApi instance, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            
            Map<String, Object> args = ((Map<String, Object>)message);
            instance.clearAll();
            wrapped.put("result", null);
        }
        
        catch (Error | RuntimeException exception) {
            wrapped.put("error", buildErrorMap(exception));
            
            StringBuilder sb = new StringBuilder();
            sb.append("error: ").append(exception);
        } finally {
            reply.reply(wrapped);
        }
    }
    private static void ignoreImmediateRePull(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    /**
     * Same flow as handleRegisterToggleListener, but it builds a ToggleCallback and hands it to
     * addToggleCallback; the matching removal is handleRemoveCacheListener.
     */
    private static void handleAddCacheListener(BinaryMessenger binaryMessenger, ApolloBridgeApi instance, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            
            Map<String, Object> args = ((Map<String, Object>)message);
            String callbackNameArg = (String)((args.get("callback")));
            ApolloBridgeApi.ToggleCallback callback = new ApolloBridgeApi.ToggleCallback(binaryMessenger, callbackNameArg, instance);
            CallbackManager.addCallback(callbackNameArg, callback);
            instance.addToggleCallback(callback);
            wrapped.put("result", null);
        }
        
        catch (Error | RuntimeException exception) {
            wrapped.put("error", buildErrorMap(exception));
            
            StringBuilder sb = new StringBuilder();
            sb.append("error: ").append(exception);
        } finally {
            reply.reply(wrapped);
        }
    }
    private static void ignoreAddCacheListener(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }

    /** Sets up the Flutter channels that route calls to the given API instance. */
    public static void register(BinaryMessenger binaryMessenger, ApolloBridgeApi instance) {
        // Runs before any channel is set up so that the dispose channel exists first; the init
        // guard means repeated register calls open it only once.
        ListenerRegistry.init(binaryMessenger);
        
        // With StandardMessageCodec, messages arrive as decoded maps, lists and strings, which the
        // handlers cast directly.
        BasicMessageChannel<Object> dartGetToggleChannel =
            new BasicMessageChannel<>(
                    binaryMessenger,
                    "com.didi.flutter.uni_api.UniApolloService.getToggle",
                    new StandardMessageCodec());
                    
        if (instance != null) {
            // ListenerRegistry keys the instance by its first interface name, or by its class
            // name, so each later register call writes over this same entry instead of adding a
            // new one.
            ListenerRegistry.register(instance);
            
            // The lambda captures instance, so all later messages on this channel go to the object
            // passed to this call.
            dartGetToggleChannel.setMessageHandler((message, reply) -> handleGetToggle(instance, message, reply));
        } else {
            dartGetToggleChannel.setMessageHandler((message, reply) -> ignoreGetToggle(message, reply));
        }
        
        BasicMessageChannel<Object> dartRegisterToggleStateChangeListenerChannel =
            new BasicMessageChannel<>(
                    binaryMessenger,
                    "com.didi.flutter.uni_api.UniApolloService.registerToggleStateChangeListener",
                    new StandardMessageCodec());
                    
        if (instance != null) {
            ListenerRegistry.register(instance);
            
            // binaryMessenger is passed through so that the created StateCallback is bound to the
            // same messenger as these channels.
            dartRegisterToggleStateChangeListenerChannel.setMessageHandler((message, reply) -> handleRegisterToggleListener(binaryMessenger, instance, message, reply));
        } else {
            dartRegisterToggleStateChangeListenerChannel.setMessageHandler((message, reply) -> ignoreRegisterToggleListener(message, reply));
        }
        
        BasicMessageChannel<Object> dartUnRegisterToggleStateChangeListenerChannel =
            new BasicMessageChannel<>(
                    binaryMessenger,
                    "com.didi.flutter.uni_api.UniApolloService.unRegisterToggleStateChangeListener",
                    new StandardMessageCodec());
                    
        if (instance != null) {
            ListenerRegistry.register(instance);
            
            dartUnRegisterToggleStateChangeListenerChannel.setMessageHandler((message, reply) -> handleUnregisterToggleListener(instance, message, reply));
        } else {
            dartUnRegisterToggleStateChangeListenerChannel.setMessageHandler((message, reply) -> ignoreUnregisterToggleListener(message, reply));
        }
        
        BasicMessageChannel<Object> dartImmediatelyRePullTheLatestResultChannel =
            new BasicMessageChannel<>(
                    binaryMessenger,
                    "com.didi.flutter.uni_api.UniApolloService.immediatelyRePullTheLatestResult",
                    new StandardMessageCodec());
                    
        if (instance != null) {
            ListenerRegistry.register(instance);
            
            dartImmediatelyRePullTheLatestResultChannel.setMessageHandler((message, reply) -> handleImmediateRePull(instance, message, reply));
        } else {
            dartImmediatelyRePullTheLatestResultChannel.setMessageHandler((message, reply) -> ignoreImmediateRePull(message, reply));
        }
        
        BasicMessageChannel<Object> dartAddAndroidCacheLoadedListenerChannel =
            new BasicMessageChannel<>(
                    binaryMessenger,
                    "com.didi.flutter.uni_api.UniApolloService.addAndroidCacheLoadedListener",
                    new StandardMessageCodec());
                    
        if (instance != null) {
            ListenerRegistry.register(instance);
            
            // As with the state listener, the messenger and instance go into the ToggleCallback it
            // creates.
            dartAddAndroidCacheLoadedListenerChannel.setMessageHandler((message, reply) -> handleAddCacheListener(binaryMessenger, instance, message, reply));
        } else {
            dartAddAndroidCacheLoadedListenerChannel.setMessageHandler((message, reply) -> ignoreAddCacheListener(message, reply));
        }
        
        BasicMessageChannel<Object> dartRemoveAndroidCacheLoadedListenerChannel =
            new BasicMessageChannel<>(
                    binaryMessenger,
                    "com.didi.flutter.uni_api.UniApolloService.removeAndroidCacheLoadedListener",
                    new StandardMessageCodec());
                    
        if (instance != null) {
            ListenerRegistry.register(instance);
            
            dartRemoveAndroidCacheLoadedListenerChannel.setMessageHandler((message, reply) -> handleRemoveCacheListener(instance, message, reply));
        } else {
            dartRemoveAndroidCacheLoadedListenerChannel.setMessageHandler((message, reply) -> ignoreRemoveCacheListener(message, reply));
        }
    }
    /**
     * Builds the error payload: for IllegalStateException("x") it gives message
     * "java.lang.IllegalStateException: x", code "IllegalStateException" and details null.
     */
    private static Map<String, Object> buildErrorMap(Throwable throwable) {
        Map<String, Object> output = new HashMap<>();
        output.put("message", throwable.toString());
        output.put("code", throwable.getClass().getSimpleName());
        output.put("details", null);
        return output;
    }
}
