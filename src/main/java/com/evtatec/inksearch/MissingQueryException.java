/*
 * Unchecked exception declared by Finder.run; every constructor passes its message and cause
 * straight to RuntimeException unchanged.
 */
package com.evtatec.inksearch;

public final class MissingQueryException extends RuntimeException
{
    public MissingQueryException()
    {
    }

    public MissingQueryException(String s)
    {
        super(s);
    }

    public MissingQueryException(Throwable cause)
    {
        super(cause);
    }

    public MissingQueryException(String s, Throwable cause)
    {
        super(s, cause);
    }

    private static final long serialVersionUID = 1L;
}
