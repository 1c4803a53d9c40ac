// Stand-in for the engine module's exception of this name: not the real engine.
package com.evtatec.engine;

public final class ModificationAccessDeniedException extends RuntimeException
{
    public ModificationAccessDeniedException()
    {
    }

    public ModificationAccessDeniedException(String s)
    {
        super(s);
    }

    public ModificationAccessDeniedException(Throwable cause)
    {
        super(cause);
    }

    public ModificationAccessDeniedException(String s, Throwable cause)
    {
        super(s, cause);
    }

    private static final long serialVersionUID = 1L;
}
