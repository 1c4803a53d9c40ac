// Stand-in for the engine module's EngineObjectFactory: not the real engine.
package com.evtatec.internal.engine;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the Java wrapper of a native object through the (Engine, long) constructor of the class
 * registered for its type.
 */
public final class EngineObjectFactory
{
    public static final void register(int type, Class<?> objectClass)
    {
        CLASSES.put(type, objectClass);
    }

    public static final EngineObject create(Engine engine, int type, long nativeReference)
    {
        try
        {
            Constructor<?> constructor = CLASSES.get(type).getDeclaredConstructor(Engine.class, long.class);
            constructor.setAccessible(true);
            return (EngineObject)constructor.newInstance(engine, nativeReference);
        }
        catch (InvocationTargetException e)
        {
            throw (RuntimeException)e.getCause();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("no engine object class for type " + type, e);
        }
    }

    private static final Map<Integer, Class<?>> CLASSES = new HashMap<Integer, Class<?>>();

    private EngineObjectFactory()
    {
    }
}
