/*
 * Runs each intercepted WorkerDeamon method on a new daemon thread named after the annotation, and
 * returns to the caller at once. The original invocation proceeds on that thread. Any Throwable it
 * raises is logged, not propagated, since the caller has already moved on.
 */
package com.ur.view.gui.threading;

import com.ur.util.logging.Log;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 *  The {@link WorkerDeamonIntercepter} class creates a separate thread as a deamon for all the methods that annotated with {@link WorkerDeamon}.
 *  Thread is named using the value set in the annotation. 
 *  When running method throw exception or the code in the method ends, the thread is shut down.
 *
 */
public class WorkerDeamonIntercepter implements MethodInterceptor
{
    public Object invoke(final MethodInvocation aInvocation)
    {      
        // The annotation is read from the invoked method. A method reached without it would make
        // the name lookup fail with a NullPointerException.
        WorkerDeamon workerDeamon = aInvocation.getMethod().getAnnotation(WorkerDeamon.class);
        String name = workerDeamon.name();
        Thread newThread = new Thread(new Runnable(){

            public void run()
            {
                try
                {
                    aInvocation.proceed();
                }
                catch ( Throwable aThrowable )
                {
                    // The failure is only logged because no caller is waiting for the result.
                    Log.error( "Failed to invoke method: " +  aInvocation.getMethod().getName(), aThrowable);
                }
            }            
            
        }, name);

        
        //The JVM also exits when the only threads running are all daemon threads.
        newThread.setDaemon(true);
        
        // A new thread is started for every call; none are pooled or reused.
        newThread.start();

        // The caller always gets null, whatever the annotated method itself would have returned.
        return null;
    }
}
