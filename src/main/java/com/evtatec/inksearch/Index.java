/*
 * Wraps a native index handle with no operations of its own; its package-private constructor means
 * only code in this package can create one.
 */
package com.evtatec.inksearch;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;

public final class Index extends EngineObject
{
    Index(Engine engine, long nativeReference)
        throws NullPointerException, IllegalArgumentException
    {
        super(engine, nativeReference);
    }
}
