package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Puts under proxykey68 the bean container listener that creates the metric registries and registers the base and vendor metrics.
 */
public class SmallRyeMetricsProcessor$build implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("SmallRyeMetricsProcessor.build");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder();
		io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder recorder = ((io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder)parameters[0]);
		context.putValue("proxykey68", (io.quarkus.arc.runtime.BeanContainerListener) container -> {
			recorder.createRegistries(container);
			recorder.registerBaseMetrics();
			recorder.registerVendorMetrics();
		});
	}

}
