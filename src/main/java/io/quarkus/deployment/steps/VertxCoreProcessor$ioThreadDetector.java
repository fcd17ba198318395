/*
 * Stores the core recorder's detector in the startup context. It is the first task of
 * ApplicationImpl's static init, ahead of BlockingOperationControlBuildStep.blockingOP, which
 * reads the key, so it has to stay before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Puts the IO-thread detector under proxykey23, which BlockingOperationControlBuildStep.blockingOP reads.
 */
public class VertxCoreProcessor$ioThreadDetector implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
		io.quarkus.vertx.core.runtime.VertxCoreRecorder recorder = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder)parameters[0]);
		context.putValue("proxykey23", recorder.detector());
	}

}
