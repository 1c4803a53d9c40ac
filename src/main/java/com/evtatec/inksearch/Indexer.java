/*
 * Base for handwriting contexts that build an Index. It reads, sets and resets the size-accuracy
 * compromise, a native property exchanged as an unsigned 8-bit value, runs indexing with or
 * without an IProgress, and returns the resulting Index through a shared invoker. Its constructor
 * is package-private, so subclasses can only live in this package. ServiceInitializer.initialize
 * runs from the static block when the class is loaded.
 */
package com.evtatec.inksearch;

import com.evtatec.engine.CanceledException;
import com.evtatec.engine.Engine;
import com.evtatec.engine.IProgress;
import com.evtatec.engine.IRunnable;
import com.evtatec.internal.engine.IRunnableInvoker;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.engine.UInt8;
import com.evtatec.internal.inksearch.IIndexingResultProviderInvoker;
import com.evtatec.internal.inksearch.ServiceInitializer;
import com.evtatec.internal.inksearch.VO_INDEXER_PROP;
import com.evtatec.text.HandwritingContext;
import com.evtatec.text.MissingAlphabetKnowledgeException;
import com.evtatec.text.MissingSourceException;

public abstract class Indexer extends HandwritingContext
                              implements IRunnable, IIndexingResultProvider
{
    /**
     * The native call fills a UInt8 holder, and make turns the level into one of the shared
     * constants when it matches, or into a new instance otherwise.
     */
    public final SizeAccuracyCompromise getSizeAccuracyCompromise()
        throws IllegalStateException
    {
        UInt8 level = new UInt8();

        Library.getProperty(getEngine().getNativeReference(),
                            getNativeReference(),
                            VO_INDEXER_PROP.VO_INDEX_SIZE_ACCURACY_COMPROMISE.getValue(),
                            new Pointer(level));

        return SizeAccuracyCompromise.make(level.get());
    }

    /**
     * The null check comes before any native call, so a null argument leaves the property
     * untouched.
     */
    public final void setSizeAccuracyCompromise(SizeAccuracyCompromise compromise)
        throws IllegalStateException, NullPointerException
    {
        if (compromise == null)
        {
            throw new NullPointerException("invalid compromise: null is not allowed");
        }

        // The level is written into a UInt8 holder; a value made by make is already within 0 to
        // 255.
        UInt8 level = new UInt8();

        level.set(compromise.getValue());

        Library.setProperty(getEngine().getNativeReference(),
                            getNativeReference(),
                            VO_INDEXER_PROP.VO_INDEX_SIZE_ACCURACY_COMPROMISE.getValue(),
                            new Pointer(level));
    }

    /**
     * Pointer.NULL in place of a value holder resets the property to a level chosen by the native
     * library.
     */
    public final void resetSizeAccuracyCompromise()
        throws IllegalStateException
    {
        Library.setProperty(getEngine().getNativeReference(),
                            getNativeReference(),
                            VO_INDEXER_PROP.VO_INDEX_SIZE_ACCURACY_COMPROMISE.getValue(),
                            Pointer.NULL);
    }

    /**
     * Passes null as the progress caller; unlike run(IProgress), this overload does not declare
     * CanceledException.
     */
    public final void run()
        throws IllegalStateException,
               MissingAlphabetKnowledgeException,
               MissingSourceException
    {
        iRunnableInvoker.run(this, null);
    }

    public final void run(IProgress caller)
        throws IllegalStateException,
               MissingAlphabetKnowledgeException,
               MissingSourceException,
               CanceledException
    {
        iRunnableInvoker.run(this, caller);
    }

    /**
     * Returns the index through the shared result-provider invoker, with this indexer as the
     * source.
     */
    public final Index getResult()
        throws IllegalStateException
    {
        return iIndexingResultProviderInvoker.getResult(this);
    }

    Indexer(Engine engine, long nativeReference)
        throws NullPointerException, IllegalArgumentException
    {
        super(engine, nativeReference);
    }

    /**
     * Shared by all Indexer instances; each call passes the indexer it acts on.
     */
    private static final IRunnableInvoker iRunnableInvoker =
        new IRunnableInvoker();

    private static final IIndexingResultProviderInvoker iIndexingResultProviderInvoker =
        new IIndexingResultProviderInvoker();

    static
    {
        ServiceInitializer.initialize();
    }
}
