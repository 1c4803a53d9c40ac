// Stand-in for the native engine behind the engine, text, document and ink search modules: not the
// real engine. It reads its input as typed text and computes every result from it.
package com.evtatec.internal.engine;

import com.evtatec.engine.CanceledException;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IProgress;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.NotCompiledException;
import com.evtatec.internal.inksearch.VO_FINDER_PROP;
import com.evtatec.internal.inksearch.VO_INDEXER_PROP;
import com.evtatec.internal.inksearch.VO_INDEX_SIZE_ACCURACY_COMPROMISE;
import com.evtatec.internal.inksearch.VO_INKSEARCH_ERR;
import com.evtatec.internal.inksearch.VO_INKSEARCH_I;
import com.evtatec.internal.inksearch.VO_INKSEARCH_T;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The native engine's entry points. Objects live in a table, from reference (never 0) to type,
 * properties, attached objects and state; checkEngine compares their engines. A failed interface
 * function records its error for getError and returns its failure value; the other entry points
 * throw at once.
 */
public final class Library
{
    public static long createEngine()
    {
        return ++lastReference;
    }

    public static long createObject(long engine, int type)
    {
        return createObject(engine, type, Pointer.NULL);
    }

    public static long createObject(long engine, int type, Pointer initializer)
    {
        try
        {
            return create(engine, type, initializer.structure);
        }
        catch (Failure failure)
        {
            throw ExceptionFactory.create(failure.code, failure.getMessage());
        }
    }

    public static int getType(long engine, long reference)
    {
        return object(reference).type;
    }

    public static boolean isCompatible(long engine, long type, long baseType)
    {
        for (Integer t = (int)type; t != null; t = PARENTS.get(t))
            if (t == baseType)
                return true;
        return false;
    }

    public static long getInterface(long engine, long reference, int iface)
    {
        for (Integer t = object(reference).type; t != null; t = PARENTS.get(t))
            if (INTERFACES.containsKey(t) && Arrays.asList(INTERFACES.get(t)).contains(iface))
                return iface;
        throw new InvalidOperationException("invalid operation: interface " + iface + " is not supported");
    }

    public static void checkEngine(EngineObject target, EngineObject object)
    {
        if (target.getEngine() != object.getEngine())
            throw new InvalidObjectException("invalid object: parent engine mismatch");
    }

    public static void getProperty(long engine, long reference, int property, Pointer value)
    {
        Number number = property(object(reference), property);
        if (value.structure instanceof Float32)
            ((Float32)value.structure).value = number.floatValue();
        else
            ((UInt8)value.structure).value = number.intValue();
    }

    /**
     * Pointer.NULL resets the property to its default.
     */
    public static void setProperty(long engine, long reference, int property, Pointer value)
    {
        Map<Integer, Number> properties = object(reference).properties;
        if (value.structure == null)
            properties.remove(property);
        else if (value.structure instanceof Float32)
            properties.put(property, ((Float32)value.structure).value);
        else
            properties.put(property, ((UInt8)value.structure).value);
    }

    public static void getError(long engine)
    {
        Failure failure = ERRORS.remove(engine);
        throw ExceptionFactory.create(failure.code, failure.getMessage());
    }

    public static boolean invokeBooleanInterfaceFunction(long engine, long iface, int function, ParameterList parameters)
    {
        Object result = invoke(engine, iface, function, parameters);
        return result != null && (Boolean)result;
    }

    public static float invokeFloatInterfaceFunction(long engine, long iface, int function, ParameterList parameters)
    {
        Object result = invoke(engine, iface, function, parameters);
        return result == null ? -1 : (Float)result;
    }

    public static short invokeShortInterfaceFunction(long engine, long iface, int function, ParameterList parameters)
    {
        Object result = invoke(engine, iface, function, parameters);
        return result == null ? -1 : ((Number)result).shortValue();
    }

    public static long invokePointerInterfaceFunction(long engine, long iface, int function, ParameterList parameters)
    {
        Object result = invoke(engine, iface, function, parameters);
        return result == null ? 0 : (Long)result;
    }

