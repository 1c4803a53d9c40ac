package com.evtatec.inksearch;

import com.evtatec.document.IContentFieldProcessor;
import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IAttachTarget;
import com.evtatec.engine.IProgress;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.ModificationAccessDeniedException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.document.IContentFieldProcessorInvoker;
import com.evtatec.internal.engine.IAttachTargetInvoker;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.engine.UInt8;
import com.evtatec.internal.inksearch.ServiceInitializer;
import com.evtatec.internal.inksearch.VO_INDEXER_PROP;
import com.evtatec.internal.inksearch.VO_INKSEARCH_T;

/**
 * An instance of this class is in charge of building an index from the content fields it
 * processes, in order to perform text searches.
 *
 */
public final class TextIndexer extends EngineObject
  implements IAttachTarget, IContentFieldProcessor
{

  /**
   * Creates a text indexer instance.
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
  public static final TextIndexer create(Engine engine)
    throws NullPointerException, IllegalStateException, LimitExceededException, OutOfMemoryException
  {
    // This check comes first so that the message names the argument, before getNativeReference is
    // called on it.
    if(engine == null)
      throw new NullPointerException("invalid parent engine: null is not allowed");
    long reference = Library.createObject(engine.getNativeReference(), VO_INKSEARCH_T.VO_TextIndexer.getValue());
    return new TextIndexer(engine, reference);
  }

  /**
   * Gets how much auxiliary data the indexer must save in the index.
   * @return Objectified value.
   * @throws IllegalStateException
   *           if invoked on a nullified target.
   */
  public final SizeAccuracyCompromise getSizeAccuracyCompromise()
    throws IllegalStateException
  {
    // The property is read into an unsigned byte and then mapped to its enum constant.
    UInt8 value = new UInt8();
    Library.getProperty(getEngine().getNativeReference(),
                        getNativeReference(),
                        VO_INDEXER_PROP.VO_INDEX_SIZE_ACCURACY_COMPROMISE.getValue(),
                        new Pointer(value));
    return SizeAccuracyCompromise.make(value.get());
  }

  /**
   * Sets how much auxiliary data the indexer must save in the index.
   * @param compromise
   *          Compromise value.
   * @throws NullPointerException
   *           if compromise is null.
   * @throws IllegalStateException
   *           if invoked on a nullified target.
   */
  public final void setSizeAccuracyCompromise(SizeAccuracyCompromise compromise)
    throws IllegalStateException, NullPointerException
  {
    if(compromise == null)
      throw new NullPointerException("invalid compromise: null is not allowed");
    // The enum is written as its unsigned byte value, the same width the getter reads back.
    UInt8 value = new UInt8();
    value.set(compromise.getValue());
    Library.setProperty(getEngine().getNativeReference(),
                        getNativeReference(),
                        VO_INDEXER_PROP.VO_INDEX_SIZE_ACCURACY_COMPROMISE.getValue(),
                        new Pointer(value));
  }

  /**
   * Resets how much auxiliary data the indexer must save in the index.
   * @throws IllegalStateException
   *           if invoked on a nullified target.
   */
  public final void resetSizeAccuracyCompromise()
    throws IllegalStateException
  {
    // A null pointer in place of a value is what requests the reset, instead of a specific
    // compromise being set.
    Library.setProperty(getEngine().getNativeReference(),
                        getNativeReference(),
                        VO_INDEXER_PROP.VO_INDEX_SIZE_ACCURACY_COMPROMISE.getValue(),
                        Pointer.NULL);
  }

  /**
   * The attach-related methods all delegate to the shared invoker, with this indexer as the
   * target.
   */
  public final void attach(EngineObject target)
    throws IllegalStateException, NullPointerException, IllegalArgumentException
    , InvalidObjectException, ModificationAccessDeniedException
  {
    iAttachTargetInvoker.attach(this, target);
  }

  public final void detach(EngineObject target)
    throws IllegalStateException, NullPointerException, IllegalArgumentException
    , InvalidObjectException, ModificationAccessDeniedException
  {
    iAttachTargetInvoker.detach(this, target);
  }

  public final int getAttachedCount()
    throws IllegalStateException
  {
    return iAttachTargetInvoker.getAttachedCount(this);
  }

  /**
   * A null callback means processing runs without progress reporting.
   */
  public void process(EngineObject field)
  {
    process(field, null);
  }

  public void process(EngineObject field, IProgress callback)
  {
    // This is checked before any native call, so a null field fails with a clear message.
    if(field == null)
      throw new NullPointerException("invalid field: null is not allowed");
    long engineReference = getEngine().getNativeReference();
    long targetReference = field.getNativeReference();
    // The test uses the native type. Any field whose native class is compatible is accepted
    // whatever its Java class, and others fail before the invoker runs.
    long clazz = Library.getType(engineReference, targetReference);
    // 3204 is the native type of com.evtatec.document.ContentField
    if(!Library.isCompatible(engineReference, clazz, 3204))
      throw new InvalidObjectException("invalid field: must have class com.evtatec.document.ContentField");
    iContentFieldProcessorInvoker.process(this, field, callback);
  }

  public final EngineObject getAttachedAt(int index)
    throws IllegalStateException, IndexOutOfBoundsException, LimitExceededException
  {
    return iAttachTargetInvoker.getAttachedAt(this, index);
  }

  /**
   * Internal constructor.
   * @param reference
   *          Native reference.
   */
  TextIndexer(Engine engine, long reference) throws NullPointerException, IllegalArgumentException
  {
    super(engine, reference);
  }

  /**
   * Invokers for the implemented interfaces.
   */
  private static final IAttachTargetInvoker iAttachTargetInvoker = new IAttachTargetInvoker();
  /**
   * The invokers are static and shared by every instance; each call passes the indexer itself as
   * the target.
   */
  private static final IContentFieldProcessorInvoker iContentFieldProcessorInvoker = new IContentFieldProcessorInvoker();

  static
  {
    ServiceInitializer.initialize();
  }
}
