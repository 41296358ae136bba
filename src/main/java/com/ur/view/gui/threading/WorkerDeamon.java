package com.ur.view.gui.threading;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Worker deamon aspect executes all annotation methods in background.
 * 
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface WorkerDeamon
{
    /**
     * Provides access to the name of worker daemon.
     * @return
     *  The name of worker daemon, default name is 'Background-Thread' unless it is overridden.
     */
    public String name() default "Background-Thread";
}
