/*
 * Starts the application once in this JVM before all tests, with its settings placed as system
 * properties first, and stops it after them. The tests then call its routes through one shared
 * HttpClient, using the helpers get, send and graphql against base, or check its beans through the
 * Arc container. runMain starts the service's main in a child JVM for settings that must differ at
 * startup. The child's port is read back from its "Listening on" output.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.enterprise.util.AnnotationLiteral;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Arc;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.runtime.BlockingOperationControl;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.vertx.core.Vertx;

/**
 * Starts the service once as its main does, on a free port, and uses each route and bean; the cases
 * that need other settings at startup run the service in a separate process.
 */
public class ServiceTest {

	/**
	 * Shared by every test, including the WebSocket test; send blocks until the whole body has
	 * been read as a string.
	 */
	static final HttpClient CLIENT = HttpClient.newHttpClient();
	static ApplicationImpl application;
	static String base;

	@BeforeAll
	static void start() {
		// Port 0 asks for any free port. base is built from the same property only after start
		// returns, because before that it holds just "0".
		System.setProperty("quarkus.http.port", "0");
		System.setProperty("kogito.persistence.type", "memory");
		System.setProperty("quarkus.http.cors", "true");
		// Only this origin should get Access-Control-Allow-Origin back, as
		// corsAnswersOnlyTheAllowedOrigin checks.
		System.setProperty("quarkus.http.cors.origins", "http://example.org");
		// An anonymous GET on /q/metrics/vendor must get 401. The "closed" permission denies
		// /q/metrics/application to everyone.
		System.setProperty("quarkus.http.auth.permission.secured.paths", "/q/metrics/vendor");
		System.setProperty("quarkus.http.auth.permission.secured.policy", "authenticated");
		System.setProperty("quarkus.http.auth.permission.closed.paths", "/q/metrics/application");
		System.setProperty("quarkus.http.auth.permission.closed.policy", "deny");
		application = new ApplicationImpl();
		// suppliedObjectsAreBeans expects this argument back as the CommandLineArguments bean.
		application.start(new String[] { "an-argument" });
		base = "http://localhost:" + System.getProperty("quarkus.http.port");
	}

	// Stopping runs the shutdown tasks, which close the server.
	@AfterAll
	static void stop() {
		application.stop();
		// Once stopped, a connection to the health route must be refused, which shows the listener
		// is gone.
		assertThrows(ConnectException.class, () -> get("/q/health"));
	}

