// Stand-in for the engine module's IRunnableInvoker: not the real engine.
package com.evtatec.internal.engine;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IProgress;

/**
 * Invoker of the runnable interface function.
 */
public final class IRunnableInvoker
{
    /**
     * A null progress runs without reporting; otherwise the engine tells it of each step.
     */
    public final void run(EngineObject target, IProgress progress)
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");
        long engine = target.getEngine().getNativeReference();
        long t = target.getNativeReference();
        long iface = Library.getInterface(engine, t, IFACE);
        RunParameters parameters = new RunParameters();
        parameters.engine.set(engine);
        parameters.target.set(t);
        parameters.progress.set(progress);
        if (!Library.invokeBooleanInterfaceFunction(engine, iface, RUN, parameters))
            Library.getError(engine);
    }

    private static final int IFACE = Library.VO_IRunnable;

    private static final int RUN = 0;

    private static final class RunParameters extends ParameterList
    {
        final OpaquePointer engine = new OpaquePointer(this);
        final OpaquePointer target = new OpaquePointer(this);
        final Pointer progress = new Pointer(this);
    }
}
