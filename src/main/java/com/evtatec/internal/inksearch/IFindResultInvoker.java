package com.evtatec.internal.inksearch;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.inksearch.OccurrenceIterator;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;

/**
 * Invoker of the find result interface functions.
 *
 */
public final class IFindResultInvoker
{

  /**
   * Provides the global score of a find result.
   * @param target
   *          Target instance.
   * @return Objectified value.
   * @throws InvalidOperationException
   *           if getting the property is not supported.
   * @throws IllegalStateException
   *           if target is nullified.
   * @throws NullPointerException
   *           if target is null.
   */
  public final float getGlobalScore(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException
    {
    if(target == null)
      throw new NullPointerException("invalid target: null is not allowed");
    long engineReference = target.getEngine().getNativeReference();
    long targetReference = target.getNativeReference();
    // The interface is looked up from the target's native object on every call; nothing is cached
    // between calls.
    long iface = Library.getInterface(engineReference, targetReference, IFACE);
    GetParameters parameters = new GetParameters();
    parameters.engine.set(engineReference);
    parameters.target.set(targetReference);
    float result = Library.invokeFloatInterfaceFunction(engineReference, iface, GET_GLOBAL_SCORE, parameters);
    // A negative value is the failure signal, so a valid score is never negative. A score of 0
    // counts as success and is returned unchanged.
    if(result < 0)
      // previous call has raised an exception
      Library.getError(engineReference); // triggers the exception
    return result;
    }

  /**
   * Provides an iterator over the occurrences of a find result.
   * @param target
   *          Target instance.
   * @return Occurrence iterator instance.
   * @throws InvalidOperationException
   *           if getting the property is not supported.
   * @throws IllegalStateException
   *           if target is nullified.
   * @throws com.evtatec.engine.LimitExceededException
   *           if Evaluation limit is exceeded.
   * @throws NullPointerException
   *           if target is null.
   */
  public final OccurrenceIterator getOccurrences(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException, LimitExceededException
    {
    if(target == null)
      throw new NullPointerException("invalid target: null is not allowed");
    Engine engine = target.getEngine();
    long engineReference = engine.getNativeReference();
    long targetReference = target.getNativeReference();
    long iface = Library.getInterface(engineReference, targetReference, IFACE);
    GetParameters parameters = new GetParameters();
    parameters.engine.set(engineReference);
    parameters.target.set(targetReference);
    long ptr = Library.invokePointerInterfaceFunction(engineReference, iface, GET_OCCURRENCES, parameters);
    // For pointer-returning functions, zero is the failure signal.
    if(ptr == 0)
      // previous call has raised an exception
      Library.getError(engineReference); // triggers the exception
    // This is checked only when assertions are enabled. It guards the cast below against a native
    // object of another type.
    assert(VO_INKSEARCH_T.VO_OccurrenceIterator.getValue() == Library.getType(engineReference, ptr));
    return (OccurrenceIterator)EngineObjectFactory.create(engine, VO_INKSEARCH_T.VO_OccurrenceIterator.getValue(), ptr);
    }

  /**
   * Selects the native interface that the function indices below refer to.
   */
  private static final int IFACE = VO_INKSEARCH_I.VO_IFindResult.getValue();

  /**
   * Methods' identifiers
   */
  private static final int GET_GLOBAL_SCORE = 0;
  /**
   * These are indices into the native interface's function table, and each must match its
   * function's position there.
   */
  private static final int GET_OCCURRENCES = 1;

  /**
   * Both functions take just the engine and the target, so one parameter class serves them.
   */
  private static final class GetParameters extends ParameterList
  {
    public GetParameters() {}

    // inputs
    final OpaquePointer engine = new OpaquePointer(this);
    final OpaquePointer target = new OpaquePointer(this);
  }

  /**
   * Turns the checked ClassNotFoundException into an error and keeps the original as its cause.
   */
  static Class loadClass(String s)
  {
    try
      {
      return Class.forName(s);
      }
    catch(ClassNotFoundException cause)
      {
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cause);
      }
  }
}
