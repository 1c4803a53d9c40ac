/*
 * Registers the ink search wrapper and exception classes with the engine's factories, so that
 * native type values and error codes map to Java classes. All the work happens in the static
 * initializer, which the JVM runs once, when the class is first initialized. The empty initialize
 * method lets callers force that with a plain static call. Each class is loaded by name, cached in
 * a package-visible static field, and then passed to EngineObjectFactory.register or
 * ExceptionFactory.register.
 */
package com.evtatec.internal.inksearch;

import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.ExceptionFactory;

public final class ServiceInitializer {
	/**
	* Dynamic class loading helpers.
	*/
	static Class indexerClass;
	/**
	 * Cached Class objects, one per registration below; each stays null until the static
	 * initializer loads it.
	 */
	static Class structuredInputIndexerClass;
	static Class structuredInputSlimIndexerClass;
	static Class indexClass;
	static Class queryClass;
	static Class vocabularyQueryClass;
	static Class stringQueryClass;
	static Class orQueryClass;
	static Class andQueryClass;
	static Class andNotQueryClass;
	static Class nearQueryClass;
	static Class finderClass;
	static Class findResultClass;
	static Class occurrenceIteratorClass;
	static Class occurrenceCharacterIteratorClass;
	static Class textIndexerClass;
	static Class missingIndexExceptionClass;
	static Class missingQueryExceptionClass;

	/**
	* Static and constant fields.
	*/
	static
	{
		// Each ternary loads its class only while the cache field is null and stores the result,
		// so a field already set skips loading. Registrations run in line order, and a class that
		// fails to load stops all the registrations after it.
		EngineObjectFactory.register(VO_INKSEARCH_T.VO_Indexer.getValue(),(indexerClass != null ? indexerClass : (indexerClass = loadClass("com.evtatec.inksearch.Indexer"))));
		EngineObjectFactory.register(VO_INKSEARCH_T.VO_StructuredInputIndexer.getValue(),(structuredInputIndexerClass != null ? structuredInputIndexerClass : (structuredInputIndexerClass = loadClass("com.evtatec.inksearch.StructuredInputIndexer"))));
		EngineObjectFactory.register(VO_INKSEARCH_T.VO_StructuredInputSlimIndexer.getValue(),(structuredInputSlimIndexerClass != null ? structuredInputSlimIndexerClass : (structuredInputSlimIndexerClass = loadClass("com.evtatec.inksearch.StructuredInputSlimIndexer"))));
		EngineObjectFactory.register(VO_INKSEARCH_T.VO_Index.getValue(),(indexClass != null ? indexClass : (indexClass = loadClass("com.evtatec.inksearch.Index"))));
		EngineObjectFactory.register(VO_INKSEARCH_T.VO_Query.getValue(),(queryClass != null ? queryClass : (queryClass = loadClass("com.evtatec.inksearch.Query"))));
		EngineObjectFactory.register(VO_INKSEARCH_T.VO_VocabularyQuery.getValue(),(vocabularyQueryClass != null ? vocabularyQueryClass : (vocabularyQueryClass = loadClass("com.evtatec.inksearch.VocabularyQuery"))));
		EngineObjectFactory.register(VO_INKSEARCH_T.VO_StringQuery.getValue(),(stringQueryClass != null ? stringQueryClass : (stringQueryClass = loadClass("com.evtatec.inksearch.StringQuery"))));
		EngineObjectFactory.register(VO_INKSEARCH_T.VO_OrQuery.getValue(),(orQueryClass != null ? orQueryClass : (orQueryClass = loadClass("com.evtatec.inksearch.OrQuery"))));
		EngineObjectFactory.register(VO_INKSEARCH_T.VO_AndQuery.getValue(),(andQueryClass != null ? andQueryClass : (andQueryClass = loadClass("com.evtatec.inksearch.AndQuery"))));
		EngineObjectFactory.register(VO_INKSEARCH_T.VO_AndNotQuery.getValue(),(andNotQueryClass != null ? andNotQueryClass : (andNotQueryClass = loadClass("com.evtatec.inksearch.AndNotQuery"))));
		EngineObjectFactory.register(VO_INKSEARCH_T.VO_NearQuery.getValue(),(nearQueryClass != null ? nearQueryClass : (nearQueryClass = loadClass("com.evtatec.inksearch.NearQuery"))));
		EngineObjectFactory.register(VO_INKSEARCH_T.VO_Finder.getValue(),(finderClass != null ? finderClass : (finderClass = loadClass("com.evtatec.inksearch.Finder"))));
		EngineObjectFactory.register(VO_INKSEARCH_T.VO_FindResult.getValue(),(findResultClass != null ? findResultClass : (findResultClass = loadClass("com.evtatec.inksearch.FindResult"))));
		EngineObjectFactory.register(VO_INKSEARCH_T.VO_OccurrenceIterator.getValue(),(occurrenceIteratorClass != null ? occurrenceIteratorClass : (occurrenceIteratorClass = loadClass("com.evtatec.inksearch.OccurrenceIterator"))));
		// These two registrations let IOccurrenceIteratorInvoker.getCharacters and other factory
		// calls turn native pointers into OccurrenceIterator and OccurrenceCharacterIterator
		// objects.
		EngineObjectFactory.register(VO_INKSEARCH_T.VO_OccurrenceCharacterIterator.getValue(),(occurrenceCharacterIteratorClass != null ? occurrenceCharacterIteratorClass : (occurrenceCharacterIteratorClass = loadClass("com.evtatec.inksearch.OccurrenceCharacterIterator"))));
		EngineObjectFactory.register(VO_INKSEARCH_T.VO_TextIndexer.getValue(),(textIndexerClass != null ? textIndexerClass : (textIndexerClass = loadClass("com.evtatec.inksearch.TextIndexer"))));
		// These map error codes rather than object types: ExceptionFactory receives the exception
		// classes for the missing index and missing query codes.
		ExceptionFactory.register(VO_INKSEARCH_ERR.VO_MISSING_INDEX.getValue(),(missingIndexExceptionClass != null ? missingIndexExceptionClass : (missingIndexExceptionClass = loadClass("com.evtatec.inksearch.MissingIndexException"))));
		ExceptionFactory.register(VO_INKSEARCH_ERR.VO_MISSING_QUERY.getValue(),(missingQueryExceptionClass != null ? missingQueryExceptionClass : (missingQueryExceptionClass = loadClass("com.evtatec.inksearch.MissingQueryException"))));
	}

	/**
	* Public static fields and methods.
	*/
	public static final void initialize() {	}

	/**
	 * NoClassDefFoundError is an Error, so the JVM rethrows it from the static initializer without
	 * wrapping. The class is then left in an erroneous state, and later initialize calls also fail
	 * with NoClassDefFoundError.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (java.lang.ClassNotFoundException cause) {
			throw (java.lang.NoClassDefFoundError) new NoClassDefFoundError().initCause(cause);
		}
	}
	/**
	 * Private constructor, since the class is used only through its static members.
	 */
	private ServiceInitializer() { }
}
