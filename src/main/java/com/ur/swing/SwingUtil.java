package com.ur.swing;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

/** Runs work on the Swing event thread and walks component trees. */
public final class SwingUtil {

    private SwingUtil() {
    }

    public static boolean isUiOrEventThread() {
        return SwingUtilities.isEventDispatchThread();
    }

    public static void invokeLater(Runnable runnable) {
        SwingUtilities.invokeLater(runnable);
    }

    /** Runs the work on the event thread and waits for it; runs it at once when already there. */
    public static void invokeAndWait(Runnable runnable) {
        if (isUiOrEventThread()) {
            runnable.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(runnable);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    /** Computes the answer on the event thread and waits for it. */
    public static <T> T invokeAndWaitForAnswer(final Callable<T> callable) {
        final AtomicReference<T> answer = new AtomicReference<T>();
        invokeAndWait(() -> {
            try {
                answer.set(callable.call());
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return answer.get();
    }

    /** Enables or disables the component and all inside it; adds those whose state changed to the list. */
    public static void setEnabledRecursive(Component component, boolean enabled, List<Component> changed) {
        if (component.isEnabled() != enabled) {
            component.setEnabled(enabled);
            changed.add(component);
        }
        if (component instanceof Container) {
            for (Component each : ((Container) component).getComponents()) {
                setEnabledRecursive(each, enabled, changed);
            }
        }
    }

    public static void setEnabledComponents(List<Component> components, boolean enabled) {
        for (Component each : components) {
            each.setEnabled(enabled);
        }
    }

    /** The nearest container of the type that holds the component. */
    public static Container getContainerOfType(Class<? extends Container> type, Component component) {
        return (Container) SwingUtilities.getAncestorOfClass(type, component);
    }

    /** Every component inside the container that is of one of the types. */
    public static List<Component> getAllComponents(Container container, Class<?>[] types) {
        List<Component> result = new ArrayList<Component>();
        collect(container, types, result);
        return result;
    }

    private static void collect(Container container, Class<?>[] types, List<Component> result) {
        for (Component each : container.getComponents()) {
            for (Class<?> type : types) {
                if (type.isInstance(each)) {
                    result.add(each);
                    break;
                }
            }
            if (each instanceof Container) {
                collect((Container) each, types, result);
            }
        }
    }
}
