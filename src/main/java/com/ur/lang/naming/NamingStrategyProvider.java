/*
 * Finds the naming strategy of an entity class: the strategy of the nearest class or interface
 * that the entity class extends, or else the default one, which gives an entity its candidate, made
 * unique when the name is in use.
 */
package com.ur.lang.naming;

import com.ur.lang.EqualsUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class NamingStrategyProvider {

    private final List<NamingStrategy> strategies = new ArrayList<NamingStrategy>();
    private final NamingStrategy defaultStrategy;

    @Inject
    public NamingStrategyProvider(final Provider<NamingService> namingService) {
        defaultStrategy = new NamingStrategy(NamedEntity.class) {
            @Override
            public void setName(NamedEntity entity, String nameCandidate) {
                String name = convertToValidName(nameCandidate);
                if (EqualsUtil.equals(entity.getName(), name) && !namingService.get().isReservedName(name)) {
                    return;
                }
                if (namingService.get().isNameUsed(entity.getClass(), name)) {
                    name = namingService.get().makeUniqueName(entity.getClass(), name);
                }
                entity.setName(name);
            }
        };
    }

    public void add(NamingStrategy strategy) {
        strategies.add(strategy);
    }

    public NamingStrategy getNamingStrategy(Class<? extends NamedEntity> entityClass) {
        NamingStrategy result = defaultStrategy;
        for (NamingStrategy each : strategies) {
            if (each.getEntityClass().isAssignableFrom(entityClass)
                    && result.getEntityClass().isAssignableFrom(each.getEntityClass())) {
                result = each;
            }
        }
        return result;
    }
}
