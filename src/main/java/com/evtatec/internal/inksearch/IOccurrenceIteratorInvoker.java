/*
 * Exposes the native occurrence iterator interface of an engine object: label, score, input range,
 * search unit, character iterator and query index. Each method follows one path. It takes the
 * engine and target native references, resolves the interface with Library.getInterface, fills a
 * per-function parameter list, and invokes a numbered function whose return type decides the error
 * check. Label and input range use the same size-then-fill pair of calls as
 * IOccurrenceCharacterIteratorInvoker. getCharacters turns the returned native pointer into a Java
 * object through EngineObjectFactory, which depends on the type registrations made in
 * ServiceInitializer.
 */
package com.evtatec.internal.inksearch;

import com.evtatec.engine.Charset;
import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;
import com.evtatec.engine.InvalidObjectException;
import com.evtatec.engine.InvalidOperationException;
import com.evtatec.engine.LimitExceededException;
import com.evtatec.inksearch.OccurrenceCharacterIterator;
import com.evtatec.internal.engine.EngineObjectFactory;
import com.evtatec.internal.engine.IIteratorInvoker;
import com.evtatec.internal.engine.Int8;
import com.evtatec.internal.engine.Library;
import com.evtatec.internal.engine.ParameterList;
import com.evtatec.internal.engine.voString;
import com.evtatec.internal.text.voInputRange;
import com.evtatec.internal.text.voInputRangeElement;

