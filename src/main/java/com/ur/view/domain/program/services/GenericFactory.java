/*
 * Declares a factory whose createType method returns an instance of T.
 */
package com.ur.view.domain.program.services;

public interface GenericFactory<T>
{
    public T createType();
}
