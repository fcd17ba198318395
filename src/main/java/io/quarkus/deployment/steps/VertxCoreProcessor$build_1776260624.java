/*
 * Creates the Vert.x instance from the Vert.x configuration, an empty customizer list and the
 * executor stored under proxykey46. It then stores three results in the context: the Vert.x value
 * under proxykey50, and the main and boss suppliers under proxykey53 and proxykey54. Several later
 * tasks read proxykey50, so this task runs after the thread-pool setup and before those tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxCoreProcessor$build_1776260624 implements StartupTask {

	public VertxCoreProcessor$build_1776260624() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("VertxCoreProcessor.build");
		deploy_0(context, new Object[4]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
			parameters[1] = io.quarkus.runtime.generated.Config.VertxConfiguration;
		io.quarkus.vertx.core.runtime.config.VertxConfiguration vertxConfig = (io.quarkus.vertx.core.runtime.config.VertxConfiguration) parameters[1];
		// No customizers are ever added, so configureVertx receives an empty list. Slots 2 and 3
		// both hold this same list object.
		java.util.ArrayList customizers = new java.util.ArrayList();
		parameters[2] = customizers;
		java.lang.Object customizerList = parameters[2];
		parameters[3] = customizerList;
		parameters[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
		io.quarkus.vertx.core.runtime.VertxCoreRecorder recorder = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder)parameters[0]);
		Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
		java.util.List customizerArgument = ((java.util.List)parameters[3]);
		Object executor = context.getValue("proxykey46");
		Object vertx = recorder.configureVertx(vertxConfig, io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), (io.quarkus.runtime.ShutdownContext)shutdownContext, customizerArgument, (java.util.concurrent.ExecutorService)executor);
		context.putValue("proxykey50", vertx);
		// mainSupplier and bossSupplier are called on the same recorder after configureVertx. The
		// runtime synthetic bean task registers both results as bean suppliers.
		Object mainSupplier = recorder.mainSupplier();
		context.putValue("proxykey53", mainSupplier);
		Object bossSupplier = recorder.bossSupplier();
		context.putValue("proxykey54", bossSupplier);
	}

}
