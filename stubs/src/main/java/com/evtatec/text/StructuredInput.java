// Stand-in for the text module's StructuredInput: not the real text module.
package com.evtatec.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.voString;

import java.nio.charset.StandardCharsets;

/**
 * Recognized input, one unit a string added; the stand-in engine reads each as typed text.
 */
public final class StructuredInput extends EngineObject
{
    public static final StructuredInput create(Engine engine)
    {
        if (engine == null)
            throw new NullPointerException("invalid parent engine: null is not allowed");
        return new StructuredInput(engine, Library.createObject(engine.getNativeReference(), TYPE));
    }

    public final void addString(String string)
    {
        if (string == null)
            throw new NullPointerException("invalid string: null is not allowed");
        invoke(this, IFACE, ADD_STRING, string);
    }

    StructuredInput(Engine engine, long nativeReference)
    {
        super(engine, nativeReference);
    }

    /**
     * Invokes a text module function that takes a string, passed UTF-8-encoded, or none.
     */
    static void invoke(EngineObject target, int iface, int function, String string)
    {
        long engine = target.getEngine().getNativeReference();
        long t = target.getNativeReference();
        StringParameters parameters = new StringParameters();
        parameters.engine.set(engine);
        parameters.target.set(t);
        if (string != null)
        {
            byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
            voString s = new voString();
            if (bytes.length > 0)
                s.bytes.set(Int8.newArray(bytes)[0]);
            s.byteCount.set(bytes.length);
            parameters.string.set(s);
        }
        if (!Library.invokeBooleanInterfaceFunction(engine, Library.getInterface(engine, t, iface), function, parameters))
            Library.getError(engine);
    }

    private static final class StringParameters extends ParameterList
    {
        final OpaquePointer engine = new OpaquePointer(this);
        final OpaquePointer target = new OpaquePointer(this);
        final Pointer string = new Pointer(this);
    }

    private static final int TYPE = 3001;
    private static final int IFACE = 3001;
    private static final int ADD_STRING = 0;

    static
    {
        EngineObjectFactory.register(TYPE, StructuredInput.class);
    }
}
