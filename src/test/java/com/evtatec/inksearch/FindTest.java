/*
 * Tests the search path end to end through helpers that chain input, then index, then find, then
 * occurrences. Each string becomes one unit of a StructuredInput, StructuredInputIndexer turns it
 * into an Index, and a Finder with that index and a query attached runs to a FindResult. The
 * result is read through OccurrenceIterator and OccurrenceCharacterIterator, and hits are
 * flattened to strings so whole lists compare at once. The tests cover scores under case, accent
 * and wildcard rules, combined queries, the threshold, run preconditions, charsets, vocabulary
 * queries, progress with cancelation, and the slim index and processed ContentField as other index
 * sources.
 */
package com.evtatec.inksearch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evtatec.document.ContentField;
import com.evtatec.engine.CanceledException;
import com.evtatec.engine.Charset;
import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.NotCompiledException;
import com.evtatec.text.InputItemLocator;
import com.evtatec.text.InputRange;
import com.evtatec.text.InputRangeElement;
import com.evtatec.text.StructuredInput;
import com.evtatec.text.Vocabulary;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Test;

public class FindTest
{
    /**
     * JUnit makes a new instance for each test method, so each test gets its own engine, and every
     * object the test builds comes from it.
     */
    private final Engine engine = Engine.create();

    /**
     * Strings are added in order, one unit each, so a string's position is the unit index that
     * occurrences report.
     */
    private StructuredInput input(String... units)
    {
        StructuredInput input = StructuredInput.create(engine);
        for (String unit : units)
            input.addString(unit);
        return input;
    }

    /**
     * Attach, run, then getResult: getResult before a run throws IllegalStateException.
     */
    private Index index(String... units)
    {
        StructuredInputIndexer indexer = StructuredInputIndexer.create(engine);
        indexer.attach(input(units));
        indexer.run();
        return indexer.getResult();
    }

    /**
     * The flag order matches StringQuery.create: matchCase, matchAccent, wildcards.
     */
    private Query string(String string, boolean matchCase, boolean matchAccent, boolean wildcards)
    {
        return StringQuery.create(engine, string, matchCase, matchAccent, wildcards);
    }

    private Query string(String string)
    {
        // With all flags false, case and accents fold and ? and * match only themselves.
        return string(string, false, false, false);
    }

    /**
     * Takes an EngineObject rather than an Index, so a ContentField processed by TextIndexer can
     * be searched too.
     */
    private FindResult find(EngineObject index, Query query)
    {
        Finder finder = Finder.create(engine);
        finder.attach(index);
        finder.attach(query);
        finder.run();
        return finder.getResult();
    }

    /**
     * Each occurrence as "label unit queryIndex score".
     */
    private static List<String> occurrences(FindResult result)
    {
        List<String> occurrences = new ArrayList<String>();
        // Locale.ROOT keeps the decimal point a '.', so "0.80" compares equal under any default
        // locale.
        for (OccurrenceIterator o = result.getOccurrences(); !o.isAtEnd(); o.next())
            occurrences.add(String.format(Locale.ROOT, "%s %d %d %.2f", o.getLabel(), o.getSearchUnit(), o.getQueryIndex(), o.getScore()));
        return occurrences;
    }

    private List<String> occurrences(Index index, Query query)
    {
        return occurrences(find(index, query));
    }

    /**
     * Each element as "unit.component.item-unit.component.item".
     */
    private static List<String> elements(InputRange range)
    {
        List<String> elements = new ArrayList<String>();
        for (InputRangeElement element : range.getElements())
            elements.add(locator(element.getFirst()) + "-" + locator(element.getLast()));
        return elements;
    }

    private static String locator(InputItemLocator locator)
    {
        return locator.getUnitIndex() + "." + locator.getComponentIndex() + "." + locator.getItemIndex();
    }

    @Test
    public void findReadsEachOccurrence()
    {
        // Occurrences come in text order, not score order. The expected scores drop by 1/length
        // for each character differing in case or accent: "Hello" has 1 of 5, giving 0.80, and
        // "Héllo" has 2 of 5, giving 0.60.
        FindResult result = find(index("Hello world", "say hello to Héllo"), string("hello"));
        assertEquals(Arrays.asList("Hello 0 0 0.80", "hello 1 0 1.00", "Héllo 1 0 0.60"), occurrences(result));
        assertEquals(1.0f, result.getGlobalScore(), 0.0f);
        OccurrenceIterator occurrence = result.getOccurrences();
        // Two next calls reach the third occurrence, "Héllo", the fourth word (component 3) of
        // unit 1.
        occurrence.next();
        occurrence.next();
        assertEquals(Arrays.asList("1.3.0-1.3.4"), elements(occurrence.getInputRange()));
        List<String> characters = new ArrayList<String>();
        // Each character has its own single-item range within the word.
        for (OccurrenceCharacterIterator c = occurrence.getCharacters(); !c.isAtEnd(); c.next())
            characters.add(c.getLabel() + " " + elements(c.getInputRange()));
        assertEquals(Arrays.asList("H [1.3.0-1.3.0]", "é [1.3.1-1.3.1]", "l [1.3.2-1.3.2]", "l [1.3.3-1.3.3]", "o [1.3.4-1.3.4]"), characters);
        occurrence.next();
        assertTrue(occurrence.isAtEnd());
        try
        {
            occurrence.getLabel();
            fail("label past the end");
        }
        catch (IllegalStateException expected)
        {
        }
    }

