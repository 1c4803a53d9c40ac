/*
 * Each factory call is wrapped in a lambda and passed to refused, which demands exactly the
 * expected exception class. Combine fits the create method of all four combined queries, so one
 * loop checks each against the same cases. Two engines are kept so that objects made under the
 * second count as foreign to the first.
 */
package com.evtatec.inksearch;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.evtatec.engine.Charset;
import com.evtatec.engine.Engine;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.text.Vocabulary;
import org.junit.Test;

/**
 * What the query factories refuse: null or empty arguments and another engine's objects.
 */
public class QueryFactoryTest
{
    private final Engine engine = Engine.create();
    private final Engine other = Engine.create();

    private interface Create
    {
        /**
         * Lets refused run one factory call given as a lambda.
         */
        void run();
    }

    private static void refused(Class<? extends RuntimeException> expected, Create create)
    {
        // fail throws AssertionError, an Error rather than a RuntimeException, so the catch below
        // does not swallow it.
        try
        {
            create.run();
            fail(expected.getSimpleName() + " expected");
        }
        catch (RuntimeException e)
        {
            // The check is by exact class, so a subclass of the expected exception fails the test.
            assertSame(expected, e.getClass());
        }
    }

    private interface Combine
    {
        Query create(Engine engine, Query query1, Query query2);
    }

    @Test
    public void combinedQueriesRefuseNullAndAnotherEnginesQuery()
    {
        Query query = StringQuery.create(engine, "ink", false, false, false);
        Query foreign = StringQuery.create(other, "ink", false, false, false);
        // Method references bind each combined query's create to Combine.
        for (Combine combine : new Combine[] {AndQuery::create, OrQuery::create, AndNotQuery::create, NearQuery::create})
        {
            // A valid call gives a query of the engine passed, even when both sub-queries are the
            // same object.
            assertSame(engine, combine.create(engine, query, query).getEngine());
            refused(NullPointerException.class, () -> combine.create(null, query, query));
            refused(NullPointerException.class, () -> combine.create(engine, null, query));
            refused(NullPointerException.class, () -> combine.create(engine, query, null));
            // A sub-query from the other engine is refused in either position.
            refused(InvalidObjectException.class, () -> combine.create(engine, foreign, query));
            refused(InvalidObjectException.class, () -> combine.create(engine, query, foreign));
        }
    }

    @Test
    public void stringQueryRefusesNullOrEmptyStringsAndAnotherEnginesCharset()
    {
        Charset charset = Charset.create(engine, "UTF-8");
        refused(NullPointerException.class, () -> StringQuery.create(engine, null, false, false, false));
        // A null string throws NullPointerException, but an empty string throws
        // IllegalArgumentException.
        refused(IllegalArgumentException.class, () -> StringQuery.create(engine, "", false, false, false));
        refused(NullPointerException.class, () -> StringQuery.create(engine, null, new byte[] {'a'}, false, false, false));
        refused(NullPointerException.class, () -> StringQuery.create(engine, charset, null, false, false, false));
        refused(IllegalArgumentException.class, () -> StringQuery.create(engine, charset, new byte[0], false, false, false));
        // The charset belongs to engine while the factory gets other, so the mismatch alone causes
        // the refusal.
        refused(InvalidObjectException.class, () -> StringQuery.create(other, charset, new byte[] {'a'}, false, false, false));
    }

    @Test
    public void vocabularyQueryRefusesNullAndAnotherEnginesVocabulary()
    {
        Vocabulary vocabulary = Vocabulary.create(other);
        // Compiling first makes the refusal below come from the other engine, not from
        // NotCompiledException.
        vocabulary.compile();
        refused(NullPointerException.class, () -> VocabularyQuery.create(engine, null));
        refused(InvalidObjectException.class, () -> VocabularyQuery.create(engine, vocabulary));
    }
}
