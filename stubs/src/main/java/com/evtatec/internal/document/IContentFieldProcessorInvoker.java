// Stand-in for the document module's IContentFieldProcessorInvoker: not the real document module.
package com.evtatec.internal.document;

import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IProgress;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;

/**
 * Invoker of the content field processor interface function.
 */
public final class IContentFieldProcessorInvoker
{
    public final void process(EngineObject target, EngineObject field, IProgress progress)
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");
        long engine = target.getEngine().getNativeReference();
        long t = target.getNativeReference();
        long iface = Library.getInterface(engine, t, IFACE);
        ProcessParameters parameters = new ProcessParameters();
        parameters.engine.set(engine);
        parameters.target.set(t);
        parameters.field.set(field.getNativeReference());
        parameters.progress.set(progress);
        if (!Library.invokeBooleanInterfaceFunction(engine, iface, PROCESS, parameters))
            Library.getError(engine);
    }

    private static final int IFACE = 3200;

    private static final int PROCESS = 0;

    private static final class ProcessParameters extends ParameterList
    {
        final OpaquePointer engine = new OpaquePointer(this);
        final OpaquePointer target = new OpaquePointer(this);
        final OpaquePointer field = new OpaquePointer(this);
        final Pointer progress = new Pointer(this);
    }
}
