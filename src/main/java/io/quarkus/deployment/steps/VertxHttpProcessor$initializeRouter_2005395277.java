/*
 * Creates two routers from the single Vert.x supplier under proxykey50, stores them as proxykey120
 * and proxykey121, and then registers routes on them through VertxHttpRecorder.addRoute. The five
 * health paths and two metrics paths go on the router under proxykey121 with BLOCKING handlers.
 * The two GraphQL route functions and handlers, which the additional-routes task writes under
 * proxykey104 to proxykey108, go on the router under proxykey120 with NORMAL handlers. The
 * finalize-router task reads both router keys, so this task runs after the Vert.x core build and
 * the additional-routes task and before finalization.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask {

	public VertxHttpProcessor$initializeRouter_2005395277() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
		// The 25 slots are: the recorder, four slots per health route for five routes, and two per
		// metrics route for two routes (1 + 20 + 4 = 25).
		deploy_0(context, new Object[25]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
		io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder = ((io.quarkus.vertx.http.runtime.VertxHttpRecorder)parameters[0]);
		Object mainVertxValue = context.getValue("proxykey50");
		java.lang.Object mainVertx = mainVertxValue;
		// Both initializeRouter calls receive the same supplier from proxykey50 but return
		// separate router values, stored under different keys.
		Object mainRouter = (java.lang.Object)recorder.initializeRouter(((java.util.function.Supplier)mainVertx));
		context.putValue("proxykey120", mainRouter);
		Object frameworkVertxValue = context.getValue("proxykey50");
		java.lang.Object frameworkVertx = frameworkVertxValue;
		Object frameworkRouter = (java.lang.Object)recorder.initializeRouter(((java.util.function.Supplier)frameworkVertx));
		context.putValue("proxykey121", frameworkRouter);
		parameters[1] = new io.quarkus.vertx.http.runtime.BasicRoute();
		io.quarkus.vertx.http.runtime.BasicRoute healthRoute = ((io.quarkus.vertx.http.runtime.BasicRoute)parameters[1]);
		// Each health route follows the same pattern. It builds a BasicRoute with a path and a new
		// handler instance, keeps each in two array slots, then calls addRoute on the router read
		// again from proxykey121.
		healthRoute.setPath("/health");
		java.lang.Object healthRouteEntry = healthRoute;
		parameters[2] = healthRouteEntry;
		// Health handlers are constructed directly here, unlike the GraphQL and metrics handlers,
		// which are read from the context.
		parameters[3] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler();
		java.lang.Object healthHandlerEntry = parameters[3];
		parameters[4] = healthHandlerEntry;
		// The router is re-read from the context for every route. Each read yields the framework
		// router stored under proxykey121 at the start of this method.
		Object healthRouter = context.getValue("proxykey121");
		java.lang.Object healthRouteFunction = (java.lang.Object) parameters[2];
		java.lang.Object healthHandler = (java.lang.Object) parameters[4];
		// A BasicRoute is passed where addRoute expects a Function. The cast therefore succeeds
		// only because BasicRoute implements Function; otherwise it would throw
		// ClassCastException.
		recorder.addRoute(((io.quarkus.runtime.RuntimeValue)healthRouter), ((java.util.function.Function)healthRouteFunction), ((io.vertx.core.Handler)healthHandler), io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
		parameters[5] = new io.quarkus.vertx.http.runtime.BasicRoute();
		io.quarkus.vertx.http.runtime.BasicRoute livenessRoute = ((io.quarkus.vertx.http.runtime.BasicRoute)parameters[5]);
		livenessRoute.setPath("/health/live");
		java.lang.Object livenessRouteEntry = livenessRoute;
		parameters[6] = livenessRouteEntry;
		parameters[7] = new io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler();
		java.lang.Object livenessHandlerEntry = parameters[7];
		parameters[8] = livenessHandlerEntry;
		Object livenessRouter = context.getValue("proxykey121");
		java.lang.Object livenessRouteFunction = (java.lang.Object) parameters[6];
		java.lang.Object livenessHandler = (java.lang.Object) parameters[8];
		recorder.addRoute(((io.quarkus.runtime.RuntimeValue)livenessRouter), ((java.util.function.Function)livenessRouteFunction), ((io.vertx.core.Handler)livenessHandler), io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
		parameters[9] = new io.quarkus.vertx.http.runtime.BasicRoute();
		io.quarkus.vertx.http.runtime.BasicRoute readinessRoute = ((io.quarkus.vertx.http.runtime.BasicRoute)parameters[9]);
		readinessRoute.setPath("/health/ready");
		java.lang.Object readinessRouteEntry = readinessRoute;
		parameters[10] = readinessRouteEntry;
		parameters[11] = new io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler();
		java.lang.Object readinessHandlerEntry = parameters[11];
		parameters[12] = readinessHandlerEntry;
		Object readinessRouter = context.getValue("proxykey121");
		java.lang.Object readinessRouteFunction = (java.lang.Object) parameters[10];
		java.lang.Object readinessHandler = (java.lang.Object) parameters[12];
		recorder.addRoute(((io.quarkus.runtime.RuntimeValue)readinessRouter), ((java.util.function.Function)readinessRouteFunction), ((io.vertx.core.Handler)readinessHandler), io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
		parameters[13] = new io.quarkus.vertx.http.runtime.BasicRoute();
		io.quarkus.vertx.http.runtime.BasicRoute groupRoute = ((io.quarkus.vertx.http.runtime.BasicRoute)parameters[13]);
		groupRoute.setPath("/health/group");
		java.lang.Object groupRouteEntry = groupRoute;
		parameters[14] = groupRouteEntry;
		parameters[15] = new io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler();
		java.lang.Object groupHandlerEntry = parameters[15];
		parameters[16] = groupHandlerEntry;
		Object groupRouter = context.getValue("proxykey121");
		java.lang.Object groupRouteFunction = (java.lang.Object) parameters[14];
		java.lang.Object groupHandler = (java.lang.Object) parameters[16];
		recorder.addRoute(((io.quarkus.runtime.RuntimeValue)groupRouter), ((java.util.function.Function)groupRouteFunction), ((io.vertx.core.Handler)groupHandler), io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
		parameters[17] = new io.quarkus.vertx.http.runtime.BasicRoute();
		io.quarkus.vertx.http.runtime.BasicRoute wellnessRoute = ((io.quarkus.vertx.http.runtime.BasicRoute)parameters[17]);
		// This is the last of the five health routes, registered after /health, /health/live,
		// /health/ready and /health/group.
		wellnessRoute.setPath("/health/well");
		java.lang.Object wellnessRouteEntry = wellnessRoute;
		parameters[18] = wellnessRouteEntry;
		parameters[19] = new io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler();
		java.lang.Object wellnessHandlerEntry = parameters[19];
		parameters[20] = wellnessHandlerEntry;
		Object wellnessRouter = context.getValue("proxykey121");
		java.lang.Object wellnessRouteFunction = (java.lang.Object) parameters[18];
		java.lang.Object wellnessHandler = (java.lang.Object) parameters[20];
		recorder.addRoute(((io.quarkus.runtime.RuntimeValue)wellnessRouter), ((java.util.function.Function)wellnessRouteFunction), ((io.vertx.core.Handler)wellnessHandler), io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
		// The GraphQL routes go on the main router under proxykey120, not the framework router.
		// Their route functions and handlers come from the context instead of being built here.
		Object apolloRouterValue = context.getValue("proxykey120");
		java.lang.Object apolloRouter = apolloRouterValue;
		// The additional-routes task writes proxykey106 and proxykey104, so it must run before
		// this task. The route value is cast to Function before the call.
		Object apolloRouteValue = context.getValue("proxykey106");
		java.util.function.Function apolloRoute = ((java.util.function.Function) apolloRouteValue);
		Object apolloHandlerValue = context.getValue("proxykey104");
		java.lang.Object apolloHandler = apolloHandlerValue;
		// This handler uses the NORMAL type, whereas the health and metrics routes use BLOCKING.
		recorder.addRoute(((io.quarkus.runtime.RuntimeValue)apolloRouter), apolloRoute, ((io.vertx.core.Handler)apolloHandler), io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
		Object graphqlRouterValue = context.getValue("proxykey120");
		java.lang.Object graphqlRouter = graphqlRouterValue;
		Object graphqlRouteValue = context.getValue("proxykey108");
		java.util.function.Function graphqlRoute = ((java.util.function.Function) graphqlRouteValue);
		Object graphqlHandlerValue = context.getValue("proxykey107");
		java.lang.Object graphqlHandler = graphqlHandlerValue;
		// This is the second /graphql registration, using route function proxykey108 and handler
		// proxykey107.
		recorder.addRoute(((io.quarkus.runtime.RuntimeValue)graphqlRouter), graphqlRoute, ((io.vertx.core.Handler)graphqlHandler), io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
		parameters[21] = new io.quarkus.vertx.http.runtime.BasicRoute();
		io.quarkus.vertx.http.runtime.BasicRoute metricsWildcardRoute = ((io.quarkus.vertx.http.runtime.BasicRoute)parameters[21]);
		// The wildcard path and the exact /metrics path are registered as two separate routes on
		// the framework router. Their handlers are read from proxykey117 and proxykey118.
		metricsWildcardRoute.setPath("/metrics/*");
		java.lang.Object metricsWildcardRouteEntry = metricsWildcardRoute;
		parameters[22] = metricsWildcardRouteEntry;
		Object metricsWildcardRouter = context.getValue("proxykey121");
		java.lang.Object metricsWildcardRouteFunction = (java.lang.Object) parameters[22];
		Object metricsWildcardHandlerValue = context.getValue("proxykey117");
		java.lang.Object metricsWildcardHandler = metricsWildcardHandlerValue;
		recorder.addRoute(((io.quarkus.runtime.RuntimeValue)metricsWildcardRouter), ((java.util.function.Function)metricsWildcardRouteFunction), ((io.vertx.core.Handler)metricsWildcardHandler), io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
		parameters[23] = new io.quarkus.vertx.http.runtime.BasicRoute();
		io.quarkus.vertx.http.runtime.BasicRoute metricsRoute = ((io.quarkus.vertx.http.runtime.BasicRoute)parameters[23]);
		metricsRoute.setPath("/metrics");
		java.lang.Object metricsRouteEntry = metricsRoute;
		parameters[24] = metricsRouteEntry;
		Object metricsRouterValue = context.getValue("proxykey121");
		java.lang.Object metricsRouter = metricsRouterValue;
		java.lang.Object metricsRouteFunction = (java.lang.Object) parameters[24];
		Object metricsHandlerValue = context.getValue("proxykey118");
		java.lang.Object metricsHandler = metricsHandlerValue;
		recorder.addRoute(((io.quarkus.runtime.RuntimeValue)metricsRouter), ((java.util.function.Function)metricsRouteFunction), ((io.vertx.core.Handler)metricsHandler), io.quarkus.vertx.http.runtime.HandlerType.valueOf("BLOCKING"));
	}

}
