// Stand-in for Flutter's embedding (io.flutter), not the real engine: the standard codec's
// singleton; in-process messages are passed as plain Java objects, unencoded.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    public StandardMessageCodec() {
    }
}
