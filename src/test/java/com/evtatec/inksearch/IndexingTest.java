/*
 * Tests the indexers. StructuredInputIndexer and StructuredInputSlimIndexer are runnables that
 * index an attached StructuredInput and give an Index, and TextIndexer processes a ContentField
 * and keeps a list of attached objects. The tests check the result's engine and native reference,
 * the preconditions of run and getResult, per-unit progress with cancelation, which objects are
 * refused, and how attaching and detaching reorder the list.
 */
package com.evtatec.inksearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.evtatec.document.ContentField;
import com.evtatec.engine.CanceledException;
import com.evtatec.engine.Engine;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.text.MissingSourceException;
import com.evtatec.text.StructuredInput;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class IndexingTest
{
    private final Engine engine = Engine.create();

    private StructuredInput input(String... units)
    {
        StructuredInput input = StructuredInput.create(engine);
        for (String unit : units)
            input.addString(unit);
        return input;
    }

    @Test
    public void structuredInputIndexerBuildsAnIndex()
    {
        StructuredInputIndexer indexer = StructuredInputIndexer.create(engine);
        indexer.attach(input("ink", "search"));
        indexer.run();
        Index index = indexer.getResult();
        assertSame(engine, index.getEngine());
        // Comparing native references keeps the test true whether or not getResult returns the
        // same Java wrapper each time.
        assertEquals(index.getNativeReference(), indexer.getResult().getNativeReference());
    }

    @Test
    public void slimIndexerBuildsAnIndex()
    {
        StructuredInputSlimIndexer indexer = StructuredInputSlimIndexer.create(engine);
        indexer.attach(input("ink"));
        indexer.run();
        assertSame(engine, indexer.getResult().getEngine());
    }

    @Test
    public void indexerWithoutInputHasNoResult()
    {
        StructuredInputIndexer indexer = StructuredInputIndexer.create(engine);
        try
        {
            // Neither run nor getResult works without attached input: getResult first throws
            // IllegalStateException, and run throws MissingSourceException.
            indexer.getResult();
            fail("result before a run");
        }
        catch (IllegalStateException expected)
        {
        }
        try
        {
            indexer.run();
            fail("run without input");
        }
        catch (MissingSourceException expected)
        {
        }
    }

    @Test
    public void progressIsToldEachUnitAndStopsTheRun()
    {
        StructuredInputIndexer indexer = StructuredInputIndexer.create(engine);
        indexer.attach(input("a", "b", "c"));
        List<String> told = new ArrayList<String>();
        indexer.run((done, todo) -> told.add(done + "/" + todo) && false);
        assertEquals(Arrays.asList("1.0/3.0", "2.0/3.0", "3.0/3.0"), told);

        StructuredInputSlimIndexer canceled = StructuredInputSlimIndexer.create(engine);
        canceled.attach(input("a", "b", "c"));
        told.clear();
        try
        {
            // told.add returns true, which asks the run to stop after the first unit with
            // CanceledException.
            canceled.run((done, todo) -> told.add(done + "/" + todo));
            fail("not canceled");
        }
        catch (CanceledException expected)
        {
        }
        assertEquals(Arrays.asList("1.0/3.0"), told);
        try
        {
            // A canceled run leaves no result.
            canceled.getResult();
            fail("result of a canceled run");
        }
        catch (IllegalStateException expected)
        {
        }
    }

    @Test
    public void textIndexerProcessesOnlyContentFields()
    {
        TextIndexer indexer = TextIndexer.create(engine);
        List<Float> told = new ArrayList<Float>();
        // Two units give two notifications, 1.0 and 2.0.
        indexer.process(ContentField.create(engine, input("a", "b")), (done, todo) -> told.add(done) && false);
        assertEquals(Arrays.asList(1.0f, 2.0f), told);
        try
        {
            // process accepts only a ContentField: another engine object throws
            // InvalidObjectException, and null throws NullPointerException.
            indexer.process(input("a"));
            fail("not a field");
        }
        catch (InvalidObjectException expected)
        {
        }
        try
        {
            indexer.process(null);
            fail("null field");
        }
        catch (NullPointerException expected)
        {
        }
    }

    @Test
    public void textIndexerKeepsWhatIsAttachedInOrder()
    {
        TextIndexer indexer = TextIndexer.create(engine);
        StructuredInput first = input("a");
        StructuredInput second = input("b");
        indexer.attach(first);
        indexer.attach(second);
        assertEquals(2, indexer.getAttachedCount());
        // getAttachedAt gives back an object of the attached object's own class, holding the same
        // native reference.
        assertEquals(second.getNativeReference(), indexer.getAttachedAt(1).getNativeReference());
        assertSame(StructuredInput.class, indexer.getAttachedAt(1).getClass());
        Finder finder = Finder.create(engine);
        finder.attach(indexer);
        assertSame(indexer.getClass(), finder.getAttachedAt(0).getClass());
        // Detaching the first shifts the second to position 0, and position 1 then throws
        // IndexOutOfBoundsException.
        indexer.detach(first);
        assertEquals(1, indexer.getAttachedCount());
        assertEquals(second.getNativeReference(), indexer.getAttachedAt(0).getNativeReference());
        try
        {
            indexer.getAttachedAt(1);
            fail("index out of range");
        }
        catch (IndexOutOfBoundsException expected)
        {
        }
        try
        {
            // An object created under another engine is refused even though its type is accepted.
            indexer.attach(StructuredInput.create(Engine.create()));
            fail("another engine's object");
        }
        catch (InvalidObjectException expected)
        {
        }
    }
}
