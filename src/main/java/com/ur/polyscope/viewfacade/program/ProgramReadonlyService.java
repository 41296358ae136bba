/*
 * Tells whether the program may be edited now.
 */
package com.ur.polyscope.viewfacade.program;

public interface ProgramReadonlyService {

    boolean isReadonly();
}
