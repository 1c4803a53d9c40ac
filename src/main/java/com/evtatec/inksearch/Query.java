/*
 * Abstract base for every query type; its package-private constructor keeps subclasses inside this
 * package. Its static block runs ServiceInitializer.initialize when the class is initialized,
 * which the language does before any subclass such as AndQuery is initialized.
 */
package com.evtatec.inksearch;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.internal.inksearch.ServiceInitializer;

public abstract class Query extends EngineObject
{
    Query(Engine engine, long nativeReference)
        throws NullPointerException, IllegalArgumentException
    {
        super(engine, nativeReference);
    }

    static
    {
        ServiceInitializer.initialize();
    }
}
