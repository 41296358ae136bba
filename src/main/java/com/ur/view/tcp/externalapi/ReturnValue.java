/*
 * Holds one value plus a set flag that only setValue raises. Both constructors clear the flag
 * after storing the value, so a new instance reports unset until setValue is called.
 */
package com.ur.view.tcp.externalapi;

@Deprecated
public class ReturnValue<T> 
{
  private boolean set = false;
  private T value;

  public ReturnValue()
  {
    this.setValue(null);
    this.set = false;
  }
  public ReturnValue(T value)
  {
    this.setValue(value);
    this.set = false;
  }
  public void setValue(T value)
  {
    this.value = value;
    this.set = true;
  }
  public boolean isSet()
  {
    return this.set;
  }
  public T getValue()
  {
    return value;
  }
  public void clearSet()
  {
    this.set = false;
  }
}
