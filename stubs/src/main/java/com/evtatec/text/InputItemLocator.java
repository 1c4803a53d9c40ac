// Stand-in for the text module's InputItemLocator: not the real text module.
package com.evtatec.text;

/**
 * An item of the input: its unit, its component in the unit and its place in the component.
 */
public final class InputItemLocator
{
    public InputItemLocator(int unitIndex, int componentIndex, int itemIndex)
    {
        this.unitIndex = unitIndex;
        this.componentIndex = componentIndex;
        this.itemIndex = itemIndex;
    }

    public final int getUnitIndex()
    {
        return unitIndex;
    }

    public final int getComponentIndex()
    {
        return componentIndex;
    }

    public final int getItemIndex()
    {
        return itemIndex;
    }

    private final int unitIndex;
    private final int componentIndex;
    private final int itemIndex;
}
