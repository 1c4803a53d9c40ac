// Stand-in for the document module's ContentField: not the real document module.
package com.evtatec.document;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.engine.Structure;
import com.evtatec.text.StructuredInput;

/**
 * A field of a document, holding its input; a processor keeps what it makes of it in the field.
 */
public final class ContentField extends EngineObject
{
    public static final ContentField create(Engine engine, StructuredInput input)
    {
        if (engine == null)
            throw new NullPointerException("invalid parent engine: null is not allowed");
        if (input == null)
            throw new NullPointerException("invalid input: null is not allowed");
        Initializer initializer = new Initializer();
        initializer.input.set(input.getNativeReference());
        return new ContentField(engine, Library.createObject(engine.getNativeReference(), TYPE, new Pointer(initializer)));
    }

    ContentField(Engine engine, long nativeReference)
    {
        super(engine, nativeReference);
    }

    private static final class Initializer extends Structure
    {
        final OpaquePointer input = new OpaquePointer(this);
    }

    private static final int TYPE = 3204;

    static
    {
        EngineObjectFactory.register(TYPE, ContentField.class);
    }
}
