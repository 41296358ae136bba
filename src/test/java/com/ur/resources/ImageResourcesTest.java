/*
 * Uses reflection to call every public, no-argument method returning Icon on four image resource
 * classes. Each icon must have a positive width, and a failure names the class and method.
 */
package com.ur.resources;

import static org.junit.Assert.assertTrue;

import com.ur.polyscope.viewfacade.resources.ViewfacadeImageResource;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import javax.swing.Icon;

import org.junit.Test;

public class ImageResourcesTest {

    @Test
    public void everyIconLoads() throws Exception {
        for (Class<?> each : new Class<?>[]{ViewImageResource.class, ButtonImageResource.class,
                IllustrationImageResource.class, ViewfacadeImageResource.class}) {
            for (Method method : each.getDeclaredMethods()) {
                if (Modifier.isPublic(method.getModifiers()) && method.getParameterCount() == 0
                        && method.getReturnType() == Icon.class) {
                    // The null target means the methods are called as static methods.
                    Icon icon = (Icon) method.invoke(null);
                    assertTrue(each.getSimpleName() + "." + method.getName(), icon.getIconWidth() > 0);
                }
            }
        }
    }
}
