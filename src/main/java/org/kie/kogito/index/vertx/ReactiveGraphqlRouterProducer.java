package org.kie.kogito.index.vertx;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import javax.enterprise.context.ApplicationScoped;

import graphql.GraphQL;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.graphql.ApolloWSHandler;
import io.vertx.ext.web.handler.graphql.GraphQLHandler;

/**
 * Serves GraphQL on /graphql: over WebSocket (graphql-ws protocol) and over HTTP, both on one
 * GraphQL built from the schema.graphqls resource.
 */
@ApplicationScoped
public class ReactiveGraphqlRouterProducer {

    private final ApolloWSHandler apolloWSHandler;
    private final GraphQLHandler graphQLHandler;

    public ReactiveGraphqlRouterProducer() {
        GraphQL graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(
                new SchemaParser().parse(readSchema()), RuntimeWiring.newRuntimeWiring().build())).build();
        apolloWSHandler = ApolloWSHandler.create(graphQL);
        graphQLHandler = GraphQLHandler.create(graphQL);
    }

    private static String readSchema() {
        try (InputStream in = ReactiveGraphqlRouterProducer.class.getResourceAsStream("/schema.graphqls")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Answers WebSocket upgrades and passes every other request on to the next route.
    public void apolloWSHandler(RoutingContext context) {
        apolloWSHandler.handle(context);
    }

    public void graphQLHandler(RoutingContext context) {
        graphQLHandler.handle(context);
    }
}
