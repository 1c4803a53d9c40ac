// Stand-in for the text module's voInputRange: not the real text module.
package com.evtatec.internal.text;

import com.evtatec.internal.engine.Structure;

/**
 * An input range as the engine writes it: its element count and a pointer to its first element.
 */
public final class voInputRange extends Structure
{
    public final Structure.Int32 count = new Structure.Int32(this);
    public final Structure.Pointer elements = new Structure.Pointer(this);
}
