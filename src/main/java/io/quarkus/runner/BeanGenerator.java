/*
 * Indexes every compiled class under the directory given as the first argument, plus the listed
 * library beans and the annotations they use, and runs ArC's BeanProcessor over that index. Two
 * extra sets of beans are registered before validation: singletons whose instances come from
 * ArcRecorder.supplierMap under a hashed id, and one bean per @ConfigProperty injection type that
 * ConfigProducer has no method for. Generated classes are written to the directory and service
 * provider files to META-INF/services under it; each bytecode transformation ArC reports is then
 * applied and written back there.
 */
package io.quarkus.runner;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import javax.inject.Singleton;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.jandex.ClassInfo;
import org.jboss.jandex.CompositeIndex;
import org.jboss.jandex.DotName;
import org.jboss.jandex.Index;
import org.jboss.jandex.IndexView;
import org.jboss.jandex.Indexer;
import org.jboss.jandex.MethodInfo;
import org.jboss.jandex.Type;
import org.jboss.jandex.Type.Kind;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;

import io.quarkus.arc.processor.BeanArchives;
import io.quarkus.arc.processor.BeanConfigurator;
import io.quarkus.arc.processor.BeanProcessor;
import io.quarkus.arc.processor.BeanRegistrar;
import io.quarkus.arc.processor.BuildExtension;
import io.quarkus.arc.processor.BytecodeTransformer;
import io.quarkus.arc.processor.InjectionPointInfo;
import io.quarkus.arc.processor.ResourceOutput.Resource;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.ConfigBeanCreator;
import io.quarkus.gizmo.FieldDescriptor;
import io.quarkus.gizmo.MethodDescriptor;
import io.smallrye.config.inject.ConfigProducer;

/**
 * Build-time main: generates the bean container's classes and META-INF/services/io.quarkus.arc.ComponentsProvider
 * into the classes directory given as the only argument, with ArC's own generator. Not part of the runnable jar.
 */
public class BeanGenerator {

    // Library beans that the routes and filters reach: health, metrics, HTTP security, the request and router beans,
    // the ManagedExecutor's ThreadContext, Vert.x JSON's ObjectMapper, config injection.
    private static final String[] BEANS = {
            "io.smallrye.health.SmallRyeHealthReporter",
            "io.smallrye.health.AsyncHealthCheckFactory",
            "io.smallrye.health.registry.LivenessHealthRegistry",
            "io.smallrye.health.registry.ReadinessHealthRegistry",
            "io.smallrye.metrics.MetricsRequestHandler",
            "io.smallrye.metrics.MetricRegistries",
            "io.quarkus.vertx.http.runtime.security.HttpAuthenticator",
            "io.quarkus.vertx.http.runtime.security.HttpAuthorizer",
            "io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy",
            "io.quarkus.security.spi.runtime.AuthorizationController",
            "io.quarkus.security.runtime.IdentityProviderManagerCreator",
            "io.quarkus.security.runtime.SecurityIdentityAssociation",
            "io.quarkus.vertx.http.runtime.CurrentVertxRequest",
            "io.quarkus.vertx.http.runtime.RouterProducer",
            "io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider",
            "io.quarkus.jackson.runtime.ObjectMapperProducer",
            // OIDC's mechanism: with the tenant disabled its empty challenge makes a refused anonymous request a 401
            "io.quarkus.oidc.runtime.OidcAuthenticationMechanism",
            "io.quarkus.oidc.runtime.OidcIdentityProvider",
            "io.quarkus.oidc.runtime.DefaultTenantConfigResolver",
            "io.quarkus.oidc.runtime.DefaultTokenStateManager",
            ConfigProducer.class.getName() };

    // Singletons whose instance is ArcRecorder.supplierMap's: implementation type, then a qualifier (@...) and other types.
    private static final String[] SYNTHETIC = {
            "io.netty.channel.EventLoopGroup @io.quarkus.netty.BossEventLoopGroup",
            "io.netty.channel.EventLoopGroup @io.quarkus.netty.MainEventLoopGroup",
            "io.vertx.core.Vertx",
            "io.smallrye.context.SmallRyeManagedExecutor org.eclipse.microprofile.context.ManagedExecutor",
            "io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism"
                    + " io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism",
            "java.lang.Object @io.quarkus.runtime.annotations.CommandLineArguments [Ljava.lang.String;",
            "io.quarkus.oidc.runtime.TenantConfigBean",
            "io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext",
            "io.quarkus.qute.runtime.QuteRecorder$QuteContext",
            "io.quarkus.qute.runtime.MessageBundleRecorder$BundleContext",
            "io.quarkus.jackson.runtime.JacksonConfigSupport" };

