// Stand-in for the text module's InputRange: not the real text module.
package com.evtatec.text;

public final class InputRange
{
    public InputRange(InputRangeElement[] elements)
    {
        this.elements = elements;
    }

    public final InputRangeElement[] getElements()
    {
        return elements;
    }

    private final InputRangeElement[] elements;
}
