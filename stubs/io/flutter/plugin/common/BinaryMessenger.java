// Stand-in for Flutter's embedding (io.flutter), not the real engine: in-process channel plumbing
// so the app's code runs under Robolectric. Messages are plain Java objects, delivered
// synchronously on the calling thread; nothing is encoded.
package io.flutter.plugin.common;

/**
 * The pipe between the app's channels and the "Dart side". The app only passes it to
 * MethodChannel / EventChannel; DartExecutor is the one implementation.
 */
public interface BinaryMessenger {

    /** App side: the handler that answers the Dart side's method calls on this channel (null removes it). */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** App side: the handler told when the Dart side listens to / cancels this event channel (null removes it). */
    void setStreamHandler(String channel, EventChannel.StreamHandler handler);

    /** App to Dart: a method call on this channel; callback (may be null) receives the Dart side's answer. */
    void invokeDart(String channel, MethodCall call, MethodChannel.Result callback);
}
