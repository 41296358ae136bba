/*
 * Builds the program from its ServicesBinders on Guice. The ModuleAggregator collects what every
 * binder declares (duplicates dropped, "IfAbsent" bindings yielding to the others), and createBuilder
 * turns it into one injector. An extension point that nobody contributes to injects as an empty set
 * (or map); keyed contributions inject as a map from key to contribution.
 */
package com.ur.injection;

import com.ur.util.logging.Log;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import com.google.inject.AbstractModule;
import com.google.inject.ConfigurationException;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.MapBinder;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.spi.Dependency;
import com.google.inject.spi.InjectionPoint;
import com.google.inject.util.Types;

/**
 * Binders are first collected with add; createBuilder then runs each one's bind into a single
 * Bindings record and turns that record into one Guice injector, whose Builder binding points back
 * at the GuiceBuilder itself.
 */
public final class InjectionFactory {

    private InjectionFactory() {
    }

    public static ModuleAggregator createModuleAggregator() {
        return new ModuleAggregator();
    }

    /**
     * Binders keep the order they were added in, and that order decides which bind of a key wins,
     * since a later one replaces an earlier one.
     */
    public static final class ModuleAggregator {
        private final List<ServicesBinder> binders = new ArrayList<ServicesBinder>();

        public void add(ServicesBinder binder) {
            binders.add(binder);
        }

        /**
         * Only bind is called on the binders here. Each call makes a new Bindings and a new
         * injector, so two calls give two separate sets of Guice singletons.
         */
        public Builder createBuilder() {
            Bindings bindings = new Bindings();
            for (ServicesBinder each : binders) {
                each.bind(bindings);
            }
            return new GuiceBuilder(bindings);
        }
    }

    /** Where a bound key leads: an implementation class, an instance, a provider class or a provider instance. */
    private static final class Target {
        /**
         * Each target built in this file sets at most one of these four fields; configure checks
         * providerInstance, then instance, then provider, then implementation.
         */
        final Class<?> implementation;
        final Object instance;
        final Class<?> provider;
        final Provider<?> providerInstance;

        Target(Class<?> implementation, Object instance, Class<?> provider, Provider<?> providerInstance) {
            this.implementation = implementation;
            this.instance = instance;
            this.provider = provider;
            this.providerInstance = providerInstance;
        }

        static Target ofClass(Class<?> implementation) {
            return new Target(implementation, null, null, null);
        }

        static Target ofInstance(Object instance) {
            return new Target(null, instance, null, null);
        }

        static Target ofProvider(Class<?> provider) {
            return new Target(null, null, provider, null);
        }

        /**
         * Compares by identity, not equals: binding the same class or the same object again is
         * silent, while two equal but distinct instances count as a replacement and are logged.
         */
        boolean sameAs(Target other) {
            return implementation == other.implementation && instance == other.instance && provider == other.provider
                    && providerInstance == other.providerInstance;
        }

        /** The class whose injection points Guice fills for this target. */
        Class<?> injectedClass() {
            // Class and provider-class targets name their class directly.
            if (implementation != null || provider != null) {
                return implementation != null ? implementation : provider;
            }
            // Instance and provider-instance targets use the object's runtime class, so its own
            // injectable fields and methods are walked for collection dependencies.
            return instance != null ? instance.getClass() : providerInstance.getClass();
        }
    }

    private static final class Bindings implements Binder {
        /**
         * Ordinary bindings: a later bind of the same key overwrites the earlier one.
         */
        final Map<Key<?>, Target> bound = new LinkedHashMap<Key<?>, Target>();
        /**
         * For the IfAbsent bindings the first one per key is kept, and effectiveBindings lets any
         * ordinary binding of that key override it.
         */
        final Map<Key<?>, Target> boundIfAbsent = new LinkedHashMap<Key<?>, Target>();
        /**
         * Contributions per extension point, as classes or instances, kept in the order they were
         * first added.
         */
        final Map<Class<?>, List<Object>> extensions = new LinkedHashMap<Class<?>, List<Object>>();
        /**
         * A key repeated for the same extension point replaces the earlier implementation class.
         */
        final Map<Class<?>, Map<Object, Class<?>>> keyedExtensions = new LinkedHashMap<Class<?>, Map<Object, Class<?>>>();
        final Set<Class<?>> staticInjections = new LinkedHashSet<Class<?>>();
        /**
         * An identity map serves as a set, so objects with their own equals are still each
         * injected; the Boolean is only a marker.
         */
        final Map<Object, Boolean> injectWhenReady = new IdentityHashMap<Object, Boolean>();

