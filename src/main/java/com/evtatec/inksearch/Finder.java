/*
 * Runs a search over objects attached to it and hands out the outcome as a FindResult. create
 * builds the native finder under an engine; objects are then attached or detached, the find score
 * threshold can be read, set or reset, and run executes the search, with or without an IProgress,
 * before getResult fetches the result. Every call passes this object's native reference, together
 * with its engine's where the native library is used directly, either to that library or to one of
 * three static invokers shared by all finders. ServiceInitializer.initialize runs from the static
 * block when the class is loaded.
 */
package com.evtatec.inksearch;

import com.evtatec.engine.CanceledException;
import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IAttachTarget;
import com.evtatec.engine.IProgress;
import com.evtatec.engine.IRunnable;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.ModificationAccessDeniedException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.engine.Float32;
import com.evtatec.internal.engine.IAttachTargetInvoker;
import com.evtatec.internal.engine.IRunnableInvoker;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.inksearch.IFindResultProviderInvoker;
import com.evtatec.internal.inksearch.ServiceInitializer;
import com.evtatec.internal.inksearch.VO_FINDER_PROP;
import com.evtatec.internal.inksearch.VO_INKSEARCH_T;

public final class Finder extends EngineObject
                          implements IAttachTarget, IRunnable, IFindResultProvider
{
    public static final Finder create(Engine engine)
        throws NullPointerException,
               IllegalStateException,
               LimitExceededException,
               OutOfMemoryException
    {
        if (engine == null)
        {
            throw new NullPointerException("invalid parent engine: null is not allowed");
        }

        // The engine is checked for null first because its native reference is needed to create
        // the finder; this overload passes no initializer.
        long nativeFinderReference =
            Library.createObject(engine.getNativeReference(),
                                 VO_INKSEARCH_T.VO_Finder.getValue());

        return new Finder(engine, nativeFinderReference);
    }

    /**
     * Package-private, so outside code obtains a finder only through create.
     */
    Finder(Engine engine, long nativeReference)
        throws NullPointerException, IllegalArgumentException
    {
        super(engine, nativeReference);
    }

    /**
     * The native call fills the Float32 holder through a pointer, and the value is then read back
     * from that holder.
     */
    public final float getFindScoreThreshold()
        throws IllegalStateException
    {
        Float32 threshold = new Float32();

        Library.getProperty(getEngine().getNativeReference(),
                            getNativeReference(),
                            VO_FINDER_PROP.VO_FIND_SCORE_THRESHOLD.getValue(),
                            new Pointer(threshold));

        return threshold.get();
    }

    /**
     * The bounds are inclusive: 0.0f and 1.0f are accepted, while for example 1.5f or -0.1f throws
     * before any native call is made.
     */
    public final void setFindScoreThreshold(float threshold)
        throws IllegalStateException, IllegalArgumentException
    {
        if ((threshold < 0.0f) || (threshold > 1.0f))
        {
            throw new IllegalArgumentException("invalid threshold: must lie in the 0.0f ... 1.0f range");
        }

        // The value goes through a Float32 holder because the native property is set through a
        // pointer, not by value.
        Float32 thresholdValue = new Float32();

        thresholdValue.set(threshold);

        Library.setProperty(getEngine().getNativeReference(),
                            getNativeReference(),
                            VO_FINDER_PROP.VO_FIND_SCORE_THRESHOLD.getValue(),
                            new Pointer(thresholdValue));
    }

    /**
     * Passing Pointer.NULL in place of a value holder resets the property; the value it returns to
     * is decided by the native library.
     */
    public final void resetFindScoreThreshold()
        throws IllegalStateException
    {
        Library.setProperty(getEngine().getNativeReference(),
                            getNativeReference(),
                            VO_FINDER_PROP.VO_FIND_SCORE_THRESHOLD.getValue(),
                            Pointer.NULL);
    }

    /**
     * Attaching and detaching are done by the shared attach-target invoker, which receives this
     * finder as the target; the declared exceptions cover a null object, an object the finder does
     * not accept, and a refused modification.
     */
    public final void attach(EngineObject object)
        throws IllegalStateException,
               NullPointerException,
               IllegalArgumentException,
               InvalidObjectException,
               ModificationAccessDeniedException
    {
        iAttachTargetInvoker.attach(this, object);
    }

    public final void detach(EngineObject object)
        throws IllegalStateException,
               NullPointerException,
               IllegalArgumentException,
               InvalidObjectException,
               ModificationAccessDeniedException
    {
        iAttachTargetInvoker.detach(this, object);
    }

    public final int getAttachedCount()
        throws IllegalStateException
    {
        return iAttachTargetInvoker.getAttachedCount(this);
    }

    /**
     * index selects among the attached objects; an index outside the range reported by
     * getAttachedCount throws IndexOutOfBoundsException.
     */
    public final EngineObject getAttachedAt(int index)
        throws IllegalStateException,
               IndexOutOfBoundsException,
               LimitExceededException
    {
        return iAttachTargetInvoker.getAttachedAt(this, index);
    }

    /**
     * Passes null as the progress caller; unlike run(IProgress), this overload does not declare
     * CanceledException.
     */
    public final void run()
        throws IllegalStateException,
               MissingIndexException,
               MissingQueryException
    {
        iRunnableInvoker.run(this, null);
    }

    /**
     * caller is handed to the runnable invoker with this finder; only this overload declares
     * CanceledException.
     */
    public final void run(IProgress caller)
        throws IllegalStateException,
               MissingIndexException,
               MissingQueryException,
               CanceledException
    {
        iRunnableInvoker.run(this, caller);
    }

    /**
     * Reads the find result through the shared result-provider invoker, using this finder as the
     * source.
     */
    public final FindResult getResult()
        throws IllegalStateException
    {
        return iFindResultProviderInvoker.getResult(this);
    }

    /**
     * The three invokers are static and shared by every Finder; each call passes the finder it
     * acts on as an argument.
     */
    private static final IAttachTargetInvoker iAttachTargetInvoker =
        new IAttachTargetInvoker();

    private static final IRunnableInvoker iRunnableInvoker =
        new IRunnableInvoker();

    private static final IFindResultProviderInvoker iFindResultProviderInvoker =
        new IFindResultProviderInvoker();

    /**
     * Runs when the class is loaded, before create or any other static member of this class can be
     * used.
     */
    static
    {
        ServiceInitializer.initialize();
    }
}
