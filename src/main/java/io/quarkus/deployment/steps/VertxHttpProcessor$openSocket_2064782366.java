/*
 * Gathers everything startServer needs and passes it to VertxHttpRecorder.startServer. The inputs
 * are the build-time and runtime HTTP configuration, a one-entry WebSocket sub-protocol list, the
 * Vert.x supplier under proxykey50, and the shutdown context. Any Throwable raised in that work is
 * caught and rethrown unchanged through sneakyThrow, so checked exceptions leave deploy without a
 * throws clause. The Vert.x core build task must have stored proxykey50 first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Starts the HTTP server once Vert.x and the IO-thread count supplier are in the context.
 */
public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

	public VertxHttpProcessor$openSocket_2064782366() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
		// The five slots are: the recorder, the two configuration objects, and the sub-protocol
		// list stored twice.
		deploy_0(context, new Object[5]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		try {
			parameters[1] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
		io.quarkus.vertx.http.runtime.HttpBuildTimeConfig buildTimeConfig = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) parameters[1];
			parameters[2] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
		io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = (io.quarkus.vertx.http.runtime.HttpConfiguration) parameters[2];
		// The capacity of 1 fits the single "graphql-ws" entry. Slots 3 and 4 both hold this list,
		// and slot 4 is what startServer receives.
		java.util.ArrayList websocketSubProtocols = new java.util.ArrayList(1);
		parameters[3] = websocketSubProtocols;
		websocketSubProtocols.add("graphql-ws");
		java.lang.Object subProtocolEntry = parameters[3];
		parameters[4] = subProtocolEntry;
		parameters[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
		io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder = ((io.quarkus.vertx.http.runtime.VertxHttpRecorder)parameters[0]);
		Object vertx = context.getValue("proxykey50");
		Object shutdownContextValue = context.getValue("io.quarkus.runtime.ShutdownContext");
		io.quarkus.runtime.ShutdownContext shutdownContext = ((io.quarkus.runtime.ShutdownContext) shutdownContextValue);
		// proxykey32 supplies the IO-thread count given to startServer, so it must be in the context
		// before this task runs.
		Object ioThreadsSupplier = context.getValue("proxykey32");
		java.util.List subProtocols = ((java.util.List) parameters[4]);
		// The three Boolean arguments are FALSE, TRUE and FALSE, with NORMAL launch mode. The
		// Vert.x and IO-thread values are cast to Supplier at this call.
		recorder.startServer(((java.util.function.Supplier)vertx), shutdownContext, buildTimeConfig, httpConfiguration, io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), java.lang.Boolean.FALSE, java.lang.Boolean.TRUE, ((java.util.function.Supplier)ioThreadsSupplier), subProtocols, java.lang.Boolean.FALSE);
		} catch (java.lang.Throwable ex) {
			// The generic return value is never used; the call exists only to throw ex.
			sneakyThrow(ex);
		}
	}
	// Rethrows checked exceptions without declaring them
	private static <T extends java.lang.Throwable> T sneakyThrow(java.lang.Throwable x) throws T {
		// The cast to T is erased at runtime, so the original throwable is rethrown as is, whether
		// checked or unchecked.
		throw (T) x;
	}
}
