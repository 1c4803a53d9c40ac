// Stand-in for the text module's exception of this name: not the real text module.
package com.evtatec.text;

public final class MissingAlphabetKnowledgeException extends RuntimeException
{
    public MissingAlphabetKnowledgeException()
    {
    }

    public MissingAlphabetKnowledgeException(String s)
    {
        super(s);
    }

    public MissingAlphabetKnowledgeException(Throwable cause)
    {
        super(cause);
    }

    public MissingAlphabetKnowledgeException(String s, Throwable cause)
    {
        super(s, cause);
    }

    private static final long serialVersionUID = 1L;
}
