// Stand-in for Flutter's embedding (io.flutter), not the real engine: messages stay plain Java
// objects here, so a codec only names the message form and encodes nothing.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
