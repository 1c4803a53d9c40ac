// Stand-in for the engine module's TypeSafeEnum: not the real engine.
package com.evtatec.internal.engine;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A constant with an int value; one made without a value takes the previous value of its class
 * plus one.
 */
public abstract class TypeSafeEnum implements Serializable
{
    protected TypeSafeEnum()
    {
        value = LAST_VALUES.getOrDefault(getClass(), -1) + 1;
        LAST_VALUES.put(getClass(), value);
    }

    protected TypeSafeEnum(int value)
    {
        this.value = value;
        LAST_VALUES.put(getClass(), value);
    }

    public final int getValue()
    {
        return value;
    }

    private final int value;

    private static final Map<Class<?>, Integer> LAST_VALUES = new HashMap<Class<?>, Integer>();

    private static final long serialVersionUID = 1L;
}
