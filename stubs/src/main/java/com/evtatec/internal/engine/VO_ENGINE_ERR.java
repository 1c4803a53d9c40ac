// Stand-in for the engine module's VO_ENGINE_ERR: not the real engine.
package com.evtatec.internal.engine;

public final class VO_ENGINE_ERR extends TypeSafeEnum
{
    private static final long serialVersionUID = 1L;

    public static final VO_ENGINE_ERR VO_INVALID_STATE = new VO_ENGINE_ERR(1);
    public static final VO_ENGINE_ERR VO_INVALID_OPERATION = new VO_ENGINE_ERR();
    public static final VO_ENGINE_ERR VO_INVALID_OBJECT = new VO_ENGINE_ERR();
    public static final VO_ENGINE_ERR VO_INDEX_OUT_OF_BOUNDS = new VO_ENGINE_ERR();
    public static final VO_ENGINE_ERR VO_CANCELED = new VO_ENGINE_ERR();
    public static final VO_ENGINE_ERR VO_NOT_COMPILED = new VO_ENGINE_ERR();

    private VO_ENGINE_ERR()
    {
    }

    private VO_ENGINE_ERR(int value)
    {
        super(value);
    }
}
