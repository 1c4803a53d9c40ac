/*
 * Wraps a native find result, exposing its global score and an iterator over its occurrences. Both
 * getters pass this object to one invoker instance shared by every FindResult.
 */
package com.evtatec.inksearch;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.inksearch.IFindResultInvoker;

public final class FindResult extends EngineObject
{
    public final float getGlobalScore()
        throws IllegalStateException
    {
        return iFindResultInvoker.getGlobalScore(this);
    }

    public final OccurrenceIterator getOccurrences()
        throws IllegalStateException,
               LimitExceededException,
               OutOfMemoryException
    {
        return iFindResultInvoker.getOccurrences(this);
    }

    /**
     * Package-private, so only code in this package can wrap a native reference as a FindResult.
     */
    FindResult(Engine engine, long nativeReference)
        throws NullPointerException, IllegalArgumentException
    {
        super(engine, nativeReference);
    }

    private static final IFindResultInvoker iFindResultInvoker =
        new IFindResultInvoker();
}
