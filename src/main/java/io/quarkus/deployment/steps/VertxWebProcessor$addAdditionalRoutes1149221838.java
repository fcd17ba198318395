/*
 * Prepares two GraphQL route bindings for the router initialization task. For each binding it
 * creates a handler from a bean identifier, builds a RouteMatcher on /graphql, wraps the matcher
 * with the body handler under proxykey57 into a route function, and stores the handler and
 * function in the context. The first pair goes under proxykey104 and proxykey106, and the second
 * under proxykey107 and proxykey108. The initialization task reads all four keys, so this task
 * must run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxWebProcessor$addAdditionalRoutes1149221838 implements StartupTask {

	public VertxWebProcessor$addAdditionalRoutes1149221838() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("VertxWebProcessor.addAdditionalRoutes");
		deploy_0(context, new Object[11]);
	}

	public void deploy_0(StartupContext context, Object[] parameters) {
		parameters[0] = new io.quarkus.vertx.web.runtime.VertxWebRecorder();
		io.quarkus.vertx.web.runtime.VertxWebRecorder recorder = ((io.quarkus.vertx.web.runtime.VertxWebRecorder)parameters[0]);
		// The identifier string is passed to createHandler as is. The returned handler is stored
		// right away under proxykey104.
		Object apolloHandler = (java.lang.Object)recorder.createHandler("org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer_RouteHandler_apolloWSHandler_3cc71fae961a9a12f769f79a30d514bb38e4ac54");
		context.putValue("proxykey104", apolloHandler);
		java.lang.String[] apolloMethods;
		// Empty methods, produces and consumes arrays are stored in slots and read back in the
		// order produces, consumes, methods, which matches the RouteMatcher argument order.
		apolloMethods = new String[0];
		parameters[1] = apolloMethods;
		java.lang.String[] apolloProduces;
		apolloProduces = new String[0];
		parameters[2] = apolloProduces;
		java.lang.String[] apolloConsumes;
		apolloConsumes = new String[0];
		parameters[3] = apolloConsumes;
		java.lang.String[] apolloProducesArgument = ((java.lang.String[]) parameters[2]);
		java.lang.String[] apolloConsumesArgument = ((java.lang.String[]) parameters[3]);
		java.lang.String[] apolloMethodsArgument = ((java.lang.String[]) parameters[1]);
		// Both matchers use path /graphql with a null second argument. This one gets order 1 and
		// the second gets 2; that order value is the only difference between them.
		parameters[4] = new io.quarkus.vertx.web.runtime.RouteMatcher("/graphql", null, apolloProducesArgument, apolloConsumesArgument, apolloMethodsArgument, java.lang.Integer.valueOf(1));
		java.lang.Object apolloMatcherEntry = parameters[4];
		parameters[5] = apolloMatcherEntry;
		Object apolloMatcherValue = (java.lang.Object)parameters[5];
		io.quarkus.vertx.web.runtime.RouteMatcher apolloMatcher = ((io.quarkus.vertx.web.runtime.RouteMatcher)apolloMatcherValue);
		// Both route functions share the body handler read from proxykey57, which an earlier task
		// must have stored. It is cast to Handler here.
		Object apolloBodyHandlerValue = context.getValue("proxykey57");
		io.vertx.core.Handler apolloBodyHandler = ((io.vertx.core.Handler) apolloBodyHandlerValue);
		Object apolloRouteFunction = (java.lang.Object)recorder.createRouteFunction(apolloMatcher, apolloBodyHandler);
		context.putValue("proxykey106", apolloRouteFunction);
		Object graphqlHandler = (java.lang.Object)recorder.createHandler("org.kie.kogito.index.vertx.ReactiveGraphqlRouterProducer_RouteHandler_graphQLHandler_034cb31bd975343875f35d49853f5fa273e4711e");
		context.putValue("proxykey107", graphqlHandler);
		java.lang.String[] graphqlMethods;
		graphqlMethods = new String[0];
		parameters[6] = graphqlMethods;
		java.lang.String[] graphqlProduces;
		graphqlProduces = new String[0];
		parameters[7] = graphqlProduces;
		java.lang.String[] graphqlConsumes;
		graphqlConsumes = new String[0];
		parameters[8] = graphqlConsumes;
		java.lang.String[] graphqlProducesArgument = ((java.lang.String[]) parameters[7]);
		java.lang.String[] graphqlConsumesArgument = ((java.lang.String[]) parameters[8]);
		java.lang.String[] graphqlMethodsArgument = ((java.lang.String[]) parameters[6]);
		// Same construction as the first matcher, but with order 2 instead of 1.
		parameters[9] = new io.quarkus.vertx.web.runtime.RouteMatcher("/graphql", null, graphqlProducesArgument, graphqlConsumesArgument, graphqlMethodsArgument, java.lang.Integer.valueOf(2));
		java.lang.Object graphqlMatcherEntry = parameters[9];
		parameters[10] = graphqlMatcherEntry;
		Object graphqlMatcherValue = (java.lang.Object)parameters[10];
		io.quarkus.vertx.web.runtime.RouteMatcher graphqlMatcher = ((io.quarkus.vertx.web.runtime.RouteMatcher)graphqlMatcherValue);
		Object graphqlBodyHandlerValue = context.getValue("proxykey57");
		io.vertx.core.Handler graphqlBodyHandler = ((io.vertx.core.Handler) graphqlBodyHandlerValue);
		Object graphqlRouteFunction = (java.lang.Object)recorder.createRouteFunction(graphqlMatcher, graphqlBodyHandler);
		context.putValue("proxykey108", graphqlRouteFunction);
	}

}
