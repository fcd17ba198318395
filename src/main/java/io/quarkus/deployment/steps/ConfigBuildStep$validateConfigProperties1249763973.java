/*
 * Registers configuration properties for validation at startup. Fourteen metadata entries each
 * carry a property name, a type name and, for all but two, a default value given as a string. They
 * are collected into a HashSet and passed as one Set to the validateConfigProperties method of a
 * new ConfigRecorder. Each entry is built in an odd slot of the 31-slot array and aliased in the
 * next even slot, and the set is filled from those even slots. Slot 29 holds the set, slot 30 its
 * alias and slot 0 the recorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ConfigRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Startup task recorded for the ConfigBuildStep.validateConfigProperties build step.
 */
public class ConfigBuildStep$validateConfigProperties1249763973 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ConfigBuildStep.validateConfigProperties");
        // Thirty-one slots cover the layout used below. The recorder sits at 0, the fourteen
        // entries and their aliases take 1 to 28, and the set and its alias take 29 and 30.
        deploy_0(startupContext, new Object[31]);
    }

    public void deploy_0(StartupContext startupContext, Object[] methodVariables) {
        // Being a HashSet, it does not keep the order in which entries are added here. Two entries
        // would collapse into one only if ConfigValidationMetadata's equals treats them as equal.
        methodVariables[29] = new HashSet<>();

        // Default values are strings even for int and boolean types, as with "128" for this int
        // property. Any conversion happens only after the set is handed to the recorder.
        methodVariables[1] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata();
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[1]).setDefaultValue("128");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[1]).setName("smallrye.messaging.emitter.default-buffer-size");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[1]).setType("int");
        // The even slot refers to the same object, not a copy. Because the set is filled from the
        // even slots, a change to a setter call above changes the entry that is added.
        methodVariables[2] = methodVariables[1];

        methodVariables[3] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata();
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[3]).setDefaultValue("rootCause");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[3]).setName("io.smallrye.health.uncheckedExceptionDataStyle");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[3]).setType("java.lang.String");
        methodVariables[4] = methodVariables[3];

        methodVariables[5] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata();
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[5]).setDefaultValue("60");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[5]).setName("io.smallrye.health.timeout.seconds");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[5]).setType("int");
        methodVariables[6] = methodVariables[5];

        // No default value is set for this boolean property, so its metadata carries only a name
        // and a type.
        methodVariables[7] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata();
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[7]).setName("quarkus.http.proxy.enable-forwarded-prefix");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[7]).setType("boolean");
        methodVariables[8] = methodVariables[7];

        // Type names are passed exactly as written. Primitive types appear as "boolean" or "int",
        // and object types as "java.lang.Boolean" or "java.lang.String".
        methodVariables[9] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata();
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[9]).setDefaultValue("true");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[9]).setName("kogito.data-index.domain-indexing");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[9]).setType("java.lang.Boolean");
        methodVariables[10] = methodVariables[9];

        methodVariables[11] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata();
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[11]).setDefaultValue("UP");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[11]).setName("io.smallrye.health.emptyChecksOutcome");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[11]).setType("java.lang.String");
        methodVariables[12] = methodVariables[11];

        // This is the second of the two entries that get no default value.
        methodVariables[13] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata();
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[13]).setName("kogito.persistence.type");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[13]).setType("java.lang.String");
        methodVariables[14] = methodVariables[13];

        methodVariables[15] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata();
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[15]).setDefaultValue("false");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[15]).setName("quarkus.oidc.enabled");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[15]).setType("java.lang.Boolean");
        methodVariables[16] = methodVariables[15];

        // It has the same default and type as the entry in slot 1 but a different name, so both
        // stay as separate entries.
        methodVariables[17] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata();
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[17]).setDefaultValue("128");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[17]).setName("mp.messaging.emitter.default-buffer-size");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[17]).setType("int");
        methodVariables[18] = methodVariables[17];

        methodVariables[19] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata();
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[19]).setDefaultValue("false");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[19]).setName("smallrye-messaging-strict-binding");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[19]).setType("boolean");
        methodVariables[20] = methodVariables[19];

        methodVariables[21] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata();
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[21]).setDefaultValue("web-app-tenant");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[21]).setName("kogito.data-index.vertx-graphql.ui.tenant");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[21]).setType("java.lang.String");
        methodVariables[22] = methodVariables[21];

        methodVariables[23] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata();
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[23]).setDefaultValue("false");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[23]).setName("kogito.protobuf.watch");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[23]).setType("java.lang.Boolean");
        methodVariables[24] = methodVariables[23];

        methodVariables[25] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata();
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[25]).setDefaultValue("/graphiql");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[25]).setName("kogito.data-index.vertx-graphql.ui.path");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[25]).setType("java.lang.String");
        methodVariables[26] = methodVariables[25];

        methodVariables[27] = new io.quarkus.arc.runtime.ConfigRecorder.ConfigValidationMetadata();
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[27]).setDefaultValue("false");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[27]).setName("io.smallrye.health.context.propagation");
        ((ConfigRecorder.ConfigValidationMetadata) methodVariables[27]).setType("boolean");
        methodVariables[28] = methodVariables[27];

        ((Collection) methodVariables[29]).add(methodVariables[2]);
        ((Collection) methodVariables[29]).add(methodVariables[4]);
        ((Collection) methodVariables[29]).add(methodVariables[6]);
        ((Collection) methodVariables[29]).add(methodVariables[8]);
        ((Collection) methodVariables[29]).add(methodVariables[10]);
        ((Collection) methodVariables[29]).add(methodVariables[12]);
        ((Collection) methodVariables[29]).add(methodVariables[14]);
        ((Collection) methodVariables[29]).add(methodVariables[16]);
        ((Collection) methodVariables[29]).add(methodVariables[18]);
        ((Collection) methodVariables[29]).add(methodVariables[20]);
        ((Collection) methodVariables[29]).add(methodVariables[22]);
        ((Collection) methodVariables[29]).add(methodVariables[24]);
        ((Collection) methodVariables[29]).add(methodVariables[26]);
        ((Collection) methodVariables[29]).add(methodVariables[28]);

        // The alias in slot 30 is the same HashSet, and it is cast to Set when handed to the
        // recorder.
        methodVariables[30] = methodVariables[29];

        // The recorder is created only after the set is complete, and validateConfigProperties is
        // the only call made on it.
        methodVariables[0] = new ConfigRecorder();

        ((ConfigRecorder) methodVariables[0]).validateConfigProperties((Set) methodVariables[30]);

    }

}
