// Stand-in for the engine module's Pointer: not the real engine.
package com.evtatec.internal.engine;

public final class Pointer
{
    public static final Pointer NULL = new Pointer(null);

    public Pointer(Structure structure)
    {
        this.structure = structure;
    }

    final Structure structure;
}
