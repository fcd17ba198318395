/*
 * Creates a metrics recorder and stores two handlers under two keys. Each one is a separate call
 * to recorder.handler with the same "/q/metrics" argument, so the two keys hold distinct handler
 * instances built alike.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Puts the metrics handlers for /q/metrics/* (proxykey117) and /q/metrics (proxykey118). Needs the bean container.
 */
public class SmallRyeMetricsProcessor$createRoute implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("SmallRyeMetricsProcessor.createRoute");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();
		io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder recorder = ((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder)parameters[0]);
		context.putValue("proxykey117", recorder.handler("/q/metrics"));
		context.putValue("proxykey118", recorder.handler("/q/metrics"));
	}

}
