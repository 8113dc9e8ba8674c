// Stand-in for the sign-in bridge unnamed.AuthCut (its source is not available), not the real
// one: it opens its method channel "auth_cut" and answers every call with notImplemented.
package unnamed;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class AuthCut implements MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "auth_cut";

    private final MethodChannel channel;

    public AuthCut(BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, CHANNEL);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.notImplemented();
    }
}
