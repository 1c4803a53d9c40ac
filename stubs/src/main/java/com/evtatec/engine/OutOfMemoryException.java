// Stand-in for the engine module's exception of this name: not the real engine.
package com.evtatec.engine;

public final class OutOfMemoryException extends RuntimeException
{
    public OutOfMemoryException()
    {
    }

    public OutOfMemoryException(String s)
    {
        super(s);
    }

    public OutOfMemoryException(Throwable cause)
    {
        super(cause);
    }

    public OutOfMemoryException(String s, Throwable cause)
    {
        super(s, cause);
    }

    private static final long serialVersionUID = 1L;
}
