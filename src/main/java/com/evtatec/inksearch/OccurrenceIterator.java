/*
 * Walks the occurrences of a find result; FindResult.getOccurrences is where such an iterator is
 * obtained. For the current occurrence it gives the label, score, input range, search unit, query
 * index, and an iterator over the occurrence's characters, with every query forwarded to one
 * invoker shared by all instances. getInputRange rebuilds the native range elements as a public
 * InputRange.
 */
package com.evtatec.inksearch;

import com.evtatec.engine.Charset;
import com.evtatec.engine.Engine;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.Iterator;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.internal.inksearch.IOccurrenceIteratorInvoker;
import com.evtatec.internal.text.voInputRangeElement;
import com.evtatec.text.InputItemLocator;
import com.evtatec.text.InputRange;
import com.evtatec.text.InputRangeElement;

public final class OccurrenceIterator extends Iterator
{
    public final String getLabel()
        throws IllegalStateException
    {
        return iOccurrenceIteratorInvoker.getLabel(this);
    }

    /**
     * Returns the label encoded in requestedCharset; a null charset is declared to throw
     * NullPointerException, and a charset the engine rejects is declared to throw
     * InvalidObjectException.
     */
    public final byte[] getLabel(Charset requestedCharset)
        throws NullPointerException, IllegalStateException, InvalidObjectException
    {
        return iOccurrenceIteratorInvoker.getLabel(this, requestedCharset);
    }

    /**
     * Returns the score the native side gives the current occurrence, as a float.
     */
    public final float getScore()
        throws IllegalStateException
    {
        return iOccurrenceIteratorInvoker.getScore(this);
    }

    /**
     * Each native element's first and last positions are copied field by field into two
     * InputItemLocator objects, which then form one InputRangeElement. For example, a native array
     * of three elements becomes an InputRange of three elements in the same order, and an empty
     * array becomes an empty InputRange.
     */
    public final InputRange getInputRange()
        throws IllegalStateException
    {
        voInputRangeElement[] inputRangeElements =
            iOccurrenceIteratorInvoker.getInputRange(this);

        InputRangeElement[] resultInputRangeElements =
            new InputRangeElement[inputRangeElements.length];

        for (int i = 0; i < resultInputRangeElements.length; i++)
        {
            InputItemLocator first =
                new InputItemLocator(inputRangeElements[i].first.unitIndex.get(),
                                     inputRangeElements[i].first.componentIndex.get(),
                                     inputRangeElements[i].first.itemIndex.get());

            InputItemLocator last =
                new InputItemLocator(inputRangeElements[i].last.unitIndex.get(),
                                     inputRangeElements[i].last.componentIndex.get(),
                                     inputRangeElements[i].last.itemIndex.get());

            resultInputRangeElements[i] =
                new InputRangeElement(first, last);
        }

        return new InputRange(resultInputRangeElements);
    }

    /**
     * Returns the current occurrence's search unit as a short, read through the invoker.
     */
    public final short getSearchUnit()
        throws IllegalStateException
    {
        return iOccurrenceIteratorInvoker.getSearchUnit(this);
    }

    /**
     * Returns a new character iterator for the current occurrence; creating it can throw
     * LimitExceededException.
     */
    public final OccurrenceCharacterIterator getCharacters()
        throws IllegalStateException, LimitExceededException
    {
        return iOccurrenceIteratorInvoker.getCharacters(this);
    }

    /**
     * Returns the query index the invoker reports for the current occurrence.
     */
    public final int getQueryIndex()
        throws IllegalStateException
    {
        return iOccurrenceIteratorInvoker.getQueryIndex(this);
    }

    OccurrenceIterator(Engine engine, long nativeReference)
            throws NullPointerException, IllegalArgumentException
    {
        super(engine, nativeReference);
    }

    /**
     * Static and shared by every instance; each call passes the iterator it reads from.
     */
    private static final IOccurrenceIteratorInvoker iOccurrenceIteratorInvoker =
            new IOccurrenceIteratorInvoker();
}
