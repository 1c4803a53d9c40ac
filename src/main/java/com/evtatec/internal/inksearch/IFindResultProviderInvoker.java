package com.evtatec.internal.inksearch;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.inksearch.FindResult;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;

/**
 * Invoker of the find result provider interface functions.
 *
 */
public final class IFindResultProviderInvoker
{

  /**
   * Gets a find result managed by a provider.
   * @param target
   *          Target instance.
   * @return Result instance.
   * @throws InvalidOperationException
   *           if getting the property is not supported.
   * @throws IllegalStateException
   *           if target is nullified.
   * @throws com.evtatec.engine.LimitExceededException
   *           if Evaluation limit is exceeded.
   * @throws NullPointerException
   *           if target is null.
   */
  public final FindResult getResult(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException, LimitExceededException
    {
    if(target == null)
      throw new NullPointerException("invalid target: null is not allowed");
    Engine engine = target.getEngine();
    long engineReference = engine.getNativeReference();
    long targetReference = target.getNativeReference();
    // The provider interface is looked up from the target on every call, with nothing cached.
    long iface = Library.getInterface(engineReference, targetReference, IFACE);
    GetResultParameters parameters = new GetResultParameters();
    parameters.engine.set(engineReference);
    parameters.target.set(targetReference);
    // GET_RESULT is the function's index in the provider interface's table.
    long ptr = Library.invokePointerInterfaceFunction(engineReference, iface, GET_RESULT, parameters);
    // Zero is the only failure signal; any other value is treated as a live native object.
    if(ptr == 0)
      // previous call has raised an exception
      Library.getError(engineReference); // triggers the exception
    // This is checked only when assertions are enabled, to catch a result of another type before
    // the cast.
    assert(VO_INKSEARCH_T.VO_FindResult.getValue() == Library.getType(engineReference, ptr));
    return (FindResult)EngineObjectFactory.create(engine, VO_INKSEARCH_T.VO_FindResult.getValue(), ptr);
    }

  private static final int IFACE = VO_INKSEARCH_I.VO_IFindResultProvider.getValue();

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
