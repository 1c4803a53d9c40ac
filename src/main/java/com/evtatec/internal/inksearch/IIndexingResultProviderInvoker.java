package com.evtatec.internal.inksearch;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.inksearch.Index;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;

/**
 * Invoker of the indexing result provider interface functions.
 *
 */
public final class IIndexingResultProviderInvoker
{

  /**
   * Gets an index managed by a provider.
   * @param target
   *          Target instance.
   * @return Index instance.
   * @throws InvalidOperationException
   *           if getting the property is not supported.
   * @throws IllegalStateException
   *           if target is nullified.
   * @throws com.evtatec.engine.LimitExceededException
   *           if Evaluation limit is exceeded.
   * @throws NullPointerException
   *           if target is null.
   */
  public final Index getResult(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException, LimitExceededException
    {
    if(target == null)
      throw new NullPointerException("invalid target: null is not allowed");
    GetResultParameters parameters = new GetResultParameters();
    Engine engine = target.getEngine();
    long engineReference = engine.getNativeReference();
    long targetReference = target.getNativeReference();
    long iface = Library.getInterface(engineReference, targetReference, IFACE);
    parameters.engine.set(engineReference);
    parameters.target.set(targetReference);
    // GET_RESULT is the function's index in the indexing result provider interface.
    long ptr = Library.invokePointerInterfaceFunction(engineReference, iface, GET_RESULT, parameters);
    // Zero is the only failure signal; any other pointer is wrapped below.
    if(ptr == 0)
      // previous call has raised an exception
      Library.getError(engineReference); // triggers the exception
    // The type is read from the native object rather than fixed, so the factory builds whichever
    // Index subclass the result actually is. There is no type assertion here.
    return (Index)EngineObjectFactory.create(engine, Library.getType(engineReference, ptr), ptr);
    }

  private static final int IFACE = VO_INKSEARCH_I.VO_IIndexingResultProvider.getValue();

  /**
   * Methods' identifiers
   */
  private static final int GET_RESULT = 0;

  /**
   * The single function takes just the engine and the target.
   */
  private static final class GetResultParameters extends ParameterList
  {
    public GetResultParameters() {}

    // inputs
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
  }
}
