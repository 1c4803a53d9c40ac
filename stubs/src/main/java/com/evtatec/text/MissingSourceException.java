// Stand-in for the text module's exception of this name: not the real text module.
package com.evtatec.text;

public final class MissingSourceException extends RuntimeException
{
    public MissingSourceException()
    {
    }

    public MissingSourceException(String s)
    {
        super(s);
    }

    public MissingSourceException(Throwable cause)
    {
        super(cause);
    }

    public MissingSourceException(String s, Throwable cause)
    {
        super(s, cause);
    }

    private static final long serialVersionUID = 1L;
}
