// Stand-in for the engine module's IAttachTargetInvoker: not the real engine.
package com.evtatec.internal.engine;

import com.evtatec.engine.EngineObject;

/**
 * Invoker of the attach target interface functions.
 */
public final class IAttachTargetInvoker
{
    public final void attach(EngineObject target, EngineObject object)
    {
        invoke(target, object, ATTACH);
    }

    public final void detach(EngineObject target, EngineObject object)
    {
        invoke(target, object, DETACH);
    }

    public final int getAttachedCount(EngineObject target)
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");
        long engine = target.getEngine().getNativeReference();
        long t = target.getNativeReference();
        long iface = Library.getInterface(engine, t, IFACE);
        AttachedAtParameters parameters = new AttachedAtParameters();
        parameters.engine.set(engine);
        parameters.target.set(t);
        short count = Library.invokeShortInterfaceFunction(engine, iface, GET_ATTACHED_COUNT, parameters);
        if (count == -1)
            Library.getError(engine);
        return count;
    }

    public final EngineObject getAttachedAt(EngineObject target, int index)
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");
        long engine = target.getEngine().getNativeReference();
        long t = target.getNativeReference();
        long iface = Library.getInterface(engine, t, IFACE);
        AttachedAtParameters parameters = new AttachedAtParameters();
        parameters.engine.set(engine);
        parameters.target.set(t);
        parameters.index.set(index);
        long ptr = Library.invokePointerInterfaceFunction(engine, iface, GET_ATTACHED_AT, parameters);
        if (ptr == 0)
            Library.getError(engine);
        return EngineObjectFactory.create(target.getEngine(), Library.getType(engine, ptr), ptr);
    }

    private static void invoke(EngineObject target, EngineObject object, int function)
    {
        if (target == null)
            throw new NullPointerException("invalid target: null is not allowed");
        if (object == null)
            throw new NullPointerException("invalid object: null is not allowed");
        Library.checkEngine(target, object);
        long engine = target.getEngine().getNativeReference();
        long t = target.getNativeReference();
        long iface = Library.getInterface(engine, t, IFACE);
        AttachParameters parameters = new AttachParameters();
        parameters.engine.set(engine);
        parameters.target.set(t);
        parameters.object.set(object.getNativeReference());
        if (!Library.invokeBooleanInterfaceFunction(engine, iface, function, parameters))
            Library.getError(engine);
    }

    private static final int IFACE = Library.VO_IAttachTarget;

    private static final int ATTACH = 0;
    private static final int DETACH = 1;
    private static final int GET_ATTACHED_COUNT = 2;
    private static final int GET_ATTACHED_AT = 3;

    private static final class AttachParameters extends ParameterList
    {
        final OpaquePointer engine = new OpaquePointer(this);
        final OpaquePointer target = new OpaquePointer(this);
        final OpaquePointer object = new OpaquePointer(this);
    }

    /**
     * The count function reads the engine and the target only, and leaves the index alone.
     */
    private static final class AttachedAtParameters extends ParameterList
    {
        final OpaquePointer engine = new OpaquePointer(this);
        final OpaquePointer target = new OpaquePointer(this);
        final Int32 index = new Int32(this);
    }
}
