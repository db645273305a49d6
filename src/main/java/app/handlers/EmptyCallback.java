/*
 * A shared, stateless completion listener for Void tasks that does nothing once the task finishes,
 * whether it succeeded or failed.
 */
package app.handlers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class EmptyCallback implements OnCompleteListener<Void> {

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
    }

	@Override
	public final void onComplete(Task<Void> result) {
		// The result is ignored.
	}
}
