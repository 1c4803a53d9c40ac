// Stand-in for the text module's HandwritingContext: not the real text module.
package com.evtatec.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.IAttachTarget;
import com.evtatec.internal.engine.ExceptionFactory;
import com.evtatec.internal.engine.IAttachTargetInvoker;
import com.evtatec.internal.engine.VO_ENGINE_ERR;

/**
 * A context that works on the input attached to it.
 */
public abstract class HandwritingContext extends EngineObject implements IAttachTarget
{
    public final void attach(EngineObject object)
    {
        iAttachTargetInvoker.attach(this, object);
    }

    public final void detach(EngineObject object)
    {
        iAttachTargetInvoker.detach(this, object);
    }

    public final int getAttachedCount()
    {
        return iAttachTargetInvoker.getAttachedCount(this);
    }

    public final EngineObject getAttachedAt(int index)
    {
        return iAttachTargetInvoker.getAttachedAt(this, index);
    }

    protected HandwritingContext(Engine engine, long nativeReference)
    {
        super(engine, nativeReference);
    }

    private static final IAttachTargetInvoker iAttachTargetInvoker = new IAttachTargetInvoker();

    /**
     * The text module's own error code, as the native engine raises it.
     */
    private static final int VO_MISSING_SOURCE = VO_ENGINE_ERR.VO_INVALID_STATE.getValue() | 0x20000;

    static
    {
        ExceptionFactory.register(VO_MISSING_SOURCE, MissingSourceException.class);
    }
}
