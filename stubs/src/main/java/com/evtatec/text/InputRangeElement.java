// Stand-in for the text module's InputRangeElement: not the real text module.
package com.evtatec.text;

/**
 * The items from first to last, both included.
 */
public final class InputRangeElement
{
    public InputRangeElement(InputItemLocator first, InputItemLocator last)
    {
        this.first = first;
        this.last = last;
    }

    public final InputItemLocator getFirst()
    {
        return first;
    }

    public final InputItemLocator getLast()
    {
        return last;
    }

    private final InputItemLocator first;
    private final InputItemLocator last;
}
