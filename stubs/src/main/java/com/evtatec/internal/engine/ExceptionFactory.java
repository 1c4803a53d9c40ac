// Stand-in for the engine module's ExceptionFactory: not the real engine.
package com.evtatec.internal.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds each error code to the exception class that reports it.
 */
public final class ExceptionFactory
{
    public static final void register(int code, Class<?> exceptionClass)
    {
        CLASSES.put(code, exceptionClass);
    }

    static RuntimeException create(int code, String message)
    {
        try
        {
            return (RuntimeException)CLASSES.get(code).getConstructor(String.class).newInstance(message);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("no exception class for error code " + code, e);
        }
    }

    private static final Map<Integer, Class<?>> CLASSES = new HashMap<Integer, Class<?>>();

    private ExceptionFactory()
    {
    }
}
