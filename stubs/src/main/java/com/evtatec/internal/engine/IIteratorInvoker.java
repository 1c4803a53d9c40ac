// Stand-in for the engine module's IIteratorInvoker: not the real engine.
package com.evtatec.internal.engine;

import com.evtatec.engine.EngineObject;

/**
 * Invoker of the iterator functions, the first two of every iterator interface.
 */
public class IIteratorInvoker
{
    public final boolean isAtEnd(EngineObject target)
        throws NullPointerException, IllegalStateException
    {
        return invoke(target, IS_AT_END);
    }

    public final void next(EngineObject target)
        throws NullPointerException, IllegalStateException
    {
        if (!invoke(target, NEXT))
            Library.getError(target.getEngine().getNativeReference());
    }

    private static boolean invoke(EngineObject target, int function)
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");
        long engine = target.getEngine().getNativeReference();
        long t = target.getNativeReference();
        long iface = Library.getInterface(engine, t, IFACE);
        TargetParameters parameters = new TargetParameters();
        parameters.engine.set(engine);
        parameters.target.set(t);
        return Library.invokeBooleanInterfaceFunction(engine, iface, function, parameters);
    }

    private static final int IFACE = Library.VO_IIterator;

    private static final int IS_AT_END = 0;
    private static final int NEXT = 1;

    private static final class TargetParameters extends ParameterList
    {
        final OpaquePointer engine = new OpaquePointer(this);
        final OpaquePointer target = new OpaquePointer(this);
    }
}
