// Stand-in for the engine module's exception of this name: not the real engine.
package com.evtatec.engine;

public final class InvalidObjectException extends RuntimeException
{
    public InvalidObjectException()
    {
    }

    public InvalidObjectException(String s)
    {
        super(s);
    }

    public InvalidObjectException(Throwable cause)
    {
        super(cause);
    }

    public InvalidObjectException(String s, Throwable cause)
    {
        super(s, cause);
    }

    private static final long serialVersionUID = 1L;
}
