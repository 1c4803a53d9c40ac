/*
 * Reads the label and the input range of a native occurrence character iterator for Java callers.
 * Each method takes the engine and target native references from the target. It resolves the
 * iterator interface with Library.getInterface, fills a parameter list and calls a numbered
 * function on that interface. Results of unknown size come back in two calls: the first reports a
 * size, Java allocates an array of that size, and the second call fills it. A false result from
 * any call is passed to Library.getError for the engine, and no state is kept between calls.
 */
package com.evtatec.internal.inksearch;

import com.evtatec.engine.Charset;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.internal.engine.IIteratorInvoker;
import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.voString;
import com.evtatec.internal.text.voInputRange;
import com.evtatec.internal.text.voInputRangeElement;

public final class IOccurrenceCharacterIteratorInvoker extends IIteratorInvoker {
	/**
	* Static and constant fields.
	*/
	private static final int IFACE = VO_INKSEARCH_I.VO_IOccurrenceCharacterIterator.getValue();
	/**
	 * Function indexes within the resolved interface; each one selects which native function
	 * Library.invokeBooleanInterfaceFunction runs for the matching getter.
	 */
	private static final int GET_LABEL = 3;
	private static final int GET_INPUT_RANGE = 4;
	/**
	 * Argument block for the label function; the one-argument getLabel leaves charset unset, while
	 * the two-argument form fills it with the charset's native reference.
	 */
	private static final class GetLabelParameters extends ParameterList {
		final OpaquePointer engine = new OpaquePointer(this);
		final OpaquePointer target = new OpaquePointer(this);
		final OpaquePointer charset = new OpaquePointer(this);
		final Pointer string = new Pointer(this);
	}
	/**
	 * Argument block for the input range function; range points at a voInputRange whose count is
	 * read after the first call and whose elements are set before the second.
	 */
	private static final class GetInputRangeParameters extends ParameterList {
		final OpaquePointer engine = new OpaquePointer(this);
		final OpaquePointer target = new OpaquePointer(this);
		final Pointer range = new Pointer(this);
	}

	/**
	* Public API.
	*/
	public final String getLabel(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException {
		if (target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		final long engine = target.getEngine().getNativeReference();
		final long t = target.getNativeReference();
		final long iface = Library.getInterface(engine, t, IFACE);
		final GetLabelParameters parameters = new GetLabelParameters();
		parameters.engine.set(engine);
		parameters.target.set(t);
		// The first call runs with byteCount at 0 and no bytes buffer, and the byte count read
		// back afterwards sizes the buffer.
		final voString str = new voString();
		str.byteCount.set(0);
		parameters.string.set(str);
		if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_LABEL, parameters)) Library.getError(engine);
		// For example, a reported count of 5 gives five Int8 cells; str.bytes then points at the
		// first, and the second call, with the same parameter block, writes the label bytes into
		// them.
		final Int8[] array = Int8.newArray((int) str.byteCount.get());
		str.bytes.set(array[0]);
		if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_LABEL, parameters)) Library.getError(engine);
		try {
			// Every Java platform must support UTF-8, so the catch below cannot be reached.
			return new String(Int8.toByteArray(array), "UTF-8");
		} catch (java.io.UnsupportedEncodingException cause) {
			throw new AssertionError("unreachable code");
		}
	}
	/**
	 * Same two-call pattern as the one-argument getLabel, but the charset's native reference is
	 * passed and the raw bytes are returned undecoded. Library.checkEngine is called on target and
	 * charset before any native reference is read.
	 */
	public final byte[] getLabel(EngineObject target, Charset charset) throws NullPointerException, IllegalStateException, InvalidObjectException, InvalidOperationException {
		if (target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		if (charset == null)
			throw new NullPointerException("invalid charset: null is not allowed");
		Library.checkEngine(target, charset);
		final long engine = target.getEngine().getNativeReference();
		final long t = target.getNativeReference();
		final long c = charset.getNativeReference();
		final long iface = Library.getInterface(engine, t, IFACE);
		final GetLabelParameters parameters = new GetLabelParameters();
		parameters.engine.set(engine);
		parameters.target.set(t);
		parameters.charset.set(c);
		final voString str = new voString();
		str.byteCount.set(0);
		parameters.string.set(str);
		if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_LABEL, parameters)) Library.getError(engine);
		final Int8[] array = Int8.newArray((int) str.byteCount.get());
		str.bytes.set(array[0]);
		if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_LABEL, parameters)) Library.getError(engine);
		return Int8.toByteArray(array);
	}
	public final voInputRangeElement[] getInputRange(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException {
		if (target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		final long engine = target.getEngine().getNativeReference();
		final long t = target.getNativeReference();
		final long iface = Library.getInterface(engine, t, IFACE);
		final GetInputRangeParameters parameters = new GetInputRangeParameters();
		parameters.engine.set(engine);
		parameters.target.set(t);
		final voInputRange range = new voInputRange();
		range.count.set(0);
		parameters.range.set(range);
		if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_INPUT_RANGE, parameters)) Library.getError(engine);
		final voInputRangeElement[] array = voInputRangeElement.newArray((int) range.count.get());
		// Unlike getLabel, the second call is skipped when the first reports no elements, so an
		// empty range returns a zero-length array after a single native call.
		if (array.length > 0) {
			range.elements.set(array[0]);
			if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_INPUT_RANGE, parameters)) Library.getError(engine);
		}
		return array;
	}
}
