// Stand-in for the engine module's exception of this name: not the real engine.
package com.evtatec.engine;

public final class CanceledException extends RuntimeException
{
    public CanceledException()
    {
    }

    public CanceledException(String s)
    {
        super(s);
    }

    public CanceledException(Throwable cause)
    {
        super(cause);
    }

    public CanceledException(String s, Throwable cause)
    {
        super(s, cause);
    }

    private static final long serialVersionUID = 1L;
}
