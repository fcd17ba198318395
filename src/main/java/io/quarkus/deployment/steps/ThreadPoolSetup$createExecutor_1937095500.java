/*
 * Builds the application executor and publishes it under proxykey46. The inputs are the
 * thread-pool configuration, the shutdown context, and the values under proxykey38 and proxykey26.
 * The Vert.x core build task and the router finalization task both read proxykey46, so this task
 * must run before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ThreadPoolSetup$createExecutor_1937095500 implements StartupTask {

	public ThreadPoolSetup$createExecutor_1937095500() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
		deploy_0(context, new Object[2]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
			// The configuration comes from a static field of the generated Config class, not from
			// the StartupContext.
			parameters[1] = io.quarkus.runtime.generated.Config.ThreadPoolConfig;
		io.quarkus.runtime.ThreadPoolConfig threadPoolConfig = (io.quarkus.runtime.ThreadPoolConfig) parameters[1];
		parameters[0] = new io.quarkus.runtime.ExecutorRecorder();
		io.quarkus.runtime.ExecutorRecorder recorder = ((io.quarkus.runtime.ExecutorRecorder)parameters[0]);
		Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
		Object threadFactory = context.getValue("proxykey38");
		Object contextHandler = context.getValue("proxykey26");
		// The context values are cast to ShutdownContext, ThreadFactory and ContextHandler at this
		// call. A stored value of any other type throws ClassCastException here.
		Object executor = recorder.setupRunTime((io.quarkus.runtime.ShutdownContext)shutdownContext, threadPoolConfig, io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), (java.util.concurrent.ThreadFactory)threadFactory, (org.jboss.threads.ContextHandler)contextHandler);
		context.putValue("proxykey46", executor);
	}

}