        private void bind(Key<?> key, Target target) {
            Target previous = bound.get(key);
            // The first binding of a key and an identical rebinding pass silently; only a
            // different target logs the replacement.
            if (previous != null && !previous.sameAs(target)) {
                Log.warning("Binding of " + key + " replaced by a later one");
            }
            bound.put(key, target);
        }

        private void bindIfAbsent(Key<?> key, Target target) {
            // The first IfAbsent target per key is kept, so a second one for the same key is
            // dropped.
            if (!boundIfAbsent.containsKey(key)) {
                boundIfAbsent.put(key, target);
            }
        }

        public <T> void bindClass(Class<T> type, Class<? extends T> implementation) {
            bind(Key.get(type), Target.ofClass(implementation));
        }

        public <T, I extends T> void bindClassIfAbsent(Class<T> type, Class<I> implementation) {
            bindIfAbsent(Key.get(type), Target.ofClass(implementation));
        }

        public <T> void bindClassWithQualifier(Class<T> type, Class<? extends T> implementation,
                                               Class<? extends Annotation> qualifier) {
            bind(Key.get(type, qualifier), Target.ofClass(implementation));
        }

        public <T> void bindClassWithQualifier(Class<T> type, Class<? extends T> implementation, Annotation qualifier) {
            bind(Key.get(type, qualifier), Target.ofClass(implementation));
        }

        public <T, I extends T> void bindClassWithQualifierIfAbsent(Class<T> type, Class<I> implementation,
                                                                    Class<? extends Annotation> qualifier) {
            bindIfAbsent(Key.get(type, qualifier), Target.ofClass(implementation));
        }

        public <T> void bindInstance(Class<T> type, T instance) {
            bind(Key.get(type), Target.ofInstance(instance));
        }

        public <T> void bindInstanceWithQualifier(Class<T> type, T instance, Class<? extends Annotation> qualifier) {
            bind(Key.get(type, qualifier), Target.ofInstance(instance));
        }

        public <T> void bindProvider(Class<T> type, Class<? extends Provider<? extends T>> provider) {
            // The class form goes through the TypeLiteral form, so it also picks up the provider
            // class's qualifiers.
            bindProvider(TypeLiteral.get(type), provider);
        }

        /** Binds the type, and the type under each qualifier that the provider class carries. */
        public <T> void bindProvider(TypeLiteral<T> type, Class<? extends Provider<? extends T>> provider) {
            bind(Key.get(type), Target.ofProvider(provider));
            for (Annotation each : provider.getAnnotations()) {
                // Both javax and Guice qualifier styles count. For example, a provider class
                // carrying a qualifier annotation such as Names.named("x") is bound both
                // unqualified and under that qualifier.
                if (each.annotationType().isAnnotationPresent(javax.inject.Qualifier.class)
                        || each.annotationType().isAnnotationPresent(com.google.inject.BindingAnnotation.class)) {
                    bind(Key.get(type, each), Target.ofProvider(provider));
                }
            }
        }

        public <T> void bindProvider(Class<T> type, Provider<? extends T> provider) {
            // The provider object itself is the target, so Guice calls that instance rather than
            // constructing a provider.
            bind(Key.get(type), new Target(null, null, null, provider));
        }

        public <T> void bindToExtensionPoint(Class<T> extensionPoint, Class<? extends T> implementation) {
            addExtension(extensionPoint, implementation);
        }

        public <T> void bindToExtensionPoint(Class<T> extensionPoint, T instance) {
            addExtension(extensionPoint, instance);
        }

