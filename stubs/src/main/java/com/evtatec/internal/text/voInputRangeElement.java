// Stand-in for the text module's voInputRangeElement: not the real text module.
package com.evtatec.internal.text;

import com.evtatec.internal.engine.Structure;

/**
 * First and last item of an input range element; their six members register in that order.
 */
public final class voInputRangeElement extends Structure
{
    public static final voInputRangeElement[] newArray(int count)
    {
        voInputRangeElement[] array = new voInputRangeElement[count];

        for (int i = 0; i < count; i++)
        {
            array[i] = new voInputRangeElement(array);
        }

        return array;
    }

    public final Locator first = new Locator(this);
    public final Locator last = new Locator(this);

    public static final class Locator
    {
        public final Structure.Int32 unitIndex;
        public final Structure.Int32 componentIndex;
        public final Structure.Int32 itemIndex;

        Locator(Structure structure)
        {
            unitIndex = new Structure.Int32(structure);
            componentIndex = new Structure.Int32(structure);
            itemIndex = new Structure.Int32(structure);
        }
    }

    private voInputRangeElement(voInputRangeElement[] array)
    {
        super(array);
    }
}
