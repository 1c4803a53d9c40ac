/*
 * Unchecked exception declared by Finder.run; every constructor passes its message and cause
 * straight to RuntimeException unchanged.
 */
package com.evtatec.inksearch;

public final class MissingIndexException extends RuntimeException
{
    public MissingIndexException()
    {
    }

    public MissingIndexException(String s)
    {
        super(s);
    }

    public MissingIndexException(Throwable cause)
    {
        super(cause);
    }

    public MissingIndexException(String s, Throwable cause)
    {
        super(s, cause);
    }

    private static final long serialVersionUID = 1L;
}
