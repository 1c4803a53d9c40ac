// Stand-in for the engine module's EngineObject: not the real engine.
package com.evtatec.engine;

/**
 * A Java wrapper of a native object of one engine.
 */
public abstract class EngineObject implements IEngineObject
{
    protected EngineObject(Engine engine, long nativeReference)
        throws NullPointerException, IllegalArgumentException
    {
        if (engine == null)
        {
            throw new NullPointerException("invalid parent engine: null is not allowed");
        }

        if (nativeReference == 0)
        {
            throw new IllegalArgumentException("invalid native reference: 0 is not allowed");
        }

        this.engine = engine;
        this.nativeReference = nativeReference;
    }

    public final Engine getEngine()
    {
        return engine;
    }

    public final long getNativeReference()
    {
        return nativeReference;
    }

    private final Engine engine;

    private final long nativeReference;
}
