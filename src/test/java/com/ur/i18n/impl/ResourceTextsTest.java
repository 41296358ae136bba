/*
 * Checks the English resource implementations by calling, through reflection, every
 * String-returning method declared on each resource interface with generated arguments. It then
 * asserts that each returned text is resolved and shows its string and whole-number arguments. A
 * second test makes sure an expression holding a dollar sign and quotes reaches a command label
 * unchanged.
 */
package com.ur.i18n.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.EnumsResource;
import com.ur.i18n.EulaResource;
import com.ur.i18n.TextResource;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class ResourceTextsTest {

    @Test
    public void everyTextHasItsEntryWithTheArgumentsInPlace() throws Exception {
        check(TextResource.class, new TextResourceImpl(Locale.ENGLISH));
        check(CommandNamesResource.class, new CommandNamesResourceImpl(Locale.ENGLISH));
        check(EnumsResource.class, new EnumsResourceImpl(Locale.ENGLISH));
        check(EulaResource.class, new EulaResourceImpl(Locale.ENGLISH));
    }

    @Test
    public void aLoopExpressionWithADollarSignIsPutInItsLabel() {
        String label = new CommandNamesResourceImpl(Locale.ENGLISH).loopWhileExpressionIsTrue("s == \"$1\"");
        assertTrue(label, label.contains("s == \"$1\""));
    }

    /**
     * Methods named get are skipped. Any parameter type other than String, int, long or double
     * must be a generic type whose first type argument is an enum, or the cast below fails.
     */
    private static void check(Class<?> type, Object resource) throws Exception {
        for (Method method : type.getDeclaredMethods()) {
            if (method.getReturnType() != String.class || method.getName().equals("get")) {
                continue;
            }
            Class<?>[] parameterTypes = method.getParameterTypes();
            Object[] arguments = new Object[parameterTypes.length];
            List<String> expected = new ArrayList<String>();
            for (int i = 0; i < arguments.length; i++) {
                if (parameterTypes[i] == String.class) {
                    // The index in the value lets the check tell two String arguments of one
                    // method apart.
                    arguments[i] = "argument" + i;
                    expected.add("argument" + i);
                } else if (parameterTypes[i] == int.class || parameterTypes[i] == long.class) {
                    // The text must contain 7001 exactly as written, so a grouped form such as
                    // 7,001 fails the check.
                    arguments[i] = parameterTypes[i] == int.class ? (Object) 7001 : (Object) 7001L;
                    expected.add("7001");
                } else if (parameterTypes[i] == double.class) {
                    // Doubles are passed but no form of 2.5 is required in the text.
                    arguments[i] = 2.5;
                } else {
                    ParameterizedType enumType = (ParameterizedType) method.getGenericParameterTypes()[i];
                    arguments[i] = ((Class<?>) enumType.getActualTypeArguments()[0]).getEnumConstants()[0];
                }
            }
            String text = (String) method.invoke(resource, arguments);
            String where = type.getSimpleName() + "." + method.getName() + ": " + text;
            // A text wrapped in '!' at both ends, or one still holding a '{', fails with the
            // interface, method name and text as the message.
            assertFalse(where, text.startsWith("!") && text.endsWith("!"));
            assertFalse(where, text.contains("{"));
            for (String each : expected) {
                assertTrue(where, text.contains(each));
            }
        }
    }
}
