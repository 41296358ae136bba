/*
 * Builds the injection setup the way the program's binders do and checks the naming registry it
 * yields. One registry object must answer for several service types, with a strategy per node
 * type, and it must handle duplicate, reserved and invalid names. Each test works on the
 * NamingService taken from a builder made fresh in the @Before method.
 */
package gui.installation.naming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.InjectionFactory;
import com.ur.injection.ServicesBinder;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamingService;
import com.ur.lang.naming.NamingStrategyProvider;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventManagerImpl;

import gui.program.ThreadNode;
import gui.tools.LanguagePack;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** The naming registry as the program's binders build it. */
public class NamingBindingServiceTest {

    /**
     * Minimal named entity whose sameAs compares identity, so two entities with the same name
     * still count as different.
     */
    static class Entity implements NamedEntity {
        private String name;

        Entity(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean sameAs(NamedEntity other) {
            return other == this;
        }
    }

    private Builder builder;
    private NamingService naming;

    @Before
    public void buildFromTheBinders() {
        InjectionFactory.ModuleAggregator aggregator = InjectionFactory.createModuleAggregator();
        NamingBindingService namingBinding = new NamingBindingService();
        aggregator.add(new LanguagePack());
        aggregator.add(namingBinding);
        // A second NamingBindingService is added beside the one kept in namingBinding; the first
        // test then requires that the lookups still return a single registry.
        aggregator.add(new NamingBindingService());
        // Supplies the EventManager binding, with an empty load, so the builder can provide an
        // event manager.
        aggregator.add(new ServicesBinder() {
            public void bind(Binder binder) {
                binder.bindClass(EventManager.class, EventManagerImpl.class);
            }

            public void load(Builder builder) {
            }
        });
        builder = aggregator.createBuilder();
        // The test calls load on the first binder itself, after the builder exists and before the
        // registry is fetched from it.
        namingBinding.load(builder);
        naming = builder.get(NamingService.class);
    }

    @Test
    public void theBindersJoinOneRegistryWithItsStrategies() {
        // The same object must come back for ProgramAndInstallationObjectsNameServer and for both
        // NamingService types, from both packages.
        assertSame(builder.get(ProgramAndInstallationObjectsNameServer.class), naming);
        assertSame(naming, builder.get(com.ur.polyscope.program.naming.NamingService.class));
        assertTrue(builder.get(NamingStrategyProvider.class).getNamingStrategy(ThreadNode.class) instanceof ThrowWhenUsedNamingStrategy);
    }

    @Test
    public void aNameInUseMakesTheNextEntityTakeTheFirstFreeNumber() {
        Entity first = new Entity("point");
        naming.registerNamedEntity(first);
        Entity second = new Entity("p");

        // The name 'point' is held by first, so second gets the name with the lowest free suffix,
        // 'point_1'.
        naming.setNameOfEntity(second, "point");

        assertEquals("point_1", second.getName());
        assertEquals(Arrays.asList(second), naming.getEntitiesWithName("point_1"));
        // Renaming first frees 'point', so the registry no longer reports it as used for Entity.
        naming.setNameOfEntity(first, "other");
        assertFalse(naming.isNameUsed(Entity.class, "point"));
    }

    @Test
    public void scriptWordsAreReservedAndInvalidNamesRefused() {
        Entity entity = new Entity("x");

        // The name 'while' is a reserved script word, so the same suffix rule gives 'while_1'.
        naming.setNameOfEntity(entity, "while");

        assertTrue(naming.isReservedName("while"));
        assertEquals("while_1", entity.getName());
        // A name starting with a digit is refused as invalid.
        assertFalse(naming.isNameValid(Entity.class, "2nd"));
    }
}
