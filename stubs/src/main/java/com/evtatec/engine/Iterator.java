// Stand-in for the engine module's Iterator: not the real engine.
package com.evtatec.engine;

import com.evtatec.internal.engine.IIteratorInvoker;

public abstract class Iterator extends EngineObject
{
    public final boolean isAtEnd()
        throws IllegalStateException
    {
        return iIteratorInvoker.isAtEnd(this);
    }

    public final void next()
        throws IllegalStateException
    {
        iIteratorInvoker.next(this);
    }

    protected Iterator(Engine engine, long nativeReference)
        throws NullPointerException, IllegalArgumentException
    {
        super(engine, nativeReference);
    }

    private static final IIteratorInvoker iIteratorInvoker = new IIteratorInvoker();
}