        private void addExtension(Class<?> extensionPoint, Object classOrInstance) {
            // Duplicates are found by identity, so adding the same class or the same object twice
            // adds it once, while two separate instances of one class are both kept.
            List<Object> contributions = extensions.computeIfAbsent(extensionPoint, k -> new ArrayList<Object>());
            for (Object each : contributions) {
                if (each == classOrInstance) {
                    return;
                }
            }
            contributions.add(classOrInstance);
        }

        public <K, T> void bindKeyToExtensionPoint(K key, Class<T> extensionPoint, Class<? extends T> implementation) {
            // The map of keys is made per extension point on first use; the key's class for the
            // MapBinder is worked out only when the injector is built.
            keyedExtensions.computeIfAbsent(extensionPoint, k -> new LinkedHashMap<Object, Class<?>>()).put(key, implementation);
        }

        public void requestStaticBinding(Class<?> type) {
            staticInjections.add(type);
        }

        public <T> T injectWhenReady(T instance) {
            // The object is returned unchanged so the call can sit inline; its members are filled
            // only when createBuilder builds the injector.
            injectWhenReady.put(instance, Boolean.TRUE);
            return instance;
        }

        Map<Key<?>, Target> effectiveBindings() {
            // The IfAbsent entries come first and the ordinary ones are laid over them, so
            // bindClassIfAbsent(A, X) together with bindClass(A, Y) yields A to Y whichever call
            // came first.
            Map<Key<?>, Target> result = new LinkedHashMap<Key<?>, Target>(boundIfAbsent);
            result.putAll(bound);
            return result;
        }
    }

    private static final class GuiceBuilder implements Builder {
        private Injector injector;

        GuiceBuilder(final Bindings bindings) {
            final Map<Key<?>, Target> effective = bindings.effectiveBindings();
            // Roots are every class that the injector will construct or inject members into,
            // gathered from targets, contributions, static injections and injectWhenReady objects.
            final Set<Class<?>> roots = new LinkedHashSet<Class<?>>();
            for (Target each : effective.values()) {
                roots.add(each.injectedClass());
            }
            for (List<Object> each : bindings.extensions.values()) {
                for (Object contribution : each) {
                    roots.add(contribution instanceof Class ? (Class<?>) contribution : contribution.getClass());
                }
            }
            for (Map<Object, Class<?>> each : bindings.keyedExtensions.values()) {
                roots.addAll(each.values());
            }
            roots.addAll(bindings.staticInjections);
            for (Object each : bindings.injectWhenReady.keySet()) {
                roots.add(each.getClass());
            }
            // The result holds the unqualified Set and Map keys that these classes depend on,
            // directly or through unbound classes, and that no binding names.
            final Set<Key<?>> collections = new CollectionDependencies(effective.keySet()).of(roots);
            // MapBinder already supplies maps of providers for its value type; declaring one of
            // these as an empty map would add a second map binder whose value type is the Provider
            // itself.
            for (Map.Entry<Class<?>, Map<Object, Class<?>>> each : bindings.keyedExtensions.entrySet()) {
                for (Object key : each.getValue().keySet()) {
                    collections.remove(Key.get(Types.mapOf(keyClass(key),
                            Types.newParameterizedType(com.google.inject.Provider.class, each.getKey()))));
                    collections.remove(Key.get(Types.mapOf(keyClass(key),
                            Types.newParameterizedType(Provider.class, each.getKey()))));
                }
            }

            injector = Guice.createInjector(new AbstractModule() {
                @Override
                @SuppressWarnings({ "unchecked", "rawtypes" })
                protected void configure() {
                    // Binding this object, not a copy, lets anything that injects Builder see the
                    // child injectors that get may create later.
                    binder().bind(Builder.class).toInstance(GuiceBuilder.this);
                    for (Map.Entry<Key<?>, Target> each : effective.entrySet()) {
                        Key key = each.getKey();
                        Target target = each.getValue();
                        if (target.providerInstance != null) {
                            // Provider objects go first; a target carries a provider object only
                            // when bound through bindProvider with an instance.
                            bind(key).toProvider((Provider) target.providerInstance);
                        } else if (target.instance != null) {
                            bind(key).toInstance(target.instance);
                        } else if (target.provider != null) {
                            bind(key).toProvider((Class) target.provider);
                        } else if (!key.getTypeLiteral().getRawType().equals(target.implementation)
                                || key.getAnnotationType() != null) {
                            bind(key).to((Class) target.implementation);
                        } else {
                            bind(key);
                        }
                    }
                    for (Map.Entry<Class<?>, List<Object>> each : bindings.extensions.entrySet()) {
                        // Duplicates are permitted so that equal instances contributed by
                        // different binders do not make injector creation fail.
                        Multibinder set = Multibinder.newSetBinder(binder(), (Class) each.getKey()).permitDuplicates();
                        for (Object contribution : each.getValue()) {
                            if (contribution instanceof Class) {
                                // A class contribution is built by Guice, with its own injections;
                                // an instance is handed out as it stands.
                                set.addBinding().to((Class) contribution);
                            } else {
                                set.addBinding().toInstance(contribution);
                            }
                        }
                    }
                    for (Map.Entry<Class<?>, Map<Object, Class<?>>> each : bindings.keyedExtensions.entrySet()) {
                        for (Map.Entry<Object, Class<?>> entry : each.getValue().entrySet()) {
                            // Map binders for the same key and value types combine, so creating
                            // one per entry is enough for all entries of a point.
                            MapBinder map = MapBinder.newMapBinder(binder(), (Class) keyClass(entry.getKey()), (Class) each.getKey());
                            map.addBinding(entry.getKey()).to((Class) entry.getValue());
                        }
                    }
                    // Declaring a Set or Map with no contributions makes it inject as an empty
                    // collection instead of failing.
                    declareEmpty(binder(), collections);
                    for (Class<?> each : bindings.staticInjections) {
                        requestStaticInjection(each);
                    }
                    for (Object each : bindings.injectWhenReady.keySet()) {
                        // These objects are injected while the injector is being created, not when
                        // they are first asked for.
                        requestInjection(each);
                    }
                }
            });
        }

