// Stand-in for the engine module's Structure: not the real engine.
package com.evtatec.internal.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * A native structure: its members register with it in declaration order, and the engine reads and
 * writes them by position. An element made by a newArray knows its array, so that the engine can
 * write element i through a pointer to element 0.
 */
public abstract class Structure
{
    protected Structure()
    {
        this(null);
    }

    protected Structure(Structure[] array)
    {
        this.array = array;
    }

    final List<Object> members = new ArrayList<Object>();

    final Structure[] array;

    public static final class OpaquePointer
    {
        public OpaquePointer(Structure structure)
        {
            structure.members.add(this);
        }

        public final void set(long value)
        {
            this.value = value;
        }

        long value;
    }

    /**
     * Points at a structure, or at a Java object that the engine calls back.
     */
    public static final class Pointer
    {
        public Pointer(Structure structure)
        {
            structure.members.add(this);
        }

        public final void set(Object value)
        {
            this.value = value;
        }

        Object value;
    }

    public static final class UInt8
    {
        public UInt8(Structure structure)
        {
            structure.members.add(this);
        }

        public final void set(int value)
        {
            this.value = value;
        }

        int value;
    }

    public static final class Int32
    {
        public Int32(Structure structure)
        {
            structure.members.add(this);
        }

        public final int get()
        {
            return value;
        }

        public final void set(int value)
        {
            this.value = value;
        }

        int value;
    }
}
