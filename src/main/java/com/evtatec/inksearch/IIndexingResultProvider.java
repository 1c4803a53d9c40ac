/*
 * Declares the one method through which an engine object hands out the Index it built, as Indexer
 * implements it.
 */
package com.evtatec.inksearch;

import com.evtatec.engine.IEngineObject;
import com.evtatec.engine.LimitExceededException;

public interface IIndexingResultProvider extends IEngineObject
{
    Index getResult()
        throws IllegalStateException, LimitExceededException;
}
