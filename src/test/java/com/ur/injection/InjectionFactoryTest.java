/*
 * Builds an injector from ServicesBinder instances through InjectionFactory's module aggregator
 * and checks what the Binding below sets up. That covers a service bound twice with an if-absent
 * fallback, plain and keyed extension points, two singletons that need each other, a static field,
 * an object made outside the injector, and a List provider carrying a qualifier. Results are read
 * back through Builder.get and getExtensions, or through the fields of small classes that take
 * them by constructor.
 */
package com.ur.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Qualifier;
import javax.inject.Singleton;

import com.google.inject.TypeLiteral;

import org.junit.Test;

public class InjectionFactoryTest {

    public interface Service {
    }

    public static class DefaultService implements Service {
    }

    public static class OtherService implements Service {
    }

    public interface Contribution {
    }

    public static class FirstContribution implements Contribution {
    }

    public static class SecondContribution implements Contribution {
    }

    public interface Unbound {
    }

    public enum Kind { A, B }

    /**
     * Takes a Set for an extension point nothing is bound to, a Set for Contribution and a Map
     * keyed by Kind, so one constructor covers all three collection forms.
     */
    public static class NeedsCollections {
        final Set<Unbound> unbound;
        final Set<Contribution> contributions;
        final Map<Kind, Contribution> byKind;

        @Inject
        NeedsCollections(Set<Unbound> unbound, Set<Contribution> contributions, Map<Kind, Contribution> byKind) {
            this.unbound = unbound;
            this.contributions = contributions;
            this.byKind = byKind;
        }
    }

    public interface Site {
        Lookup lookup();
    }

    public interface Lookup {
        Site site();
    }

    /**
     * SiteImpl and LookupImpl each need the other in their constructor; the third test expects
     * this cycle to resolve into the same two singletons.
     */
    @Singleton
    public static class SiteImpl implements Site {
        private final Lookup lookup;

        @Inject
        SiteImpl(Lookup lookup) {
            this.lookup = lookup;
        }

        public Lookup lookup() {
            return lookup;
        }
    }

    @Singleton
    public static class LookupImpl implements Lookup {
        private final Site site;

        @Inject
        LookupImpl(Site site) {
            this.site = site;
        }

        public Site site() {
            return site;
        }
    }

    /**
     * The static field is filled only because Binding lists this class in requestStaticBinding.
     */
    public static class StaticallyInjected {
        @Inject
        static Service service;
    }

    public static class InjectedLater {
        Service service;

        @Inject
        void setService(Service service) {
            this.service = service;
        }
    }

    /**
     * Made with new, outside the injector, and handed to injectWhenReady, which is expected to
     * have its setter called by the time the builder exists. Being static, every test's Binding
     * hands over this same instance.
     */
    private static final InjectedLater INJECTED_LATER = new InjectedLater();

    /**
     * Runtime retention lets the qualifier be read by reflection at injection time; its Class
     * value tells qualified bindings apart.
     */
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Source {
        Class<?> value();
    }

    @Singleton
    @Source(Kind.class)
    public static class KindSource implements Provider<List<Kind>> {
        public List<Kind> get() {
            return Arrays.asList(Kind.values());
        }
    }

    public static class NeedsSource {
        final List<Kind> kinds;

        @Inject
        NeedsSource(@Source(Kind.class) List<Kind> kinds) {
            this.kinds = kinds;
        }
    }

    private static class Binding implements ServicesBinder {
        public void bind(Binder binder) {
            // The if-absent binding comes first, yet the first test expects DefaultService, so the
            // later plain bindClass must take precedence.
            binder.bindClassIfAbsent(Service.class, OtherService.class);
            binder.bindClass(Service.class, DefaultService.class);
            binder.bindToExtensionPoint(Contribution.class, FirstContribution.class);
            binder.bindKeyToExtensionPoint(Kind.A, Contribution.class, FirstContribution.class);
            binder.bindKeyToExtensionPoint(Kind.B, Contribution.class, SecondContribution.class);
            binder.bindClass(Site.class, SiteImpl.class);
            binder.bindClass(Lookup.class, LookupImpl.class);
            binder.requestStaticBinding(StaticallyInjected.class);
            binder.injectWhenReady(INJECTED_LATER);
            // The anonymous TypeLiteral subclass keeps the generic type List<Kind>, which a plain
            // Class literal would lose to erasure.
            binder.bindProvider(new TypeLiteral<List<Kind>>() { }, KindSource.class);
        }

        public void load(Builder builder) {
        }
    }

    private static Builder build(ServicesBinder... binders) {
        InjectionFactory.ModuleAggregator aggregator = InjectionFactory.createModuleAggregator();
        for (ServicesBinder each : binders) {
            aggregator.add(each);
        }
        return aggregator.createBuilder();
    }

    @Test
    public void bindersBindTwiceHarmlesslyAndIfAbsentYields() {
        // Both binder instances make identical bindings, so this checks duplicates are tolerated:
        // FirstContribution still counts once.
        Builder builder = build(new Binding(), new Binding());

        assertTrue(builder.get(Service.class) instanceof DefaultService);
        // The keyed bindings for Kind.A and Kind.B do not enter the plain set; only the
        // bindToExtensionPoint one does, giving 1.
        assertEquals(1, builder.getExtensions(Contribution.class).size());
        assertTrue(builder.getExtensions(Unbound.class).isEmpty());
    }

    @Test
    public void unboundExtensionPointsInjectEmptyAndKeyedOnesAsMap() {
        NeedsCollections needs = build(new Binding()).get(NeedsCollections.class);

        assertTrue(needs.unbound.isEmpty());
        assertEquals(1, needs.contributions.size());
        assertTrue(needs.byKind.get(Kind.A) instanceof FirstContribution);
        assertTrue(needs.byKind.get(Kind.B) instanceof SecondContribution);
    }

    @Test
    public void staticAndLateInjectionHappenAndCyclesResolve() {
        // Only building happens before the static and late fields are checked, so both injections
        // must run while the builder is created.
        Builder builder = build(new Binding());

        assertNotNull(StaticallyInjected.service);
        assertNotNull(INJECTED_LATER.service);
        Site site = builder.get(Site.class);
        // assertSame on both paths shows each class was made once and shared across the cycle.
        assertSame(builder.get(Lookup.class), site.lookup());
        assertSame(site.lookup().site().lookup(), site.lookup());
    }

    @Test
    public void aProviderServesItsTypeAlsoUnderTheQualifierItCarries() {
        assertEquals(Arrays.asList(Kind.A, Kind.B), build(new Binding()).get(NeedsSource.class).kinds);
    }
}
