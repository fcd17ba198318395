package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Gives graceful shutdown its listener: the shutdown handler that VertxHttpProcessor.finalizeRouter
 * puts under proxykey123, so this task must run after it.
 */
public class ShutdownBuildSteps$setupShutdown implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("ShutdownBuildSteps.setupShutdown");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.runtime.shutdown.ShutdownRecorder();
		io.quarkus.runtime.shutdown.ShutdownRecorder recorder = ((io.quarkus.runtime.shutdown.ShutdownRecorder)parameters[0]);
		recorder.setListeners(java.util.List.of((io.quarkus.runtime.shutdown.ShutdownListener) context.getValue("proxykey123")), io.quarkus.runtime.generated.Config.ShutdownConfig);
	}

}
