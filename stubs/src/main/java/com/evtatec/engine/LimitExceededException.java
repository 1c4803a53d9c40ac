// Stand-in for the engine module's exception of this name: not the real engine.
package com.evtatec.engine;

public final class LimitExceededException extends RuntimeException
{
    public LimitExceededException()
    {
    }

    public LimitExceededException(String s)
    {
        super(s);
    }

    public LimitExceededException(Throwable cause)
    {
        super(cause);
    }

    public LimitExceededException(String s, Throwable cause)
    {
        super(s, cause);
    }

    private static final long serialVersionUID = 1L;
}
