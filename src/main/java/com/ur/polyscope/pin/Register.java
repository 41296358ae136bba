/*
 * A general purpose register: a pin without wire that programs and field buses share.
 */
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.Pin;

public interface Register<T> extends Pin<T> {
}
