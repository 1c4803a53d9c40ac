/*
 * A type-safe enum for an indexer's size-accuracy compromise level, whose two named levels take
 * their values from the native enum. make maps an int to the matching shared constant, or wraps
 * any other in-range value in a new instance; because the constructor is private, make and the two
 * constants are the only ways to get an instance.
 */
package com.evtatec.inksearch;

import com.evtatec.internal.engine.TypeSafeEnum;
import com.evtatec.internal.inksearch.VO_INDEX_SIZE_ACCURACY_COMPROMISE;

public final class SizeAccuracyCompromise extends TypeSafeEnum
{
    public static final SizeAccuracyCompromise MINIMIZE_SIZE =
        new SizeAccuracyCompromise(VO_INDEX_SIZE_ACCURACY_COMPROMISE.VO_MINIMIZE_INDEX_SIZE.getValue());

    public static final SizeAccuracyCompromise MAXIMIZE_ACCURACY =
        new SizeAccuracyCompromise(VO_INDEX_SIZE_ACCURACY_COMPROMISE.VO_MAXIMIZE_ACCURACY.getValue());

    /**
     * The 0 to 255 range matches the unsigned 8-bit form the indexer uses for this property, so
     * make(300) or make(-1) throws. A value equal to MINIMIZE_SIZE.getValue() returns that very
     * constant, so == works for the two named levels, while any other in-range value gives a fresh
     * instance that is never == to either constant.
     */
    public static final SizeAccuracyCompromise make(int value)
        throws IllegalArgumentException
    {
        if ((value < 0) || (value > 255))
        {
            throw new IllegalArgumentException("invalid level: must lie in the 0 ... 255 range");
        }

        if (value == MINIMIZE_SIZE.getValue())
        {
            return MINIMIZE_SIZE;
        }

        if (value == MAXIMIZE_ACCURACY.getValue())
        {
            return MAXIMIZE_ACCURACY;
        }

        return new SizeAccuracyCompromise(value);
    }

    private SizeAccuracyCompromise(int value)
    {
        super(value);
    }

    private static final long serialVersionUID = 1L;
}
