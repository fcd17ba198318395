/*
 * Wraps an executor taken from the startup context in a ManagedExecutor supplier and stores it
 * under a new key. The cast needs the read key to hold an ExecutorService; ApplicationImpl.doStart
 * runs this task after ThreadPoolSetup.createExecutor so it is set when read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Puts under proxykey52 the ManagedExecutor supplier over the executor from ThreadPoolSetup.createExecutor (proxykey46).
 */
public class SmallRyeContextPropagationProcessor$build implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();
		io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder recorder = ((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder)parameters[0]);
		context.putValue("proxykey52", recorder.initializeManagedExecutor((java.util.concurrent.ExecutorService) context.getValue("proxykey46")));
	}

}
