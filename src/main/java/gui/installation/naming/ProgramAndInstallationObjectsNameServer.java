/*
 * Keeps a registry from names to the program and installation entities that carry them, plus a set
 * of taken names that naming strategies use to test and generate unique names. Entities come in
 * through named sources and through the register and deregister calls, and a program node is
 * expanded into every named entity of its subtree. Every name change goes through updateName,
 * which moves the entity to its new key and refreshes the used-name set. Reserved names are built
 * lazily from the language pack's reserved command names, the provider's keywords and each
 * source's reserved names, and addNamedEntitySource relies on whether that set exists yet.
 */
package gui.installation.naming;

import com.ur.lang.ClassUtils;
import com.ur.lang.Defense;
import com.ur.lang.EqualsUtil;
import com.ur.lang.MapOfIdentityLists;
import com.ur.lang.NamingUtils;
import com.ur.lang.StringUtils;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamedEntityCollection;
import com.ur.lang.naming.NamedEntitySource;
import com.ur.lang.naming.NamingService;
import com.ur.lang.naming.NamingStrategy;
import com.ur.lang.naming.NamingStrategyProvider;
import com.ur.polyscope.geomfeature.ProgramFeature;
import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.logging.naming.ReservedNamesProvider;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.visualizer.geomfeature.GeomFeature;
import com.ur.util.event.EventManager;
import com.ur.util.logging.Log;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.ReferenceToInstallation;

