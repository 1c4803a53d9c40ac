package com.evtatec.inksearch;

import com.evtatec.engine.Engine;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.NotCompiledException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.inksearch.VO_INKSEARCH_T;
import com.evtatec.internal.inksearch.voVocabularyQueryInitializer;
import com.evtatec.text.Vocabulary;

/**
 * A vocabulary query is a query based on a vocabulary (word list).
 *
 */
public final class VocabularyQuery extends Query
{

  /**
   * Creates a vocabulary query instance from a vocabulary instance.
   * @param engine
   *          Parent engine.
   * @param vocabulary
   *          Vocabulary instance.
   * @throws NullPointerException
   *           if engine or vocabulary is null.
   * @throws IllegalStateException
   *           if engine is nullified.
   * @throws com.evtatec.engine.InvalidObjectException
   *           if vocabulary belongs to a different engine.
   * @throws com.evtatec.engine.NotCompiledException
   *           if vocabulary is not compiled.
   * @throws com.evtatec.engine.OutOfMemoryException
   *           on memory exhaustion.
   * @throws com.evtatec.engine.LimitExceededException
   *           if Evaluation limit is exceeded.
   */
  public static final VocabularyQuery create(Engine engine, Vocabulary vocabulary)
    throws NullPointerException, IllegalStateException, InvalidObjectException, NotCompiledException, LimitExceededException, OutOfMemoryException
  {
    // A null engine is reported before the vocabulary is examined.
    if(engine == null)
      throw new NullPointerException("invalid parent engine: null is not allowed");
    if(vocabulary == null)
      throw new NullPointerException("invalid vocabulary resource: null is not allowed");
    // Engines are compared by reference, so the vocabulary must belong to this very engine
    // instance. The mismatch is caught before any native creation is attempted.
    if(engine != vocabulary.getEngine())
      throw new InvalidObjectException("invalid vocabulary resource: parent engine mismatch");
    voVocabularyQueryInitializer initializer = new voVocabularyQueryInitializer();
    // Only the vocabulary's native reference goes into the initializer. Whether it is compiled is
    // not checked on the Java side.
    initializer.vocabulary.set(vocabulary.getNativeReference());
    long reference = Library.createObject(engine.getNativeReference(), VO_INKSEARCH_T.VO_VocabularyQuery.getValue(), new Pointer(initializer));
    return new VocabularyQuery(engine, reference);
  }

  /**
   * Internal constructor.
   * @param reference
   *          Native reference.
   */
  VocabularyQuery(Engine engine, long reference) throws NullPointerException, IllegalArgumentException
  {
    super(engine, reference);
  }
}
