/*
 * Checks NamingStrategy's unique-name and validity rules on a minimal named entity. It also checks
 * that NamingStrategyProvider picks the strategy registered for an entity class, falling back to
 * one for NamedEntity when none is.
 */
package com.ur.lang.naming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class NamingStrategyTest {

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

    static class Feature extends Entity {
        Feature(String name) {
            super(name);
        }
    }

    static class Point extends Feature {
        Point(String name) {
            super(name);
        }
    }

    /**
     * Gives an anonymous strategy whose setName just stores the candidate, so only the base
     * class's naming rules are under test.
     */
    private static NamingStrategy strategyFor(Class<? extends NamedEntity> entityClass) {
        return new NamingStrategy(entityClass) {
            @Override
            public void setName(NamedEntity entity, String nameCandidate) {
                entity.setName(nameCandidate);
            }
        };
    }

    private final NamingStrategy plain = strategyFor(Entity.class);

    @Test
    public void usedNamesGetTheFirstFreeNumberWithinTheLengthLimit() {
        assertEquals("Waypoint", plain.makeUniqueName("Waypoint", new HashSet<String>()));
        // With Waypoint and Waypoint_1 taken, numbering goes on to the first free suffix, 2.
        assertEquals("Waypoint_2", plain.makeUniqueName("Waypoint", new HashSet<String>(Arrays.asList("Waypoint", "Waypoint_1"))));
        // A taken name with a numeric suffix loses that suffix and numbering starts again, giving
        // Waypoint_1 rather than Waypoint_4.
        assertEquals("Waypoint_1", plain.makeUniqueName("Waypoint_3", new HashSet<String>(Arrays.asList("Waypoint_3"))));
        // Outer spaces are trimmed and the inner one becomes an underscore.
        assertEquals("my_point", plain.makeUniqueName(" my point ", new HashSet<String>()));
        // The 15-letter name is taken, so the base is cut to 13 letters to leave room for _1
        // within the 15-character limit the next test shows.
        assertEquals("abcdefghijklm_1", plain.makeUniqueName("abcdefghijklmno", new HashSet<String>(Arrays.asList("abcdefghijklmno"))));
    }

    @Test
    public void validNamesStartWithALetterAndKeepToTheLimit() {
        assertTrue(plain.isNameValid("Point_1"));
        assertFalse(plain.isNameValid("1Point"));
        assertFalse(plain.isNameValid("my point"));
        assertFalse(plain.isNameValid(""));
        // Sixteen letters is one past the limit.
        assertFalse(plain.isNameValid("abcdefghijklmnop"));
    }

    @Test
    public void theNearestStrategyOfAnEntityClassNamesIt() {
        NamingStrategyProvider provider = new NamingStrategyProvider(() -> null);
        NamingStrategy features = strategyFor(Feature.class);
        NamingStrategy points = strategyFor(Point.class);
        // Points are added before features, and each class still gets its own strategy. Entity has
        // none, so the provider returns one whose entity class is NamedEntity.
        provider.add(points);
        provider.add(features);

        assertSame(points, provider.getNamingStrategy(Point.class));
        assertSame(features, provider.getNamingStrategy(Feature.class));
        assertSame(NamedEntity.class, provider.getNamingStrategy(Entity.class).getEntityClass());
    }
}
