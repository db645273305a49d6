package app.handlers;

import s4.a_2;
import s4.l_2;

/**
 * Stateless, so the single INSTANCE can be shared.
 */
public final class EmptyCallback implements a_2 {

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
    }

	@Override
	public final void a(l_2 result) {
		// The result is ignored.
	}
}
