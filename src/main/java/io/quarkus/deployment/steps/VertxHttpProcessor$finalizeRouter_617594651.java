/*
 * Completes HTTP routing in four steps. It creates a graceful-shutdown handler, mounts the
 * framework router on the main router at /q/, wraps three handlers from the context into
 * prioritized filters, and passes all of this, with configuration and the executor, to
 * VertxHttpRecorder.finalizeRouter. The routers under proxykey120 and proxykey121 come from the
 * router initialization task, and the executor under proxykey46 comes from the thread-pool setup,
 * so both tasks must run first. The shutdown handler is written under proxykey123 and read back
 * within this same method before the final call.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxHttpProcessor$finalizeRouter_617594651 implements StartupTask {

	public VertxHttpProcessor$finalizeRouter_617594651() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
		// The thirteen slots are: the recorder, three filters in two slots each, the filter list
		// in two slots, and four configuration or Optional values in slots 9 to 12 (1 + 6 + 2 + 4
		// = 13).
		deploy_0(context, new Object[13]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
		io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder = ((io.quarkus.vertx.http.runtime.VertxHttpRecorder)parameters[0]);
		// This value must be stored first, because the finalizeRouter call reads it back from
		// proxykey123 and casts it to GracefulShutdownFilter.
		Object shutdownHandler = (java.lang.Object)recorder.createGracefulShutdownHandler();
		context.putValue("proxykey123", shutdownHandler);
		Object mainRouterValue = context.getValue("proxykey120");
		java.lang.Object mainRouter = mainRouterValue;
		Object frameworkRouterValue = context.getValue("proxykey121");
		java.lang.Object frameworkRouter = frameworkRouterValue;
		// The framework router is mounted on the main router at the /q/ path. The initialization
		// task placed the health and metrics routes on that framework router.
		recorder.mountFrameworkRouter(((io.quarkus.runtime.RuntimeValue)mainRouter), ((io.quarkus.runtime.RuntimeValue)frameworkRouter), "/q/");
		// The capacity of 3 matches the three filters added below. The ArrayList keeps insertion
		// order, so the recorder receives them with priorities 300, 200 and 100.
		java.util.ArrayList filters = new java.util.ArrayList(3);
		parameters[7] = filters;
		parameters[1] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
		io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter firstFilter = ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter)parameters[1]);
		Object firstHandlerValue = context.getValue("proxykey34");
		// The stored value is cast to Handler before being set. A value of another type throws
		// ClassCastException here.
		io.vertx.core.Handler firstHandler = ((io.vertx.core.Handler) firstHandlerValue);
		firstFilter.setHandler(firstHandler);
		// Priorities 300, 200 and 100 go to the handlers read from proxykey34, proxykey40 and
		// proxykey41 respectively.
		java.lang.Integer firstPriority = java.lang.Integer.valueOf(300);
		firstFilter.setPriority(firstPriority);
		java.lang.Object firstFilterEntry = firstFilter;
		parameters[2] = firstFilterEntry;
		parameters[3] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
		io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter secondFilter = ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter)parameters[3]);
		Object secondHandlerValue = context.getValue("proxykey40");
		io.vertx.core.Handler secondHandler = ((io.vertx.core.Handler) secondHandlerValue);
		secondFilter.setHandler(secondHandler);
		java.lang.Integer secondPriority = java.lang.Integer.valueOf(200);
		secondFilter.setPriority(secondPriority);
		java.lang.Object secondFilterEntry = secondFilter;
		parameters[4] = secondFilterEntry;
		parameters[5] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
		io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter thirdFilter = ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter)parameters[5]);
		Object thirdHandlerValue = context.getValue("proxykey41");
		io.vertx.core.Handler thirdHandler = ((io.vertx.core.Handler) thirdHandlerValue);
		thirdFilter.setHandler(thirdHandler);
		java.lang.Integer thirdPriority = java.lang.Integer.valueOf(100);
		thirdFilter.setPriority(thirdPriority);
		java.lang.Object thirdFilterEntry = thirdFilter;
		parameters[6] = thirdFilterEntry;
		// The filters are added only after all three are built, reading slots 2, 4 and 6 in that
		// order.
		java.util.Collection filterList = (java.util.Collection) parameters[7];
		java.lang.Object firstEntry = (java.lang.Object) parameters[2];
		filterList.add(firstEntry);
		java.lang.Object secondEntry = (java.lang.Object) parameters[4];
		filterList.add(secondEntry);
		java.lang.Object thirdEntry = (java.lang.Object) parameters[6];
		filterList.add(thirdEntry);
		// Slot 8 is the same list object as slot 7, and it is what finalizeRouter receives as its
		// filter List.
		parameters[8] = parameters[7];
		Object beanContainerValue = context.getValue("proxykey112");
		java.lang.Object beanContainer = beanContainerValue;
		Object routerConsumerValue = context.getValue("proxykey115");
		java.lang.Object routerConsumer = routerConsumerValue;
		java.lang.Object filterArgument = (java.lang.Object) parameters[8];
		Object vertxValue = context.getValue("proxykey50");
		java.lang.Object vertx = vertxValue;
		parameters[9] = io.quarkus.runtime.generated.Config.LiveReloadConfig_2;
		io.quarkus.runtime.LiveReloadConfig liveReloadConfig = ((io.quarkus.runtime.LiveReloadConfig) parameters[9]);
		parameters[10] = java.util.Optional.empty();
		java.util.Optional emptyOptional = ((java.util.Optional) parameters[10]);
		// proxykey120 is read again here. It is the same main router used in the mount step above,
		// now passed as the router to finalize.
		Object routerValue = context.getValue("proxykey120");
		java.lang.Object router = routerValue;
		parameters[11] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
		io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = ((io.quarkus.vertx.http.runtime.HttpConfiguration) parameters[11]);
		parameters[12] = io.quarkus.runtime.generated.Config.ShutdownConfig;
		io.quarkus.runtime.shutdown.ShutdownConfig shutdownConfig = ((io.quarkus.runtime.shutdown.ShutdownConfig) parameters[12]);
		Object gracefulShutdownValue = context.getValue("proxykey123");
		java.lang.Object gracefulShutdown = gracefulShutdownValue;
		Object executorValue = context.getValue("proxykey46");
		java.util.concurrent.Executor executor = ((java.util.concurrent.Executor) executorValue);
		// The fixed arguments are root path "/", NORMAL launch mode, Boolean.FALSE, a null, and
		// the empty Optional. The executor from proxykey46 was cast to Executor above.
		recorder.finalizeRouter(((io.quarkus.arc.runtime.BeanContainer)beanContainer), ((java.util.function.Consumer)routerConsumer), ((java.util.List)filterArgument), ((java.util.function.Supplier)vertx), liveReloadConfig, emptyOptional, ((io.quarkus.runtime.RuntimeValue)router), "/", io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), java.lang.Boolean.FALSE, null, httpConfiguration, ((io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter)gracefulShutdown), shutdownConfig, executor);
	}

}
