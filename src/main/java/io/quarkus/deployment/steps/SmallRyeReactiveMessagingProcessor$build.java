/*
 * Creates the reactive messaging recorder and stores the context it builds from four new, empty
 * lists. It runs during ApplicationImpl's static init and reads neither a config root nor any
 * other task's value, so nothing has to run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Puts the messaging context supplier under proxykey98: no mediators, workers, emitters or channels.
 */
public class SmallRyeReactiveMessagingProcessor$build implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder();
		io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder recorder = ((io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder)parameters[0]);
		context.putValue("proxykey98", recorder.createContext(new java.util.ArrayList(), new java.util.ArrayList(), new java.util.ArrayList(), new java.util.ArrayList()));
	}

}
