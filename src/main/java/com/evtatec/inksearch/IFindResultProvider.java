/*
 * Declares the one method through which an engine object hands out its FindResult, as Finder
 * implements it.
 */
package com.evtatec.inksearch;

import com.evtatec.engine.IEngineObject;
import com.evtatec.engine.LimitExceededException;

public interface IFindResultProvider extends IEngineObject
{
    FindResult getResult()
        throws IllegalStateException, LimitExceededException;
}
