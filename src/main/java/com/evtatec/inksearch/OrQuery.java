/*
 * Combines two existing queries of one engine into a single native OR query. create rejects null
 * arguments and queries from a different engine, copies both native query references into a
 * binary-query initializer, has the native library build an object of the OrQuery type under the
 * engine, and wraps the returned handle.
 */
package com.evtatec.inksearch;

import com.evtatec.engine.Engine;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.inksearch.VO_INKSEARCH_T;
import com.evtatec.internal.inksearch.voBinaryQueryInitializer;

public final class OrQuery extends Query
{
    public static final OrQuery create(Engine engine, Query query1, Query query2)
        throws NullPointerException,
               IllegalStateException,
               InvalidObjectException,
               LimitExceededException,
               OutOfMemoryException
    {
        if (engine == null)
        {
            throw new NullPointerException("invalid parent engine: null is not allowed");
        }

        if (query1 == null)
        {
            throw new NullPointerException("invalid first query: null is not allowed");
        }

        if (query2 == null)
        {
            throw new NullPointerException("invalid second query: null is not allowed");
        }

        // Only the same Engine object passes this check, because != compares references rather
        // than calling equals.
        if (query1.getEngine() != engine)
        {
            throw new InvalidObjectException("invalid first query: parent engine mismatch");
        }

        if (query2.getEngine() != engine)
        {
            throw new InvalidObjectException("invalid second query: parent engine mismatch");
        }

        // query1 and query2 are stored in the first and second slots in that order, and only their
        // native references are passed on.
        voBinaryQueryInitializer initializer = new voBinaryQueryInitializer();

        initializer.query1.set(query1.getNativeReference());

        initializer.query2.set(query2.getNativeReference());

        // Every argument check has already run, so a bad argument never reaches the native
        // library.
        long nativeOrQueryReference =
            Library.createObject(engine.getNativeReference(),
                                 VO_INKSEARCH_T.VO_OrQuery.getValue(),
                                 new Pointer(initializer));

        return new OrQuery(engine, nativeOrQueryReference);
    }

    /**
     * Package-private, so outside code obtains an OrQuery only through create.
     */
    OrQuery(Engine engine, long nativeReference)
        throws NullPointerException, IllegalArgumentException
    {
        super(engine, nativeReference);
    }
}
