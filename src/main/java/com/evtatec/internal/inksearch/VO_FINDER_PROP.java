package com.evtatec.internal.inksearch;

import com.evtatec.internal.engine.TypeSafeEnum;

public final class VO_FINDER_PROP extends TypeSafeEnum {

	private static final long serialVersionUID = 1L;

	/**
	 * The Finder type value is shifted 16 bits left, so type 813 gives 0x032D0000.
	 */
	public static final VO_FINDER_PROP VO_FIND_SCORE_THRESHOLD = new VO_FINDER_PROP(VO_INKSEARCH_T.VO_Finder.getValue() << 16);
	private VO_FINDER_PROP() {
		super();
	}

	private VO_FINDER_PROP(int i) {
		super(i);
	}
}
