// Stand-in for the engine module's exception of this name: not the real engine.
package com.evtatec.engine;

public final class NotCompiledException extends RuntimeException
{
    public NotCompiledException()
    {
    }

    public NotCompiledException(String s)
    {
        super(s);
    }

    public NotCompiledException(Throwable cause)
    {
        super(cause);
    }

    public NotCompiledException(String s, Throwable cause)
    {
        super(s, cause);
    }

    private static final long serialVersionUID = 1L;
}
