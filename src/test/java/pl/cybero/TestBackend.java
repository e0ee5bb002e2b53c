/*
 * Manages the one process-wide HTTP server the app under test talks to, and pumps the Robolectric
 * main looper for asynchronous results. start() and answer() both stop whatever runs first and
 * bind the same port, so the hektor.api.url property set by start() keeps pointing at whichever
 * server is up; stop() leaves nothing listening, so requests fail to connect.
 */
package pl.cybero;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import pl.cybero.backend.BackendStub;

/** Starts the backend stand-in on 127.0.0.1 and points the app at it; waits on the main looper. */
public final class TestBackend {
  private static BackendStub server;
  private static HttpServer failing;
  private static int port;

  private TestBackend() {}

  /** (Re)starts the stand-in, on the same port each time, serving the given events JSON. */
  public static BackendStub start(String eventsJson) throws IOException {
    stop();
    Path file = Files.createTempFile("events", ".json");
    Files.write(file, eventsJson.getBytes(StandardCharsets.UTF_8));
    server = BackendStub.start("127.0.0.1", port, file);
    port = server.getPort();
    System.setProperty("hektor.api.url", server.getBaseUrl());
    return server;
  }

  /** Stops what answers on the port, so requests fail to connect. */
  public static void stop() {
    if (server != null) {
      server.stop();
    }
    if (failing != null) {
      failing.stop(0);
    }
    server = null;
    failing = null;
  }

  /** Answers every request on the port with this status and body, as a failing server does. */
  public static void answer(int status, String body) throws IOException {
    stop();
    failing = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    failing.createContext("/", ex -> {
      byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
      // A length of -1 tells HttpServer there is no body; 0 would mean a chunked body of unknown
      // length.
      ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
      ex.getResponseBody().write(bytes);
      ex.close();
    });
    failing.start();
  }

  /** Runs the main looper until the condition holds or 10 s pass; returns the condition. */
  public static boolean await(BooleanSupplier condition) {
    long deadline = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
      // Runs tasks posted to the main looper, then sleeps 10 ms so background threads can
      // progress.
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        // Restores the interrupt flag; the loop goes on until the condition holds or the deadline
        // passes.
        Thread.currentThread().interrupt();
      }
    }
    // One last idle, so even a condition true on entry still drains the looper once; selectTab()
    // relies on that.
    shadowOf(Looper.getMainLooper()).idle();
    return condition.getAsBoolean();
  }
}
