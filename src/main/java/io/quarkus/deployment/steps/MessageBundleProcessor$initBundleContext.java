/*
 * Creates a MessageBundleRecorder and stores the context it builds from two new, empty HashMaps.
 * It runs in ApplicationImpl's static init, so the value is already in the context before any
 * runtime task starts.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Puts the message bundle context supplier under proxykey83: no bundles.
 */
public class MessageBundleProcessor$initBundleContext implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("MessageBundleProcessor.initBundleContext");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.qute.runtime.MessageBundleRecorder();
		io.quarkus.qute.runtime.MessageBundleRecorder recorder = ((io.quarkus.qute.runtime.MessageBundleRecorder)parameters[0]);
		context.putValue("proxykey83", recorder.createContext(new java.util.HashMap(), new java.util.HashMap()));
	}

}
