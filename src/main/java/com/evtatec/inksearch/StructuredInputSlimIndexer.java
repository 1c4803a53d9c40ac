package com.evtatec.inksearch;

import com.evtatec.engine.Engine;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.inksearch.VO_INKSEARCH_T;

/**
 * An instance of this class is in charge of building a slim index associated to any fields.
 *
 */
public final class StructuredInputSlimIndexer extends Indexer
{

  /**
   * Creates a structured input slim indexer instance.
   * @param engine
   *          Parent engine.
   * @throws NullPointerException
   *           if engine is null.
   * @throws IllegalStateException
   *           if engine is nullified.
   * @throws com.evtatec.engine.OutOfMemoryException
   *           on memory exhaustion.
   * @throws com.evtatec.engine.LimitExceededException
   *           if Evaluation limit is exceeded.
   */
  public static final StructuredInputSlimIndexer create(Engine engine)
    throws NullPointerException, IllegalStateException, LimitExceededException, OutOfMemoryException
  {
    // This check comes first so that the message names the argument, before getNativeReference is
    // called on it.
    if(engine == null)
      throw new NullPointerException("invalid parent engine: null is not allowed");
    // Like the plain structured indexer, this type takes no initializer; only the requested type
    // value differs.
    long reference = Library.createObject(engine.getNativeReference(), VO_INKSEARCH_T.VO_StructuredInputSlimIndexer.getValue());
    return new StructuredInputSlimIndexer(engine, reference);
  }

  /**
   * Internal constructor.
   * @param reference
   *          Native reference.
   */
  StructuredInputSlimIndexer(Engine engine, long reference) throws NullPointerException, IllegalArgumentException
  {
    // Package-private: callers get instances through create, which supplies a freshly created
    // native reference.
    super(engine, reference);
  }
}
