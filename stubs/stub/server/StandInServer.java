// Stand-in for the backend of the coach app: starts the stand-in server (Api over a Store loaded
// from a data file) on 127.0.0.1 and the given port. From a shell:
//   java -cp <classes>:<fastjson.jar> stub.server.StandInServer <port> stubs/server-data.json
package stub.server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class StandInServer {
    private static HttpServer server;

    private StandInServer() {
    }

    /** Starts a server with the data file's first state (port 0: any free one) and returns its port; a running one is stopped first. */
    public static synchronized int start(int port, File data) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new Api(new Store(data)));
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/server-data.json"));
        System.out.println("stand-in server on http://127.0.0.1:" + port + "/");
    }
}
