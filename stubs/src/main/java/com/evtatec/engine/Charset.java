// Stand-in for the engine module's Charset: not the real engine.
package com.evtatec.engine;

import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.engine.voString;

import java.nio.charset.StandardCharsets;

/**
 * The encoding of the strings an engine reads and writes, named as Java names it.
 */
public final class Charset extends EngineObject
{
    public static final Charset create(Engine engine, String name)
        throws NullPointerException, IllegalArgumentException
    {
        if (engine == null)
        {
            throw new NullPointerException("invalid parent engine: null is not allowed");
        }

        // The name travels UTF-8-encoded, as the engine's own strings do.
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        voString string = new voString();
        string.bytes.set(Int8.newArray(bytes)[0]);
        string.byteCount.set(bytes.length);

        long reference = Library.createObject(engine.getNativeReference(), TYPE, new Pointer(string));

        return new Charset(engine, reference);
    }

    Charset(Engine engine, long nativeReference)
    {
        super(engine, nativeReference);
    }

    private static final int TYPE = 100;

    static
    {
        EngineObjectFactory.register(TYPE, Charset.class);
    }
}
