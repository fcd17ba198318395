/*
 * Creates one VertxCoreRecorder and stores two of its results under two keys.
 * ApplicationImpl.doStart runs this task before ThreadPoolSetup.createExecutor, which reads both
 * keys, so that order has to stay.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Puts the worker thread factory (proxykey38) and the execution context handler (proxykey26) that ThreadPoolSetup.createExecutor reads.
 */
public class VertxCoreProcessor$createVertxThreadFactory implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
		io.quarkus.vertx.core.runtime.VertxCoreRecorder recorder = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder)parameters[0]);
		context.putValue("proxykey38", recorder.createThreadFactory());
		context.putValue("proxykey26", recorder.executionContextHandler());
	}

}