    // Interfaces and types of the engine, text and document modules.
    static final int VO_IIterator = 1;
    static final int VO_IAttachTarget = 2;
    static final int VO_IRunnable = 3;
    private static final int VO_IStructuredInput = 3001;
    private static final int VO_IVocabulary = 3002;
    private static final int VO_IContentFieldProcessor = 3200;
    private static final int VO_Charset = 100;
    private static final int VO_HandwritingContext = 3000;
    private static final int VO_StructuredInput = 3001;
    private static final int VO_Vocabulary = 3002;
    private static final int VO_ContentField = 3204;
    private static final int VO_MISSING_SOURCE = VO_ENGINE_ERR.VO_INVALID_STATE.getValue() | 0x20000;

    private static final int INVALID_STATE = VO_ENGINE_ERR.VO_INVALID_STATE.getValue();

    /**
     * Each type's base type, and the interfaces each type adds to its base's.
     */
    private static final Map<Integer, Integer> PARENTS = new HashMap<Integer, Integer>();
    private static final Map<Integer, Integer[]> INTERFACES = new HashMap<Integer, Integer[]>();

    private static final Map<Integer, Number> DEFAULTS = new HashMap<Integer, Number>();

    private static final Map<Long, NativeObject> OBJECTS = new HashMap<Long, NativeObject>();
    private static final Map<Long, Failure> ERRORS = new HashMap<Long, Failure>();
    private static long lastReference;

    static
    {
        int indexer = VO_INKSEARCH_T.VO_Indexer.getValue();
        int query = VO_INKSEARCH_T.VO_Query.getValue();
        PARENTS.put(indexer, VO_HandwritingContext);
        PARENTS.put(VO_INKSEARCH_T.VO_StructuredInputIndexer.getValue(), indexer);
        PARENTS.put(VO_INKSEARCH_T.VO_StructuredInputSlimIndexer.getValue(), indexer);
        for (VO_INKSEARCH_T t : new VO_INKSEARCH_T[] {VO_INKSEARCH_T.VO_VocabularyQuery, VO_INKSEARCH_T.VO_StringQuery,
                VO_INKSEARCH_T.VO_OrQuery, VO_INKSEARCH_T.VO_AndQuery, VO_INKSEARCH_T.VO_AndNotQuery, VO_INKSEARCH_T.VO_NearQuery})
            PARENTS.put(t.getValue(), query);
        INTERFACES.put(VO_HandwritingContext, new Integer[] {VO_IAttachTarget});
        INTERFACES.put(indexer, new Integer[] {VO_IRunnable, VO_INKSEARCH_I.VO_IIndexingResultProvider.getValue()});
        INTERFACES.put(VO_INKSEARCH_T.VO_Finder.getValue(), new Integer[] {VO_IAttachTarget, VO_IRunnable, VO_INKSEARCH_I.VO_IFindResultProvider.getValue()});
        INTERFACES.put(VO_INKSEARCH_T.VO_TextIndexer.getValue(), new Integer[] {VO_IAttachTarget, VO_IContentFieldProcessor});
        INTERFACES.put(VO_INKSEARCH_T.VO_FindResult.getValue(), new Integer[] {VO_INKSEARCH_I.VO_IFindResult.getValue()});
        INTERFACES.put(VO_INKSEARCH_T.VO_OccurrenceIterator.getValue(), new Integer[] {VO_IIterator, VO_INKSEARCH_I.VO_IOccurrenceIterator.getValue()});
        INTERFACES.put(VO_INKSEARCH_T.VO_OccurrenceCharacterIterator.getValue(), new Integer[] {VO_IIterator, VO_INKSEARCH_I.VO_IOccurrenceCharacterIterator.getValue()});
        INTERFACES.put(VO_StructuredInput, new Integer[] {VO_IStructuredInput});
        INTERFACES.put(VO_Vocabulary, new Integer[] {VO_IVocabulary});
        DEFAULTS.put(VO_FINDER_PROP.VO_FIND_SCORE_THRESHOLD.getValue(), 0.0f);
        DEFAULTS.put(VO_INDEXER_PROP.VO_INDEX_SIZE_ACCURACY_COMPROMISE.getValue(), VO_INDEX_SIZE_ACCURACY_COMPROMISE.VO_MAXIMIZE_ACCURACY.getValue());
        ExceptionFactory.register(INVALID_STATE, IllegalStateException.class);
        ExceptionFactory.register(VO_ENGINE_ERR.VO_INVALID_OPERATION.getValue(), InvalidOperationException.class);
        ExceptionFactory.register(VO_ENGINE_ERR.VO_INVALID_OBJECT.getValue(), InvalidObjectException.class);
        ExceptionFactory.register(VO_ENGINE_ERR.VO_INDEX_OUT_OF_BOUNDS.getValue(), IndexOutOfBoundsException.class);
        ExceptionFactory.register(VO_ENGINE_ERR.VO_CANCELED.getValue(), CanceledException.class);
        ExceptionFactory.register(VO_ENGINE_ERR.VO_NOT_COMPILED.getValue(), NotCompiledException.class);
    }

