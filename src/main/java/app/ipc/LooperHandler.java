/*
 * Handler bound to a given looper, with an optional callback; dispatchMessage keeps plain Handler
 * behavior, and being final, subclasses cannot change it.
 */
package app.ipc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class LooperHandler extends Handler
{
	public LooperHandler(Looper looper)
	{
		super(looper);
	}

	public LooperHandler(Looper looper, Handler.Callback callback)
	{
		super(looper, callback);
	}

	@Override
	public final void dispatchMessage(Message message)
	{
		super.dispatchMessage(message);
	}
}
