/*
 * Configures the Vert.x instance under proxykey50 through VertxRecorder.configureVertx, using two
 * empty maps, the shutdown context and NORMAL launch mode. It then calls forceStart with the same
 * supplier and stores the result under proxykey87. Because it reads proxykey50, the Vert.x core
 * build task must have run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxProcessor$build609260703 implements StartupTask {

	public VertxProcessor$build609260703() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("VertxProcessor.build");
		deploy_0(context, new Object[5]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		// Both maps stay empty. Slots 1 and 2 become the message-consumer configuration argument,
		// and slots 3 and 4 become the codec-by-class argument.
		parameters[1] = new java.util.HashMap();
		java.lang.Object messageConsumerConfigurationsEntry = parameters[1];
		parameters[2] = messageConsumerConfigurationsEntry;
		parameters[3] = new java.util.HashMap();
		java.lang.Object codecByClassEntry = parameters[3];
		parameters[4] = codecByClassEntry;
		parameters[0] = new io.quarkus.vertx.runtime.VertxRecorder();
		io.quarkus.vertx.runtime.VertxRecorder recorder = ((io.quarkus.vertx.runtime.VertxRecorder)parameters[0]);
		Object vertx = context.getValue("proxykey50");
		java.util.Map messageConsumerConfigurations = ((java.util.Map) parameters[2]);
		Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
		java.util.Map codecByClass = ((java.util.Map) parameters[4]);
		recorder.configureVertx(((java.util.function.Supplier)vertx), messageConsumerConfigurations, io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), ((io.quarkus.runtime.ShutdownContext)shutdownContext), codecByClass);
		Object startVertx = context.getValue("proxykey50");
		// forceStart is called after configureVertx. proxykey50 is read again but holds the same
		// supplier as before.
		Object started = recorder.forceStart(((java.util.function.Supplier)startVertx));
		context.putValue("proxykey87", started);
	}

}