    @Test
    public void rangeHasAnElementPerWordAndASpaceNone()
    {
        OccurrenceIterator occurrence = find(index("Hello world"), string("lo wo")).getOccurrences();
        // The space between the two words belongs to no word, so the range has two elements, not
        // three.
        assertEquals(Arrays.asList("0.0.3-0.0.4", "0.1.0-0.1.1"), elements(occurrence.getInputRange()));
        OccurrenceCharacterIterator space = occurrence.getCharacters();
        // Two next calls pass 'l' and 'o' to reach the space.
        space.next();
        space.next();
        assertEquals(" ", space.getLabel());
        assertEquals(0, space.getInputRange().getElements().length);
    }

    @Test
    public void caseAndAccentAreFoldedUnlessMatched()
    {
        Index index = index("Cafe cafe café CAFÉ");
        // The scores follow the same 1/length rule: "Cafe" differs in case and accent, 2 of 4,
        // giving 0.50, and "CAFÉ" differs in case on all 4, giving 0.00, yet is still listed.
        // matchCase drops every candidate with a case difference, and matchAccent drops every
        // candidate with an accent difference.
        assertEquals(Arrays.asList("Cafe 0 0 0.50", "cafe 0 0 0.75", "café 0 0 1.00", "CAFÉ 0 0 0.00"), occurrences(index, string("café")));
        assertEquals(Arrays.asList("cafe 0 0 0.75", "café 0 0 1.00"), occurrences(index, string("café", true, false, false)));
        assertEquals(Arrays.asList("café 0 0 1.00", "CAFÉ 0 0 0.00"), occurrences(index, string("café", false, true, false)));
        assertEquals(Arrays.asList("café 0 0 1.00"), occurrences(index, string("café", true, true, false)));
    }

    @Test
    public void wildcardsAreLiteralUnlessInterpreted()
    {
        Index index = index("Hello world", "hel? help");
        // A wildcard may match part of a word ("Hell" in "Hello") and a character it matches costs
        // like a difference: "help" gives 1 of 4, 0.75, and "Hell" adds the case of H, 0.50.
        assertEquals(Arrays.asList("Hell 0 0 0.50", "hel? 1 0 0.75", "help 1 0 0.75"), occurrences(index, string("hel?", false, false, true)));
        assertEquals(Arrays.asList("hel? 1 0 1.00"), occurrences(index, string("hel?")));
        // * spans several characters ("orl", 3 of 5, 0.40) but stays inside one word, so "h*d"
        // finds nothing across "Hello world".
        assertEquals(Arrays.asList("world 0 0 0.40"), occurrences(index, string("w*d", false, false, true)));
        assertEquals(Arrays.asList(), occurrences(index, string("h*d", false, false, true)));
    }

    @Test
    public void combinationsFollowTheirRules()
    {
        Index index = index("red apple", "green pear", "red pear");
        Query red = string("red");
        Query pear = string("pear");
        Query plum = string("plum");
        // The third field is the index of the sub-query that matched: red 0, pear 1.
        List<String> both = Arrays.asList("red 0 0 1.00", "pear 1 1 1.00", "red 2 0 1.00", "pear 2 1 1.00");
        assertEquals(both, occurrences(index, OrQuery.create(engine, red, pear)));
        assertEquals(both, occurrences(index, AndQuery.create(engine, red, pear)));
        // AndQuery looks across the whole index: red and pear in different units still count, but
        // plum, found nowhere, empties the result.
        assertEquals(Arrays.asList(), occurrences(index, AndQuery.create(engine, red, plum)));
        assertEquals(Arrays.asList("red 0 0 1.00", "red 2 0 1.00"), occurrences(index, AndNotQuery.create(engine, red, plum)));
        // pear occurs in the index, so AndNot drops every red as well.
        assertEquals(Arrays.asList(), occurrences(index, AndNotQuery.create(engine, red, pear)));
        // NearQuery keeps only the unit where both words occur.
        assertEquals(Arrays.asList("red 2 0 1.00", "pear 2 1 1.00"), occurrences(index, NearQuery.create(engine, red, pear)));
        // Sub-queries are numbered across the nested leaves, plum 0, red 1, pear 2, even when plum
        // matches nothing.
        assertEquals(Arrays.asList("red 2 1 1.00", "pear 2 2 1.00"),
                     occurrences(index, OrQuery.create(engine, plum, NearQuery.create(engine, red, pear))));
    }

