/*
 * An in-memory NamingService that keeps a multimap from each name to the entities registered under
 * it, treating every entity class alike. Registration, deregistration and updateName keep the map
 * in step with entity names, and lookups read it back. makeUniqueName returns a requested name
 * unchanged while no entity holds it, and otherwise builds a numbered variant from one counter
 * shared by all names.
 */
package gui.installation;

import com.ur.lang.MapOfIdentityLists;
import com.ur.lang.NamingUtils;
import com.ur.lang.naming.NamedEntity;
import com.ur.lang.naming.NamedEntityCollection;
import com.ur.lang.naming.NamingService;

import java.util.List;

public class DummyNamingService implements NamingService {

  /**
   * Shared suffix counter: makeUniqueName increments it, and it is overwritten by any trailing
   * number parsed from a requested name.
   */
  private int counter = 0;
  private final MapOfIdentityLists<String, NamedEntity> nameToEntities = new MapOfIdentityLists<>();


  @Override
  public void setNameOfEntity(NamedEntity entity, String name) {
    nameToEntities.put(name, entity);
  }

  @Override
  public String toVariableName(String name) {
    // Trims outer whitespace, then turns each inner space into an underscore, so " my point "
    // becomes "my_point".
    return name.trim().replace(" ", "_");
  }

  @Override
  public boolean isReservedName(String name) {
    return false;
  }

  @Override
  public boolean isNameUsed(Class<? extends NamedEntity> entityClass, String name) {
    // Ignores entityClass and only checks whether the name is a key of the map.
    return nameToEntities.keySet().contains(name);
  }

  private String makeUniqueName(String name) {
    // Like many naming systems, if asked for a previously used name it will give you a number version of the id...
    if(nameToEntities.get(name).isEmpty()) { return name; }

    // Worked case: "Point_3" is taken, so stripping digits gives "Point_" and sets counter to 3,
    // the underscore is dropped, and "Point_4" is returned; a taken "Plane" after that yields
    // "Plane_5".
    name = stripUnderscoreOffEndOfName(stripNumbersOffEndOfName(name));

    return name + "_" + ++counter;
  }

  @Override
  public String makeUniqueName(Class<? extends NamedEntity> entityClass, String name) {
    return makeUniqueName(name);
  }

  private String stripNumbersOffEndOfName(String name) {
    String originalName = name;

    while(Character.isDigit(originalName.charAt(originalName.length() - 1))) {
      originalName = originalName.substring(0, originalName.length() - 1);
    }

    if(originalName.length() < name.length()) {
      // Resets the shared counter to the stripped suffix, so the next number follows it rather
      // than whatever an earlier call left.
      counter = Integer.parseInt(name.substring(originalName.length()));
    }

    return originalName;
  }

  private String stripUnderscoreOffEndOfName(String name) {
    String originalName = name;

    while(originalName.endsWith("_")) {
      originalName = originalName.substring(0, originalName.length() - 1);
    }

    return originalName;
  }

  @Override
  public String makeUniqueName(Class<? extends NamedEntity> entityClass, String name, NamedEntityCollection currentlyUsedNames) {
    return makeUniqueName(name);
  }

  @Override
  public boolean isNameValid(Class<? extends NamedEntity> entityClass, String name) {
    return NamingUtils.isNameValid(name, 15);
  }

  @Override
  public int maxNameLength(Class<? extends NamedEntity> entityClass) {
    return 16;
  }

  @Override
  public void registerNamedEntity(NamedEntity entity) {
    nameToEntities.put(entity.getName(), entity);
  }

  @Override
  public void registerNamedEntities(NamedEntityCollection collection) {
    for (NamedEntity each : collection.getFilteredCollection()) {
      registerNamedEntity(each);
    }
  }

  @Override
  public void deregisterNamedEntity(NamedEntity entity) {
    nameToEntities.remove(entity.getName(), entity);
  }

  @Override
  public void deregisterNamedEntities(NamedEntityCollection collection) {
    for (NamedEntity each : collection.getFilteredCollection()) {
      deregisterNamedEntity(each);
    }
  }

  @Override
  public void updateName(NamedEntity entity, String oldName, String newName) {
    nameToEntities.remove(oldName, entity);
    // Skips the put when the entity is already listed under newName, keeping one entry per entity
    // there.
    if(!nameToEntities.contains(newName, entity)) {
      nameToEntities.put(newName, entity);
    }
  }

  @Override
  public List<NamedEntity> getEntitiesWithName(String name) {
    return nameToEntities.get(name);
  }

  @Override
  public NamedEntityCollection getAllEntities() {
    return new NamedEntityCollection(nameToEntities.allValues());
  }
}
