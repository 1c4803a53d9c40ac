// Stand-in for the engine module's Int8: not the real engine.
package com.evtatec.internal.engine;

/**
 * One byte of a native byte array.
 */
public final class Int8 extends Structure
{
    public static final Int8[] newArray(int count)
    {
        Int8[] array = new Int8[count];

        for (int i = 0; i < count; i++)
        {
            array[i] = new Int8(array);
        }

        return array;
    }

    public static final Int8[] newArray(byte[] bytes)
    {
        Int8[] array = newArray(bytes.length);

        for (int i = 0; i < bytes.length; i++)
        {
            array[i].value = bytes[i];
        }

        return array;
    }

    public static final byte[] toByteArray(Int8[] array)
    {
        byte[] bytes = new byte[array.length];

        for (int i = 0; i < array.length; i++)
        {
            bytes[i] = array[i].value;
        }

        return bytes;
    }

    private Int8(Int8[] array)
    {
        super(array);
    }

    byte value;
}
