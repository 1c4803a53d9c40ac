// Stand-in for the engine module's voString: not the real engine.
package com.evtatec.internal.engine;

/**
 * A string as the engine reads and writes it: a pointer to its first byte and its byte count.
 */
public final class voString extends Structure
{
    public final Structure.Pointer bytes = new Structure.Pointer(this);
    public final Structure.Int32 byteCount = new Structure.Int32(this);
}