import gui.program.SuppressedNode;
import gui.program.services.VarNamingStrategy;
import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramAndInstallationObjectsNameServer implements NamingService,
        UpdateCache, com.ur.polyscope.program.naming.NamingService {

	private final ProgramFeatureService programFeatureService;
	/**
	 * Kept in insertion order, and read again by createCache and createAllReservedNames whenever
	 * the cache or the reserved set is rebuilt.
	 */
	private final Set<NamedEntitySource> namedSources = new LinkedHashSet<NamedEntitySource>(10);
	/**
	 * Each name maps to a list of entities, so a name clash is held as several entities under one
	 * key until it is resolved.
	 */
	private final MapOfIdentityLists<String, NamedEntity> nameToEntities = new MapOfIdentityLists<String, NamedEntity>();
    /**
     * Stays null until getReservedNames first builds it, and addNamedEntitySource takes null to
     * mean that sources will be read later.
     */
    private Set<String> reservedNames;
    /**
     * Always read through getUsedNames, which refills the set with all reserved names whenever it
     * is empty, so clearing it makes the next read reload the reserved names.
     */
    private final Set<String> usedNames = new HashSet<String>();
	private NamingStrategyProvider namingStrategyProvider;
	private final ReservedNamesProvider reservedNamesProvider;

    @Inject
    public ProgramAndInstallationObjectsNameServer(ProgramFeatureService programFeatureService, EventManager eventManager,
                                                   ReservedNamesProvider reservedNamesProvider) {
        this.programFeatureService = programFeatureService;
        this.reservedNamesProvider = reservedNamesProvider;
        new CacheUpdaterOnLoad(this, eventManager);
    }

    /**
     * Every strategy lookup goes through this provider, so it must be injected before any naming
     * call is made.
     */
    @Inject
	public void setNamingStrategyProvider(NamingStrategyProvider namingStrategyProvider) {
		this.namingStrategyProvider = namingStrategyProvider;
	}

    /**
     * Once reserved names exist, the new source's entities and reserved names are merged at once;
     * before that, only the set entry is kept and the later lazy builds read the source from
     * namedSources.
     */
    public void addNamedEntitySource(NamedEntitySource sources) {
        namedSources.add(sources);
        if (reservedNames != null) { // Otherwise we'll register them later
            for (NamedEntity each : sources.getNamedEntities()) {
            	doRegisterNamedEntity(each);
            }

            Collection<? extends String> reservedSourceNames = sources.reservedNames(); 
            this.reservedNames.addAll(reservedSourceNames);
            getUsedNames().addAll(reservedSourceNames);
        }
    }

    /**
     * Rebuilds the map from all sources, then passes each entity back through its strategy under
     * its map key so that clashing names can be changed, and re-keys the entity under the name it
     * ends with. Any failure is logged and not rethrown.
     */
    @Override
    public void updateCache() {
        try {
            createCache();
            for (String eachName : nameToEntities.keySet()) {
                for (NamedEntity eachEntity : nameToEntities.get(eachName)) {
                    getNamingStrategy(eachEntity.getClass()).setName(eachEntity, eachName);
                    updateName(eachEntity, eachName, eachEntity.getName());
                }
            }
        }
        catch (Exception e) {
            Log.error ("Failure when trying to resolve name clashes", e);
        }
    }

    @IgnoreProgramChanges
    private void createCache() {
        nameToEntities.clear();
        usedNames.clear();
        for (NamedEntitySource each : namedSources.toArray(new NamedEntitySource[0])) {
            for (NamedEntity eachNamedEntity : each.getNamedEntities()) {
                registerNamedEntity(eachNamedEntity);
            }
        }
    }

    @Override
    public void registerNamedEntity(NamedEntity entity) {
        if (Log.canLog(Log.Level.DEBUG)) {
            Log.debug("Register: " + entity);
        }

        if (entity instanceof AbstractProgramNode) {
            AbstractProgramNode programNode = (AbstractProgramNode) entity;
            NamedEntityCollection namedEntityCollection = new NamedEntityCollection();
			NamedEntityCollection collection = programNode.getProgramEntitiesInSubtree(namedEntityCollection);
			registerNamedEntities(collection);
        }
        else {
            doRegisterNamedEntity(entity);
        }
    }

    @Override
    public void deregisterNamedEntity(NamedEntity entity) {
        if (Log.canLog(Log.Level.DEBUG)) {
            Log.debug("De-register: " + entity);
        }

        if (entity instanceof AbstractProgramNode) {
            AbstractProgramNode programNode = (AbstractProgramNode) entity;
            NamedEntityCollection namedEntityCollection = new NamedEntityCollection();
            NamedEntityCollection programEntitiesInSubtree = programNode.getProgramEntitiesInSubtree(namedEntityCollection);
            deregisterNamedEntities(programEntitiesInSubtree);
        }
        else if (entity instanceof GeomFeature){
            doDeregisterNamedEntity (entity);
            removeChildFeatures((GeomFeature) entity);
            if (entity instanceof ProgramFeature) {
                programFeatureService.removeProgramFeature((ProgramFeature)entity);
            }
        }
        else {
            doDeregisterNamedEntity(entity);
        }
    }

    @Override
    public void registerNamedEntities(NamedEntityCollection collection) {
        for (NamedEntity each : collection.getFilteredCollection()) {
            if(!(each instanceof InstallationVariableReference) && each.getName() != null)
                doRegisterNamedEntity(each);
        }
    }

    @Override
    public void deregisterNamedEntities(NamedEntityCollection collection) {
        for (NamedEntity each : collection.getFilteredCollection()) {
            if (each instanceof AbstractProgramNode) {
                doDeregisterNamedEntity(each);
            }
        }
    }

    /**
     * Null or empty names are logged and ignored, as are entities annotated as references to the
     * installation. For a valid name, findKey gives the key the entity is stored under now, the
     * strategy may change the name (for example to a unique one), and updateName moves the entity
     * from the old key to its final name. Invalid names are not registered.
     */
    private void doRegisterNamedEntity (NamedEntity entity) {
    	Defense.notNull(entity, "NamedEntity cannot be null");
        if (StringUtils.isNullOrEmpty(entity.getName())) {
            Log.error("Entity with null name not registered", new IllegalArgumentException());
            return;
        }
        /* Entities that reference the installation are not registered */
        if(ClassUtils.hasAnnotation(entity, ReferenceToInstallation.class))
            return;

        NamingStrategy namingStrategy = getNamingStrategy(entity.getClass());
        if (namingStrategy.isNameValid(entity.getName())) {
            String oldName = nameToEntities.findKey(entity);
            namingStrategy.setName(entity, entity.getName());
            updateName(entity, oldName, entity.getName());
            if(Log.canLog(Log.Level.DEBUG)) {
				Log.debug("afterInsert: " + nameToEntities.get(entity.getName()));
			}
        }
        else {
			if(Log.canLog(Log.Level.DEBUG)) {
				Log.debug("Not registering invalid entity name:" + entity.getName());
			}
        }
    }

    /**
     * The entity is removed first, so removeUsedName sees only the other entities still listed
     * under this name.
     */
    private void doDeregisterNamedEntity (NamedEntity entity) {
        nameToEntities.remove(entity.getName(), entity);
        removeReservedNames(entity);
        if (Log.canLog(Log.Level.DEBUG)) {
            Log.debug("after list contains: "+nameToEntities.get(entity.getName()).size());
        }
    }

    /**
     * Each child goes through deregisterNamedEntity, so nested child features are removed
     * depth-first.
     */
    private void removeChildFeatures (GeomFeature feature) {
        for (int i = 0; i < feature.getChildCount(); i++) {
            NamedEntity childFeature = (NamedEntity)feature.getChildAt(i);
            deregisterNamedEntity(childFeature);
        }
    }

    @Override
    public List<NamedEntity> getEntitiesWithName(String nameCandidate) {
        return nameToEntities.get(nameCandidate);
    }

    @Override
    public NamedEntityCollection getAllEntities() {
        return new NamedEntityCollection(nameToEntities.allValues());
    }

    @Override
    public String makeUniqueName(Class<? extends NamedEntity> entityClass, String name) {
        NamingStrategy nameStrategy = getNamingStrategy(entityClass);
        return nameStrategy.makeUniqueName(name, getUsedNames());
    }

    @Override
    public String makeUniqueName(Class<? extends NamedEntity> entityClass, String name,
                                 NamedEntityCollection currentlyUsedNames) {
        addUniqueNamesFromInstallation(currentlyUsedNames);
        Set<String> usedNamesSet = asStringNames(currentlyUsedNames.getFilteredCollection());

        Set<String> additionalUsedNames = new HashSet<String>();
        for(String each : usedNamesSet) {
            if(each.endsWith(VarNamingStrategy.VAR_SUFFIX)) {
                additionalUsedNames.add(each.substring(0, each.length() - VarNamingStrategy.VAR_SUFFIX.length()));
            } else {
                additionalUsedNames.add(VarNamingStrategy.addVarSuffix(each));
            }
        }
        usedNamesSet.addAll(additionalUsedNames);
        usedNamesSet.addAll(getUsedNames());

        return getNamingStrategy(entityClass).makeUniqueName(name, usedNamesSet);
    }

    private Set<String> getUsedNames() {
        if(usedNames.isEmpty()) {
            usedNames.addAll(createAllReservedNames());
        }
        return usedNames;
    }

    private Set<String> asStringNames(Iterable<NamedEntity> entitiesWithUniqueNames) {
        Set<String> result = new HashSet<String>();
        for (NamedEntity each : entitiesWithUniqueNames) {
            result.add(each.getName());
        }
        return result;
    }

    private void addUniqueNamesFromInstallation(NamedEntityCollection entitiesWithUniqueNames) {
        Collection<NamedEntity> uniqueNameEntities = getUniqueNameEntitiesFromInstallation();
        entitiesWithUniqueNames.addAll(uniqueNameEntities);
    }

    /**
     * Keyed by name, so only one entity per name is kept, and a later source overwrites an earlier
     * one with the same name.
     */
    private Collection<NamedEntity> getUniqueNameEntitiesFromInstallation() {
        Map<String, NamedEntity> installationEntities = new HashMap<String, NamedEntity>();

        for (NamedEntitySource eachSource : namedSources) {
            for (NamedEntity eachEntity : eachSource.getNamedEntities()) {
                installationEntities.put(eachEntity.getName(), eachEntity);
            }
        }
        return installationEntities.values();
    }

    @Override
    public boolean isNameValid(Class<? extends NamedEntity> entityClass, String name) {
        return getNamingStrategy(entityClass).isNameValid(name);
    }

    @Override
    public int maxNameLength(Class<? extends NamedEntity> entityClass) {
        return getNamingStrategy(entityClass).maxNameLength();
    }

    @Override
    public boolean isNameUsed(Class<? extends NamedEntity> entityClass, String name) {
        if (entityClass == null) {
            return isNameUsed(name);
        }

        NamingStrategy nameStrategy = getNamingStrategy(entityClass);
        String validName = nameStrategy.convertToValidName(name);

        return getUsedNames().contains(validName);
    }

    public boolean isNameUsed(String name) {
        return isNameUsed(name, getUsedNames());
    }

    private boolean isNameUsed(String newName, Collection<String> names) {
        newName = toVariableName(newName);
        return names.contains(newName);
    }

    /**
     * Each name is added both converted and as given, so for the command name "set speed" both
     * "set speed" and "set_speed" end up reserved.
     */
    private Collection<? extends String> toVariableNames(Collection<String> names) {
        List<String> result = new ArrayList<String>();
        for (String each : names) {
            result.add(toVariableName(each));
            result.add(each);
        }
        return result;
    }

    @Override
    public String toVariableName(String name) {
        return NamingUtils.replaceSpacesWithUnderscores(name);
    }

    @Override
    public void setNameOfEntity(NamedEntity entity, String nameCandidate) {
        if (entity != null && nameCandidate != null) {
            String oldName = entity.getName();
            NamingStrategy namingStrategy = getNamingStrategy(entity.getClass());
            if (nameCandidate.length() > 0 
            		&& !namingStrategy.isNameValid(nameCandidate)) {
            	Log.warning("Invalid entity name: " + nameCandidate);
            }

            try {
            	namingStrategy.setName(entity, nameCandidate);
            }
            finally {
            	String newName = entity.getName();
            	if (!EqualsUtil.equals(oldName, newName)) {
            		updateName(entity, oldName, newName);
            	}
            }
        }
        else {
            Log.error("Could not rename entity since given arguments were:" +
                "\n\tentity = " + entity +
                "\tnameCandidate = " + nameCandidate);
        }
    }

    @Override
    public void updateName(NamedEntity entity, String oldName, String newName) {
        nameToEntities.remove(oldName, entity);
        if(!nameToEntities.contains(newName, entity)) {
	        nameToEntities.put(newName, entity);
	        if(entity instanceof SuppressedNode) {
				handleSuppressedChilds ((SuppressedNode) entity);
	        }
        }
        updateUsedNames(oldName, newName, entity);
    }

	/**
	 * Suppressed nodes in the hidden subtree go back through updateName with the same old and new
	 * name, while other entities only have their names marked used and get no map entry.
	 */
	private void handleSuppressedChilds(SuppressedNode entity) {
		NamedEntityCollection programEntitiesInSubtree = entity.getSuppressedNode().getProgramEntitiesInSubtree(new NamedEntityCollection());
		for (Object o : programEntitiesInSubtree) {
			NamedEntity ne = (NamedEntity) o;
			if(ne instanceof SuppressedNode)
				updateName(ne, ne.getName(), ne.getName());
			else
				updateUsedNames(null, ne.getName(), ne);
		}
	}

	/**
	 * Removing before adding means that when oldName equals newName the name still ends up marked
	 * as used.
	 */
	private void updateUsedNames(String oldName, String newName, NamedEntity namedEntity) {
		NamingStrategy namingStrategy = getNamingStrategy(namedEntity.getClass());
		removeUsedName(oldName, namingStrategy);
		addUsedName(newName, namingStrategy);
	}

	private void addUsedName(String name, NamingStrategy namingStrategy) {
		getUsedNames().add(name);
		getUsedNames().addAll(getVarNames(name));
		getUsedNames().addAll(namingStrategy.getAdditionalReservedNames(name));
	}

	/**
	 * Reserved names are never removed from the used set. After removal, every entity still listed
	 * under this name adds its own names back, so an entity that shares the name keeps it
	 * reserved.
	 */
	private void removeUsedName(String name, NamingStrategy namingStrategy) {
		if (name != null && !getReservedNames().contains(name)) { //We might remove a reserved command name.
			getUsedNames().remove(name);
			getUsedNames().removeAll(getVarNames(name));
			getUsedNames().removeAll(namingStrategy.getAdditionalReservedNames(name));
			
			//If we remove links, make sure they are reintroduced
			List<NamedEntity> list = nameToEntities.get(name);
			for (NamedEntity entity : list) {
				NamingStrategy entityStrategy = getNamingStrategy(entity.getClass());
				addUsedName(entity.getName(), entityStrategy);
			}
			
		}
	}

    private void removeReservedNames(NamedEntity entity) {
        NamingStrategy namingStrategy = getNamingStrategy(entity.getClass());
        removeUsedName(entity.getName(), namingStrategy);
    }

    /**
     * Returns exactly one counterpart: the name with the var suffix stripped if it ends with it,
     * or otherwise with the suffix added.
     */
    private List<String> getVarNames(String name) {
        List<String> varNames = new ArrayList<String>();

        if(name.endsWith(VarNamingStrategy.VAR_SUFFIX)) {
            varNames.add(name.substring(0, name.length() - VarNamingStrategy.VAR_SUFFIX.length()));
        } else {
            varNames.add(VarNamingStrategy.addVarSuffix(name));
        }

        return varNames;
    }

    @Override
    public boolean isReservedName(String name) {
        return getReservedNames().contains(name);
    }

    private NamingStrategy getNamingStrategy(Class<? extends NamedEntity> eachEntityClass) {
        return namingStrategyProvider.getNamingStrategy(eachEntityClass);
    }

    private Set<String> getReservedNames() {
        if (reservedNames == null) {
            reservedNames = createAllReservedNames();
        }
        return reservedNames;
    }

    /**
     * Combines the command names in both plain and underscored form, the provider's keywords and
     * the reserved names of every current source.
     */
    private Set<String> createAllReservedNames() {
        Set<String> allReservedNames = new HashSet<String>();
        allReservedNames.addAll(toVariableNames(LanguagePack.getReservedCommandNames()));
        allReservedNames.addAll(Arrays.asList(reservedNamesProvider.getAllKeywords()));
        for(NamedEntitySource each : namedSources) {
            allReservedNames.addAll(each.reservedNames());
        }
        return allReservedNames;
    }

    @Override
    public void clearAndUpdateCache() {
    	// program features are cleared before the cache is rebuilt
    	programFeatureService.clearProgramFeatures();
    	updateCache();
    }
}
