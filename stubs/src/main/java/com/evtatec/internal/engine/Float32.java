// Stand-in for the engine module's Float32: not the real engine.
package com.evtatec.internal.engine;

public final class Float32 extends Structure
{
    public final float get()
    {
        return value;
    }

    public final void set(float value)
    {
        this.value = value;
    }

    float value;
}
