/*
 * Contract for refreshing program counters from an entity factory and a naming service.
 */
package com.ur.view.domain.program.services.impl;

import com.ur.lang.naming.NamingService;

import gui.program.EntityFactory;

public interface UpdateInternalVariables {
    void updateProgramCounters(EntityFactory entityFactory, NamingService namingService);
}
