package com.evtatec.inksearch;

import com.evtatec.engine.Charset;
import com.evtatec.engine.Engine;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.engine.OutOfMemoryException;
import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.Pointer;
import com.evtatec.internal.engine.voString;
import com.evtatec.internal.inksearch.VO_INKSEARCH_T;
import com.evtatec.internal.inksearch.voStringQueryInitializer;

import java.io.UnsupportedEncodingException;

/**
 * A string query is a query used to perform search operations based on string occurrence.
 *
 */
public final class StringQuery extends Query
{

  /**
   * Creates a string query instance from a string, passed to the engine UTF-8-encoded.
   * @param engine
   *          Parent engine.
   * @param string
   *          Query string.
   * @param matchCase
   *          Enable case-sensitive search.
   * @param matchAccent
   *          Enable accent-sensitive search.
   * @param interpretWildcards
   *          Match sequences that contain wildcard characters.
   * @throws NullPointerException
   *           if engine or string is null.
   * @throws IllegalArgumentException
   *           if string is empty.
   * @throws IllegalStateException
   *           if engine is nullified.
   * @throws com.evtatec.engine.OutOfMemoryException
   *           on memory exhaustion.
   * @throws com.evtatec.engine.LimitExceededException
   *           if Evaluation limit is exceeded.
   */
  public static final StringQuery create
    (Engine engine, String string, boolean matchCase, boolean matchAccent, boolean interpretWildcards)
    throws NullPointerException, IllegalStateException, LimitExceededException, OutOfMemoryException
  {
    // Arguments are checked in a fixed order: engine, then a null string, then an empty one. A
    // null engine is reported even when the string is also invalid.
    if(engine == null)
      throw new NullPointerException("invalid parent engine: null is not allowed");
    if(string == null)
      throw new NullPointerException("invalid string: null is not allowed");
    // Emptiness is tested on chars before encoding. Any non-empty string encodes to at least one
    // UTF-8 byte, so byteCount is never zero.
    if(string.length() == 0)
      throw new IllegalArgumentException("invalid string: empty string is not allowed");
    voStringQueryInitializer initializer = new voStringQueryInitializer();
    voString s = new voString();
    try
      {
      // Every Java platform must support UTF-8, so the catch below only satisfies the checked
      // exception and is never reached.
      byte bytes[] = string.getBytes("UTF-8");
      // byteCount is a byte count, not a char count: "héllo" has 5 chars but 6 UTF-8 bytes,
      // because é takes two.
      s.bytes.set(Int8.newArray(bytes)[0]);
      s.byteCount.set(bytes.length);
      }
    catch(UnsupportedEncodingException e)
      {
      throw new AssertionError("i hate Java checked exceptions !");
      }
    // This overload sets no charset, so the engine receives the text only as the UTF-8 bytes set
    // above.
    initializer.string.set(s);
    initializer.matchCase.set(matchCase ? 1 : 0);
    initializer.matchAccent.set(matchAccent ? 1 : 0);
    initializer.interpretWilcards.set(interpretWildcards ? 1 : 0);
    // The initializer is passed by pointer to the typed creation call, and the Java wrapper is
    // built only once this call returns a reference.
    long reference = Library.createObject(engine.getNativeReference(), VO_INKSEARCH_T.VO_StringQuery.getValue(), new Pointer(initializer));
    return new StringQuery(engine, reference);
  }

  /**
   * Creates a string query instance from a charset and an encoded string.
   * @param engine
   *          Parent engine.
   * @param charset
   *          Charset instance that specifies how to decode the string.
   * @param string
   *          String encoded in the given charset.
   * @param matchCase
   *          Enable case-sensitive search.
   * @param matchAccent
   *          Enable accent-sensitive search.
   * @param interpretWildcards
   *          Match sequences that contain wildcard characters.
   * @throws NullPointerException
   *           if engine, charset, or string is null.
   * @throws IllegalArgumentException
   *           if string is empty.
   * @throws IllegalStateException
   *           if the provided charset is nullified.
   * @throws com.evtatec.engine.InvalidObjectException
   *           if the provided charset belongs to a different engine.
   * @throws com.evtatec.engine.OutOfMemoryException
   *           on memory exhaustion.
   * @throws com.evtatec.engine.LimitExceededException
   *           if Evaluation limit is exceeded.
   */
  public static final StringQuery create
    (Engine engine, Charset charset, byte[] string, boolean matchCase, boolean matchAccent, boolean interpretWildcards)
    throws NullPointerException, IllegalStateException, InvalidObjectException, LimitExceededException, OutOfMemoryException
  {
    if(engine == null)
      throw new NullPointerException("invalid parent engine: null is not allowed");
    if(charset == null)
      throw new NullPointerException("invalid charset: null is not allowed");
    // Engines are compared by reference, so the charset must belong to this very engine instance.
    // This runs before the string checks, so a mismatched charset is reported even when the string
    // is null.
    if(charset.getEngine() != engine)
      throw new InvalidObjectException("invalid charset: parent engine mismatch");
    if(string == null)
      throw new NullPointerException("invalid string: null is not allowed");
    if(string.length == 0)
      throw new IllegalArgumentException("invalid string: empty string is not allowed");
    voStringQueryInitializer initializer = new voStringQueryInitializer();
    voString s = new voString();
    // The bytes are passed exactly as given, with no re-encoding, and the count is the array
    // length, not a character count.
    s.bytes.set(Int8.newArray(string)[0]);
    s.byteCount.set(string.length);
    // The charset's native reference is what tells the engine how to decode the bytes above.
    initializer.charset.set(charset.getNativeReference());
    initializer.string.set(s);
    initializer.matchCase.set(matchCase ? 1 : 0);
    initializer.matchAccent.set(matchAccent ? 1 : 0);
    initializer.interpretWilcards.set(interpretWildcards ? 1 : 0);
    long reference = Library.createObject(engine.getNativeReference(), VO_INKSEARCH_T.VO_StringQuery.getValue(), new Pointer(initializer));
    return new StringQuery(engine, reference);
  }

  /**
   * Internal constructor.
   * @param reference
   *          Native reference.
   */
  StringQuery(Engine engine, long reference) throws NullPointerException, IllegalArgumentException
  {
    super(engine, reference);
  }
}
