/*
 * Starts the whole program once on a background thread, as main would, then waits for it to report
 * that it has started. The tests check the live beans, HTTP routes, the OpenAPI document, the
 * websocket and CORS through one shared HttpClient. The port and two pool sizes go in as system
 * properties before the start, so Config reads them when it loads. The stopping test carries the
 * highest @Order, so it runs after every unordered test.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.*;

import io.agroal.api.AgroalDataSource;
import io.netty.util.concurrent.MultithreadEventExecutorGroup;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.ApplicationLifecycleManager;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.Quarkus;
import io.vertx.core.impl.VertxImpl;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.threads.EnhancedQueueExecutor;
import org.junit.jupiter.api.*;

/** Starts the program as GeneratedMain does, on a free port, tries each job, then stops it. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ApplicationTest {
    /**
     * Shared by every test and by the websocket.
     */
    static final HttpClient CLIENT = HttpClient.newHttpClient();
    static Thread main;
    static int port;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the system pick a free port; the socket is closed before the program binds
        // the same number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Config reads system properties once, in its static block, so these must be set before
        // GeneratedMain runs.
        System.setProperty("quarkus.http.port", String.valueOf(port));
        System.setProperty("quarkus.thread-pool.max-threads", "9");
        // These values, 9 and 3, are what the bean test checks.
        System.setProperty("quarkus.vertx.event-loops-pool-size", "3");
        // A no-op handler, so the exit in the last test does not end the test JVM.
        ApplicationLifecycleManager.setDefaultExitCodeHandler(code -> { });
        // Quarkus.run blocks until exit, so it gets its own thread.
        main = new Thread(() -> GeneratedMain.main(new String[] {"--verbose"}));
        main.start();
        // At most 300 polls at 100 ms, about 30 seconds. If the start takes longer, the loop just
        // ends and the tests fail on their own.
        for (int i = 0; i < 300 && (Application.currentApplication() == null || !Application.currentApplication().isStarted()); i++) {
            Thread.sleep(100);
        }
    }

    /**
     * Headers come as name/value pairs. With any headers the request becomes a bodiless OPTIONS;
     * without headers it stays the builder's default GET.
     */
    static HttpResponse<String> send(String path, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path));
        if (headers.length > 0) {
            request.headers(headers).method("OPTIONS", HttpRequest.BodyPublishers.noBody());
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void syntheticBeansGiveTheRunningObjects() {
        Map<String, java.util.function.Supplier<?>> beans = ArcRecorder.supplierMap;
        // The assertSame checks show that the suppliers give the running Vert.x objects, not new
        // ones.
        assertEquals(14, beans.size());
        VertxImpl vertx = (VertxImpl) beans.get("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c").get();
        assertSame(vertx.nettyEventLoopGroup(), beans.get("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0").get());
        assertSame(vertx.getAcceptorEventLoopGroup(), beans.get("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d").get());
        // The arguments passed to main reach a bean through setCommandLineArguments in doStart.
        assertArrayEquals(new String[] {"--verbose"}, (String[]) beans.get("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707").get());
        // Each name is paired with its own supplier, so a swapped data source would show a
        // mismatched JDBC URL.
        Map.of("primary", "d0be1be8f1ccfba3dce440740ae11c2bc68818e5", "secondary", "6cbbc877e568b452ba7e77181f9a31cd2775ff12").forEach((name, id) ->
                assertEquals(ConfigProvider.getConfig().getValue("quarkus.datasource." + name + ".jdbc.url", String.class),
                        ((AgroalDataSource) beans.get("io_agroal_api_AgroalDataSource_" + id).get()).getConfiguration()
                                .connectionPoolConfiguration().connectionFactoryConfiguration().jdbcUrl()));
        // The worker pool and Vert.x follow quarkus.thread-pool.* and quarkus.vertx.*.
        assertEquals(9, ((EnhancedQueueExecutor) ExecutorRecorder.getCurrent()).getMaximumPoolSize());
        // 3 comes from quarkus.vertx.event-loops-pool-size, set in start.
        assertEquals(3, ((MultithreadEventExecutorGroup) vertx.nettyEventLoopGroup()).executorCount());
    }

    @Test
    void staticPagesAnswer() throws Exception {
        // Every path sits under "/api/agent". The ".css" path must answer text/css, the others
        // text/html.
        for (String path : new String[] {"/", "/index.html", "/openapi-ui/", "/openapi-ui/swagger-ui.css", "/template/"}) {
            HttpResponse<String> response = send("/api/agent" + path);
            assertEquals(200, response.statusCode(), path);
            assertTrue(response.headers().firstValue("content-type").get().startsWith(path.endsWith(".css") ? "text/css" : "text/html"), path);
        }
        assertTrue(send("/api/agent/").body().contains("<h1>cloudserver-agent</h1>"));
    }

    @Test
    void restPathReachesResteasy() throws Exception {
        // An unknown path under the root is answered by RESTEasy, whose message code starts the
        // body.
        HttpResponse<String> response = send("/api/agent/no-such-resource");
        assertEquals(404, response.statusCode());
        assertTrue(response.body().startsWith("RESTEASY003210"), response.body());
    }

    @Test
    void openApiDocumentIsYamlOrJson() throws Exception {
        // YAML by default, JSON with format=json.
        assertTrue(send("/api/swagger").body().contains("openapi: 3.0.3\ninfo:\n  title: cloudserver-agent API"));
        assertTrue(send("/api/swagger?format=json").body().contains("\"title\" : \"cloudserver-agent API\""));
    }

    @Test
    void websocketAnswersEachMessage() throws Exception {
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        // The listener queues each text frame and requests one more, so the second echo is
        // received too.
        WebSocket socket = CLIENT.newWebSocketBuilder().buildAsync(URI.create("ws://localhost:" + port + "/api/agent/websocket"),
                new WebSocket.Listener() {
                    @Override
                    public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
                        answers.add(data.toString());
                        webSocket.request(1);
                        return null;
                    }
                }).get(5, TimeUnit.SECONDS);
        // Each send waits until it completes. Polling in order checks one reply per message, in
        // sending order.
        socket.sendText("first", true).get(5, TimeUnit.SECONDS);
        socket.sendText("second", true).get(5, TimeUnit.SECONDS);
        assertEquals("first", answers.poll(5, TimeUnit.SECONDS));
        assertEquals("second", answers.poll(5, TimeUnit.SECONDS));
    }

    @Test
    void corsAnswersOnlyRequestsWithOrigin() throws Exception {
        // A preflight with Origin gets the origin and method echoed back, and a plain GET without
        // Origin gets no allow-origin header.
        HttpResponse<String> preflight = send("/api/agent/", "Origin", "http://client.test", "Access-Control-Request-Method", "GET");
        assertEquals("http://client.test", preflight.headers().firstValue("access-control-allow-origin").orElse(null));
        assertEquals("GET", preflight.headers().firstValue("access-control-allow-methods").orElse(null));
        assertTrue(send("/api/agent/").headers().firstValue("access-control-allow-origin").isEmpty());
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void listensThenStopsCleanly() throws Exception {
        // A connection first shows the port was listening. After asyncExit and a join of at most 5
        // seconds, the thread must be gone and a new connection refused.
        new Socket("localhost", port).close();
        Quarkus.asyncExit();
        main.join(5000);
        assertFalse(main.isAlive());
        assertThrows(ConnectException.class, () -> new Socket("localhost", port).close());
    }
}
