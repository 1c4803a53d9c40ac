// Stand-in for the text module's Vocabulary: not the real text module.
package com.evtatec.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;

/**
 * A word list, to be compiled before a query uses it.
 */
public final class Vocabulary extends EngineObject
{
    public static final Vocabulary create(Engine engine)
    {
        if (engine == null)
            throw new NullPointerException("invalid parent engine: null is not allowed");
        return new Vocabulary(engine, Library.createObject(engine.getNativeReference(), TYPE));
    }

    public final void addWord(String word)
    {
        if (word == null)
            throw new NullPointerException("invalid word: null is not allowed");
        StructuredInput.invoke(this, IFACE, ADD_WORD, word);
    }

    public final void compile()
    {
        StructuredInput.invoke(this, IFACE, COMPILE, null);
    }

    Vocabulary(Engine engine, long nativeReference)
    {
        super(engine, nativeReference);
    }

    private static final int TYPE = 3002;
    private static final int IFACE = 3002;
    private static final int ADD_WORD = 0;
    private static final int COMPILE = 1;

    static
    {
        EngineObjectFactory.register(TYPE, Vocabulary.class);
    }
}
