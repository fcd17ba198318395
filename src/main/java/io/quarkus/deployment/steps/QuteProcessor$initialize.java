/*
 * Creates a QuteRecorder and stores the context it builds from three new, empty lists and a new,
 * empty map. Being part of ApplicationImpl's static init, it runs once, when that class loads,
 * before logging is set up.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Puts the Qute context supplier under proxykey101: no resolvers, templates, tags or variants.
 */
public class QuteProcessor$initialize implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("QuteProcessor.initialize");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.qute.runtime.QuteRecorder();
		io.quarkus.qute.runtime.QuteRecorder recorder = ((io.quarkus.qute.runtime.QuteRecorder)parameters[0]);
		context.putValue("proxykey101", recorder.createContext(new java.util.ArrayList(), new java.util.ArrayList(), new java.util.ArrayList(), new java.util.HashMap()));
	}

}