public final class IOccurrenceIteratorInvoker extends IIteratorInvoker {
	/**
	* Static and constant fields.
	*/
	private static final int IFACE = VO_INKSEARCH_I.VO_IOccurrenceIterator.getValue();
	/**
	 * Function indexes 3 to 8 within the interface; each selects the native function its matching
	 * getter invokes, and the invoke method used (boolean, float, short, pointer) must fit that
	 * function's return type.
	 */
	private static final int GET_LABEL = 3;
	private static final int GET_SCORE = 4;
	private static final int GET_INPUT_RANGE = 5;
	private static final int GET_SEARCH_UNIT = 6;
	private static final int GET_CHARACTERS = 7;
	private static final int GET_QUERY_INDEX = 8;
	/**
	 * Argument block for the label function; charset is set only by the two-argument getLabel.
	 */
	private static final class GetLabelParameters extends ParameterList {
		final OpaquePointer engine = new OpaquePointer(this);
		final OpaquePointer target = new OpaquePointer(this);
		final OpaquePointer charset = new OpaquePointer(this);
		final Pointer string = new Pointer(this);
	}
	/**
	 * Shared argument block with just engine and target, used by getScore, getSearchUnit and
	 * getCharacters.
	 */
	private static final class GetScoreSearchUnitOccurrenceCharacterIteratorParameters extends ParameterList {
		final OpaquePointer engine = new OpaquePointer(this);
		final OpaquePointer target = new OpaquePointer(this);
	}
	private static final class GetInputRangeParameters extends ParameterList {
		final OpaquePointer engine = new OpaquePointer(this);
		final OpaquePointer target = new OpaquePointer(this);
		final Pointer range = new Pointer(this);
	}
	/**
	 * Same fields as the shared block, but a separate type used only by getQueryIndex.
	 */
	private static final class GetQueryIndexParameters extends ParameterList {
		final OpaquePointer engine = new OpaquePointer(this);
		final OpaquePointer target = new OpaquePointer(this);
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
		// As in the character iterator invoker, the first call with byteCount 0 yields the label
		// length, and the second fills the Int8 array that str.bytes points to.
		final voString str = new voString();
		str.byteCount.set(0);
		parameters.string.set(str);
		if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_LABEL, parameters)) Library.getError(engine);
		final Int8[] array = Int8.newArray((int) str.byteCount.get());
		str.bytes.set(array[0]);
		if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_LABEL, parameters)) Library.getError(engine);
		try {
			// UTF-8 support is required on every Java platform, so the catch cannot be reached.
			return new String(Int8.toByteArray(array), "UTF-8");
		} catch (java.io.UnsupportedEncodingException cause) {
			throw new AssertionError("unreachable code");
		}
	}
	public final byte[] getLabel(EngineObject target, Charset charset) throws NullPointerException, IllegalStateException, InvalidObjectException, InvalidOperationException {
		if (target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		if (charset == null)
			throw new NullPointerException("invalid charset: null is not allowed");
		// The engine check runs before any native reference is read, so it covers target and
		// charset before the interface lookup.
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
	public final float getScore(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException {
		if (target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		final long engine = target.getEngine().getNativeReference();
		final long t = target.getNativeReference();
		final long iface = Library.getInterface(engine, t, IFACE);
		final GetScoreSearchUnitOccurrenceCharacterIteratorParameters parameters = new GetScoreSearchUnitOccurrenceCharacterIteratorParameters();
		parameters.engine.set(engine);
		parameters.target.set(t);
		// A negative score is the error signal: -1.0f makes the method call Library.getError
		// before returning, while 0.0f counts as a valid score and is returned directly.
		final float ret = Library.invokeFloatInterfaceFunction(engine, iface, GET_SCORE, parameters);
		if (ret < 0.0f) Library.getError(engine);
		return ret;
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
		// The second call runs only when the first reports at least one element; otherwise a
		// zero-length array is returned after one call.
		if (array.length > 0) {
			range.elements.set(array[0]);
			if (!Library.invokeBooleanInterfaceFunction(engine, iface, GET_INPUT_RANGE, parameters)) Library.getError(engine);
		}
		return array;
	}
	public final short getSearchUnit(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException {
		if (target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		final long engine = target.getEngine().getNativeReference();
		final long t = target.getNativeReference();
		final long iface = Library.getInterface(engine, t, IFACE);
		final GetScoreSearchUnitOccurrenceCharacterIteratorParameters parameters = new GetScoreSearchUnitOccurrenceCharacterIteratorParameters();
		parameters.engine.set(engine);
		parameters.target.set(t);
		// -1 is the only failure value checked, so any other short, including other negatives, is
		// returned as is.
		final short ret = Library.invokeShortInterfaceFunction(engine, iface, GET_SEARCH_UNIT, parameters);
		if (ret == -1) Library.getError(engine);
		return ret;
	}
	public final OccurrenceCharacterIterator getCharacters(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException, LimitExceededException {
		if (target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		final Engine parentEngine = target.getEngine();
		final long engine = parentEngine.getNativeReference();
		final long t = target.getNativeReference();
		final long iface = Library.getInterface(engine, t, IFACE);
		final GetScoreSearchUnitOccurrenceCharacterIteratorParameters parameters = new GetScoreSearchUnitOccurrenceCharacterIteratorParameters();
		parameters.engine.set(engine);
		parameters.target.set(t);
		// The native function returns a pointer to the character iterator, and a zero pointer
		// marks failure.
		final long returnValue = Library.invokePointerInterfaceFunction(engine, iface, GET_CHARACTERS, parameters);
		if (returnValue == 0L)
			Library.getError(engine);
		// This type check runs only when assertions are enabled (java -ea); create below is given
		// the expected type value directly rather than the type read from the native object.
		assert VO_INKSEARCH_T.VO_OccurrenceCharacterIterator.getValue() == Library.getType(engine, returnValue);
		// The wrapper is built with the target's own Engine, and the cast depends on
		// ServiceInitializer registering OccurrenceCharacterIterator for this type value.
		return (OccurrenceCharacterIterator) EngineObjectFactory.create(parentEngine, VO_INKSEARCH_T.VO_OccurrenceCharacterIterator.getValue(), returnValue);
	}
	public final int getQueryIndex(EngineObject target) throws NullPointerException, IllegalStateException, InvalidOperationException {
		if (target == null)
			throw new NullPointerException("invalid target: null is not allowed");
		final long engine = target.getEngine().getNativeReference();
		final long t = target.getNativeReference();
		final long iface = Library.getInterface(engine, t, IFACE);
		final GetQueryIndexParameters parameters = new GetQueryIndexParameters();
		parameters.engine.set(engine);
		parameters.target.set(t);
		// The native function returns a short, which is widened to int on return; -1 marks
		// failure.
		final short ret = Library.invokeShortInterfaceFunction(engine, iface, GET_QUERY_INDEX, parameters);
		if (ret == -1) Library.getError(engine);
		return ret;
	}

	/**
	* Dynamic class loading helpers.
	*/
	static Class iOccurrenceIteratorInvokerClass;
	/**
	 * Loads a class by name, turning the checked ClassNotFoundException into a
	 * NoClassDefFoundError with the original exception kept as its cause.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (java.lang.ClassNotFoundException cause) {
			throw (java.lang.NoClassDefFoundError) new NoClassDefFoundError().initCause(cause);
		}
	}
}