	static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
		return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	static HttpResponse<String> get(String path, String... headers) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path));
		// Headers come as alternating names and values, for example get("/q/metrics", "Accept",
		// "text/plain").
		return send(headers.length == 0 ? request : request.headers(headers));
	}

	static HttpResponse<String> graphql(String query) throws Exception {
		// The query is pasted into a JSON string without escaping, so it must hold no double quote
		// or backslash. For example, "{ __typename }" becomes {"query":"{ __typename }"}.
		return send(HttpRequest.newBuilder(URI.create(base + "/graphql")).header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString("{\"query\":\"" + query + "\"}")));
	}

	// Runs the service's main in a new process with the given settings; stops at the line that
	// says where it listens, or when the process ends, and returns what it printed.
	static List<String> runMain(Process[] started, String... settings) throws Exception {
		// Reuses this JVM's executable and classpath so the child loads the same classes.
		// command().get() throws if the platform does not report the command.
		List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().get(), "-cp",
				System.getProperty("java.class.path")));
		// Settings are JVM options such as -Dname=value. They go before the main class so the
		// child sees them as system properties.
		command.addAll(List.of(settings));
		command.add(GeneratedMain.class.getName());
		// stderr is merged into stdout so a failed startup's error text ends up in the returned
		// lines.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// The process goes back through the one-element array, leaving the return value free for
		// the lines, so the caller can wait on it or destroy it.
		started[0] = process;
		List<String> lines = new ArrayList<>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		for (String line; (line = reader.readLine()) != null;) {
			lines.add(line);
			// Breaking here leaves a healthy child running. Reading until null covers a child that
			// fails and exits. The loop blocks if the child does neither.
			if (line.contains("Listening on")) {
				break;
			}
		}
		return lines;
	}

	@Test
	void aWrongTypedOrMissingPropertyStopsStartup() throws Exception {
		Process[] process = new Process[1];
		// "abc" is not a valid value for the timeout, so startup must fail with a nonzero exit and
		// name the property.
		List<String> output = runMain(process, "-Dkogito.persistence.type=memory", "-Dio.smallrye.health.timeout.seconds=abc");
		// waitFor returns false on timeout, so a child that hangs fails the test.
		assertTrue(process[0].waitFor(60, TimeUnit.SECONDS));
		assertNotEquals(0, process[0].exitValue());
		assertTrue(String.join("\n", output).contains("io.smallrye.health.timeout.seconds"), String.join("\n", output));
		// The second run has no kogito.persistence.type at all, so startup must fail and name that
		// property.
		output = runMain(process);
		assertTrue(process[0].waitFor(60, TimeUnit.SECONDS));
		assertNotEquals(0, process[0].exitValue());
		assertTrue(String.join("\n", output).contains("kogito.persistence.type"), String.join("\n", output));
	}

	@Test
	void healthRoutesAnswerUp() throws Exception {
		// Each path must give 200, a JSON content type and status UP. Spaces are removed so JSON
		// formatting does not matter.
		for (String path : List.of("/q/health", "/q/health/live", "/q/health/ready", "/q/health/group", "/q/health/well")) {
			HttpResponse<String> response = get(path);
			assertEquals(200, response.statusCode(), path);
			assertTrue(response.headers().firstValue("Content-Type").get().startsWith("application/json"), path);
			assertTrue(response.body().replace(" ", "").contains("\"status\":\"UP\""), response.body());
		}
	}

	@Test
	void emptyChecksOutcomeDownAnswers503() throws Exception {
		Process[] process = new Process[1];
		List<String> output = runMain(process, "-Dkogito.persistence.type=memory", "-Dquarkus.http.port=0",
				"-Dio.smallrye.health.emptyChecksOutcome=DOWN");
		try {
			Matcher port = Pattern.compile("Listening on: http://[^:]+:(\\d+)").matcher(output.get(output.size() - 1));
			assertTrue(port.find(), String.join("\n", output));
			HttpResponse<String> response = CLIENT.send(HttpRequest.newBuilder(
					URI.create("http://localhost:" + port.group(1) + "/q/health/live")).build(), HttpResponse.BodyHandlers.ofString());
			assertEquals(503, response.statusCode());
			assertTrue(response.body().replace(" ", "").contains("\"status\":\"DOWN\""), response.body());
		} finally {
			// Runs in finally so the child is asked to end even when an assertion fails.
			process[0].destroy();
		}
	}

	@Test
	void graphqlOverHttp() throws Exception {
		HttpResponse<String> response = graphql("{ __typename }");
		assertEquals(200, response.statusCode());
		assertEquals("{\"data\":{\"__typename\":\"Query\"}}", response.body());
	}

	@Test
	void graphqlAnswersValidationErrorsForAnUnknownField() throws Exception {
		String body = graphql("{ nosuch }").body();
		// An unknown field fails validation, so the body carries errors and no data key.
		assertTrue(body.contains("\"errors\"") && body.contains("ValidationError") && !body.contains("\"data\""), body);
	}

	@Test
	void graphqlOverWebSocket() throws Exception {
		LinkedBlockingQueue<String> messages = new LinkedBlockingQueue<>();
		// The graphql-ws subprotocol selects the protocol ApolloWSHandler speaks. The ws scheme
		// comes from replacing "http" in base.
		WebSocket socket = CLIENT.newWebSocketBuilder().subprotocols("graphql-ws")
				.buildAsync(URI.create(base.replace("http", "ws") + "/graphql"), new WebSocket.Listener() {
					@Override
					public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
						// Dropping keep-alive frames leaves the queue holding only the replies the
						// test checks, in order.
						if (!data.toString().contains("\"ka\"")) { // keep-alive messages
							messages.add(data.toString());
						}
						// The listener gets one more message per request, so without this no
						// message after the first would arrive.
						webSocket.request(1);
						return null;
					}
				}).get(10, TimeUnit.SECONDS);
		// connection_init must be acknowledged before start. Start with id 1 must then yield a
		// data message followed by complete.
		socket.sendText("{\"type\":\"connection_init\"}", true).get();
		assertTrue(messages.poll(10, TimeUnit.SECONDS).contains("\"connection_ack\""));
		socket.sendText("{\"id\":\"1\",\"type\":\"start\",\"payload\":{\"query\":\"{ __typename }\"}}", true).get();
		String data = messages.poll(10, TimeUnit.SECONDS);
		assertTrue(data.contains("\"type\":\"data\"") && data.contains("\"__typename\":\"Query\""), data);
		assertTrue(messages.poll(10, TimeUnit.SECONDS).contains("\"type\":\"complete\""));
		// abort closes the socket without a closing handshake.
		socket.abort();
	}

	@Test
	void metricsAnswerLiveJvmMetrics() throws Exception {
		String all = get("/q/metrics", "Accept", "text/plain").body();
		// The full scrape holds both base and vendor metrics, while the base scope holds no vendor
		// metrics.
		assertTrue(all.contains("base_memory_usedHeap_bytes") && all.contains("vendor_"), all);
		String baseOnly = get("/q/metrics/base", "Accept", "text/plain").body();
		assertTrue(baseOnly.contains("base_thread_count") && !baseOnly.contains("vendor_"), baseOnly);
	}

	@Test
	void metricsAnswerJsonAndRefuseAnUnknownScope() throws Exception {
		// Asking for JSON gives dotted names such as "thread.count" instead of the prefixed text
		// form.
		HttpResponse<String> json = get("/q/metrics/base", "Accept", "application/json");
		assertTrue(json.headers().firstValue("Content-Type").get().startsWith("application/json"));
		assertTrue(json.body().contains("\"thread.count\""), json.body());
		// A scope that does not exist gets 404.
		assertEquals(404, get("/q/metrics/nosuch", "Accept", "text/plain").statusCode());
	}

	@Test
	void corsAnswersOnlyTheAllowedOrigin() throws Exception {
		// A preflight OPTIONS from the allowed origin must get that origin echoed back. One from
		// another origin must get no allow header.
		HttpResponse<String> allowed = send(HttpRequest.newBuilder(URI.create(base + "/graphql"))
				.method("OPTIONS", HttpRequest.BodyPublishers.noBody())
				.headers("Origin", "http://example.org", "Access-Control-Request-Method", "POST"));
		assertEquals("http://example.org", allowed.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
		HttpResponse<String> other = send(HttpRequest.newBuilder(URI.create(base + "/graphql"))
				.method("OPTIONS", HttpRequest.BodyPublishers.noBody())
				.headers("Origin", "http://other.org", "Access-Control-Request-Method", "POST"));
		assertTrue(other.headers().firstValue("Access-Control-Allow-Origin").isEmpty());
	}

	@Test
	void authenticatedPolicyRefusesAnAnonymousRequest() throws Exception {
		// Only the secured path needs a login. The base scope still answers 200 anonymously.
		assertEquals(401, get("/q/metrics/vendor").statusCode());
		assertEquals(200, get("/q/metrics/base", "Accept", "text/plain").statusCode());
	}

	@Test
	void suppliedObjectsAreBeans() {
		// Objects made by recorders must be the same instances that the container hands out as
		// beans.
		assertSame(VertxCoreRecorder.getVertx().get(), Arc.container().instance(Vertx.class).get());
		// The EventLoopGroup supplier stored under this key must give the same object as the
		// MainEventLoopGroup-qualified bean.
		assertSame(((Supplier<?>) ArcRecorder.supplierMap.get("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0")).get(),
				Arc.container().instance(EventLoopGroup.class, new AnnotationLiteral<MainEventLoopGroup>() {}).get());
		assertArrayEquals(new String[] { "an-argument" },
				(String[]) Arc.container().instance(Object.class, new AnnotationLiteral<CommandLineArguments>() {}).get());
		for (Class<?> type : List.of(io.netty.channel.EventLoopGroup.class, org.eclipse.microprofile.context.ManagedExecutor.class,
				io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism.class, io.quarkus.oidc.runtime.TenantConfigBean.class,
				io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder.SmallRyeReactiveMessagingContext.class,
				io.quarkus.qute.runtime.QuteRecorder.QuteContext.class, io.quarkus.qute.runtime.MessageBundleRecorder.BundleContext.class,
				io.quarkus.jackson.runtime.JacksonConfigSupport.class)) {
			// With @Any, each type must resolve to at least one bean. If there is none, next()
			// throws and the test fails.
			assertTrue(type.isInstance(Arc.container().select(type, javax.enterprise.inject.Any.Literal.INSTANCE).iterator().next()), type.getName());
		}
	}

	@Test
	void blockingIsRefusedOnIoThreadsOnly() throws Exception {
		Vertx vertx = VertxCoreRecorder.getVertx().get();
		CompletableFuture<Boolean> onEventLoop = new CompletableFuture<>();
		// A task run on the event-loop context must see blocking refused.
		vertx.runOnContext(ignored -> onEventLoop.complete(BlockingOperationControl.isBlockingAllowed()));
		assertFalse(onEventLoop.get(10, TimeUnit.SECONDS));
		CompletableFuture<Boolean> onWorker = new CompletableFuture<>();
		// executeBlocking runs the task on a worker thread, where blocking must be allowed. The
		// future carries the result, so no result handler is passed.
		vertx.executeBlocking(promise -> onWorker.complete(BlockingOperationControl.isBlockingAllowed()), null);
		assertTrue(onWorker.get(10, TimeUnit.SECONDS));
	}
}