        private static Class<?> keyClass(Object key) {
            // An enum constant with a body has its own subclass, so the declaring class is used.
            // For example, constant A of MyEnum with a body gives MyEnum rather than MyEnum$1, and
            // all keys of one enum share one map type.
            return key instanceof Enum ? ((Enum<?>) key).getDeclaringClass() : key.getClass();
        }

        @SuppressWarnings({ "unchecked", "rawtypes" })
        private static void declareEmpty(com.google.inject.Binder binder, Set<Key<?>> collections) {
            for (Key<?> each : collections) {
                // The cast holds because CollectionDependencies only collects parameterized Set
                // and Map keys.
                Type[] arguments = ((ParameterizedType) each.getTypeLiteral().getType()).getActualTypeArguments();
                // Only Set and Map keys ever reach here, so any key that is not a Set is a Map.
                if (each.getTypeLiteral().getRawType() == Set.class) {
                    Multibinder.newSetBinder(binder, (TypeLiteral) TypeLiteral.get(arguments[0]));
                } else {
                    MapBinder.newMapBinder(binder, (TypeLiteral) TypeLiteral.get(arguments[0]),
                            (TypeLiteral) TypeLiteral.get(arguments[1]));
                }
            }
        }

        /**
         * Synchronized because a call may replace the injector with a child, and concurrent calls
         * must not each build their own.
         */
        public synchronized <T> T get(Class<T> type) {
            // Classes no binder names have no existing binding until Guice first creates them just
            // in time. Before that, their missing collections are declared, and a class already
            // created takes this check only once.
            if (injector.getExistingBinding(Key.get(type)) == null) {
                declareMissingCollectionsOf(type);
            }
            return injector.getInstance(type);
        }

        @SuppressWarnings("unchecked")
        public synchronized <T> Set<T> getExtensions(Class<T> extensionPoint) {
            Key<Set<T>> key = (Key<Set<T>>) Key.get(Types.setOf(extensionPoint));
            // With no contribution and no empty declaration for this point, the set key is
            // unbound, and an empty set is returned instead of letting Guice fail.
            if (injector.getExistingBinding(key) == null) {
                return Collections.emptySet();
            }
            return injector.getInstance(key);
        }