    /**
     * A native object; which fields it uses depends on its type.
     */
    private static final class NativeObject
    {
        NativeObject(int type)
        {
            this.type = type;
        }

        final int type;
        final List<Long> attached = new ArrayList<Long>();
        final Map<Integer, Number> properties = new HashMap<Integer, Number>();
        List<String> units;         // structured input, index, processed content field
        List<String> words;         // vocabulary
        boolean compiled;           // vocabulary
        Charset charset;            // charset
        long input;                 // content field: its structured input
        Query query;                // queries
        long result;                // indexer, finder: the last run's result
        List<Occurrence> occurrences; // find result, occurrence iterator
        Occurrence occurrence;      // occurrence character iterator
        float score;                // find result: the global score
        int position;               // iterators
    }

    /**
     * A query: a leaf matches strings, a combination its two sides.
     */
    private static final class Query
    {
        Query(int type, List<String> strings, boolean matchCase, boolean matchAccent, boolean wildcards)
        {
            this.type = type;
            this.strings = strings;
            this.matchCase = matchCase;
            this.matchAccent = matchAccent;
            this.wildcards = wildcards;
            this.first = null;
            this.second = null;
        }

        Query(int type, Query first, Query second)
        {
            this.type = type;
            this.strings = null;
            this.matchCase = this.matchAccent = this.wildcards = false;
            this.first = first;
            this.second = second;
        }

        final int type;
        final List<String> strings;
        final boolean matchCase, matchAccent, wildcards;
        final Query first, second;
    }

    /**
     * The characters start to end (excluded) of a unit's text.
     */
    private static final class Occurrence
    {
        Occurrence(String text, int unit, int start, int end, float score, int queryIndex)
        {
            this.text = text;
            this.unit = unit;
            this.start = start;
            this.end = end;
            this.score = score;
            this.queryIndex = queryIndex;
        }

        final String text;
        final int unit, start, end, queryIndex;
        final float score;
    }

    private static final class Failure extends RuntimeException
    {
        Failure(int code, String message)
        {
            super(message, null, false, false);
            this.code = code;
        }

        final int code;

        private static final long serialVersionUID = 1L;
    }

    private static Failure fail(int code, String message)
    {
        throw new Failure(code, message);
    }

    private static NativeObject object(long reference)
    {
        NativeObject object = OBJECTS.get(reference);
        if (object == null)
            throw new IllegalStateException("invalid object: nullified or never created");
        return object;
    }

    private static long add(NativeObject object)
    {
        OBJECTS.put(++lastReference, object);
        return lastReference;
    }

    private static Number property(NativeObject object, int property)
    {
        Number value = object.properties.get(property);
        return value != null ? value : DEFAULTS.get(property);
    }

    // Structure members, read and written by position.
    private static long reference(Structure structure, int i)
    {
        return ((Structure.OpaquePointer)structure.members.get(i)).value;
    }

    private static Object pointer(Structure structure, int i)
    {
        return ((Structure.Pointer)structure.members.get(i)).value;
    }

    private static Structure.Int32 int32(Structure structure, int i)
    {
        return (Structure.Int32)structure.members.get(i);
    }

