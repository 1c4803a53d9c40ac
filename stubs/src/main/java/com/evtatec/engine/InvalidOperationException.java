// Stand-in for the engine module's exception of this name: not the real engine.
package com.evtatec.engine;

public final class InvalidOperationException extends RuntimeException
{
    public InvalidOperationException()
    {
    }

    public InvalidOperationException(String s)
    {
        super(s);
    }

    public InvalidOperationException(Throwable cause)
    {
        super(cause);
    }

    public InvalidOperationException(String s, Throwable cause)
    {
        super(s, cause);
    }

    private static final long serialVersionUID = 1L;
}