    @Test
    public void thresholdKeepsTheBetterOccurrences()
    {
        Finder finder = Finder.create(engine);
        finder.attach(index("Hello world", "say hello to Héllo"));
        finder.attach(string("hello"));
        finder.setFindScoreThreshold(0.7f);
        finder.run();
        // 0.7 drops "Héllo" at 0.60.
        assertEquals(Arrays.asList("Hello 0 0 0.80", "hello 1 0 1.00"), occurrences(finder.getResult()));
        finder.setFindScoreThreshold(1.0f);
        // Attached objects keep attach order, so position 1 is the query. "HELLO" differs in case
        // from every candidate, so nothing reaches 1.0 and the global score is 0.
        finder.detach(finder.getAttachedAt(1));
        finder.attach(string("HELLO"));
        finder.run();
        assertEquals(0.0f, finder.getResult().getGlobalScore(), 0.0f);
        assertTrue(finder.getResult().getOccurrences().isAtEnd());
    }

    @Test
    public void finderNeedsAnIndexThenAQuery()
    {
        Finder finder = Finder.create(engine);
        Index index = index("ink");
        finder.attach(string("ink"));
        try
        {
            // Only a query is attached, so run reports the missing index.
            finder.run();
            fail("run without index");
        }
        catch (MissingIndexException expected)
        {
        }
        try
        {
            finder.getResult();
            fail("result before a run");
        }
        catch (IllegalStateException expected)
        {
        }
        // Position 0 holds the query, so after this swap only the index is attached.
        finder.detach(finder.getAttachedAt(0));
        finder.attach(index);
        try
        {
            finder.run();
            fail("run without query");
        }
        catch (MissingQueryException expected)
        {
        }
    }

    @Test
    public void labelsAreReadInAnotherCharset()
    {
        Charset latin1 = Charset.create(engine, "ISO-8859-1");
        byte[] query = "héllo".getBytes(StandardCharsets.ISO_8859_1);
        // Bytes are decoded with the charset. matchAccent drops "Hello", leaving only "Héllo".
        OccurrenceIterator occurrence =
            find(index("Hello Héllo"), StringQuery.create(engine, latin1, query, false, true, false)).getOccurrences();
        assertArrayEquals("Héllo".getBytes(StandardCharsets.ISO_8859_1), occurrence.getLabel(latin1));
        assertEquals("Héllo", occurrence.getLabel());
        OccurrenceCharacterIterator character = occurrence.getCharacters();
        character.next();
        // The second character, é, is a single byte in ISO-8859-1.
        assertArrayEquals(new byte[] {(byte)0xE9}, character.getLabel(latin1));
        occurrence.next();
        assertTrue(occurrence.isAtEnd());
    }

    @Test
    public void vocabularyQueryFindsItsWordsOnceCompiled()
    {
        Vocabulary vocabulary = Vocabulary.create(engine);
        vocabulary.addWord("hello");
        vocabulary.addWord("WORLD");
        try
        {
            // The vocabulary must be compiled before a query can be made from it.
            VocabularyQuery.create(engine, vocabulary);
            fail("uncompiled vocabulary");
        }
        catch (NotCompiledException expected)
        {
        }
        vocabulary.compile();
        // Every word of the vocabulary reports query index 0. "WORLD" against "world" differs in
        // all 5 letters, giving 0.00.
        assertEquals(Arrays.asList("Hello 0 0 0.80", "world 0 0 0.00", "Héllo 1 0 0.60"),
                     occurrences(index("Hello world", "Héllo"), VocabularyQuery.create(engine, vocabulary)));
    }

    @Test
    public void findProgressIsToldEachUnitAndStopsTheRun()
    {
        Finder finder = Finder.create(engine);
        finder.attach(index("a", "b", "a"));
        finder.attach(string("a"));
        List<Float> told = new ArrayList<Float>();
        // told.add always returns true, so && false makes the callback answer "continue". There is
        // one notification per unit, done being 1, 2, 3.
        finder.run((done, todo) -> told.add(done) && false);
        assertEquals(Arrays.asList(1.0f, 2.0f, 3.0f), told);
        try
        {
            // Returning true on the first notification stops the run with CanceledException. The
            // same finder can be run again.
            finder.run((done, todo) -> true);
            fail("not canceled");
        }
        catch (CanceledException expected)
        {
        }
    }

    @Test
    public void slimIndexAndProcessedFieldHoldTheSameContent()
    {
        List<String> expected = occurrences(index("ink search", "search ink"), string("ink"));
        StructuredInputSlimIndexer slim = StructuredInputSlimIndexer.create(engine);
        // Even at MINIMIZE_SIZE the slim index must give exactly the occurrences and scores of the
        // full index for this input.
        slim.setSizeAccuracyCompromise(SizeAccuracyCompromise.MINIMIZE_SIZE);
        slim.attach(input("ink search", "search ink"));
        slim.run();
        assertEquals(expected, occurrences(slim.getResult(), string("ink")));
        ContentField field = ContentField.create(engine, input("ink search", "search ink"));
        // process stores the index in the field, which is why the field itself can be attached as
        // the index.
        TextIndexer.create(engine).process(field);
        assertEquals(expected, occurrences(find(field, string("ink"))));
        try
        {
            // A field never processed has no index, so run throws MissingIndexException.
            find(ContentField.create(engine, input("ink")), string("ink"));
            fail("unprocessed field");
        }
        catch (MissingIndexException e)
        {
        }
    }
}
