/*
 * Mutable named variable holding a string value, an optional description and a favourite flag. The
 * value, description and favourite setters notify their matching listener type through
 * EventNotificationService, but only when the state actually changes. A rename always fires a
 * PropertyChangeEvent, even when the name is unchanged. The value can be classified by regular
 * expressions as a number, a pose or a six-element joint vector.
 */
package com.ur.view.variables.core;

import com.ur.lang.EqualsUtil;
import com.ur.lang.naming.NamedEntity;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class InstallationVariable implements NamedEntity {
  /**
   * One number is an optional minus, optional integer digits, an optional point, at least one
   * digit and an optional exponent. For example, -1.5e-3 and .5 match, while 1. and +2 do not.
   */
  private static final String NUMBER = "-?\\d*\\.?\\d+([eE]-?\\d+)?";
  private static final Pattern NUMBER_PATTERN = Pattern.compile("^("+NUMBER+")$");

  /**
   * A pose is p[ followed by exactly six comma-separated numbers and then ], with optional
   * whitespace around the commas and brackets. For example, p[0, 0, 0.1, 0, 3.14, 0] matches.
   */
  private static final Pattern POSE_PATTERN = Pattern.compile("^(p\\[\\s*"+NUMBER
      +"(\\s*,\\s*"+ NUMBER
      +"){5}\\s*\\])$");
  /**
   * The same six-number list without the leading p.
   */
  private static final Pattern JOINT_VECTOR_PATTERN = Pattern.compile("^(\\[\\s*"+NUMBER
      +"(\\s*,\\s*"+ NUMBER
      +"){5}+\\s*\\])$");

  private String name;
  private String value;
  private String description;
  private boolean isFavourite;

  @Inject
  InstallationVariable() {
    super();
  }

  
  public InstallationVariable(String name, String value) {
    this.name = name;
    this.value = value;
  }
  
  public InstallationVariable(String name, String value, String description, boolean isFavourite) {
    this.name = name;
    this.value = value;
    this.description = description;
    this.isFavourite = isFavourite;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void setName(final String newName) {
    final String oldName = getName();
    this.name = newName;
    // Fires even when newName equals the old name.
    fireNameChangeEvent(newName, oldName);
  }

  @Override
  public boolean sameAs(NamedEntity o) {
    // Delegates to equals, so two variables with the same name but different values are not the
    // same.
    return this.equals(o);
  }

  private void fireNameChangeEvent(final String newName, final String oldName) {
    EventNotificationService.notify(
        PropertyChangeListener.class, new NotificationStrategy<PropertyChangeListener>() {
          // The event is built once, when the strategy is created, and that one instance goes to
          // every PropertyChangeListener notified.
          PropertyChangeEvent event = new PropertyChangeEvent(
              InstallationVariable.this, "name", oldName, newName);

          @Override
          public void notify(PropertyChangeListener listener) {
            listener.propertyChange(event);
          }
        });
  }

  public String getValue() {
    return value;
  }
  
  public void setValue(final String value) {
    // No event is sent when the new value is equal per EqualsUtil.equals.
    if (!EqualsUtil.equals(this.value, value)) {
      this.value = value;
      EventNotificationService.notify(InstallationVariableValueChangedListener.class,
          listener -> listener.valueChanged(this));
    }
  }

  /**
   * @return true if the value is a number
   */
  public boolean isNumber() {
    // Whole-string match: "42" and "-0.5" are numbers, but "42 " is not.
    return NUMBER_PATTERN.matcher(value).matches();
  }

  /**
   * @return true if value describes a pose
   */
  public boolean isPose() {
    return POSE_PATTERN.matcher(value).matches();
  }

  /**
   *
   * @return true if the value is a vector
   */
  public boolean isJointVector() {
    return JOINT_VECTOR_PATTERN.matcher(value).matches();
  }

  @Override
  public int hashCode() {
    // Sums hashes of the fields that equals compares, so equal variables hash equally. A null
    // description is skipped, and favourite adds 1.
    int hashCode = getName().hashCode() + getValue().hashCode();
    if(getDescription() != null) {
      hashCode += getDescription().hashCode();
    }
    hashCode += isFavourite ? 1 : 0;
    return hashCode;
  }

  @Override
  public boolean equals(Object o) {
    // Requires the exact class, so an instance of any subclass never equals an
    // InstallationVariable.
    if (o != null && o.getClass().equals(InstallationVariable.class)) {
      InstallationVariable other = (InstallationVariable) o;
      if(EqualsUtil.equals(this.getName(), other.getName()) && EqualsUtil.equals(this.getDescription(), other.getDescription())
          && EqualsUtil.equals(this.getValue(), other.getValue()) && this.isFavourite() == other.isFavourite()) {
        return true;
      }
      return false;
    }
    return false;
  }

  @Override
  public String toString() {
    return getName();
  }
  
  public boolean isFavourite() {
    return this.isFavourite;
  }
  
  public void setIsFavourite(boolean isFavourite1) {
    if (this.isFavourite != isFavourite1) {
      this.isFavourite = isFavourite1;
      EventNotificationService.notify(InstallationVariableFavoriteChangedListener.class,
        listener -> listener.favoriteChanged(this));
    }
  }
  
  public String getDescription() {
    return description;
  }
  
  public void setDescription(final String description) {
    if (!EqualsUtil.equals(this.description, description)) {
       this.description = description;
       EventNotificationService.notify(InstallationVariableDescriptionChangedListener.class,
          listener -> listener.descriptionChanged(this));
     }
   }
}