    private static boolean flag(Structure structure, int i)
    {
        return ((Structure.UInt8)structure.members.get(i)).value != 0;
    }

    /**
     * Reads a voString in the given charset, or in UTF-8 for the charset reference 0.
     */
    private static String read(Structure string, long charset)
    {
        int count = int32(string, 1).get();
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++)
            bytes[i] = ((Int8)((Structure)pointer(string, 0)).array[i]).value;
        return new String(bytes, charset == 0 ? StandardCharsets.UTF_8 : object(charset).charset);
    }

    /**
     * Writes a string to the voString parameter at position 3: its size only while it has no bytes,
     * else its bytes too.
     */
    private static boolean write(ParameterList parameters, String label)
    {
        long charset = reference(parameters, 2);
        byte[] bytes = label.getBytes(charset == 0 ? StandardCharsets.UTF_8 : object(charset).charset);
        Structure string = (Structure)pointer(parameters, 3);
        Structure first = (Structure)pointer(string, 0);
        for (int i = 0; first != null && i < bytes.length && i < first.array.length; i++)
            ((Int8)first.array[i]).value = bytes[i];
        int32(string, 1).set(bytes.length);
        return true;
    }

    private static long create(long engine, int type, Structure initializer)
    {
        NativeObject object = new NativeObject(type);
        if (type == VO_Charset)
            object.charset = Charset.forName(read(initializer, 0));
        else if (type == VO_StructuredInput)
            object.units = new ArrayList<String>();
        else if (type == VO_Vocabulary)
            object.words = new ArrayList<String>();
        else if (type == VO_ContentField)
            object.input = reference(initializer, 0);
        else if (type == VO_INKSEARCH_T.VO_StringQuery.getValue())
            object.query = new Query(type, Arrays.asList(read((Structure)pointer(initializer, 1), reference(initializer, 0))),
                                     flag(initializer, 2), flag(initializer, 3), flag(initializer, 4));
        else if (type == VO_INKSEARCH_T.VO_VocabularyQuery.getValue())
        {
            NativeObject vocabulary = object(reference(initializer, 0));
            if (!vocabulary.compiled)
                fail(VO_ENGINE_ERR.VO_NOT_COMPILED.getValue(), "invalid vocabulary resource: not compiled");
            object.query = new Query(type, new ArrayList<String>(vocabulary.words), false, false, false);
        }
        else if (isCompatible(engine, type, VO_INKSEARCH_T.VO_Query.getValue()))
            object.query = new Query(type, object(reference(initializer, 0)).query, object(reference(initializer, 1)).query);
        return add(object);
    }

    private static Object invoke(long engine, long iface, int function, ParameterList parameters)
    {
        try
        {
            return call((int)iface, function, parameters, object(reference(parameters, 1)));
        }
        catch (Failure failure)
        {
            ERRORS.put(engine, failure);
            return null;
        }
    }

    private static Object call(int iface, int function, ParameterList parameters, NativeObject target)
    {
        boolean iterator = iface == VO_IIterator || iface == VO_INKSEARCH_I.VO_IOccurrenceIterator.getValue()
                           || iface == VO_INKSEARCH_I.VO_IOccurrenceCharacterIterator.getValue();
        if (iterator && function == 0)
            return target.position >= size(target);
        if (iterator && function == 1)
        {
            current(target);
            target.position++;
            return true;
        }
        if (iface == VO_IAttachTarget && function == 0)
            return target.attached.add(reference(parameters, 2));
        if (iface == VO_IAttachTarget && function == 1)
        {
            target.attached.remove(Long.valueOf(reference(parameters, 2)));
            return true;
        }
        if (iface == VO_IAttachTarget && function == 2)
            return target.attached.size();
        if (iface == VO_IAttachTarget && function == 3)
        {
            int index = int32(parameters, 2).get();
            if (index < 0 || index >= target.attached.size())
                fail(VO_ENGINE_ERR.VO_INDEX_OUT_OF_BOUNDS.getValue(), "invalid index: " + index + " is out of range");
            return target.attached.get(index);
        }
        if (iface == VO_IRunnable && isCompatible(0, target.type, VO_INKSEARCH_T.VO_Indexer.getValue()))
            return index(target, (IProgress)pointer(parameters, 2));
        if (iface == VO_IRunnable)
            return find(target, (IProgress)pointer(parameters, 2));
        if (iface == VO_IStructuredInput)
            return target.units.add(read((Structure)pointer(parameters, 2), 0));
        if (iface == VO_IVocabulary && function == 0)
            return target.words.add(read((Structure)pointer(parameters, 2), 0));
        if (iface == VO_IVocabulary)
            return target.compiled = true;
        if (iface == VO_IContentFieldProcessor)
        {
            NativeObject field = object(reference(parameters, 2));
            field.units = index(object(field.input).units, (IProgress)pointer(parameters, 3));
            return true;
        }
        if (iface == VO_INKSEARCH_I.VO_IIndexingResultProvider.getValue() || iface == VO_INKSEARCH_I.VO_IFindResultProvider.getValue())
        {
            if (target.result == 0)
                fail(INVALID_STATE, "no result: the run has not completed");
            return target.result;
        }
        if (iface == VO_INKSEARCH_I.VO_IFindResult.getValue() && function == 0)
            return target.score;
        if (iface == VO_INKSEARCH_I.VO_IFindResult.getValue() && function == 1)
        {
            NativeObject occurrences = new NativeObject(VO_INKSEARCH_T.VO_OccurrenceIterator.getValue());
            occurrences.occurrences = target.occurrences;
            return add(occurrences);
        }
        if (iface == VO_INKSEARCH_I.VO_IOccurrenceIterator.getValue())
            return callOccurrence(function, parameters, current(target));
        if (iface == VO_INKSEARCH_I.VO_IOccurrenceCharacterIterator.getValue() && function == 3)
            return write(parameters, String.valueOf(current(target).text.charAt(current(target).start + target.position)));
        if (iface == VO_INKSEARCH_I.VO_IOccurrenceCharacterIterator.getValue() && function == 4)
        {
            int i = current(target).start + target.position;
            return writeRange(parameters, current(target), i, i + 1);
        }
        throw fail(VO_ENGINE_ERR.VO_INVALID_OPERATION.getValue(), "invalid operation: function " + function + " is not supported");
    }

    private static Object callOccurrence(int function, ParameterList parameters, Occurrence occurrence)
    {
        switch (function)
        {
        case 3:
            return write(parameters, occurrence.text.substring(occurrence.start, occurrence.end));
        case 4:
            return occurrence.score;
        case 5:
            return writeRange(parameters, occurrence, occurrence.start, occurrence.end);
        case 6:
            return occurrence.unit;
        case 7:
            NativeObject characters = new NativeObject(VO_INKSEARCH_T.VO_OccurrenceCharacterIterator.getValue());
            characters.occurrence = occurrence;
            return add(characters);
        case 8:
            return occurrence.queryIndex;
        default:
            throw fail(VO_ENGINE_ERR.VO_INVALID_OPERATION.getValue(), "invalid operation: function " + function + " is not supported");
        }
    }

    private static int size(NativeObject iterator)
    {
        return iterator.occurrences != null ? iterator.occurrences.size() : iterator.occurrence.end - iterator.occurrence.start;
    }

    /**
     * The occurrence an iterator is at: its own for a character iterator.
     */
    private static Occurrence current(NativeObject iterator)
    {
        if (iterator.position >= size(iterator))
            fail(INVALID_STATE, "invalid iterator: it is at its end");
        return iterator.occurrences != null ? iterator.occurrences.get(iterator.position) : iterator.occurrence;
    }

    private static void progress(IProgress progress, int done, int todo)
    {
        if (progress != null && progress.notifyProgress(done, todo))
            fail(VO_ENGINE_ERR.VO_CANCELED.getValue(), "run canceled");
    }

    /**
     * The index of the units: each unit is told to the progress as it is indexed.
     */
    private static List<String> index(List<String> units, IProgress progress)
    {
        List<String> index = new ArrayList<String>();
        for (String unit : units)
        {
            index.add(unit);
            progress(progress, index.size(), units.size());
        }
        return index;
    }

    private static boolean index(NativeObject indexer, IProgress progress)
    {
        for (long reference : indexer.attached)
        {
            if (object(reference).type == VO_StructuredInput)
            {
                NativeObject index = new NativeObject(VO_INKSEARCH_T.VO_Index.getValue());
                index.units = index(object(reference).units, progress);
                indexer.result = add(index);
                return true;
            }
        }
        throw fail(VO_MISSING_SOURCE, "missing source: no structured input is attached");
    }

    private static boolean find(NativeObject finder, IProgress progress)
    {
        List<String> units = null;
        Query query = null;
        for (long reference : finder.attached)
        {
            NativeObject object = object(reference);
            if (units == null && (object.type == VO_INKSEARCH_T.VO_Index.getValue() || object.type == VO_ContentField))
                units = object.units;
            if (query == null && object.query != null)
                query = object.query;
        }
        if (units == null)
            fail(VO_INKSEARCH_ERR.VO_MISSING_INDEX.getValue(), "missing index: no index is attached");
        if (query == null)
            fail(VO_INKSEARCH_ERR.VO_MISSING_QUERY.getValue(), "missing query: no query is attached");
        List<Query> leaves = new ArrayList<Query>();
        leaves(query, leaves);
        List<List<Occurrence>> found = new ArrayList<List<Occurrence>>();
        for (int k = 0; k < leaves.size(); k++)
            found.add(new ArrayList<Occurrence>());
        for (int unit = 0; unit < units.size(); unit++)
        {
            for (int k = 0; k < leaves.size(); k++)
                for (String string : leaves.get(k).strings)
                    match(leaves.get(k), string, units.get(unit), unit, k, found.get(k));
            progress(progress, unit + 1, units.size());
        }
        float threshold = property(finder, VO_FINDER_PROP.VO_FIND_SCORE_THRESHOLD.getValue()).floatValue();
        NativeObject result = new NativeObject(VO_INKSEARCH_T.VO_FindResult.getValue());
        result.occurrences = new ArrayList<Occurrence>();
        for (Occurrence occurrence : combine(query, found.iterator()))
        {
            if (occurrence.score >= threshold)
            {
                result.occurrences.add(occurrence);
                result.score = Math.max(result.score, occurrence.score);
            }
        }
        result.occurrences.sort(Comparator.<Occurrence>comparingInt(o -> o.unit).thenComparingInt(o -> o.start));
        finder.result = add(result);
        return true;
    }

    private static void leaves(Query query, List<Query> leaves)
    {
        if (query.strings != null)
        {
            leaves.add(query);
            return;
        }
        leaves(query.first, leaves);
        leaves(query.second, leaves);
    }

    /**
     * Combines the occurrences of each side, taking the leaves' occurrences left to right.
     */
    private static List<Occurrence> combine(Query query, Iterator<List<Occurrence>> leaves)
    {
        if (query.strings != null)
            return leaves.next();
        List<Occurrence> first = combine(query.first, leaves);
        List<Occurrence> second = combine(query.second, leaves);
        List<Occurrence> occurrences = new ArrayList<Occurrence>();
        if (query.type == VO_INKSEARCH_T.VO_OrQuery.getValue()
            || query.type == VO_INKSEARCH_T.VO_AndQuery.getValue() && !first.isEmpty() && !second.isEmpty())
        {
            occurrences.addAll(first);
            occurrences.addAll(second);
        }
        else if (query.type == VO_INKSEARCH_T.VO_AndNotQuery.getValue() && second.isEmpty())
            occurrences.addAll(first);
        else if (query.type == VO_INKSEARCH_T.VO_NearQuery.getValue())
        {
            occurrences.addAll(near(first, second));
            occurrences.addAll(near(second, first));
        }
        return occurrences;
    }

    private static List<Occurrence> near(List<Occurrence> occurrences, List<Occurrence> others)
    {
        List<Occurrence> near = new ArrayList<Occurrence>();
        for (Occurrence occurrence : occurrences)
            if (others.stream().anyMatch(other -> other.unit == occurrence.unit))
                near.add(occurrence);
        return near;
    }

    /**
     * Folds a string as the query asks: case, then accents (NFD, combining marks dropped). Each
     * folded character's origin is the index of the character it comes from.
     */
    private static String fold(String string, Query query, List<Integer> origins)
    {
        StringBuilder folded = new StringBuilder();
        for (int i = 0; i < string.length(); i++)
        {
            String c = string.substring(i, i + 1);
            if (!query.matchCase)
                c = c.toLowerCase(Locale.ROOT);
            if (!query.matchAccent)
                c = Normalizer.normalize(c, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
            for (int k = 0; k < c.length(); k++)
                origins.add(i);
            folded.append(c);
        }
        return folded.toString();
    }

    /**
     * Adds the occurrences of a string in a unit's text. The score is the share of the occurrence's
     * characters identical to the query character they matched; a wildcard's characters are not.
     */
    private static void match(Query query, String string, String text, int unit, int queryIndex, List<Occurrence> found)
    {
        List<Integer> stringOrigins = new ArrayList<Integer>();
        List<Integer> textOrigins = new ArrayList<Integer>();
        String pattern = fold(string, query, stringOrigins);
        String folded = fold(text, query, textOrigins);
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray())
        {
            if (query.wildcards && c == '?')
                regex.append('.');
            else if (query.wildcards && c == '*')
                regex.append("([^ ]*)");
            else
                regex.append(Pattern.quote(String.valueOf(c)));
        }
        Matcher matcher = Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(folded);
        while (matcher.find())
        {
            if (matcher.end() == matcher.start())
                continue;
            int start = textOrigins.get(matcher.start());
            int end = textOrigins.get(matcher.end() - 1) + 1;
            boolean[] identical = new boolean[end - start];
            int position = matcher.start();
            int group = 1;
            for (int j = 0; j < pattern.length(); j++)
            {
                char c = pattern.charAt(j);
                if (query.wildcards && c == '*')
                {
                    position += matcher.group(group++).length();
                    continue;
                }
                int origin = textOrigins.get(position++);
                if (!(query.wildcards && c == '?') && text.charAt(origin) == string.charAt(stringOrigins.get(j)))
                    identical[origin - start] = true;
            }
            int count = 0;
            for (boolean b : identical)
                count += b ? 1 : 0;
            found.add(new Occurrence(text, unit, start, end, (float)count / identical.length, queryIndex));
        }
    }

    /**
     * Writes the input range of the characters from to to (excluded) of an occurrence's unit to
     * the voInputRange parameter at position 2: one element per word touched, from its first to
     * its last touched character. While the range has no elements, only their count is written.
     */
    private static boolean writeRange(ParameterList parameters, Occurrence occurrence, int from, int to)
    {
        String text = occurrence.text;
        List<int[]> elements = new ArrayList<int[]>();
        for (int i = from; i < to; i++)
        {
            if (text.charAt(i) == ' ')
                continue;
            if (i == from || text.charAt(i - 1) == ' ')
                elements.add(new int[] {i, i});
            else
                elements.get(elements.size() - 1)[1] = i;
        }
        Structure range = (Structure)pointer(parameters, 2);
        Structure first = (Structure)pointer(range, 1);
        for (int e = 0; first != null && e < elements.size() && e < first.array.length; e++)
        {
            for (int end = 0; end < 2; end++)
            {
                int[] locator = locate(text, elements.get(e)[end]);
                int32(first.array[e], 3 * end).set(occurrence.unit);
                int32(first.array[e], 3 * end + 1).set(locator[0]);
                int32(first.array[e], 3 * end + 2).set(locator[1]);
            }
        }
        int32(range, 0).set(elements.size());
        return true;
    }

    /**
     * The component (word) of a non-space character of a unit's text, and its item (place) in it.
     */
    private static int[] locate(String text, int i)
    {
        int component = -1;
        int item = 0;
        for (int k = 0; k <= i; k++)
        {
            if (text.charAt(k) == ' ')
                continue;
            if (k == 0 || text.charAt(k - 1) == ' ')
            {
                component++;
                item = 0;
            }
            else
                item++;
        }
        return new int[] {component, item};
    }

    private Library()
    {
    }
}
