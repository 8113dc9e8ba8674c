// Stand-in for Flutter's embedding (io.flutter), not the real engine: there is no Dart VM. This is
// the engine's in-process messenger; the app's channels register here, and a test or start
// command plays the Dart side through the dart* methods below. Messages are plain Java objects,
// delivered synchronously on the calling thread.
package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> appHandlers = new ConcurrentHashMap<>();
    private final Map<String, EventChannel.StreamHandler> appStreamHandlers = new ConcurrentHashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new ConcurrentHashMap<>();
    private final Map<String, DartStream> dartStreams = new ConcurrentHashMap<>();
    private final List<Sent> sent = new ArrayList<>();

    public DartExecutor() {
    }

    /** This executor is the engine's messenger. */
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    // ---- app side (BinaryMessenger) ----

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            appHandlers.remove(channel);
        } else {
            appHandlers.put(channel, handler);
        }
    }

    @Override
    public void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        if (handler == null) {
            appStreamHandlers.remove(channel);
        } else {
            appStreamHandlers.put(channel, handler);
        }
    }

    @Override
    public void invokeDart(String channel, MethodCall call, MethodChannel.Result callback) {
        synchronized (sent) {
            sent.add(new Sent(channel, call));
        }
        MethodChannel.MethodCallHandler handler = dartHandlers.get(channel);
        MethodChannel.Result answer = callback != null ? callback : IGNORE;
        if (handler == null) {
            answer.notImplemented();
        } else {
            handler.onMethodCall(call, answer);
        }
    }

    // ---- Dart side (for tests and the start command) ----

    /**
     * Dart calls method on channel: the app's handler for that channel runs now, on this thread,
     * and its answer goes to reply (may be null). No handler: reply.notImplemented(). If the
     * handler throws, reply gets error("error", exception text, exception); with no reply the
     * exception is thrown on.
     */
    public void dartCall(String channel, String method, Object args, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = appHandlers.get(channel);
        MethodChannel.Result answer = reply != null ? reply : IGNORE;
        if (handler == null) {
            answer.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new MethodCall(method, args), answer);
        } catch (RuntimeException e) {
            if (reply == null) {
                throw e;
            }
            reply.error("error", e.toString(), e);
        }
    }

    /** Dart listens for the app's invokeMethod calls on channel (null removes the listener). */
    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }

    /**
     * Dart listens to the event channel: the app's StreamHandler gets onListen(args, sink') where
     * sink' forwards to sink until dartCancel or endOfStream. An earlier listen on the same
     * channel is cancelled first. No stream handler: sink.error("error", ..., null).
     */
    public void dartListen(String channel, Object args, EventChannel.EventSink sink) {
        if (dartStreams.containsKey(channel)) {
            dartCancel(channel);
        }
        EventChannel.StreamHandler handler = appStreamHandlers.get(channel);
        if (handler == null) {
            sink.error("error", "No active stream handler for " + channel, null);
            return;
        }
        DartStream stream = new DartStream(sink);
        dartStreams.put(channel, stream);
        handler.onListen(args, stream);
    }

    /** Dart stops listening: the app's StreamHandler gets onCancel(null); later events are dropped. */
    public void dartCancel(String channel) {
        DartStream stream = dartStreams.remove(channel);
        if (stream != null) {
            stream.active = false;
        }
        EventChannel.StreamHandler handler = appStreamHandlers.get(channel);
        if (handler != null && stream != null) {
            handler.onCancel(null);
        }
    }

    /** Whether the app has a method call handler on channel. */
    public boolean hasAppHandler(String channel) {
        return appHandlers.containsKey(channel);
    }

    /** Whether the app has a stream handler on channel. */
    public boolean hasStreamHandler(String channel) {
        return appStreamHandlers.containsKey(channel);
    }

    /** Every call the app has sent toward Dart (invokeMethod), oldest first; a copy. */
    public List<Sent> sentToDart() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }

    public void clearSentToDart() {
        synchronized (sent) {
            sent.clear();
        }
    }

    /** One call the app sent toward Dart. */
    public static final class Sent {
        public final String channel;
        public final MethodCall call;

        Sent(String channel, MethodCall call) {
            this.channel = channel;
            this.call = call;
        }

        @Override
        public String toString() {
            return channel + ": " + call;
        }
    }

    /** A Result that records the answer, for a Dart-side caller that wants to look at it. */
    public static class Answer implements MethodChannel.Result {
        public volatile boolean answered;
        public volatile boolean notImplemented;
        public volatile Object value;
        public volatile String errorCode;
        public volatile String errorMessage;
        public volatile Object errorDetails;

        @Override
        public void success(Object result) {
            value = result;
            answered = true;
        }

        @Override
        public void error(String code, String message, Object details) {
            errorCode = code;
            errorMessage = message;
            errorDetails = details;
            answered = true;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
            answered = true;
        }

        @Override
        public String toString() {
            if (!answered) {
                return "Answer(none)";
            }
            if (notImplemented) {
                return "Answer(notImplemented)";
            }
            if (errorCode != null) {
                return "Answer(error " + errorCode + ": " + errorMessage + ")";
            }
            return "Answer(" + value + ")";
        }
    }

    private static final MethodChannel.Result IGNORE = new MethodChannel.Result() {
        @Override
        public void success(Object result) {
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
        }

        @Override
        public void notImplemented() {
        }
    };

    private static final class DartStream implements EventChannel.EventSink {
        private final EventChannel.EventSink target;
        volatile boolean active = true;

        DartStream(EventChannel.EventSink target) {
            this.target = target;
        }

        @Override
        public void success(Object event) {
            if (active) {
                target.success(event);
            }
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            if (active) {
                target.error(errorCode, errorMessage, errorDetails);
            }
        }

        @Override
        public void endOfStream() {
            if (active) {
                active = false;
                target.endOfStream();
            }
        }
    }
}
