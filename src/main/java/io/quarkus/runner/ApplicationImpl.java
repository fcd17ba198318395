package io.quarkus.runner;

import org.jboss.logging.Logger;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import io.quarkus.runtime.generated.Config;

/**
 * The application that Quarkus.run loads by name. Static init runs the static startup tasks; start
 * runs the runtime ones, in an order where each context key is put before it is read; stop closes
 * the context, which runs the shutdown tasks.
 */
public class ApplicationImpl extends Application {

	static final StartupContext STARTUP_CONTEXT;

	static {
		Timing.staticInitStarted(false);
		Config.ensureInitialized();
		STARTUP_CONTEXT = new StartupContext();
		deploy(new VertxCoreProcessor$ioThreadDetector(),
				new BlockingOperationControlBuildStep$blockingOP558072755(),
				new HttpSecurityProcessor$initPermissions(),
				new SmallRyeMetricsProcessor$build(),
				new SmallRyeReactiveMessagingProcessor$build(),
				new QuteProcessor$initialize(),
				new MessageBundleProcessor$initBundleContext(),
				new JacksonProcessor$jacksonSupport(),
				new SyntheticBeansProcessor$initStatic1190120725(),
				new ArcProcessor$generateResources_1025303321());
	}

	public ApplicationImpl() {
		super(false);
	}

	private static void deploy(StartupTask... tasks) {
		for (StartupTask task : tasks) {
			try {
				task.deploy(STARTUP_CONTEXT);
			} catch (Throwable t) {
				// Logging may not be set up yet: set it up so that the failure is shown whole (the
				// lifecycle manager logs only its root cause, which may not name the setting).
				LoggingSetupRecorder.handleFailedStart();
				Logger.getLogger(ApplicationImpl.class).errorf(t, "Startup task %s failed", STARTUP_CONTEXT.getCurrentBuildStepName());
				STARTUP_CONTEXT.close();
				throw t;
			}
		}
	}

	@Override
	protected void doStart(String[] args) {
		STARTUP_CONTEXT.setCommandLineArguments(args);
		deploy(new LoggingResourceProcessor$setupLoggingRuntimeInit(),
				new ConfigBuildStep$validateConfigProperties1249763973(),
				new VertxCoreProcessor$createVertxThreadFactory(),
				new ThreadPoolSetup$createExecutor_1937095500(),
				new VertxCoreProcessor$build_1776260624(),
				new VertxProcessor$build609260703(),
				new SmallRyeContextPropagationProcessor$build(),
				new HttpSecurityProcessor$setupAuthenticationMechanisms(),
				new OidcBuildStep$setup(),
				new SyntheticBeansProcessor$initRuntime_975230615(),
				new VertxHttpProcessor$bodyHandler(),
				new VertxWebProcessor$addAdditionalRoutes1149221838(),
				new SmallRyeMetricsProcessor$createRoute(),
				new VertxHttpProcessor$initializeRouter_2005395277(),
				new VertxHttpProcessor$cors(),
				new StaticResourcesProcessor$runtimeInit(),
				new VertxHttpProcessor$finalizeRouter_617594651(),
				new ShutdownBuildSteps$setupShutdown(),
				new VertxCoreProcessor$calculateEventLoopThreads(),
				new VertxHttpProcessor$openSocket_2064782366());
		Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.0.2.Final", "cdi, oidc, qute, smallrye-context-propagation, "
				+ "smallrye-health, smallrye-metrics, smallrye-reactive-messaging, vertx, vertx-web", "prod", false, false);
	}

	@Override
	protected void doStop() {
		STARTUP_CONTEXT.close();
	}

	@Override
	public String getName() {
		return "startup-service";
	}

}