        /** For a class that no binder names: lets its unbound Set and Map dependencies inject as empty. */
        private void declareMissingCollectionsOf(Class<?> type) {
            // Only keys still unbound are declared, because declaring a collection in a child that
            // its parent already binds would clash.
            Set<Key<?>> bound = new HashSet<Key<?>>(injector.getAllBindings().keySet());
            final Set<Key<?>> missing = new LinkedHashSet<Key<?>>();
            for (Key<?> each : new CollectionDependencies(bound).of(Collections.<Class<?>>singleton(type))) {
                if (injector.getExistingBinding(each) == null) {
                    missing.add(each);
                }
            }
            if (!missing.isEmpty()) {
                // Later calls to get and getExtensions go through the child, which still sees
                // every parent binding; each class with new missing collections adds one more
                // layer.
                injector = injector.createChildInjector(new AbstractModule() {
                    @Override
                    protected void configure() {
                        declareEmpty(binder(), missing);
                    }
                });
            }
        }
    }

    /**
     * Walks the injection points of the given classes, and of the classes they need that no binding
     * names, and collects the Set and Map keys among their dependencies.
     */
    private static final class CollectionDependencies {
        private final Set<Key<?>> bound;
        /**
         * Shared across one walk, so each class is walked once even when several roots need it,
         * and dependency cycles end.
         */
        private final Set<Class<?>> visited = new HashSet<Class<?>>();
        private final Set<Key<?>> result = new LinkedHashSet<Key<?>>();

        CollectionDependencies(Set<Key<?>> bound) {
            this.bound = bound;
        }

        Set<Key<?>> of(Set<Class<?>> roots) {
            for (Class<?> each : roots) {
                visit(each);
            }
            return result;
        }

        private void visit(Class<?> type) {
            // Primitives and java.* classes are not walked, since their injection points are of no
            // use here.
            if (!visited.add(type) || type.isPrimitive() || type.getName().startsWith("java.")) {
                return;
            }
            List<InjectionPoint> points = new ArrayList<InjectionPoint>();
            try {
                points.addAll(InjectionPoint.forStaticMethodsAndFields(type));
                points.addAll(InjectionPoint.forInstanceMethodsAndFields(type));
                // Interfaces and abstract classes have no constructor to inject, but their
                // injected fields and methods are still walked.
                if (!type.isInterface() && !Modifier.isAbstract(type.getModifiers())) {
                    points.add(InjectionPoint.forConstructorOf(type));
                }
            } catch (ConfigurationException | NoClassDefFoundError e) {
                // a class that Guice cannot construct by itself is bound some other way, or fails when asked for
            }
            for (InjectionPoint point : points) {
                for (Dependency<?> dependency : point.getDependencies()) {
                    visit(dependency.getKey());
                }
            }
        }

        private void visit(Key<?> key) {
            Type type = key.getTypeLiteral().getType();
            Class<?> raw = key.getTypeLiteral().getRawType();
            // A Provider dependency is unwrapped to what it provides, so Provider<Set<Bar>> yields
            // the key Set<Bar>.
            if (type instanceof ParameterizedType && (raw == Provider.class || raw == com.google.inject.Provider.class)) {
                visit(Key.get(((ParameterizedType) type).getActualTypeArguments()[0]));
            } else if (type instanceof ParameterizedType && (raw == Set.class || raw == Map.class)) {
                // Qualified collections and collections with open type arguments are left out,
                // since only plain, fully typed Set and Map keys are declared empty here.
                if (key.getAnnotationType() == null && !bound.contains(key) && isFullySpecified(type)) {
                    result.add(key);
                }
            } else if (!bound.contains(key)) {
                visit(raw);
            }
        }

        /**
         * Map<String, List<Integer>> passes; Set<? extends Foo> fails on the wildcard and Set<T>
         * on the type variable, as neither names one concrete element type.
         */
        private static boolean isFullySpecified(Type type) {
            if (type instanceof Class) {
                return true;
            }
            if (!(type instanceof ParameterizedType)) {
                return false;
            }
            for (Type each : ((ParameterizedType) type).getActualTypeArguments()) {
                if (!isFullySpecified(each)) {
                    return false;
                }
            }
            return true;
        }
    }
}
