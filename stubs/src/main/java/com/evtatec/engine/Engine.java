// Stand-in for the engine module's Engine: not the real engine.
package com.evtatec.engine;

import com.evtatec.internal.engine.Library;

/**
 * The parent of every engine object; it only holds the native engine reference.
 */
public final class Engine
{
    public static final Engine create()
    {
        return new Engine(Library.createEngine());
    }

    public final long getNativeReference()
    {
        return nativeReference;
    }

    private Engine(long nativeReference)
    {
        this.nativeReference = nativeReference;
    }

    private final long nativeReference;
}
