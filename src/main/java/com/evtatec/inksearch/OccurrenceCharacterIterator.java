/*
 * Walks the characters of one occurrence; OccurrenceIterator.getCharacters is where such an
 * iterator is obtained. For the current character it gives the label, as a String or as bytes in a
 * requested charset, and the input range, with every query forwarded to one invoker shared by all
 * instances. getInputRange turns the native range elements it receives into the public InputRange
 * type.
 */
package com.evtatec.inksearch;

import com.evtatec.engine.Charset;
import com.evtatec.engine.Engine;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.Iterator;
import com.evtatec.internal.inksearch.IOccurrenceCharacterIteratorInvoker;
import com.evtatec.internal.text.voInputRangeElement;
import com.evtatec.text.InputItemLocator;
import com.evtatec.text.InputRange;
import com.evtatec.text.InputRangeElement;

public final class OccurrenceCharacterIterator extends Iterator
{
    public final String getLabel()
        throws IllegalStateException
    {
        return iOccurrenceCharacterIteratorInvoker.getLabel(this);
    }

    /**
     * Returns the label encoded in requestedCharset; a null charset is declared to throw
     * NullPointerException, and a charset the engine rejects is declared to throw
     * InvalidObjectException.
     */
    public final byte[] getLabel(Charset requestedCharset)
        throws NullPointerException, IllegalStateException, InvalidObjectException
    {
        return iOccurrenceCharacterIteratorInvoker.getLabel(this, requestedCharset);
    }

    /**
     * Each native element is converted in turn: its first and last locators are rebuilt from unit,
     * component and item index into InputItemLocator objects, then paired into an
     * InputRangeElement. For example, two native elements yield an InputRange of two elements in
     * the same order, and an empty native array yields an InputRange with no elements.
     */
    public final InputRange getInputRange()
        throws IllegalStateException
    {
        voInputRangeElement[] inputRangeElements =
            iOccurrenceCharacterIteratorInvoker.getInputRange(this);

        InputRangeElement[] resultInputRangeElements =
            new InputRangeElement[inputRangeElements.length];

        // The loop bound is the length of the result array, which was sized from the native array,
        // so every native element gets exactly one slot.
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

    OccurrenceCharacterIterator(Engine engine, long nativeReference)
            throws NullPointerException, IllegalArgumentException
    {
        super(engine, nativeReference);
    }

    /**
     * Static and shared by every instance; each call passes the iterator it reads from.
     */
    private static final IOccurrenceCharacterIteratorInvoker iOccurrenceCharacterIteratorInvoker =
            new IOccurrenceCharacterIteratorInvoker();
}