    /**
     * args[0] must be the classes directory; with no argument this throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        File out = new File(args[0]);
        ClassLoader cl = BeanGenerator.class.getClassLoader();
        Indexer indexer = new Indexer();
        // Every file ending in .class, at any depth, is indexed as application code.
        for (Path p : Files.walk(out.toPath()).filter(f -> f.toString().endsWith(".class")).toList()) {
            try (InputStream in = Files.newInputStream(p)) {
                indexer.index(in);
            }
        }
        Index app = indexer.complete();
        // Library beans are read as class files through this class's loader.
        Index beans = index(cl, List.of(BEANS));
        // ArC finds qualifiers and other annotation meanings only in the index
        Set<String> annotations = new HashSet<>();
        // Names come from every annotation Jandex records for each known class.
        for (Index i : List.of(app, beans)) {
            for (ClassInfo c : i.getKnownClasses()) {
                c.annotations().keySet().forEach(a -> annotations.add(a.toString()));
            }
        }
        // Qualifiers named in SYNTHETIC are added too; the entry with
        // @io.quarkus.netty.BossEventLoopGroup contributes io.quarkus.netty.BossEventLoopGroup.
        for (String s : SYNTHETIC) {
            for (String n : s.split(" ")) {
                if (n.startsWith("@")) {
                    annotations.add(n.substring(1));
                }
            }
        }
        // Annotations declared by the application are already in app, so they are not indexed a
        // second time from the class loader.
        annotations.removeIf(a -> app.getClassByName(DotName.createSimple(a)) != null);
        // The composite of the application, the library beans and their annotations is what ArC
        // sees as the bean archive.
        IndexView view = BeanArchives.buildBeanArchiveIndex(cl, new ConcurrentHashMap<>(),
                CompositeIndex.create(app, beans, index(cl, annotations)));

        // Only classes in the application index count as application classes. With
        // transformUnproxyableClasses, ArC reports bytecode changes for classes it has to proxy,
        // and these are applied at the end. The output callback sends SERVICE_PROVIDER resources
        // to META-INF/services and every other resource to the directory itself.
        BeanProcessor processor = BeanProcessor.builder()
                .setBeanArchiveIndex(view)
                .setApplicationIndex(app)
                .setApplicationClassPredicate(n -> app.getClassByName(n) != null)
                .setTransformUnproxyableClasses(true)
                .setOutput(r -> r.writeTo(r.getType() == Resource.Type.SERVICE_PROVIDER
                        ? new File(out, "META-INF/services") : out))
                .build();
        // The calls follow BeanProcessor's phases, contexts and scopes before beans; registerBeans
        // returns the context used below for the synthetic beans and the injection points.
        processor.registerCustomContexts();
        processor.registerScopes();
        BeanRegistrar.RegistrationContext context = processor.registerBeans();
        for (String s : SYNTHETIC) {
            String[] names = s.split(" ");
            // The first name is the bean class; every name, that one included, becomes a bean type
            // unless it starts with @, which makes it a qualifier instead.
            BeanConfigurator<Object> bean = context.configure(DotName.createSimple(names[0])).scope(Singleton.class);
            String qualifier = "";
            for (String n : names) {
                if (n.startsWith("@")) {
                    // qualifier keeps the last @ name, @ included, for the id below.
                    bean.addQualifier(DotName.createSimple((qualifier = n).substring(1)));
                } else {
                    // A name starting with [ is a JVM array descriptor, such as
                    // [Ljava.lang.String; for String[], so it gets the ARRAY kind.
                    bean.addType(Type.create(DotName.createSimple(n), n.startsWith("[") ? Kind.ARRAY : Kind.CLASS));
                }
            }
            // The id is the class name with dots turned to underscores, then an underscore and the
            // hex SHA-1 of the qualifier in brackets; for io.vertx.core.Vertx that is
            // io_vertx_core_Vertx_ followed by the 40 hex digits of the digest of []. The runtime
            // has to put the instance's supplier into supplierMap under this same id, or the
            // creator gets null from the map and fails when it calls get.
            String id = names[0].replace('.', '_') + "_" + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1")
                    .digest(("[" + qualifier + "]").getBytes(StandardCharsets.UTF_8)));
            // The generated creator reads the static map, looks up the id and returns the
            // supplier's get result, so the instance is fetched when the singleton is created, not
            // at build time.
            bean.creator(m -> m.returnValue(m.invokeInterfaceMethod(
                    MethodDescriptor.ofMethod(Supplier.class, "get", Object.class),
                    m.invokeInterfaceMethod(MethodDescriptor.ofMethod(Map.class, "get", Object.class, Object.class),
                            m.readStaticField(FieldDescriptor.of(ArcRecorder.class, "supplierMap", Map.class)),
                            m.load(id))))).done();
        }
        // @ConfigProperty of a type that ConfigProducer does not produce: a bean per type, as Quarkus does
        DotName configProperty = DotName.createSimple(ConfigProperty.class.getName());
        Set<DotName> produced = new HashSet<>();
        // Return types of ConfigProducer's methods are the types it can already inject.
        for (MethodInfo m : view.getClassByName(DotName.createSimple(ConfigProducer.class.getName())).methods()) {
            produced.add(m.returnType().name());
        }
        Set<Type> configTypes = new HashSet<>();
        for (InjectionPointInfo i : context.get(BuildExtension.Key.INJECTION_POINTS)) {
            Type t = i.getRequiredType();
            // Primitives are left to ConfigProducer, and the set keeps one entry per type however
            // many injection points share it.
            if (i.getRequiredQualifier(configProperty) != null && t.kind() != Kind.PRIMITIVE && !produced.contains(t.name())) {
                configTypes.add(t);
            }
        }
        for (Type t : configTypes) {
            // An array type has no class to configure, so ConfigBeanCreator's name stands as its
            // bean class. Each bean is created by ConfigBeanCreator, with the type's name passed
            // as requiredType.
            context.configure(t.kind() == Kind.ARRAY ? DotName.createSimple(ConfigBeanCreator.class.getName()) : t.name())
                    .creator(ConfigBeanCreator.class).providerType(t).types(t).addQualifier(configProperty)
                    .param("requiredType", t.name().toString()).done();
        }
        // Called only after every synthetic bean above is configured.
        processor.registerSyntheticObservers();

        List<BytecodeTransformer> transformers = new ArrayList<>();
        // Transformers from each phase are collected into one list and applied at the end, not as
        // ArC reports them.
        processor.initialize(transformers::add, List.of());
        // processValidationErrors throws when validation found errors, so no resources are
        // generated for an invalid bean set.
        processor.processValidationErrors(processor.validate(transformers::add));
        processor.generateResources(null, new HashSet<>(), transformers::add, true);
        // Unproxyable classes made proxyable; library classes go to the classes directory too, ahead of their jars
        for (BytecodeTransformer t : transformers) {
            // A class name such as a.b.C maps to a/b/C.class, both under the directory and on the
            // class path.
            String name = t.getClassToTransform().replace('.', '/') + ".class";
            File file = new File(out, name);
            // A class already in the directory, compiled or generated, is read from there, so a
            // second transformer on the same class builds on the first one's output; otherwise the
            // copy on the class path is read.
            ClassReader reader = new ClassReader(file.exists() ? Files.readAllBytes(file.toPath())
                    : cl.getResourceAsStream(name).readAllBytes());
            // Passing the reader lets ASM copy unchanged methods as they are, and COMPUTE_MAXS
            // recomputes stack and local sizes but not frames.
            ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
            reader.accept(t.getVisitorFunction().apply(t.getClassToTransform(), writer), 0);
            // A library class has no package folder under the directory yet, so it is made before
            // writing.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), writer.toByteArray());
        }
    }

    /**
     * Indexes the named classes as the loader finds them; a name whose class file the loader
     * cannot find is skipped, so the result may be empty.
     */
    private static Index index(ClassLoader cl, Iterable<String> classes) throws Exception {
        Indexer indexer = new Indexer();
        for (String c : classes) {
            try (InputStream in = cl.getResourceAsStream(c.replace('.', '/') + ".class")) {
                if (in != null) {
                    indexer.index(in);
                }
            }
        }
        return indexer.complete();
    }
}
