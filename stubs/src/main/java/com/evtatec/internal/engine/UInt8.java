// Stand-in for the engine module's UInt8: not the real engine.
package com.evtatec.internal.engine;

public final class UInt8 extends Structure
{
    public final int get()
    {
        return value;
    }

    public final void set(int value)
    {
        this.value = value & 0xFF;
    }

    int value;
}
